// Stand-in for Google Maps (com.google.android.gms.maps), which needs Google Play services on a
// device: the callback that receives the map.
package com.google.android.gms.maps;

public interface OnMapReadyCallback {
    void onMapReady(GoogleMap googleMap);
}
