package com.google.android.gms.maps.model;

/** Stand-in for Play services' marker icon (see com.google.android.gms.maps.MapView): never drawn. */
public final class BitmapDescriptor {
    BitmapDescriptor() {
    }
}
