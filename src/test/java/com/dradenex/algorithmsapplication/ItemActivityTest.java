/*
 * Robolectric tests for the algorithm detail screen, always reached as a user would: a
 * MainActivity is built, its first grid entry is clicked and the intent that click started is
 * replayed into a new ItemActivity. They check the code tab against the asset text, the page count
 * of the explanation tab, sharing of the code or PDF through a chooser, and the permission request
 * and dialog when storage is denied.
 */
package com.dradenex.algorithmsapplication;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class ItemActivityTest {

    /** Taps the first Searching entry, Binary Search, and opens the ItemActivity it starts. */
    private ItemActivity openFirstSearchingEntry() {
        // setup() runs the activity through create, start and resume, so the grid is laid out and
        // its children can be clicked.
        MainActivity mainActivity = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView grid = mainActivity.findViewById(R.id.recyclerView);
        grid.getChildAt(0).performClick();
        // Robolectric records started activities instead of launching them; this takes the one the
        // click produced.
        Intent intent = shadowOf(mainActivity).getNextStartedActivity();
        assertEquals(ItemActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(ItemActivity.class, intent).setup().get();
    }

    @Test
    public void tappedEntryShowsItsCodeAndUpReturns() throws IOException {
        ItemActivity activity = openFirstSearchingEntry();
        TextView codeView = activity.findViewById(R.id.code_view);
        assertEquals(TestApps.asset("Searching/BinarySearch.java"), codeView.getText().toString());

        // android.R.id.home is the toolbar's up button, and clicking it must finish the activity.
        shadowOf(activity).clickMenuItem(android.R.id.home);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void explanationTabShowsEveryPdfPage() {
        ItemActivity activity = openFirstSearchingEntry();
        ((TabLayout) activity.findViewById(R.id.tabLayout)).getTabAt(1).select();
        // Idling the main looper runs the work posted by the tab change, so the explanation
        // fragment has added its pages before they are counted.
        shadowOf(Looper.getMainLooper()).idle();
        LinearLayout pages = activity.findViewById(R.id.pdfPages);
        // ExplanationFragment adds one child per page, so the PDF of this entry must have two
        // pages.
        assertEquals(2, pages.getChildCount());
    }

    @Test
    public void shareWritesTheTabsFileAndStartsAChooser() throws Exception {
        // Granted on the application beforehand, so the share button goes ahead without a
        // permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Constants.storagePermissions);
        TestApps.registerShareReceiver("text/x-java");
        ItemActivity activity = openFirstSearchingEntry();

        activity.findViewById(R.id.buttonShare).performClick();

        // The code tab writes its text under share/ with the entry's name and a .txt extension,
        // while the intent's type is text/x-java.
        File shared = new File(Environment.getExternalStorageDirectory(), "share/BinarySearch.txt");
        assertEquals(TestApps.asset("Searching/BinarySearch.java"), new String(Files.readAllBytes(shared.toPath())));
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The stream is a content URI from the app's own provider authority, not a file path.
        assertEquals(Constants.PROVIDER_AUTHORITY, stream.getAuthority());
        assertEquals("text/x-java", send.getType());

        TestApps.registerShareReceiver("application/pdf");
        ((TabLayout) activity.findViewById(R.id.tabLayout)).getTabAt(1).select();
        // With tab 1 selected, the same button must share the PDF copy instead.
        activity.findViewById(R.id.buttonShare).performClick();
        assertTrue(new File(Environment.getExternalStorageDirectory(), "share/BinarySearch.pdf").exists());
        send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("application/pdf", send.getType());
    }

    @Test
    public void shareWithoutPermissionAsksAndADenialShowsTheDialog() {
        ItemActivity activity = openFirstSearchingEntry();
        activity.findViewById(R.id.buttonShare).performClick();

        assertArrayEquals(Constants.storagePermissions, shadowOf(activity).getLastRequestedPermission().requestedPermissions);
        // The result is fed back by hand with request code 101 and both permissions denied, as if
        // the user refused the system prompt.
        activity.onRequestPermissionsResult(101, Constants.storagePermissions, new int[]{Constants.DENIED, Constants.DENIED});
        // This reads the latest framework AlertDialog, the type that
        // GlobalMethods.permissionDeniedAlertDialog builds.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
    }
}
