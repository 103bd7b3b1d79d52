package com.google.android.gms.maps;

/** Stand-in for Play services' map callback (see MapView): told once the map can be used. */
public interface OnMapReadyCallback {
    void onMapReady(GoogleMap map);
}
