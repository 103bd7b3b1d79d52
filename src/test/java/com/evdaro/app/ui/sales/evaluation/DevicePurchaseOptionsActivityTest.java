package com.evdaro.app.ui.sales.evaluation;

import static com.evdaro.app.ui.sales.evaluation.ShoppingIntentActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputLayout;

import java.util.List;

import com.evdaro.app.AppDriver;
import com.evdaro.app.ViewIds;
import com.evdaro.app.dialog.MessageDialog;
import com.evdaro.app.ui.sales.SalesDriver;
import com.evdaro.app.ui.sales.cart.CartDriver;
import com.evdaro.app.ui.sales.cart.CartSummaryActivity;
import com.evdaro.app.ui.sales.checkout.HomeCreditActivity;
import com.evdaro.app.ui.sales.checkout.PortInNumberActivity;
import com.evdaro.app.ui.sales.checkout.PortInNumberActivityTest;
import com.evdaro.app.ui.sales.evaluation.devicemodels.TradeInInfoList;
import com.evdaro.app.ui.sales.shop.ShopActivity;
import com.evdaro.care.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import standin.backend.BackendStandIn;

@RunWith(RobolectricTestRunner.class)
public class DevicePurchaseOptionsActivityTest {

    /** The payment options of the first phone on Dana's upgrade wall, loaded. */
    static DevicePurchaseOptionsActivity openForFirstPhone() {
        return options(ProductDetailsActivityTest.openFirstPhone());
    }

    /** The payment options of a phone on the wall for a new line, loaded. */
    static DevicePurchaseOptionsActivity openForNewLine(String phone) {
        return newLine(ShoppingIntentActivityTest.openForPhones(), phone);
    }

    /** The payment options of a phone for a new line, picked from the lines screen shown. */
    private static DevicePurchaseOptionsActivity newLine(ShoppingIntentActivity lines, String phone) {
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

    /** Job 6: the larger size's options show its prices, paying in full today's full price, and continuing an upgrade offers protection. */
    @Test
    public void payingInFullShowsTheFullPriceAndContinueOffersProtection() {
        ProductDetailsActivity pdp = ProductDetailsActivityTest.openFirstPhone();
        SalesDriver.tap(((RecyclerView) pdp.findViewById(ViewIds.sizesList)).getChildAt(1));
        RecyclerView colours = pdp.findViewById(ViewIds.colorsList);
        AppDriver.waitUntil("the larger size's colours", () -> colours.getChildCount() == 2);
        SalesDriver.tap(colours.getChildAt(0));
        AppDriver.waitUntil("the larger size's price", () -> "$33.33".equals(text(pdp.getWindow().getDecorView(), ViewIds.helpBarMonthlyAmount)));
        DevicePurchaseOptionsActivity options = options(pdp);
        RecyclerView agreements = options.findViewById(ViewIds.optionsList);
        View screen = options.getWindow().getDecorView();
        AppDriver.waitUntil("the monthly price", () -> "$33.33".equals(text(screen, ViewIds.dueMonthlyValue)));
        assertEquals("Pay in full", text(agreements.getChildAt(1), ViewIds.agreement_rb));
        SalesDriver.tap(agreements.getChildAt(1));
        AppDriver.waitUntil("the full price", () -> "$0.00".equals(text(screen, ViewIds.dueMonthlyValue)));
        assertEquals("$799.99", text(screen, ViewIds.dueTodayValue));
        assertEquals("Pay the full price today.", text(screen, ViewIds.agreementDetail_tv));

        SalesDriver.tap(AppDriver.shown(options, R.id.continueButton));
        ProtectDeviceActivity protect = AppDriver.follow(options, ProtectDeviceActivity.class);
        assertEquals("Upgrade", protect.getIntent().getStringExtra("orderType"));
        assertEquals("FRP", AppDriver.backend().lastRequest("GET", "services/NWX1256MID").query.get("contractId"));
    }

    /**
     * Jobs 6, 14: a phone for a new line on the port-in deal offers to keep a number from another carrier; the line added
     * keeps one, given at checkout, next to a line with a new number.
     */
    @Test
    public void aNewLineOnThePortInDealKeepsANumberFromAnotherCarrier() {
        CartSummaryActivity cart = toCart(openForNewLine("Northwind X1"), "Northwind X1");
        // A second new line, with a phone on the deal: the shopper goes on shopping from the cart.
        SalesDriver.tap(cart.findViewById(R.id.continue_btn));
        ShopActivity shop = AppDriver.follow(cart, ShopActivity.class);
        RecyclerView filters = AppDriver.shown(shop, ViewIds.shopContent);
        AppDriver.waitUntil("the phone filters", () -> filters.getChildCount() == 3);
        SalesDriver.tap(filters.getChildAt(0));
        ShoppingIntentActivity lines = AppDriver.follow(shop, ShoppingIntentActivity.class);
        RecyclerView actions = AppDriver.shown(lines, ViewIds.actionsList);
        AppDriver.waitUntil("the lines", () -> actions.getChildCount() == 4);
        DevicePurchaseOptionsActivity options = newLine(lines, "Northwind X1 Pro");
        View screen = options.getWindow().getDecorView();
        AppDriver.waitUntil("the choice of number", () -> screen.findViewById(ViewIds.transferNumberRadioButton).isShown());
        assertEquals("Get a new number", text(screen, ViewIds.newNumberRadioButton));
        assertEquals("Keep a number from another carrier", text(screen, ViewIds.transferNumberRadioButton));
        SalesDriver.tap(screen.findViewById(ViewIds.transferNumberRadioButton));
        cart = toCart(options, "Northwind X1 Pro");
        BackendStandIn.Received added = AppDriver.backend().lastRequest("POST", "inappupgrade/carts/CURRENT/packages");
        assertTrue(added.body, added.body.contains("\"packageType\":\"GROSS_ADD\"") && added.body.contains("\"itemID\":\"NWX1P256GRP\"")
            && added.body.contains("\"portInNeeded\":true"));

        // At checkout the screen shows the first line, on a new number; Continue, before the deal's line further down has
        // its number, tells why one is needed.
        SalesDriver.tap(cart.findViewById(R.id.checkout_btn));
        PortInNumberActivity portIn = AppDriver.follow(cart, PortInNumberActivity.class);
        RecyclerView numbers = portIn.findViewById(ViewIds.devicesList);
        AppDriver.waitUntil("the new lines", () -> CartDriver.settled() && numbers.isShown() && numbers.getAdapter().getItemCount() == 2);
        View top = portIn.getWindow().getDecorView();
        assertEquals("Choose a number for each new line.", shown(top, ViewIds.contentSubtitle));
        Button next = portIn.findViewById(ViewIds.continueButton);
        SalesDriver.tap(next);
        AppDriver.waitUntil("the notice", () -> ShadowDialog.getLatestDialog() instanceof MessageDialog && ShadowDialog.getLatestDialog().isShowing());
        View notice = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertEquals("Number transfer required", shown(notice, ViewIds.dialogTitle_tv));
        assertEquals("A line in your order needs a number transferred from another carrier. Enter the number to continue.", shown(notice, ViewIds.dialogMessage_tv));
        SalesDriver.tap(notice.findViewById(ViewIds.positive_btn));

        // The deal's line asks for the number to keep: another carrier's number is checked and taken.
        AppDriver.waitUntil("the deal's line", () -> {
            numbers.scrollBy(0, 100);
            return CartDriver.settled() && !numbers.canScrollVertically(1);
        });
        View deal = numbers.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("This offer needs a number moved from another carrier.", shown(deal, R.id.portOrNewDescription));
        assertEquals("Enter the number you use with your current carrier.", shown(deal, R.id.portNumberDescription));
        TextInputLayout field = PortInNumberActivityTest.enter(numbers, 1, "8165554321");
        assertTrue(String.valueOf(field.getError()), field.getError() == null || field.getError().length() == 0);
        // The other line keeps a number, typed and accepted, then emptied, and goes back to a new number.
        AppDriver.waitUntil("the first line", () -> {
            numbers.scrollBy(0, -100);
            return CartDriver.settled() && !numbers.canScrollVertically(-1);
        });
        SalesDriver.tap(numbers.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.portNumberRB));
        PortInNumberActivityTest.enter(numbers, 0, "8165550199");
        PortInNumberActivityTest.enter(numbers, 0, "");
        SalesDriver.tap(numbers.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.newNumberRB));
        AppDriver.waitUntil("Continue enabled", next::isEnabled);
        SalesDriver.tap(next);
        assertFalse("the notice shows again", ShadowDialog.getLatestDialog() instanceof MessageDialog && ShadowDialog.getLatestDialog().isShowing());
        // The $999.99 phone is beyond the account's $900 financing limit: home-credit offers come next.
        AppDriver.follow(portIn, HomeCreditActivity.class);
        BackendStandIn.Received setup = AppDriver.backend().lastRequest("POST", "number-setup");
        assertTrue(setup.body, setup.body.contains("\"selectedLineType\":\"LCA\"") && setup.body.contains("\"selectedLineType\":\"PORT\",\"ptn\":\"8165554321\""));
    }

    /** A new line on the port-in deal that takes a new number instead is still offered the trade-in, handed on once. */
    @Test
    public void aNewNumberInsteadOfPortInStillOffersTheTradeInOnce() {
        DevicePurchaseOptionsActivity options = openForNewLine("Northwind X1 Pro");
        View screen = options.getWindow().getDecorView();
        AppDriver.waitUntil("the choice of number", () -> screen.findViewById(ViewIds.newNumberRadioButton).isShown());
        SalesDriver.tap(screen.findViewById(ViewIds.newNumberRadioButton));
        AppDriver.waitUntil("the agreements for a new number", () -> !ShadowDialog.getLatestDialog().isShowing());
        RecyclerView agreements = options.findViewById(ViewIds.optionsList);
        assertEquals(3, agreements.getChildCount());
        assertEquals("Trade in and save", text(agreements.getChildAt(2), ViewIds.agreement_rb));
        SalesDriver.tap(agreements.getChildAt(2));
        SalesDriver.tap(AppDriver.shown(options, R.id.continueButton));
        TradeInActivity tradeIn = AppDriver.follow(options, TradeInActivity.class);
        TradeInInfoList handed = (TradeInInfoList) tradeIn.getIntent().getSerializableExtra("trade_in_agreements");
        assertEquals(List.of(new TradeInInfoList.TradeInInfo("TI24", "Trade in and save", "TI24", "TRADE200")), handed.getInfos());
    }

    /** The text of a view the user sees. */
    private static String shown(View root, int id) {
        assertTrue(root.findViewById(id).isShown());
        return text(root, id);
    }

    /** Continues from the payment options through the plan and protection to the cart, which shows the phone. */
    private static CartSummaryActivity toCart(DevicePurchaseOptionsActivity options, String phone) {
        SalesDriver.tap(AppDriver.shown(options, R.id.continueButton));
        return toCart(AppDriver.follow(options, PlanWallActivity.class), phone);
    }

    /** Continues from the plans through protection to the cart, which shows the phone. */
    static CartSummaryActivity toCart(PlanWallActivity plans, String phone) {
        RecyclerView cards = AppDriver.shown(plans, R.id.plans_rv);
        AppDriver.waitUntil("the plans", () -> cards.getChildCount() > 0);
        SalesDriver.tap(plans.findViewById(R.id.continueButton));
        ProtectDeviceActivity protect = AppDriver.follow(plans, ProtectDeviceActivity.class);
        RecyclerView protection = AppDriver.shown(protect, ViewIds.protection_options_rv);
        AppDriver.waitUntil("the protection options", () -> protection.getChildCount() > 0);
        SalesDriver.tap(protect.findViewById(R.id.continueButton));
        ShoppingIntentActivity next = AppDriver.follow(protect, ShoppingIntentActivity.class);
        CartSummaryActivity cart = AppDriver.follow(next, CartSummaryActivity.class);
        RecyclerView rows = cart.findViewById(R.id.cartContent);
        AppDriver.waitUntil("the cart's device row", () -> CartDriver.settled() && rows.isShown() && CartDriver.scrolledTo(rows, phone));
        return cart;
    }
}
