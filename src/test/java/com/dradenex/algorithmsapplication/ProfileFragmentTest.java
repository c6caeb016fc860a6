/*
 * Drives MainActivity's Profile screen against GitHubApiStandIn, a local HTTP server whose address
 * reaches the app through the github.api.url system property. Each test starts the server first.
 * openProfile then builds the activity, picks Profile from the navigation drawer and polls until
 * repo rows appear or time runs out. stopServer undoes the server and the property after each
 * test. The tests cover the listed rows, an empty list with a hidden progress bar when nothing
 * answers, a new fetch after restoring saved state, and the pages that a row and the view-profile
 * button open in WebViewActivity.
 */
package com.dradenex.algorithmsapplication;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import stubs.github.GitHubApiStandIn;

@RunWith(RobolectricTestRunner.class)
public class ProfileFragmentTest {

    private HttpServer server;
    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    @After
    public void stopServer() {
        // Every test must assign server before this runs, or this throws a NullPointerException.
        server.stop(0);
        // Clearing the property keeps one test's port out of the next test's activity.
        System.clearProperty("github.api.url");
    }

    /** Opens Profile from the drawer with the API at the stand-in, and waits up to the given time for the repos. */
    private RecyclerView openProfile(long waitMillis) throws InterruptedException {
        System.setProperty("github.api.url", "http://localhost:" + server.getAddress().getPort());
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        ((NavigationView) activity.findViewById(R.id.navigationView)).getMenu().performIdentifierAction(R.id.Profile, 0);
        return waitForRepos(waitMillis);
    }

    private RecyclerView waitForRepos(long waitMillis) throws InterruptedException {
        // Runs the main-thread work already posted, such as the drawer's navigation, before the
        // list is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView repos = activity.findViewById(R.id.recyclerViewRepos);
        // Polls in 20 ms steps, idling the main looper each time so results posted from a
        // background fetch get delivered, until a row is laid out or waitMillis has passed; it
        // returns in both cases, so callers assert on the row count themselves.
        for (long end = System.currentTimeMillis() + waitMillis; repos.getChildCount() == 0 && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        return repos;
    }

    private List<String> rowTexts(View row) {
        List<String> texts = new ArrayList<>();
        // Reads the row's four text views in this fixed order, which the expected lists in the
        // tests follow.
        for (int id : new int[]{R.id.username, R.id.repoName, R.id.star_count, R.id.language}) {
            texts.add(((TextView) row.findViewById(id)).getText().toString());
        }
        return texts;
    }

    private String loadedUrl(Intent intent) {
        // The started intent must name WebViewActivity; that activity is then built with the
        // intent to read which URL its WebView loaded.
        assertEquals(WebViewActivity.class.getName(), intent.getComponent().getClassName());
        WebViewActivity webViewActivity = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        return shadowOf((WebView) webViewActivity.findViewById(R.id.webView)).getLastLoadedUrl();
    }

    @Test
    public void reposOfTheProfileAreListed() throws Exception {
        server = GitHubApiStandIn.start(0, GitHubApiStandIn.DATA);
        RecyclerView repos = openProfile(10000);

        assertEquals(2, repos.getChildCount());
        assertEquals(List.of("example-user", "algorithms", "12", "Java"), rowTexts(repos.getChildAt(0)));
        assertEquals(List.of("example-user", "notes", "3", ""), rowTexts(repos.getChildAt(1)));
        assertEquals(View.GONE, activity.findViewById(R.id.progressBar).getVisibility());
    }

    @Test
    public void aFailedFetchLeavesTheListEmpty() throws Exception {
        server = GitHubApiStandIn.start(0, GitHubApiStandIn.DATA);
        // Stopping the server at once leaves nothing listening on the port, so the fetch fails;
        // the wait is short because no rows are expected and the whole wait would run out.
        server.stop(0);
        RecyclerView repos = openProfile(1500);

        assertEquals(0, repos.getChildCount());
        assertEquals(View.GONE, activity.findViewById(R.id.progressBar).getVisibility());
    }

    @Test
    public void reposAreFetchedAgainWhenTheScreenIsRestoredInANewProcess() throws Exception {
        server = GitHubApiStandIn.start(0, GitHubApiStandIn.DATA);
        openProfile(10000);
        Bundle state = new Bundle();
        // Saving state and then building a new MainActivity from the bundle, rather than
        // recreating the same one, carries no in-memory data over, so the rows must come from a
        // second request.
        controller.saveInstanceState(state);

        activity = Robolectric.buildActivity(MainActivity.class).setup(state).get();
        assertEquals(2, waitForRepos(10000).getChildCount());
        assertEquals(View.GONE, activity.findViewById(R.id.progressBar).getVisibility());
    }

    @Test
    public void aRepoRowAndViewProfileOpenTheirPages() throws Exception {
        server = GitHubApiStandIn.start(0, GitHubApiStandIn.DATA);
        RecyclerView repos = openProfile(10000);

        repos.getChildAt(0).performClick();
        assertEquals("https://github.com/example-user/algorithms", loadedUrl(shadowOf(activity).getNextStartedActivity()));
        activity.findViewById(R.id.buttonViewProfile).performClick();
        assertEquals("https://github.com/example-user", loadedUrl(shadowOf(activity).getNextStartedActivity()));
    }
}
