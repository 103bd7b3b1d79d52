package com.google.android.gms.maps.model;

/** Stand-in for Play services' map point (see com.google.android.gms.maps.MapView). */
public final class LatLng {
    public final double latitude;
    public final double longitude;

    public LatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
