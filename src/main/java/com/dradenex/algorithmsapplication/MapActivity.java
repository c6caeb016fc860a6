/*
 * Reads slash-separated records from the bundled scientists.txt asset once the map is ready,
 * turning each into a Scientist and a map marker at its coordinates. Each record is appended to
 * scientistsList and markersList in the same step, so a marker's index in markersList is also the
 * index of its Scientist. Every position goes into one bounds builder, which first fits the camera
 * to all markers and later restores that overview. Tapping a marker zooms in on it, and only after
 * that animation finishes does a dialog show the scientist's name and biography; dismissing the
 * dialog zooms back out.
 */
package com.dradenex.algorithmsapplication;

import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public class MapActivity extends AppCompatActivity implements OnMapReadyCallback, GoogleMap.OnMarkerClickListener {
    private GoogleMap googleMap;
    private List<Scientist> scientistsList = new ArrayList<>();
    private List<Marker> markersList = new ArrayList<>();
    /**
     * Gathers every marker position read in onMapReady; it is built again on dismiss to return to
     * the same overall view.
     */
    private LatLngBounds.Builder latLngBoundsBuilder = new LatLngBounds.Builder();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_map);
        SupportMapFragment supportMapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.googleMap);
        // onMapReady is called once the map object is available, and all loading and marker setup
        // happens there.
        supportMapFragment.getMapAsync(this);
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        this.googleMap = googleMap;
        try (BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(getAssets().open("scientists.txt")))) {
            String scientistRecord = bufferedReader.readLine();
            while (scientistRecord != null) {
                // Expected layout is latitude/longitude/name/biography. For example
                // "48.8/2.3/Name/Text" gives 48.8, 2.3, "Name" and "Text". Any text after a fourth
                // slash is dropped.
                String[] splitRecord = scientistRecord.split("/");
                Double latitude = Double.parseDouble(splitRecord[0]);
                Double longitude = Double.parseDouble(splitRecord[1]);
                String name = splitRecord[2];
                String biography = splitRecord[3];

                Scientist scientist = new Scientist(latitude, longitude, name, biography);
                scientistsList.add(scientist);

                LatLng latLng = new LatLng(latitude, longitude);
                latLngBoundsBuilder.include(latLng);
                Marker marker = googleMap.addMarker(new MarkerOptions().position(latLng));
                // Kept in step with scientistsList so that onMarkerClick can map a marker back to
                // its Scientist by index.
                markersList.add(marker);

                scientistRecord = bufferedReader.readLine();
            }
            // The click listener is registered only after every marker exists.
            this.googleMap.setOnMarkerClickListener(this);
            // Fits the camera to every loaded point with 1 pixel of padding.
            this.googleMap.moveCamera(CameraUpdateFactory.newLatLngBounds(latLngBoundsBuilder.build(), 1));
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onMarkerClick(final Marker marker) {
        // Returning false leaves the map's default marker handling in place.
        if (marker == null) {
            return false;
        }

        // Zooms to level 15 on the tapped marker. The dialog is built in onFinish, so it appears
        // only if the animation completes; onCancel does nothing, so an interrupted zoom shows no
        // dialog.
        googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(marker.getPosition(), 15f),
                new GoogleMap.CancelableCallback() {
                    @Override
                    public void onFinish() {
                        // The marker's index in markersList is the same as its Scientist's index,
                        // because both lists were filled together.
                        int markerPosition = markersList.indexOf(marker);
                        new AlertDialog.Builder(MapActivity.this)
                                .setTitle(scientistsList.get(markerPosition).getName())
                                .setMessage(scientistsList.get(markerPosition).getBiography())
                                .setNegativeButton("Dismiss", (dialog, which) -> {
                                    // Returns to the full-bounds view, this time with 10 pixels of
                                    // padding. Because the dialog is not cancelable, this button
                                    // is the only way to close it, so the zoom-out always runs.
                                    googleMap.animateCamera(CameraUpdateFactory.newLatLngBounds(latLngBoundsBuilder.build(), 10));
                                    dialog.dismiss();
                                })
                                .setCancelable(false)
                                .create()
                                .show();
                    }

                    @Override
                    public void onCancel() {
                    }
                });
        // Returning true consumes the click, which suppresses the map's own centering and info
        // window in favor of the custom zoom.
        return true;
    }
}
