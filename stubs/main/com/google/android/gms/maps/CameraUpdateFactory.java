// Stand-in for Google Maps' CameraUpdateFactory (com.google.android.gms.maps).
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

public class CameraUpdateFactory {

    public static CameraUpdate newLatLngBounds(LatLngBounds bounds, int padding) {
        // Zoom is fixed at 0 here; the real map works out the zoom that fits the bounds in its
        // view.
        return new CameraUpdate(bounds, padding, bounds.getCenter(), 0f);
    }

    public static CameraUpdate newLatLngZoom(LatLng latLng, float zoom) {
        return new CameraUpdate(null, 0, latLng, zoom);
    }
}
