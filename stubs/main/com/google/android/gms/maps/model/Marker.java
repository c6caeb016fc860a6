// Stand-in for Google Maps' Marker (com.google.android.gms.maps.model).
package com.google.android.gms.maps.model;

public class Marker {

    private final LatLng position;

    public Marker(LatLng position) {
        this.position = position;
    }

    public LatLng getPosition() {
        return position;
    }
}
