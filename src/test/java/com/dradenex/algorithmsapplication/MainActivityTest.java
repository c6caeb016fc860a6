/*
 * Robolectric tests for the start screen: each checks that the toolbar title and the grid labels
 * match a category's asset list, that the drawer switches category, and that back first returns to
 * Searching and only then finishes the activity.
 */
package com.dradenex.algorithmsapplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * JUnit creates a new instance of the class for each test method, so each test gets its own
     * resumed activity.
     */
    private final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

    @Test
    public void launchShowsSearchingGridFromAssets() throws IOException {
        assertScreen("Searching", "searching.txt");
    }

    @Test
    public void drawerSwitchesCategoryAndBackReturnsToSearchingThenLeaves() throws IOException {
        NavigationView navigationView = activity.findViewById(R.id.navigationView);
        navigationView.getMenu().performIdentifierAction(R.id.sorting, 0);
        // Idling runs the work posted by the menu action before the screen is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertScreen("Sorting", "sorting.txt");

        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertScreen("Searching", "searching.txt");
        assertFalse(activity.isFinishing());

        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backOnTheStartScreenLeaves() {
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    private void assertScreen(String title, String assetList) throws IOException {
        assertEquals(title, ((Toolbar) activity.findViewById(R.id.toolbar)).getTitle());
        // The expected label is each asset line's text before its first hyphen, or the whole line
        // when it has none.
        List<String> names = TestApps.asset(assetList).lines().map(line -> line.split("-")[0]).toList();
        RecyclerView grid = activity.findViewById(R.id.recyclerView);
        // Counting child views assumes every entry is on screen, since RecyclerView only creates
        // views for visible rows.
        assertEquals(names.size(), grid.getChildCount());
        for (int i = 0; i < names.size(); i++) {
            assertEquals(names.get(i), ((TextView) grid.getChildAt(i).findViewById(R.id.textview)).getText().toString());
        }
    }
}
