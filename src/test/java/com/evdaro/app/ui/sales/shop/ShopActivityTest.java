package com.evdaro.app.ui.sales.shop;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evdaro.app.AppDriver;
import com.evdaro.app.ViewIds;
import com.evdaro.app.ui.sales.SalesDriver;
import com.evdaro.app.ui.sales.evaluation.ShoppingIntentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ShopActivityTest {

    /** Job 1: the Shop tab shows the device categories and the first one's filters; a filter opens the shopping intent for it. */
    @Test
    public void pickingAPhoneFilterOpensTheShoppingIntentForPhones() {
        SalesDriver.signIn();
        ShopActivity shop = AppDriver.start(ShopActivity.class, new Intent(RuntimeEnvironment.getApplication(), ShopActivity.class));
        RecyclerView categories = AppDriver.shown(shop, ViewIds.shopCategoriesList);
        RecyclerView filters = AppDriver.shown(shop, ViewIds.shopContent);
        AppDriver.waitUntil("the phone filters", () -> filters.getChildCount() == 3);
        assertEquals(2, categories.getAdapter().getItemCount());
        assertEquals("Browse devices", ((TextView) shop.findViewById(ViewIds.devicesHeader)).getText().toString());
        TextView harbor = filters.getChildAt(2).findViewById(ViewIds.filterName);
        assertEquals("Harbor", harbor.getText().toString());

        SalesDriver.tap(filters.getChildAt(2));
        Intent next = AppDriver.follow(shop, ShoppingIntentActivity.class).getIntent();
        assertEquals("PHONES", next.getStringExtra("extra_device_type"));
        assertEquals("Harbor", next.getStringExtra("extra_device_filter"));
        assertEquals("parent_shop", next.getStringExtra("flow_parent"));
    }
}
