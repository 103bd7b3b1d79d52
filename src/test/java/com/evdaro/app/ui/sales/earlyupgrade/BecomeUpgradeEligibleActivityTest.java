package com.evdaro.app.ui.sales.earlyupgrade;

import static com.evdaro.app.ui.sales.cart.CartDriver.find;
import static com.evdaro.app.ui.sales.cart.CartDriver.settled;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import com.evdaro.app.AppDriver;
import com.evdaro.app.ViewIds;
import com.evdaro.app.ui.sales.cart.CartDetailsActivity;
import com.evdaro.app.ui.sales.cart.CartDriver;
import com.evdaro.app.ui.sales.checkout.CheckoutSummaryActivity;
import com.evdaro.app.ui.sales.checkout.HomeCreditActivity;
import com.evdaro.app.ui.sales.checkout.HomeCreditActivityTest;
import com.evdaro.app.ui.sales.checkout.UpgradeChangeProfileActivity;
import com.evdaro.app.ui.sales.evaluation.DeviceDetailsActivity;
import com.evdaro.app.ui.sales.evaluation.DeviceWallActivity;
import com.evdaro.app.ui.sales.evaluation.ShoppingIntentActivity;
import com.evdaro.app.ui.sales.evaluation.ShoppingIntentActivityTest;
import com.evdaro.app.ui.sales.evaluation.TradeInUpgradeDetailsActivity;
import com.evdaro.app.ui.sales.evaluation.TradeInUpgradeDetailsActivityTest;
import com.evdaro.app.ui.sales.evaluation.UpgradeCurrentDeviceActivityTest;
import com.evdaro.care.R;

import java.math.BigDecimal;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import standin.backend.BackendStandIn;

/** Job 17 (and the sales job 7's "pay toward early-upgrade eligibility"): become upgrade-eligible early by paying toward the amount, then see the confirmation. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class BecomeUpgradeEligibleActivityTest {
    @Test
    public void payingTheAmountMakesTheLineEligible() {
        // Alex's line must pay toward its phone before it can upgrade: picking it in the shop's line list opens this screen.
        ShoppingIntentActivity shop = ShoppingIntentActivityTest.openForPhones();
        RecyclerView lines = shop.findViewById(ViewIds.actionsList);
        CartDriver.tap(lines.getChildAt(3));
        BecomeUpgradeEligibleActivity become = AppDriver.follow(shop, BecomeUpgradeEligibleActivity.class);
        ViewGroup options = become.findViewById(ViewIds.upgrade_eligibility_options_rv);
        AppDriver.waitUntil("the options", () -> settled() && options.isShown() && find(options, "$45.00") != null);
        CartDriver.tap(CartDriver.row(options, "$45.00"));
        CartDriver.tap(become.findViewById(ViewIds.continue_button));
        EarlyUpgradePaymentActivity pay = AppDriver.follow(become, EarlyUpgradePaymentActivity.class);
        Button next = pay.findViewById(ViewIds.continueButton);
        AppDriver.waitUntil("the amount and card", () -> settled() && next.isShown() && next.isEnabled() && find(pay.getWindow().getDecorView(), "Visa-1111") != null);
        CartDriver.tap(next);
        AppDriver.idle();
        View sheet = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertNotNull(find(sheet, "$45.00"));
        CartDriver.tap(find(sheet, "Confirm"));
        EarlyUpgradePaymentConfirmationActivity done = AppDriver.follow(pay, EarlyUpgradePaymentConfirmationActivity.class);
        AppDriver.waitUntil("the payment confirmation", () -> settled() && find(done.getWindow().getDecorView(), "Confirmation number") != null);
        BackendStandIn.Received paid = AppDriver.backend().lastRequest("POST", "subscriptions/10002/partial-payment");
        assertNotNull(paid);
        assertTrue(paid.body, paid.body.contains("\"amount\":45.0"));
        // The number the payment service gave is the one the confirmation shows.
        assertNotNull(find(done.getWindow().getDecorView(), "#1"));
        assertNotNull(find(done.getWindow().getDecorView(), "$45.00"));

        // Paid, the line may upgrade: Done opens the phones; a Harbor S20 with the leased phone turned in reaches the cart, which
        // holds Dana's Northwind X1 Pro too: together they cost more than may be financed, so the financing offers come next; an
        // offer's Details charge nothing today for the phone turned in; then the summary tells what a turn-in asks.
        CartDriver.addUpgrade("10001", "NWX1P256GRP");
        CartDriver.tap(done.findViewById(ViewIds.continueButton));
        TradeInUpgradeDetailsActivity details = TradeInUpgradeDetailsActivityTest.tradeIn(AppDriver.follow(done, DeviceWallActivity.class), "Harbor S20");
        DeviceDetailsActivity device = UpgradeCurrentDeviceActivityTest.choose(UpgradeCurrentDeviceActivityTest.currentPhone(details), "Turn it in");
        HomeCreditActivity offers = HomeCreditActivityTest.offers(UpgradeCurrentDeviceActivityTest.addToCart(device));
        CartDetailsActivity costs = HomeCreditActivityTest.details(offers, "Offer 1");
        CartDriver.tap(((TabLayout) costs.findViewById(R.id.tab_layout)).getTabAt(1).view);
        assertNotNull(find(CartDriver.row(HomeCreditActivityTest.laidOut(costs.findViewById(R.id.detailsContent)), "Harbor S10"), "$0.00"));
        AppDriver.back(costs);
        // Offer 2 spreads the two phones over 36 months: its Monthly rows and its First bill rows come to what its Details and card say.
        CartDetailsActivity second = HomeCreditActivityTest.details(offers, "Offer 2");
        RecyclerView rows = second.findViewById(R.id.detailsContent);
        String monthly = total(HomeCreditActivityTest.laidOut(rows));
        assertEquals(((TextView) second.findViewById(R.id.dueLeftValue_tv)).getText().toString(), monthly);
        CartDriver.tap(((TabLayout) second.findViewById(R.id.tab_layout)).getTabAt(2).view);
        assertEquals(((TextView) second.findViewById(R.id.firstMonthValue_tv)).getText().toString(), total(HomeCreditActivityTest.laidOut(rows)));
        AppDriver.back(second);
        assertNotNull(find(CartDriver.row(offers.findViewById(ViewIds.homeCreditContent), "Offer 2"), monthly));
        CartDriver.tap(CartDriver.row(offers.findViewById(ViewIds.homeCreditContent), "Offer 1").findViewById(R.id.continue_btn));
        CheckoutSummaryActivity summary = UpgradeCurrentDeviceActivityTest.checkoutFrom(AppDriver.follow(offers, UpgradeChangeProfileActivity.class));
        RecyclerView sections = summary.findViewById(ViewIds.summaryCardList);
        AppDriver.waitUntil("the summary", () -> settled() && sections.isShown());
        assertTrue(CartDriver.scrolledTo(sections, "Return your current device within 30 days"));
    }

    /** What the amounts of the rows shown come to. */
    private static String total(ViewGroup rows) {
        BigDecimal total = BigDecimal.ZERO;
        for (int i = 0; i < rows.getChildCount(); i++) {
            TextView amount = rows.getChildAt(i).findViewById(R.id.amount_tv);
            total = amount == null ? total : total.add(new BigDecimal(amount.getText().toString().replaceAll("[$,]", "")));
        }
        return "$" + total;
    }
}
