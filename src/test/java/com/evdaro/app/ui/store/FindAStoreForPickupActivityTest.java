package com.evdaro.app.ui.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.evdaro.app.AppDriver;
import com.evdaro.app.ui.support.SupportScreens;
import com.evdaro.care.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.backend.BackendStandIn;

/** Job 14: picking a store for in-store pickup lists nearby stores with the device's stock. */
@RunWith(RobolectricTestRunner.class)
public class FindAStoreForPickupActivityTest {
    @Test
    public void listsNearbyStoresWithTheDevicesStock() {
        AppDriver.signIn();
        FindAStoreForPickupActivity stores = AppDriver.start(FindAStoreForPickupActivity.class,
            new Intent(RuntimeEnvironment.getApplication(), FindAStoreForPickupActivity.class)
                .putExtra("deviceIds", "NWX1128MID").putExtra("orderType", "UPGRADE"));
        AppDriver.click(AppDriver.shown(stores, R.id.search));
        SupportScreens.searchView(stores.getWindow().getDecorView()).setQuery("66214", true);
        AppDriver.waitUntil("the stores", () -> SupportScreens.showsText(stores, "Oak Park Mall"));
        BackendStandIn.Received search = AppDriver.backend().lastRequest("GET", "mobile/v1/stores/accounts/912345678/stores");
        assertEquals("NWX1128MID", search.query.get("deviceIds"));
        assertTrue(SupportScreens.showsText(stores, "In stock"));
        assertTrue(SupportScreens.showsText(stores, "0.6 mi"));
    }
}
