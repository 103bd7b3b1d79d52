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

/** Job 13: the store locator lists the stores near a searched ZIP code, nearest first. */
@RunWith(RobolectricTestRunner.class)
public class ImoFindAStoreActivityTest {
    @Test
    public void listsTheStoresNearASearchedZipCode() {
        ImoFindAStoreActivity stores = AppDriver.start(ImoFindAStoreActivity.class,
            new Intent(RuntimeEnvironment.getApplication(), ImoFindAStoreActivity.class));
        AppDriver.click(AppDriver.shown(stores, R.id.search));
        SupportScreens.searchView(stores.getWindow().getDecorView()).setQuery("66214", true);

        AppDriver.waitUntil("the stores", () -> SupportScreens.showsText(stores, "Oak Park Mall"));
        BackendStandIn.Received search = AppDriver.backend().lastRequest("GET", "stores/getStoresByAddress");
        assertEquals("66214", search.query.get("address"));
        assertTrue(SupportScreens.showsText(stores, "11149 W 95th St"));
        assertTrue(SupportScreens.texts(stores).indexOf("Oak Park Mall") < SupportScreens.texts(stores).indexOf("Blue Valley"));
    }
}
