/*
 * Gets one device location fix through the fused location client and can turn it into a postal
 * code. requestLocation registers a callback, waits for the first result that carries a location,
 * unregisters that callback and hands the location on. requestZipCode chains that with getZipCode.
 * The request settings built in the constructor are shared by every registration.
 */
package com.evdaro.app.util;

import android.app.Activity;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.Looper;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;

import java.util.List;
import java.util.Locale;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class LocationHelper {
    private final FusedLocationProviderClient locationClient;
    private final Activity activity;
    private final LocationRequest locationRequest;

    public LocationHelper(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        this.activity = activity;
        this.locationClient = new FusedLocationProviderClient(activity);
        this.locationRequest = new LocationRequest();
        this.locationRequest.setPriority(100);
        // Intervals are in milliseconds, so fixes are requested as often as every 5 ms, and the
        // fastest interval allows 1 ms.
        this.locationRequest.setInterval(5L);
        this.locationRequest.setFastestInterval(1L);
    }

    public final void requestLocation(final kotlin.jvm.functions.Function1<? super Location, Unit> function) {
        Intrinsics.checkNotNullParameter(function, "resultFunction");
        this.startLocationUpdates(new LocationCallback() {
            @Override
            public void onLocationResult(LocationResult locationResult) {
                Intrinsics.checkNotNullParameter(locationResult, "locationResult");
                Location lastLocation = locationResult.getLastLocation();
                // Results without a last location are ignored and updates keep running. On the
                // first non-null one, the callback removes itself before it invokes the function,
                // so updates for this callback stop after that first location.
                if (lastLocation != null) {
                    LocationHelper.this.stopLocationUpdates(this);
                    function.invoke(lastLocation);
                }

            }
        });
    }

    public final void requestZipCode(final kotlin.jvm.functions.Function1<? super String, Unit> function) {
        Intrinsics.checkNotNullParameter(function, "resultFunction");
        // Adapts a Location-taking step to Kotlin's one-argument function type so requestLocation
        // can call it; invoke casts its argument to Location and returns Unit.
        final class ZipCodeCallback extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
            ZipCodeCallback() {
                super(1);
            }

            public final void accept(Location it) {
                Intrinsics.checkNotNullParameter(it, "it");
                // The function receives null when the geocoder finds no address or fails.
                function.invoke(LocationHelper.this.getZipCode(it));
            }

            @Override
            public Object invoke(Object o) {
                accept((Location) o);
                return Unit.INSTANCE;
            }
        }
        this.requestLocation(new ZipCodeCallback());
    }

    public final String getZipCode(Location location) {
        Intrinsics.checkNotNullParameter(location, "location");

        String returnedZipCode = null;

        try {
            // Asks for at most one match with US locale, and runs on the thread that delivers
            // location results; an empty or null match list leaves the result null.
            Geocoder geoCoder = new Geocoder(this.activity, Locale.US);
            List<Address> matches = geoCoder.getFromLocation(location.getLatitude(), location.getLongitude(), 1);
            Address address;
            if (matches != null && (address = kotlin.collections.CollectionsKt.firstOrNull(matches)) != null) {
                returnedZipCode = address.getPostalCode();
            }
        } catch (Throwable e) {
            AppLogger.logDebug("jnr", "Exception calling geocoder in LocationUtils.getLastZipCode. Throwable=" + e);
        }

        return returnedZipCode;
    }

    public final void startLocationUpdates(LocationCallback callback) {
        Intrinsics.checkNotNullParameter(callback, "callback");
        // Results are delivered on the looper of the thread that calls this method.
        locationClient.requestLocationUpdates(this.locationRequest, callback, Looper.myLooper());
    }

    public final void stopLocationUpdates(LocationCallback callback) {
        Intrinsics.checkNotNullParameter(callback, "callback");
        locationClient.removeLocationUpdates(callback);
    }
}
