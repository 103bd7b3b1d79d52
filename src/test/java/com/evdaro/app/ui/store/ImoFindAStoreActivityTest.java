/*
 * Tests the store locator without signing in. Each test searches 66214 through searchZipCode and
 * waits for the list. The first test checks the address query and the list order. The other two
 * get the GoogleMap from the MapView asynchronously, wait until its markers are placed, and find
 * each marker by its tag, which holds the store id. Tapping a marker shows that store's details
 * and moves the camera there. Calling a store when CALL_PHONE has not been granted asks for that
 * permission.
 */
package com.evdaro.app.ui.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.widget.TextView;

import com.evdaro.app.AppDriver;
import com.evdaro.app.ViewIds;
import com.evdaro.app.ui.support.SupportScreens;
import com.evdaro.care.R;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.Marker;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.backend.BackendStandIn;

/** Job 13: the store locator shows the stores near a searched ZIP code in its list and on its map. */
@RunWith(RobolectricTestRunner.class)
public class ImoFindAStoreActivityTest {
    @Test
    public void listsTheStoresNearASearchedZipCode() {
        ImoFindAStoreActivity stores = searchZipCode();
        BackendStandIn.Received search = AppDriver.backend().lastRequest("GET", "stores/getStoresByAddress");
        assertEquals("66214", search.query.get("address"));
        assertTrue(SupportScreens.showsText(stores, "11149 W 95th St"));
        // texts() returns texts in layout order, so the smaller index means Oak Park Mall is
        // listed above Blue Valley.
        assertTrue(SupportScreens.texts(stores).indexOf("Oak Park Mall") < SupportScreens.texts(stores).indexOf("Blue Valley"));
    }

    @Test
    public void placesAMarkerPerStoreAndATappedMarkerShowsItsStore() {
        ImoFindAStoreActivity stores = searchZipCode();
        // A one-element array lets the getMapAsync callback store the map, because a lambda can
        // only assign into an effectively final local.
        GoogleMap[] map = new GoogleMap[1];
        ((MapView) stores.findViewById(R.id.mapView)).getMapAsync(ready -> map[0] = ready);
        // This waits for both the async callback and the marker placement, since markers can be
        // added after the map is ready.
        AppDriver.waitUntil("the markers", () -> map[0] != null && !map[0].getMarkers().isEmpty());

        // One marker a store within 50 miles (Denver's is not), each where its store is.
        Map<Object, Marker> markers = new HashMap<>();
        // Markers are keyed by tag, so a repeated store id would collapse into one key and fail
        // the set comparison below.
        map[0].getMarkers().forEach(marker -> markers.put(marker.getTag(), marker));
        assertEquals(new HashSet<>(Arrays.asList("ST101", "ST102", "ST103", "ST104")), markers.keySet());
        // The 1e-9 tolerance requires the marker to sit at the store's coordinates exactly as
        // given, with no rounding.
        assertEquals(38.9547, markers.get("ST101").getPosition().latitude, 1e-9);
        assertEquals(-94.7169, markers.get("ST101").getPosition().longitude, 1e-9);

        map[0].clickMarker(markers.get("ST102"));
        // Idling runs the main-thread work the tap posted, so the store card and the camera have
        // updated before they are read.
        AppDriver.idle();
        TextView name = AppDriver.shown(stores, R.id.store_name);
        assertEquals("Blue Valley", name.getText().toString());
        // The camera target moves to the tapped store's latitude, not the first store's.
        assertEquals(38.8547, map[0].getCameraPosition().target.latitude, 1e-9);
    }

    @Test
    public void callingAStoreWithoutTheCallPermissionAsksForIt() {
        ImoFindAStoreActivity stores = searchZipCode();
        GoogleMap[] map = new GoogleMap[1];
        ((MapView) stores.findViewById(R.id.mapView)).getMapAsync(ready -> map[0] = ready);
        AppDriver.waitUntil("the markers", () -> map[0] != null && !map[0].getMarkers().isEmpty());
        // Picks the marker tagged with the store id. get() throws when there is none, which fails
        // the test.
        map[0].clickMarker(map[0].getMarkers().stream().filter(m -> "ST102".equals(m.getTag())).findFirst().get());
        AppDriver.idle();

        AppDriver.click(AppDriver.shown(stores, ViewIds.call_store));
        // This test grants no permission, so the call button requests CALL_PHONE instead of
        // dialing, and the shadow records that request.
        assertEquals(Manifest.permission.CALL_PHONE, shadowOf(stores).getLastRequestedPermission().requestedPermissions[0]);
    }

    private static ImoFindAStoreActivity searchZipCode() {
        ImoFindAStoreActivity stores = AppDriver.start(ImoFindAStoreActivity.class,
            new Intent(RuntimeEnvironment.getApplication(), ImoFindAStoreActivity.class));
        AppDriver.click(AppDriver.shown(stores, R.id.search));
        SupportScreens.searchView(stores.getWindow().getDecorView()).setQuery("66214", true);
        AppDriver.waitUntil("the stores", () -> SupportScreens.showsText(stores, "Oak Park Mall"));
        return stores;
    }
}
