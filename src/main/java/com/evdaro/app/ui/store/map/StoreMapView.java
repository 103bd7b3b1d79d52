/*
 * Declares what a store-map screen offers its callers: its list of stores of type S, selection,
 * paging through loadMore and hasMore, camera moves, loading state and layout heights. Two nested
 * listener types carry location outcomes and map events back out.
 */
package com.evdaro.app.ui.store.map;

import android.location.Location;

import com.google.android.gms.maps.model.LatLng;
import com.evdaro.app.ui.store.storeinfo.StoreMarkerItem;

import java.util.List;

/**
 * S lets getStores return the implementation's own StoreMarkerItem subtype without casts.
 */
public interface StoreMapView<S extends StoreMarkerItem> {

        void setMapListener(StoreMapView.MapListener mapListener);

        void setLocationListener(StoreLocationListener locationListener);

        void setZipCode(String zipCode);

        List<S> getStores();

        Location getCurrentLocation();
        boolean isLoading();
        void refresh();
        boolean isStoreSelected(String storeId);
        void clearSelection();
        void moveCamera(final LatLng latLng);
        void loadMore();
        boolean hasMore();
        int getListHeight();

        int getSearchControlsHeight();

        interface StoreLocationListener {
            void onLocationFound(Location location);
            void onLocationError();
            void onPermissionResult(boolean granted, boolean isFromUser);
        }
        /**
         * For updating information on the map screen dynamically
         */
        interface MapListener {
            void onMapMoved(double latitude, double longitude, int zoomLevel);
            void onMapReady2(boolean enabledMyLocation);
            void showMap();
        }
}
