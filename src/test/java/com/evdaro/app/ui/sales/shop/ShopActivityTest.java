package com.evdaro.app.ui.sales.shop;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.util.TypedValue;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import com.evdaro.app.AppDriver;
import com.evdaro.app.ViewIds;
import com.evdaro.app.ui.sales.SalesDriver;
import com.evdaro.app.ui.sales.evaluation.ShoppingIntentActivity;
import com.evdaro.care.R;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ShopActivityTest {

    /** Job 1: the Shop tab shows the device categories and the first one's filters; a category's chip shows its filters, and a filter opens the shopping intent for it. */
    @Test
    public void pickingATabletFilterOpensTheShoppingIntentForTablets() {
        SalesDriver.signIn();
        ShopActivity shop = AppDriver.start(ShopActivity.class, new Intent(RuntimeEnvironment.getApplication(), ShopActivity.class));
        RecyclerView categories = AppDriver.shown(shop, ViewIds.shopCategoriesList);
        RecyclerView filters = AppDriver.shown(shop, ViewIds.shopContent);
        AppDriver.waitUntil("the phone filters", () -> filters.getChildCount() == 3);
        assertEquals(2, categories.getAdapter().getItemCount());
        assertEquals("Browse devices", ((TextView) shop.findViewById(ViewIds.devicesHeader)).getText().toString());
        TextView harbor = filters.getChildAt(2).findViewById(ViewIds.filterName);
        assertEquals("Harbor", harbor.getText().toString());
        // The bar's selected Shop tab is drawn in the app's primary colour, as on every screen with the bar.
        BottomNavigationView bar = shop.findViewById(ViewIds.bottom_navigation);
        TypedValue primary = new TypedValue();
        shop.getTheme().resolveAttribute(R.attr.colorPrimary, primary, true);
        assertEquals(R.id.navigation_shopping, bar.getSelectedItemId());
        assertEquals(primary.data, bar.getItemTextColor().getColorForState(new int[] {android.R.attr.state_checked}, 0));

        // A tap on the Tablets chip shows the tablets' filter, with that chip alone checked.
        SalesDriver.tap(SalesDriver.chip(categories, "Tablets"));
        AppDriver.waitUntil("the tablet filter", () -> filters.getChildCount() == 1);
        AppDriver.waitUntil("the Tablets chip alone checked", () -> SalesDriver.checkedChips(categories).equals(List.of("Tablets")));
        SalesDriver.tap(filters.getChildAt(0));
        Intent next = AppDriver.follow(shop, ShoppingIntentActivity.class).getIntent();
        assertEquals("TABLETS", next.getStringExtra("extra_device_type"));
        assertEquals("all", next.getStringExtra("extra_device_filter"));
        assertEquals("parent_shop", next.getStringExtra("flow_parent"));
    }
}
