package com.google.android.gms.maps;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Stand-in for Play services' map view: the served library loads its map from the Play services
 * app, which this host doesn't have, so it never hands out a map. This one is a plain placeholder
 * that draws no map; it hands its GoogleMap, which keeps markers, camera and listeners in memory,
 * to every getMapAsync caller on the main thread, as the library does once its map has loaded.
 */
public class MapView extends FrameLayout {
    /** The placeholder's one colour, where the map would be drawn. */
    static final int PLACEHOLDER_COLOR = 0xFFE6E2D8;

    private final GoogleMap map = new GoogleMap();

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(PLACEHOLDER_COLOR);
    }

    public void getMapAsync(OnMapReadyCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onMapReady(map));
    }

    // The placeholder has nothing to load, pause or release: the lifecycle calls change nothing.
    public void onCreate(Bundle savedInstanceState) {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
    }
}
