package com.evdaro.app.ui.sales.evaluation;

import static com.evdaro.app.ui.sales.evaluation.ShoppingIntentActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputLayout;

import com.evdaro.app.AppDriver;
import com.evdaro.app.ViewIds;
import com.evdaro.app.ui.sales.SalesDriver;
import com.evdaro.app.ui.sales.cart.CartDriver;
import com.evdaro.app.ui.sales.cart.CartSummaryActivity;
import com.evdaro.app.ui.sales.checkout.HomeCreditActivity;
import com.evdaro.app.ui.sales.checkout.PortInNumberActivity;
import com.evdaro.app.ui.sales.checkout.PortInNumberActivityTest;
import com.evdaro.care.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.backend.BackendStandIn;

@RunWith(RobolectricTestRunner.class)
public class DevicePurchaseOptionsActivityTest {

    /** The payment options of the first phone on Dana's upgrade wall, loaded. */
    static DevicePurchaseOptionsActivity openForFirstPhone() {
        return options(ProductDetailsActivityTest.openFirstPhone());
    }

    /** The payment options of a phone on the wall for a new line, loaded. */
    static DevicePurchaseOptionsActivity openForNewLine(String phone) {
        ShoppingIntentActivity lines = ShoppingIntentActivityTest.openForPhones();
        SalesDriver.tap(((RecyclerView) lines.findViewById(ViewIds.actionsList)).getChildAt(0));
        DeviceWallActivity wall = AppDriver.follow(lines, DeviceWallActivity.class);
        RecyclerView devices = AppDriver.shown(wall, ViewIds.deviceWallContent);
        // The user scrolls down until the phone shows.
        AppDriver.waitUntil(phone + " on the wall", () -> {
            devices.scrollBy(0, DeviceWallActivityTest.names(devices).contains(phone) ? 0 : 300);
            return DeviceWallActivityTest.names(devices).contains(phone);
        });
        View row = null;
        for (int i = 0; row == null; i++) {
            View name = devices.getChildAt(i).findViewById(ViewIds.deviceName);
            row = name != null && phone.equals(text(devices.getChildAt(i), ViewIds.deviceName)) ? devices.getChildAt(i) : null;
        }
        SalesDriver.tap(row);
        ProductDetailsActivity pdp = AppDriver.follow(wall, ProductDetailsActivity.class);
        AppDriver.waitUntil("the chosen colour", () -> !text(pdp.getWindow().getDecorView(), ViewIds.deviceColorDefaultValue).isEmpty());
        return options(pdp);
    }

    private static DevicePurchaseOptionsActivity options(ProductDetailsActivity pdp) {
        SalesDriver.tap(pdp.findViewById(R.id.continueButton));
        DevicePurchaseOptionsActivity options = AppDriver.follow(pdp, DevicePurchaseOptionsActivity.class);
        RecyclerView agreements = AppDriver.shown(options, ViewIds.optionsList);
        AppDriver.waitUntil("the payment agreements", () -> agreements.getChildCount() >= 2);
        return options;
    }

    /** Job 6: paying in full shows today's full price, and continuing an upgrade offers protection. */
    @Test
    public void payingInFullShowsTheFullPriceAndContinueOffersProtection() {
        DevicePurchaseOptionsActivity options = openForFirstPhone();
        RecyclerView agreements = options.findViewById(ViewIds.optionsList);
        assertEquals("Pay in full", text(agreements.getChildAt(1), ViewIds.agreement_rb));
        SalesDriver.tap(agreements.getChildAt(1));
        View screen = options.getWindow().getDecorView();
        AppDriver.waitUntil("the full price", () -> "$0.00".equals(text(screen, ViewIds.dueMonthlyValue)));
        assertEquals("Pay the full price today.", text(screen, ViewIds.agreementDetail_tv));

        SalesDriver.tap(AppDriver.shown(options, R.id.continueButton));
        ProtectDeviceActivity protect = AppDriver.follow(options, ProtectDeviceActivity.class);
        assertEquals("Upgrade", protect.getIntent().getStringExtra("orderType"));
        assertEquals("FRP", AppDriver.backend().lastRequest("GET", "services/NWX1128MID").query.get("contractId"));
    }

    /** Jobs 6, 14: a phone for a new line on the port-in deal offers to keep a number from another carrier; the line added keeps one, given at checkout. */
    @Test
    public void aNewLineOnThePortInDealKeepsANumberFromAnotherCarrier() {
        DevicePurchaseOptionsActivity options = openForNewLine("Northwind X1 Pro");
        View screen = options.getWindow().getDecorView();
        AppDriver.waitUntil("the choice of number", () -> screen.findViewById(ViewIds.transferNumberRadioButton).isShown());
        assertEquals("Get a new number", text(screen, ViewIds.newNumberRadioButton));
        assertEquals("Keep a number from another carrier", text(screen, ViewIds.transferNumberRadioButton));
        SalesDriver.tap(screen.findViewById(ViewIds.transferNumberRadioButton));

        SalesDriver.tap(AppDriver.shown(options, R.id.continueButton));
        PlanWallActivity plans = AppDriver.follow(options, PlanWallActivity.class);
        RecyclerView cards = AppDriver.shown(plans, R.id.plans_rv);
        AppDriver.waitUntil("the plans", () -> cards.getChildCount() > 0);
        SalesDriver.tap(plans.findViewById(R.id.continueButton));
        ProtectDeviceActivity protect = AppDriver.follow(plans, ProtectDeviceActivity.class);
        RecyclerView protection = AppDriver.shown(protect, ViewIds.protection_options_rv);
        AppDriver.waitUntil("the protection options", () -> protection.getChildCount() > 0);
        SalesDriver.tap(protect.findViewById(R.id.continueButton));
        ShoppingIntentActivity next = AppDriver.follow(protect, ShoppingIntentActivity.class);
        BackendStandIn.Received added = AppDriver.backend().lastRequest("POST", "inappupgrade/carts/CURRENT/packages");
        assertTrue(added.body, added.body.contains("\"packageType\":\"GROSS_ADD\"") && added.body.contains("\"itemID\":\"NWX1P256GRP\"")
            && added.body.contains("\"portInNeeded\":true"));

        // At checkout the line asks for the number to keep: another carrier's number is checked and taken.
        CartSummaryActivity cart = AppDriver.follow(next, CartSummaryActivity.class);
        RecyclerView rows = cart.findViewById(R.id.cartContent);
        AppDriver.waitUntil("the cart's device row", () -> CartDriver.settled() && rows.isShown() && CartDriver.find(rows, "Northwind X1 Pro") != null);
        SalesDriver.tap(cart.findViewById(R.id.checkout_btn));
        PortInNumberActivity portIn = AppDriver.follow(cart, PortInNumberActivity.class);
        RecyclerView lines = portIn.findViewById(ViewIds.devicesList);
        AppDriver.waitUntil("the new line", () -> CartDriver.settled() && lines.isShown() && lines.getChildCount() == 1);
        TextInputLayout field = PortInNumberActivityTest.enter(lines, "8165554321");
        assertTrue(String.valueOf(field.getError()), field.getError() == null || field.getError().length() == 0);
        SalesDriver.tap(portIn.findViewById(ViewIds.continueButton));
        // The $999.99 phone is beyond the account's $900 financing limit: home-credit offers come next.
        AppDriver.follow(portIn, HomeCreditActivity.class);
        BackendStandIn.Received setup = AppDriver.backend().lastRequest("POST", "number-setup");
        assertTrue(setup.body, setup.body.contains("\"selectedLineType\":\"PORT\"") && setup.body.contains("8165554321"));
    }
}
