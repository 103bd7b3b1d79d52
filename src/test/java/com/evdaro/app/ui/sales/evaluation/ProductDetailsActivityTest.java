package com.evdaro.app.ui.sales.evaluation;

import static com.evdaro.app.ui.sales.evaluation.ShoppingIntentActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evdaro.app.AppDriver;
import com.evdaro.app.ViewIds;
import com.evdaro.app.ui.sales.SalesDriver;
import com.evdaro.app.ui.sales.cart.CartSummaryActivity;
import com.evdaro.care.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ProductDetailsActivityTest {

    /** The product page of the first phone on Dana's upgrade wall, loaded. */
    static ProductDetailsActivity openFirstPhone() {
        DeviceWallActivity wall = DeviceWallActivityTest.openForDana();
        RecyclerView devices = wall.findViewById(ViewIds.deviceWallContent);
        View row = null;
        for (int i = 0; row == null; i++) {
            row = devices.getChildAt(i).findViewById(ViewIds.deviceName) != null ? devices.getChildAt(i) : null;
        }
        SalesDriver.tap(row);
        ProductDetailsActivity pdp = AppDriver.follow(wall, ProductDetailsActivity.class);
        // The model, under its maker's name.
        AppDriver.waitUntil("the product", () -> "X1".contentEquals(((TextView) pdp.findViewById(ViewIds.deviceModelLabel)).getText()));
        // The header shows the wall's item at once; the chosen item (colour, prices) comes with the lookup.
        AppDriver.waitUntil("the chosen colour", () -> !text(pdp.getWindow().getDecorView(), ViewIds.deviceColorDefaultValue).isEmpty());
        return pdp;
    }

    /** Job 4: the product page shows the phone's sizes, colour and prices, its cart icon opens the cart, and continue goes on to the payment options. */
    @Test
    public void thePhonesSizesColourAndPricesShowAndContinueOpensThePaymentOptions() {
        ProductDetailsActivity pdp = openFirstPhone();
        assertEquals("Midnight", text(pdp.getWindow().getDecorView(), ViewIds.deviceColorDefaultValue));
        assertEquals("$0.00", text(pdp.getWindow().getDecorView(), ViewIds.helpBarTodayAmount));
        assertEquals("$29.17", text(pdp.getWindow().getDecorView(), ViewIds.helpBarMonthlyAmount));
        assertEquals("NWX1128MID", AppDriver.backend().lastRequest("GET", "devices/deviceitems/").path.replaceAll(".*/", ""));

        // The toolbar's cart icon (menu item 4).
        AppDriver.clickMenuItem(pdp, 4);
        AppDriver.follow(pdp, CartSummaryActivity.class);
        SalesDriver.tap(pdp.findViewById(R.id.continueButton));
        DevicePurchaseOptionsActivity options = AppDriver.follow(pdp, DevicePurchaseOptionsActivity.class);
        assertEquals("normal_mode", options.getIntent().getStringExtra("shop_mode"));
    }

    /** A colour out of stock in the chosen size is marked so and can't be bought; an in-stock one can. */
    @Test
    public void aColourOutOfStockCantBeBought() {
        ProductDetailsActivity pdp = openFirstPhone();
        View screen = pdp.getWindow().getDecorView();
        View next = pdp.findViewById(R.id.continueButton);
        RecyclerView sizes = pdp.findViewById(ViewIds.sizesList);
        SalesDriver.tap(sizes.getChildAt(1));
        RecyclerView colours = pdp.findViewById(ViewIds.colorsList);
        AppDriver.waitUntil("the larger size's colours", () -> colours.getChildCount() == 2);
        SalesDriver.tap(colours.getChildAt(1));
        assertEquals("Silver (Out of Stock)", text(screen, ViewIds.deviceColorDefaultValue));
        assertFalse(next.isEnabled());

        SalesDriver.tap(colours.getChildAt(0));
        assertEquals("Midnight", text(screen, ViewIds.deviceColorDefaultValue));
        assertTrue(next.isEnabled());
    }
}
