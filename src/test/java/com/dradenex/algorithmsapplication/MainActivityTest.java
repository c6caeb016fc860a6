package com.dradenex.algorithmsapplication;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void launchShowsSearchingGridFromAssets() throws IOException {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        assertEquals("Searching", toolbar.getTitle());
        List<String> names = new ArrayList<>();
        BufferedReader reader = new BufferedReader(new InputStreamReader(activity.getAssets().open("searching.txt")));
        for (String line = reader.readLine(); line != null; line = reader.readLine()) {
            names.add(line.split("-")[0]);
        }
        RecyclerView grid = activity.findViewById(R.id.recyclerView);
        assertEquals(names.size(), grid.getChildCount());
        for (int i = 0; i < names.size(); i++) {
            assertEquals(names.get(i), ((TextView) grid.getChildAt(i).findViewById(R.id.textview)).getText().toString());
        }
    }
}
