// Stand-in for Google Maps' SupportMapFragment (com.google.android.gms.maps), which needs Google
// Play services on a device and renders tiles: its view is a plain list of the markers' views.
package com.google.android.gms.maps;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

public class SupportMapFragment extends Fragment {

    private GoogleMap googleMap;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout markerViews = new LinearLayout(inflater.getContext());
        markerViews.setOrientation(LinearLayout.VERTICAL);
        googleMap = new GoogleMap(markerViews);
        return markerViews;
    }

    /**
     * Hands the map on once the caller's own start has run, as the real map does.
     */
    public void getMapAsync(OnMapReadyCallback callback) {
        // Runs on the next main-loop turn with whatever map exists then, null before onCreateView;
        // the real fragment waits until its map is created.
        new Handler(Looper.getMainLooper()).post(() -> callback.onMapReady(googleMap));
    }
}
