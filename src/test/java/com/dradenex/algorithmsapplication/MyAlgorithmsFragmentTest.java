/*
 * Robolectric tests for the user's own algorithms screen, which lists the files of the code folder
 * on external storage. openMyAlgorithms seeds that folder, builds MainActivity and opens the
 * screen from the drawer. editor replays the intent the screen started into a MyAlgorithmActivity,
 * fills it, presses a button and, if it finished, delivers its result back. The tests cover
 * listing, the empty message, the permission gate, saving, refused titles, and the view, edit,
 * delete and share actions of each row's circle menu.
 */
package com.dradenex.algorithmsapplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MyAlgorithmsFragmentTest {

    /**
     * Resolved when the test instance is created, so a test that later moves external storage
     * still points at the old folder.
     */
    private final File codeDir = new File(Environment.getExternalStorageDirectory(), "code");
    private MainActivity activity;

    @Before
    public void grantStorage() {
        // Granted before each test so the list can load; the permission test takes it away itself.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Constants.storagePermissions);
    }

    private void openMyAlgorithms(String... files) throws IOException {
        // mkdir creates only the final folder and just returns false when it already exists.
        codeDir.mkdir();
        for (String file : files) {
            // Each file holds "// " plus its name, so "Heap.txt" contains "// Heap.txt", the text
            // the view and edit tests expect.
            Files.write(new File(codeDir, file).toPath(), ("// " + file).getBytes());
        }
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((NavigationView) activity.findViewById(R.id.navigationView)).getMenu().performIdentifierAction(R.id.myAlgorithms, 0);
        idle();
    }

    private void idle() {
        // Unlike idle(), idleFor also runs tasks posted with a delay of up to three seconds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
    }

    private RecyclerView grid() {
        return activity.findViewById(R.id.recyclerViewMyAlgo);
    }

    private List<String> gridNames() {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < grid().getChildCount(); i++) {
            // Reads only attached child views, so it sees the rows on screen rather than the
            // adapter's full count.
            names.add(((TextView) grid().getChildAt(i).findViewById(R.id.textview)).getText().toString());
        }
        return names;
    }

    /** Taps the row, waits for its circle menu to open, then taps the menu's button. */
    private void clickMenuButton(int row, int button) {
        grid().getChildAt(row).performClick();
        idle();
        ViewGroup circleMenu = grid().getChildAt(row).findViewById(R.id.circleMenuView);
        // The menu's children: its ring, its centre button, then the buttons view, edit, delete, share.
        circleMenu.getChildAt(2 + button).performClick();
        idle();
    }

    /** Runs the editor that the screen started, lets the user act in it, and hands its result back. */
    private MyAlgorithmActivity editor(String title, String code, int button) {
        // Taking the intent removes it from the queue, so later checks see the next one.
        Intent started = shadowOf(activity).getNextStartedActivity();
        MyAlgorithmActivity editor = Robolectric.buildActivity(MyAlgorithmActivity.class, started).setup().get();
        ((EditText) editor.findViewById(R.id.editTextTitle)).setText(title);
        // null leaves the code field as the editor filled it, which the edit test relies on.
        if (code != null) {
            ((EditText) editor.findViewById(R.id.editTextCode)).setText(code);
        }
        editor.findViewById(button).performClick();
        // Only a finishing editor has a result to deliver; a refused save leaves the editor open
        // and the screen unchanged.
        if (editor.isFinishing()) {
            // The two activities were built separately, so the result is handed back by hand.
            shadowOf(activity).receiveResult(started, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
            idle();
        }
        return editor;
    }

    @Test
    public void listsTheFilesOfTheCodeFolder() throws IOException {
        openMyAlgorithms("Heap.txt");
        assertEquals(List.of("Heap"), gridNames());
        // The empty-list message is hidden once a file is listed.
        assertEquals(View.GONE, activity.findViewById(R.id.textViewMyAlgorithms).getVisibility());
    }

    @Test
    public void theListLoadsOnceStoragePermissionIsGranted() throws IOException {
        // Denied before opening, so the screen records a permission request and the grid stays
        // empty.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Constants.storagePermissions);
        openMyAlgorithms("Heap.txt");
        assertEquals(List.of(), gridNames());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Constants.storagePermissions);
        // Reuses the request code the screen asked with, so the test doesn't depend on its value.
        int requestCode = shadowOf(activity).getLastRequestedPermission().requestCode;
        activity.onRequestPermissionsResult(requestCode, Constants.storagePermissions, new int[]{Constants.GRANTED, Constants.GRANTED});
        idle();
        assertEquals(List.of("Heap"), gridNames());
    }

    @Test
    public void noFilesShowsTheMessageInsteadOfTheGrid() throws IOException {
        openMyAlgorithms();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.textViewMyAlgorithms).getVisibility());
        assertEquals(View.GONE, grid().getVisibility());
    }

    @Test
    public void savingANewAlgorithmWritesItsFileAndAddsItsEntry() throws IOException {
        openMyAlgorithms();
        activity.findViewById(R.id.floatingActionButton).performClick();
        MyAlgorithmActivity editor = editor("Trie", "int x;", R.id.buttonSave);

        assertEquals("int x;", GlobalMethods.readExternalFile("Trie.txt"));
        assertEquals(List.of("Trie"), gridNames());
        assertEquals("t_letter", shadowOf(editor).getResultIntent().getStringExtra("imageName"));
    }

    @Test
    public void aSaveThatCannotWriteKeepsTheEditorOpenAndAddsNothing() throws IOException {
        openMyAlgorithms();
        activity.findViewById(R.id.floatingActionButton).performClick();
        // Moved after the screen opened, so only the editor's save sees a storage root that was
        // never created, and the write fails.
        ShadowEnvironment.setExternalStorageDirectory(new File(codeDir.getParentFile(), "unmounted/storage").toPath());

        assertFalse(editor("Trie", "int x;", R.id.buttonSave).isFinishing());
        assertEquals("Could not save the file", ShadowToast.getTextOfLatestToast());
        // The adapter count, not the child count, shows that no entry was added, even off screen.
        assertEquals(0, grid().getAdapter().getItemCount());
    }

    @Test
    public void invalidTitlesAndCloseAddNothing() throws IOException {
        openMyAlgorithms("Heap.txt");
        // Each of these titles must be refused, leaving the editor open and nothing written.
        for (String title : new String[]{"", "  ", "2sum"}) {
            activity.findViewById(R.id.floatingActionButton).performClick();
            assertFalse(editor(title, null, R.id.buttonSave).isFinishing());
        }
        activity.findViewById(R.id.floatingActionButton).performClick();
        // Close finishes even with a title typed, yet writes nothing, as the folder listing below
        // confirms.
        assertTrue(editor("Tree", null, R.id.buttonClose).isFinishing());

        assertEquals(List.of("Heap.txt"), List.of(codeDir.list()));
        assertEquals(List.of("Heap"), gridNames());
    }

    @Test
    public void viewOpensTheFileInCodeActivity() throws IOException {
        openMyAlgorithms("Heap.txt");
        // Button 0 of the first row's circle menu is view.
        clickMenuButton(0, 0);
        CodeActivity codeActivity = Robolectric.buildActivity(CodeActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        assertEquals("// Heap.txt", ((TextView) codeActivity.findViewById(R.id.codeView)).getText().toString());
    }

    @Test
    public void editFillsTheEditorAndSavingRenamesFileAndEntry() throws IOException {
        openMyAlgorithms("Heap.txt");
        clickMenuButton(0, 1);
        // Peeking leaves the intent queued, so editor() can take the same one afterwards.
        Intent started = shadowOf(activity).peekNextStartedActivity();
        MyAlgorithmActivity filled = Robolectric.buildActivity(MyAlgorithmActivity.class, started).setup().get();
        assertEquals("Heap", ((EditText) filled.findViewById(R.id.editTextTitle)).getText().toString());
        assertEquals("// Heap.txt", ((EditText) filled.findViewById(R.id.editTextCode)).getText().toString());

        // Saving under a new title renames: the old file goes, and the new one keeps the old
        // content because the code field was left as filled.
        editor("MinHeap", null, R.id.buttonSave);
        assertEquals(List.of("MinHeap.txt"), List.of(codeDir.list()));
        assertEquals("// Heap.txt", GlobalMethods.readExternalFile("MinHeap.txt"));
        assertEquals(List.of("MinHeap"), gridNames());
    }

    @Test
    public void deleteRemovesFileAndEntryAndCancelKeepsThem() throws IOException {
        openMyAlgorithms("Heap.txt");
        clickMenuButton(0, 2);
        // Cancel is the negative button, and it must keep both the file and its row.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertEquals(List.of("Heap"), gridNames());
        assertTrue(new File(codeDir, "Heap.txt").exists());

        clickMenuButton(0, 2);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertFalse(new File(codeDir, "Heap.txt").exists());
        // An adapter count of 0 together with the visible message shows the screen is back in its
        // empty state.
        assertEquals(0, grid().getAdapter().getItemCount());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.textViewMyAlgorithms).getVisibility());
    }

    @Test
    public void shareStartsAChooserForTheFile() throws Exception {
        TestApps.registerShareReceiver("text/x-java");
        openMyAlgorithms("Heap.txt");
        clickMenuButton(0, 3);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Uri stream = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getParcelableExtra(Intent.EXTRA_STREAM);
        // The file is exposed as a content URI under the provider's "code" path rather than as a
        // file URI.
        assertEquals("content://" + Constants.PROVIDER_AUTHORITY + "/code/Heap.txt", stream.toString());
    }
}
