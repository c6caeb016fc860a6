/*
 * Checks with Robolectric that OpenCodeFileActivity is the activity the package manager picks for
 * viewing a Java file, that it shows the file's text in R.id.codeView, and that pressing
 * R.id.buttonSave writes a copy into the app's private "code" directory and finishes the activity.
 * A second test checks that an intent with no data makes the activity finish at once.
 */
package com.dradenex.algorithmsapplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class OpenCodeFileActivityTest {

    @Test
    public void aViewIntentShowsTheFileAndSaveKeepsACopy() throws IOException {
        Context context = RuntimeEnvironment.getApplication();
        File file = new File(context.getCacheDir(), "Main.java");
        Files.write(file.toPath(), "class Main {\n}\n".getBytes());
        Intent intent = new Intent(Intent.ACTION_VIEW).setDataAndType(Uri.fromFile(file), "text/x-java");
        // resolveActivity gives null when no activity matches both ACTION_VIEW and the text/x-java
        // type, and then this line throws, so it also checks the manifest's filter before the
        // activity is built.
        assertEquals(OpenCodeFileActivity.class.getName(),
                context.getPackageManager().resolveActivity(intent, 0).activityInfo.name);

        OpenCodeFileActivity activity = Robolectric.buildActivity(OpenCodeFileActivity.class, intent).setup().get();
        assertEquals("class Main {\n}\n", ((TextView) activity.findViewById(R.id.codeView)).getText().toString());

        activity.findViewById(R.id.buttonSave).performClick();
        // The test expects ".java" to be appended to the opened name even though it already ends
        // in .java, so Main.java is saved as Main.java.java.
        File copy = new File(context.getDir("code", Context.MODE_PRIVATE), "Main.java.java");
        assertEquals("class Main {\n}\n", new String(Files.readAllBytes(copy.toPath())));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void anIntentWithoutDataFinishes() {
        OpenCodeFileActivity activity = Robolectric.buildActivity(OpenCodeFileActivity.class, new Intent(Intent.ACTION_VIEW)).setup().get();
        assertTrue(activity.isFinishing());
    }
}
