/*
 * Tests the pickup store picker. A signed-in user opens it for one device id with the UPGRADE
 * order type, searches a ZIP code, and the test checks the store search's query, the stock texts
 * shown, and the result the activity returns once a store is chosen. Both tests begin with
 * storesNear66214, which leaves the screen listing the stores for 66214. The second test then
 * searches a ZIP code for which the backend returns no stores.
 */
package com.evdaro.app.ui.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.evdaro.app.AppDriver;
import com.evdaro.app.ViewIds;
import com.evdaro.app.ui.support.SupportScreens;
import com.evdaro.care.R;
import com.evdaro.core.sales.entities.pickup.StoreInventory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.backend.BackendStandIn;

/** Job 14: picking a store for in-store pickup among the nearby stores with the device's stock. */
@RunWith(RobolectricTestRunner.class)
public class FindAStoreForPickupActivityTest {
    @Test
    public void picksANearbyStoreWithTheDevicesStock() {
        FindAStoreForPickupActivity stores = storesNear66214();
        // The deviceIds intent extra reaches the store search as its deviceIds query parameter,
        // and the path carries the signed-in account's number.
        BackendStandIn.Received search = AppDriver.backend().lastRequest("GET", "mobile/v1/stores/accounts/912345678/stores");
        assertEquals("NWX1128MID", search.query.get("deviceIds"));
        assertTrue(SupportScreens.showsText(stores, "In stock"));
        assertTrue(SupportScreens.showsText(stores, "Stock changes often: a store's stock is confirmed when you place your order."));
        // The distance is shown in miles with one decimal.
        assertTrue(SupportScreens.showsText(stores, "0.6 mi"));

        // clickableWithText climbs from the store's name label to the row that has a click
        // listener, so this selects the row; choose_store then confirms the choice.
        AppDriver.click(SupportScreens.clickableWithText(stores, "Oak Park Mall"));
        AppDriver.click(AppDriver.shown(stores, ViewIds.choose_store));
        // shadowOf exposes what the activity passed to setResult: RESULT_OK, the picked store as
        // the Serializable extra "currentStore", and the searched ZIP as "searchZip".
        assertEquals(Activity.RESULT_OK, shadowOf(stores).getResultCode());
        StoreInventory.StoreInventoryInfo picked = (StoreInventory.StoreInventoryInfo) shadowOf(stores).getResultIntent().getSerializableExtra("currentStore");
        assertEquals("ST101", picked.getStoreId());
        assertEquals("66214", shadowOf(stores).getResultIntent().getStringExtra("searchZip"));
    }

    @Test
    public void aSearchWithNoStoreNearShowsNoStores() {
        FindAStoreForPickupActivity stores = storesNear66214();
        // setQuery with submit set to true runs the search as the keyboard's search key would. The
        // Oak Park Mall check afterwards shows that the old list was replaced, not kept.
        SupportScreens.searchView(stores.getWindow().getDecorView()).setQuery("67202", true);
        AppDriver.waitUntil("no stores", () -> SupportScreens.showsText(stores, "No stores found."));
        assertFalse(SupportScreens.showsText(stores, "Oak Park Mall"));
    }

    /** A signed-in user's pickup store screen for the device NWX1128MID, once a search near 66214 shows its stores. */
    private static FindAStoreForPickupActivity storesNear66214() {
        // Sign-in comes first because the store search path is built from the signed-in account's
        // number.
        AppDriver.signIn();
        FindAStoreForPickupActivity stores = AppDriver.start(FindAStoreForPickupActivity.class,
            new Intent(RuntimeEnvironment.getApplication(), FindAStoreForPickupActivity.class)
                .putExtra("deviceIds", "NWX1128MID").putExtra("orderType", "UPGRADE"));
        // The search control is clicked before searchView looks for the first SearchView under the
        // window's decor view.
        AppDriver.click(AppDriver.shown(stores, R.id.search));
        SupportScreens.searchView(stores.getWindow().getDecorView()).setQuery("66214", true);
        AppDriver.waitUntil("the stores", () -> SupportScreens.showsText(stores, "Oak Park Mall"));
        return stores;
    }
}
