package com.evdaro.app.ui.sales.earlyupgrade;

import static com.evdaro.app.ui.sales.cart.CartDriver.find;
import static com.evdaro.app.ui.sales.cart.CartDriver.settled;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.evdaro.app.App;
import com.evdaro.app.AppDriver;
import com.evdaro.app.ViewIds;
import com.evdaro.app.ui.sales.cart.CartDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import standin.backend.BackendStandIn;

/** Job 17: become upgrade-eligible early by paying toward the amount, then see the confirmation. */
@RunWith(RobolectricTestRunner.class)
public class BecomeUpgradeEligibleActivityTest {
    @Test
    public void payingTheAmountMakesTheLineEligible() {
        App app = CartDriver.signIn();
        // The shopping hub keeps the line the user picked before it opens this screen.
        app.graph().getSalesInteractor().saveCurrentSubscriber("10002");
        BecomeUpgradeEligibleActivity become = AppDriver.start(BecomeUpgradeEligibleActivity.class,
            new Intent(app, BecomeUpgradeEligibleActivity.class).putExtra("extra_device_type", "PHONES"));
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
    }
}
