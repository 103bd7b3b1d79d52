/*
 * Tracks device location through the fused location provider and reports each fix, or any change
 * in location providers, to one listener. start registers a providers-changed receiver on the
 * activity, then creates the client and the request. fetchLastLocation, requestLocationUpdates and
 * removeLocationUpdates check the client for null, so they do nothing before start. The last-known
 * query and the update callback both store a fix in lastLocation before telling the listener. stop
 * only unregisters the receiver, so updates keep arriving until removeLocationUpdates is called.
 */
package com.evdaro.app.ui.store.map;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.tasks.Task;

/**
 * Nothing in this class checks location permission, so callers must hold it before fetching or
 * requesting updates.
 */
@SuppressLint("MissingPermission")
public final class LocationTracker {

    private final LocationUpdateListener listener;
    private LocationRequest locationRequest;
    private FusedLocationProviderClient fusedClient;
    private Location lastLocation;
    /**
     * One callback instance lives as long as the tracker because removeLocationUpdates must pass
     * the same object that was registered.
     */
    private final LocationCallback locationCallback;
    /**
     * Non-null only between start and stop.
     */
    private BroadcastReceiver locationReceiver;

    /**
     * Observes location changes
     */
    public interface LocationUpdateListener {
        void onLocationChanged(final Location location);
        void onLocationUnavailable();
    }

    /**
     * @param locationUpdateListener Observes location changes
     */
    public LocationTracker(final LocationUpdateListener locationUpdateListener) {
        // The callback reads listener only when a result arrives, so creating it before listener
        // is assigned is harmless.
        this.locationCallback = createLocationCallback();
        this.listener = locationUpdateListener;
    }

    public Location getLastLocation() {
        return lastLocation;
    }

    public void setLastLocation(final Location location) {
        lastLocation = location;
    }

    public void start(final Activity activity) {
        // Pair each start with one stop: a second start replaces locationReceiver, and stop then
        // unregisters only the newer receiver.
        registerProviderReceiver(activity);
        this.fusedClient = new FusedLocationProviderClient(activity);
        createLocationRequest();
    }

    public void stop(final Activity activity) {
        unregisterProviderReceiver(activity);
    }

    public void fetchLastLocation() {
        final Task<Location> locationTask = fusedClient != null ? fusedClient.getLastLocation() : null;
        if(locationTask != null) {
            // Only the success path is observed. A null result means there is no cached fix, so
            // the tracker starts live updates instead of notifying the listener.
            locationTask.addOnSuccessListener(location -> {
                lastLocation = location;
                if(location != null) {
                    listener.onLocationChanged(location);
                } else {
                    requestLocationUpdates();
                }
            });
        }
    }

    public void requestLocationUpdates() {
        if(fusedClient != null) {
            // Results are delivered on the calling thread's Looper, so call this from a thread
            // that has one, such as the main thread.
            fusedClient.requestLocationUpdates(locationRequest, locationCallback, Looper.myLooper());
        }
    }

    public void removeLocationUpdates() {
        if(fusedClient != null) {
            fusedClient.removeLocationUpdates(locationCallback);
        }
    }

    private void createLocationRequest() {
        locationRequest = new LocationRequest();
        if(locationRequest != null) {
            locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
            // Both intervals are in milliseconds: 5 for the interval and 1 for the fastest
            // interval.
            locationRequest.setInterval(5L);
            locationRequest.setFastestInterval(1L);
        }
    }

    private LocationCallback createLocationCallback() {
        return new LocationCallback() {
            @Override
            public void onLocationResult(final LocationResult locationResult) {
                if(locationResult.getLastLocation() != null) {
                    lastLocation = locationResult.getLastLocation();
                    listener.onLocationChanged(locationResult.getLastLocation());
                }
            }
        };
    }

    private void registerProviderReceiver(final Activity activity) {
        locationReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(final Context context, final Intent intent) {
                // Fires on every providers-changed broadcast without reading the intent, so
                // turning a provider on is also reported as unavailable.
                listener.onLocationUnavailable();
            }
        };

        IntentFilter filter = new IntentFilter();
        filter.addAction(LocationManager.PROVIDERS_CHANGED_ACTION);

        activity.registerReceiver(locationReceiver, filter);
    }

    private void unregisterProviderReceiver(final Activity activity) {
        if(locationReceiver != null) {
            activity.unregisterReceiver(locationReceiver);
            // Clearing the field turns a repeated stop into a no-op instead of a second
            // unregister.
            locationReceiver = null;
        }
    }

}
