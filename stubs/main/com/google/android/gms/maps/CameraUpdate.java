// Stand-in for Google Maps' CameraUpdate (com.google.android.gms.maps): either bounds to fit with
// a padding, or a point and a zoom level.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

public class CameraUpdate {

    final LatLngBounds bounds;
    final int padding;
    final LatLng target;
    final float zoom;

    CameraUpdate(LatLngBounds bounds, int padding, LatLng target, float zoom) {
        this.bounds = bounds;
        this.padding = padding;
        this.target = target;
        this.zoom = zoom;
    }
}
