/*
 * Takes Dana's upgrade on a trade-in deal through the trade-in details, protection, cart and item
 * detail, and checks that the money agrees at each step. tradIn taps the named phone on a given
 * wall, waits for the product page's colour, then chooses agreement 2, the trade-in deal, on the
 * payment options. The test checks that the current phone is shown as the trade-in and that the
 * order type is Upgrade. It then checks that the protection screen's $48.33 monthly is what the
 * cart charges, with the -$8.34 credit listed among the savings and under the phone's card.
 */
package com.evdaro.app.ui.sales.evaluation;

import static com.evdaro.app.ui.sales.evaluation.ShoppingIntentActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.evdaro.app.AppDriver;
import com.evdaro.app.ViewIds;
import com.evdaro.app.ui.sales.SalesDriver;
import com.evdaro.app.ui.sales.cart.CartDriver;
import com.evdaro.app.ui.sales.cart.CartItemDetailActivity;
import com.evdaro.app.ui.sales.cart.CartSummaryActivity;
import com.evdaro.care.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TradeInUpgradeDetailsActivityTest {

    /** Dana's upgrade to the phone named, on its trade-in deal, as far as the trade-in details. */
    static TradeInUpgradeDetailsActivity openForDana(String phone) {
        // Shares its path with callers that already hold a wall, via tradeIn.
        return tradeIn(DeviceWallActivityTest.openForDana(), phone);
    }

    /** From the device wall: the phone named, on its trade-in deal, as far as the trade-in details. */
    public static TradeInUpgradeDetailsActivity tradeIn(DeviceWallActivity wall, String phone) {
        RecyclerView devices = wall.findViewById(ViewIds.deviceWallContent);
        // Rows are scanned only once the list is shown and holds the named phone.
        AppDriver.waitUntil("the devices", () -> devices.isShown() && DeviceWallActivityTest.names(devices).contains(phone));
        for (int i = 0; i < devices.getChildCount(); i++) {
            View row = devices.getChildAt(i);
            // Rows without a device name view are skipped, as text would throw on them.
            if (row.findViewById(ViewIds.deviceName) != null && phone.equals(text(row, ViewIds.deviceName))) {
                SalesDriver.tap(row);
            }
        }
        ProductDetailsActivity pdp = AppDriver.follow(wall, ProductDetailsActivity.class);
        AppDriver.waitUntil("the chosen colour", () -> !text(pdp.getWindow().getDecorView(), ViewIds.deviceColorDefaultValue).isEmpty());
        SalesDriver.tap(pdp.findViewById(R.id.continueButton));
        DevicePurchaseOptionsActivity options = AppDriver.follow(pdp, DevicePurchaseOptionsActivity.class);
        RecyclerView agreements = AppDriver.shown(options, ViewIds.optionsList);
        // Three agreements must load before index 2, the trade-in deal, is tapped.
        AppDriver.waitUntil("the payment agreements", () -> agreements.getChildCount() == 3);
        SalesDriver.tap(agreements.getChildAt(2));
        SalesDriver.tap(AppDriver.shown(options, R.id.continueButton));
        return AppDriver.follow(options, TradeInUpgradeDetailsActivity.class);
    }

    /** Job 8 on an upgrade: the line's current phone is shown as the trade-in, and continuing offers protection. */
    @Test
    public void anUpgradeTradesInTheLinesCurrentPhone() {
        TradeInUpgradeDetailsActivity details = openForDana("Northwind X1 Pro");
        View screen = details.getWindow().getDecorView();
        // The current phone loads asynchronously, so its name is read only once it is not empty.
        AppDriver.waitUntil("the current phone", () -> !text(screen, ViewIds.deviceNameText).isEmpty());
        assertEquals("Northwind X0", text(screen, ViewIds.deviceNameText));
        assertEquals("913-555-0101", text(screen, ViewIds.phoneText));
        assertEquals("Installment", text(screen, ViewIds.planNameText));
        SalesDriver.tap(AppDriver.shown(details, ViewIds.continueButton));
        ProtectDeviceActivity protect = AppDriver.follow(details, ProtectDeviceActivity.class);
        // An upgrade passes "Upgrade" as the order type, where a new line passes "Gross Add".
        assertEquals("Upgrade", protect.getIntent().getStringExtra("orderType"));
        // The services request for the new phone carries the trade-in contract id.
        assertEquals("TI24", AppDriver.backend().lastRequest("GET", "services/NWX1P256").query.get("contractId"));

        // With protection, the cart charges what the options and protection screens showed: the credit is among its savings.
        RecyclerView protection = AppDriver.shown(protect, ViewIds.protection_options_rv);
        AppDriver.waitUntil("the protection options", () -> protection.getChildCount() > 0);
        SalesDriver.tap(protection.getChildAt(0));
        // $41.67 for the phone less the $8.34 credit leaves $33.33, so $15.00 of the $48.33 comes
        // from the selected protection.
        AppDriver.waitUntil("the monthly total", () -> "$48.33".equals(text(protect.getWindow().getDecorView(), ViewIds.dueMonthlyValue)));
        SalesDriver.tap(protect.findViewById(R.id.continueButton));
        // Continue goes through the shopping-intent screen and on to the cart, so two follows are
        // chained.
        CartSummaryActivity cart = AppDriver.follow(AppDriver.follow(protect, ShoppingIntentActivity.class), CartSummaryActivity.class);
        RecyclerView rows = cart.findViewById(R.id.cartContent);
        // The credit row is scrolled to before the totals are read, which ensures that the cart
        // has finished loading.
        AppDriver.waitUntil("the trade-in credit", () -> CartDriver.settled() && rows.isShown() && CartDriver.scrolledTo(rows, "-$8.34"));
        // The cart's monthly must match the $48.33 the protection screen showed.
        assertEquals("$48.33", text(cart.getWindow().getDecorView(), R.id.dueRightValue));
        // The item detail lists the credit under the phone's $41.67 a month.
        assertTrue(CartDriver.scrolledTo(rows, "256GB"));
        // The phone's row is found by its 256GB size and opened through its details button.
        SalesDriver.tap(CartDriver.row(rows, "256GB").findViewById(R.id.detailsButton));
        RecyclerView itemRows = AppDriver.follow(cart, CartItemDetailActivity.class).findViewById(R.id.detailContent);
        AppDriver.waitUntil("the phone's card", () -> CartDriver.settled() && itemRows.isShown() && CartDriver.scrolledTo(itemRows, "$41.67"));
        // The credit and its $8.34 monthly share must both be in the phone's own card, found by
        // its $41.67 monthly.
        assertNotNull(CartDriver.find(CartDriver.row(itemRows, "$41.67"), "$200 trade-in credit"));
        assertNotNull(CartDriver.find(CartDriver.row(itemRows, "$41.67"), "-$8.34"));
    }
}
