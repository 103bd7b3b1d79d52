package com.google.android.gms.maps.model;

/** Stand-in for Play services' map camera (see com.google.android.gms.maps.MapView). */
public final class CameraPosition {
    public final LatLng target;
    public final float zoom;

    public CameraPosition(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
    }
}
