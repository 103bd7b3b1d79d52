package com.evdaro.app.ui.billing.autopay;

import android.content.Intent;
import android.view.View;

import com.evdaro.app.AppDriver;
import com.evdaro.app.ui.billing.BillingDriver;
import com.evdaro.care.R;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.RobolectricTestRunner;

import standin.backend.BackendStandIn;

@RunWith(RobolectricTestRunner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class AutopayManageActivityTest {
    @BeforeClass
    public static void backend() {
        AppDriver.backend();
    }

    /** Job 8: the primary card is enrolled in AutoPay. */
    @Test
    public void a_enrollsInAutopay() {
        BillingDriver.signIn();
        AutopayManageActivity activity = AppDriver.start(AutopayManageActivity.class, new Intent());
        View authorize = AppDriver.shown(activity, R.id.autopay_authorize_button);
        AppDriver.waitUntil("authorize enabled", authorize::isEnabled);
        AppDriver.click(authorize);
        AppDriver.waitUntil("AutoPay on", () -> {
            BackendStandIn.Received put = AppDriver.backend().lastRequest("PUT", "payment-methods/PM501");
            return put != null && put.body.contains("\"isAutopay\":true");
        });
        BillingDriver.clickOnDialog("OK");
    }

    /** Job 9: the account, enrolled as above, cancels AutoPay after the prompt. */
    @Test
    public void b_cancelsAutopay() {
        // Enrolling clears the cached payment methods that the screen reads again.
        AppDriver.inIoOrder(() -> {
            a_enrollsInAutopay();
            AutopayManageActivity activity = AppDriver.start(AutopayManageActivity.class, new Intent());
            AppDriver.click(AppDriver.shown(activity, R.id.autopay_cancel_button));
        });
        BillingDriver.clickOnDialog("OK");
        AppDriver.waitUntil("AutoPay off", () -> {
            BackendStandIn.Received put = AppDriver.backend().lastRequest("PUT", "payment-methods/PM501");
            return put != null && put.body.contains("\"isAutopay\":false");
        });
    }
}
