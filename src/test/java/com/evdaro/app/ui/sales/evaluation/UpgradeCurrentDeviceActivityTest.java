package com.evdaro.app.ui.sales.evaluation;

import static com.evdaro.app.ui.sales.cart.CartDriver.find;
import static com.evdaro.app.ui.sales.evaluation.ShoppingIntentActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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
import com.evdaro.app.ui.sales.checkout.CheckoutSummaryActivity;
import com.evdaro.app.ui.sales.checkout.CheckoutSummaryActivityTest;
import com.evdaro.app.ui.sales.checkout.UpgradeChangeProfileActivity;
import com.evdaro.app.ui.sales.checkout.UpgradeShippingActivity;
import com.evdaro.care.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class UpgradeCurrentDeviceActivityTest {

    /** Sales job 7: no protection is offered for the new phone, so Dana decides what happens to her financed phone (Continue shows once she has), then sees the new one's details. */
    @Test
    public void payingOffTheCurrentPhoneOpensTheNewPhonesDetails() {
        UpgradeCurrentDeviceActivity current = currentPhone(TradeInUpgradeDetailsActivityTest.openForDana("Harbor S20"));
        RecyclerView options = current.findViewById(ViewIds.optionsList);
        assertEquals("Northwind X0", text(current.getWindow().getDecorView(), ViewIds.deviceName));
        assertNotNull(find(options, "$291.70"));
        // Continue shows once an option is picked.
        assertFalse(current.findViewById(ViewIds.continueButton).isShown());
        // A loan may also be kept, at its monthly amount: that too goes on to the new phone.
        assertNotNull(find(options, "Keep paying $29.17 a month."));
        AppDriver.back(choose(current, "Keep paying"));
        DeviceDetailsActivity device = choose(current, "Pay it off");
        View screen = device.getWindow().getDecorView();
        assertEquals("Harbor S20", text(screen, ViewIds.deviceName));
        assertEquals("- Black", text(screen, ViewIds.deviceColorDefaultValue));
        assertEquals("Upgrade", device.getIntent().getStringExtra("orderType"));

        // Job 5: the phone's deal takes $5.00 off its $25.00 a month; all its deals are a tap away.
        assertEquals("Save $5 a month", text(screen, ViewIds.promoLabel));
        assertEquals("$20.00", text(screen, ViewIds.dueFirstValue));
        SalesDriver.tap(AppDriver.shown(device, ViewIds.seeAllDealsButton));
        PromoDetailsActivity deals = AppDriver.follow(device, PromoDetailsActivity.class);
        RecyclerView list = AppDriver.shown(deals, ViewIds.promoDetailsContent);
        AppDriver.waitUntil("the deal", () -> find(list, "Save $5 a month") != null);
        assertEquals("Current deals", deals.getSupportActionBar().getTitle().toString());

        // Jobs 12 and 16: Add to cart, on monthly payments; the cart shows the new phone, and checkout its summary.
        AppDriver.back(deals);
        CartSummaryActivity cart = addToCart(device);
        assertEquals("$20.00", text(cart.getWindow().getDecorView(), R.id.dueRightValue));
        // Today: the pay-off, with tax (the upgrade fee is on the first bill).
        assertEquals("$315.04", text(cart.getWindow().getDecorView(), R.id.dueLeftValue));
        // The item detail shows the current phone's option with what it costs today.
        SalesDriver.tap(CartDriver.row(cart.findViewById(R.id.cartContent), "Harbor S20").findViewById(R.id.detailsButton));
        CartItemDetailActivity detail = AppDriver.follow(cart, CartItemDetailActivity.class);
        RecyclerView details = detail.findViewById(R.id.detailContent);
        AppDriver.waitUntil("the item's details", () -> CartDriver.settled() && details.isShown() && CartDriver.scrolledTo(details, "Total Estimate"));
        assertTrue(CartDriver.scrolledTo(details, "Pay it off"));
        assertEquals("$291.70", text(CartDriver.row(details, "Pay it off"), R.id.cardItemDueToday));
        AppDriver.back(detail);
        CheckoutSummaryActivity summary = CheckoutSummaryActivityTest.savedCardShown(checkout(cart));
        assertTrue(CartDriver.scrolledTo(summary.findViewById(ViewIds.summaryCardList), "$315.04"));
    }

    /** Dana's current phone is on an installment agreement: its summary says so, not lease. */
    @Test
    public void aFinancedPhoneIsShownAsOnInstallments() {
        UpgradeCurrentDeviceActivity current = currentPhone(TradeInUpgradeDetailsActivityTest.openForDana("Harbor S20"));
        assertEquals("Installment", text(current.getWindow().getDecorView(), ViewIds.planName));
    }

    /** Continue on the trade-in details: the options for the line's current phone. */
    public static UpgradeCurrentDeviceActivity currentPhone(TradeInUpgradeDetailsActivity details) {
        AppDriver.waitUntil("the current phone", () -> !text(details.getWindow().getDecorView(), ViewIds.deviceNameText).isEmpty());
        SalesDriver.tap(AppDriver.shown(details, ViewIds.continueButton));
        UpgradeCurrentDeviceActivity current = AppDriver.follow(details, UpgradeCurrentDeviceActivity.class);
        RecyclerView options = AppDriver.shown(current, ViewIds.optionsList);
        AppDriver.waitUntil("the options", () -> options.getChildCount() > 0);
        return current;
    }

    /** The option picked for the current phone, Continue: the new phone's details. */
    public static DeviceDetailsActivity choose(UpgradeCurrentDeviceActivity current, String option) {
        SalesDriver.tap(CartDriver.row(current.findViewById(ViewIds.optionsList), option));
        SalesDriver.tap(AppDriver.shown(current, ViewIds.continueButton));
        DeviceDetailsActivity device = AppDriver.follow(current, DeviceDetailsActivity.class);
        AppDriver.waitUntil("the new phone's colour", () -> !text(device.getWindow().getDecorView(), ViewIds.deviceColorDefaultValue).isEmpty());
        return device;
    }

    /** Add to cart, on the payment option offered first: the cart, once it shows the phone. */
    public static CartSummaryActivity addToCart(DeviceDetailsActivity device) {
        SalesDriver.tap(AppDriver.shown(device, ViewIds.continueButton));
        DevicePurchaseOptionsActivity payment = AppDriver.follow(device, DevicePurchaseOptionsActivity.class);
        SalesDriver.tap(AppDriver.shown(payment, ViewIds.continueButton));
        CartSummaryActivity cart = AppDriver.follow(AppDriver.follow(payment, ShoppingIntentActivity.class), CartSummaryActivity.class);
        RecyclerView rows = cart.findViewById(R.id.cartContent);
        AppDriver.waitUntil("the cart's device row", () -> CartDriver.settled() && rows.isShown() && find(rows, "Harbor S20") != null);
        return cart;
    }

    /** Checkout from the cart, the contact and delivery as given: the summary. */
    public static CheckoutSummaryActivity checkout(CartSummaryActivity cart) {
        SalesDriver.tap(cart.findViewById(R.id.checkout_btn));
        return checkoutFrom(AppDriver.follow(cart, UpgradeChangeProfileActivity.class));
    }

    /** From the contact form, the contact and delivery as given: the summary. */
    public static CheckoutSummaryActivity checkoutFrom(UpgradeChangeProfileActivity profile) {
        View save = profile.findViewById(ViewIds.save_button);
        AppDriver.waitUntil("the contact info", () -> CartDriver.settled() && save.isEnabled());
        SalesDriver.tap(save);
        UpgradeShippingActivity shipping = AppDriver.follow(profile, UpgradeShippingActivity.class);
        SalesDriver.tap(CheckoutSummaryActivityTest.deliveryLoaded(shipping));
        return AppDriver.follow(shipping, CheckoutSummaryActivity.class);
    }
}
