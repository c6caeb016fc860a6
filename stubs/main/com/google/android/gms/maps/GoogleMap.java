// Stand-in for Google Maps' GoogleMap (com.google.android.gms.maps), which needs Google Play
// services on a device: it keeps the markers, each a button that can be tapped, and the last
// camera update; camera animations finish at once.
package com.google.android.gms.maps;

import android.view.ViewGroup;
import android.widget.Button;

import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

public class GoogleMap {

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface CancelableCallback {
        void onFinish();

        void onCancel();
    }

    private final ViewGroup markerViews;
    private OnMarkerClickListener onMarkerClickListener;
    private CameraUpdate camera;

    GoogleMap(ViewGroup markerViews) {
        this.markerViews = markerViews;
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options.getPosition());
        Button markerView = new Button(markerViews.getContext());
        markerView.setText(marker.getPosition().toString());
        markerView.setOnClickListener(view -> {
            if (onMarkerClickListener != null) {
                // The listener's return value is ignored; the real map, on false, centres the
                // camera on the marker and opens its info window.
                onMarkerClickListener.onMarkerClick(marker);
            }
        });
        markerViews.addView(markerView);
        return marker;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        onMarkerClickListener = listener;
    }

    public void moveCamera(CameraUpdate update) {
        camera = update;
    }

    public void animateCamera(CameraUpdate update) {
        animateCamera(update, null);
    }

    public void animateCamera(CameraUpdate update, CancelableCallback callback) {
        camera = update;
        if (callback != null) {
            callback.onFinish();
        }
    }
}
