/*
 * Robolectric test that opens the scientists map through MainActivity's drawer, checks that the
 * map fragment's view holds one child per line of scientists.txt, and checks that tapping a child
 * shows that scientist's name and biography in a dialog that the negative button closes.
 */
package com.dradenex.algorithmsapplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.navigation.NavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MapActivityTest {

    @Test
    public void scientistsShowsAMarkerEachAndATapShowsTheirBiography() throws IOException {
        MainActivity mainActivity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((NavigationView) mainActivity.findViewById(R.id.navigationView)).getMenu().performIdentifierAction(R.id.scientists, 0);
        // The drawer item starts an activity, and its recorded intent is replayed to build the
        // MapActivity.
        Intent started = shadowOf(mainActivity).getNextStartedActivity();
        MapActivity activity = Robolectric.buildActivity(MapActivity.class, started).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        List<String> lines = TestApps.asset("scientists.txt").lines().toList();
        // The map fragment's root view is read as a ViewGroup with one child per marker, so
        // markers can be counted and clicked like ordinary views.
        ViewGroup markers = (ViewGroup) activity.getSupportFragmentManager().findFragmentById(R.id.googleMap).getView();
        assertEquals(lines.size(), markers.getChildCount());

        markers.getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Lines are split on "/", with index 2 the dialog title and index 3 its message, so
        // neither text may contain a slash.
        String[] second = lines.get(1).split("/");
        assertEquals(second[2], ((TextView) dialog.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
        assertEquals(second[3], ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());

        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
    }
}
