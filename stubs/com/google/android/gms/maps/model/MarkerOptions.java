package com.google.android.gms.maps.model;

/**
 * Stand-in for Play services' marker options (see com.google.android.gms.maps.MapView). Only the
 * place reaches the marker: title, icon, stacking and dragging would only change what is drawn.
 */
public final class MarkerOptions {
    LatLng position;

    public MarkerOptions position(LatLng position) {
        this.position = position;
        return this;
    }

    public MarkerOptions title(String title) {
        return this;
    }

    public MarkerOptions icon(BitmapDescriptor icon) {
        return this;
    }

    public MarkerOptions zIndex(float zIndex) {
        return this;
    }

    public MarkerOptions draggable(boolean draggable) {
        return this;
    }
}
