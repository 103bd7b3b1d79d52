package com.evdaro.app.ui.billing.editpayments;

import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.evdaro.app.AppDriver;
import com.evdaro.app.ViewIds;
import com.evdaro.app.ui.billing.BillingActivity;
import com.evdaro.app.ui.billing.BillingDriver;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.backend.BackendStandIn;

@RunWith(RobolectricTestRunner.class)
public class SchedulePaymentActivityTest {
    @BeforeClass
    public static void backend() {
        AppDriver.backend();
    }

    /** Job 4: the bill is paid now with the saved primary card, authorized, confirmed, and the hub shows it paid. */
    @Test
    public void paysNow() {
        SchedulePaymentActivity pay = open();
        BillingDriver.pause();
        AppDriver.click(pay.findViewById(ViewIds.reviewButton));
        BillingDriver.clickOnDialog("Authorize");
        PaymentConfirmationActivity done = AppDriver.follow(pay, PaymentConfirmationActivity.class);
        BackendStandIn.Received paid = AppDriver.backend().lastRequest("POST", "912345678/payments");
        assertTrue(paid.body, paid.body.contains("\"amount\":186.42") && paid.body.contains("\"paymentMethodId\":\"PM501\""));
        String shown = BillingDriver.text(done.getWindow().getDecorView());
        assertTrue(shown, shown.contains("One-time payment") && shown.contains("$186.42"));
        BillingActivity hub = AppDriver.start(BillingActivity.class, new Intent());
        AppDriver.waitUntil("the hub's balance", () -> BillingDriver.text(hub.getWindow().getDecorView()).contains("$0.00"));
    }

    private static SchedulePaymentActivity open() {
        BillingDriver.signIn();
        SchedulePaymentActivity pay = AppDriver.start(SchedulePaymentActivity.class, new Intent());
        AppDriver.waitUntil("the payment form", () -> BillingDriver.text(pay.getWindow().getDecorView()).contains("Visa-1111"));
        return pay;
    }
}
