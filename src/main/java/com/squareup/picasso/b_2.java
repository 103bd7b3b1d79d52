/*
 * Serves Picasso requests from the app's bundled assets. It accepts a URI with the "file" scheme
 * whose first path segment is "android_asset". It opens the remainder of the URI as an asset path
 * and returns it as an Okio source marked as loaded from disk.
 */
package com.squareup.picasso;

import android.content.Context;
import android.content.res.AssetManager;
import android.net.Uri;

import okio.Okio;
import okio.Source;

import java.io.IOException;

class b_2 extends RequestHandler {
    // length of "file:///android_asset/"
    private static final int d = 22;
    private final Context a;

    private AssetManager c;
    private final Object b = new Object();
    b_2(Context context) {
        this.a = context;
    }
    static String j(Request data) {
        return data.uri.toString().substring(d);
    }

    @Override
    public boolean canHandleRequest(Request data) {
        Uri uri = data.uri;
        return "file".equals(uri.getScheme()) && !uri.getPathSegments().isEmpty()
                && "android_asset".equals(uri.getPathSegments().get(0));
    }

    @Override
    public RequestHandler.Result load(Request data, int networkPolicy) throws IOException {
        // The AssetManager is fetched lazily under lock b and checked again inside the lock, so
        // concurrent first loads call getAssets only once.
        if (c == null) {
            synchronized (b) {
                if (c == null) {
                    c = a.getAssets();
                }
            }
        }
        Source source = Okio.source(c.open(j(data)));
        return new RequestHandler.Result(source, Picasso.LoadedFrom.DISK);
    }
}
