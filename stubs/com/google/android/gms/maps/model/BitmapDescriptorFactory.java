package com.google.android.gms.maps.model;

import android.graphics.Bitmap;

/** Stand-in for Play services' marker icons (see com.google.android.gms.maps.MapView): never drawn. */
public final class BitmapDescriptorFactory {
    private BitmapDescriptorFactory() {
    }

    /**
     * The resource id is ignored here; Play services' descriptor shows that image.
     */
    public static BitmapDescriptor fromResource(int resourceId) {
        return new BitmapDescriptor();
    }

    public static BitmapDescriptor fromBitmap(Bitmap image) {
        return new BitmapDescriptor();
    }

    public static BitmapDescriptor defaultMarker() {
        return new BitmapDescriptor();
    }
}
