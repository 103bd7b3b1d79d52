package com.google.android.gms.maps.model;

/**
 * Stand-in for Play services' map marker (see com.google.android.gms.maps.MapView): its place
 * and tag, kept in memory; nothing is drawn.
 */
public final class Marker {
    private LatLng position;
    private Object tag;

    /** The marker the options describe now: options reused for the next marker don't change it. */
    public Marker(MarkerOptions options) {
        position = options.position;
    }

    public LatLng getPosition() {
        return position;
    }

    public void setPosition(LatLng position) {
        this.position = position;
    }

    public Object getTag() {
        return tag;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }
}
