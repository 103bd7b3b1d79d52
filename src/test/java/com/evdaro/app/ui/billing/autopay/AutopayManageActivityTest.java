/*
 * Enrolls the primary card in AutoPay and then cancels it, checking each change in the PUT to
 * payment-methods/PM501. a_ checks the enroll message, authorizes, waits for isAutopay true and
 * closes the dialog with OK. b_ first runs a_ itself, then cancels, confirms the prompt and
 * expects isAutopay false with isPrimary and isCardAOOwned still true.
 */
package com.evdaro.app.ui.billing.autopay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.evdaro.app.AppDriver;
import com.evdaro.app.ui.billing.BillingDriver;
import com.evdaro.care.R;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import standin.backend.BackendStandIn;

/**
 * Under NAME_ASCENDING the a_ and b_ prefixes fix the run order.
 */
@RunWith(RobolectricTestRunner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class AutopayManageActivityTest {
    @BeforeClass
    public static void backend() {
        // Called only for its effect; the returned value is dropped.
        AppDriver.backend();
    }

    /** Job 8: the primary card is enrolled in AutoPay. */
    @Test
    public void a_enrollsInAutopay() {
        BillingDriver.signIn();
        AutopayManageActivity activity = AppDriver.start(AutopayManageActivity.class, new Intent());
        View authorize = AppDriver.shown(activity, R.id.autopay_authorize_button);
        // Clicking before Authorize is enabled would not start the enrollment the wait below looks
        // for.
        AppDriver.waitUntil("authorize enabled", authorize::isEnabled);
        assertEquals("Enroll in AutoPay and get $5.00 off each month.", ((TextView) activity.findViewById(R.id.autopayEnrollMessage)).getText().toString());
        AppDriver.click(authorize);
        // lastRequest gives the latest such PUT, so the test waits until its body carries the
        // flag.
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
            // b_ enrolls on its own instead of relying on a_ having run.
            a_enrollsInAutopay();
            AutopayManageActivity activity = AppDriver.start(AutopayManageActivity.class, new Intent());
            AppDriver.click(AppDriver.shown(activity, R.id.autopay_cancel_button));
        });
        // The prompt names the discount that the card's AutoPay gets now.
        AppDriver.waitUntil("the prompt", () -> ShadowDialog.getLatestDialog() != null
            && BillingDriver.text(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("You will lose your $5.00 AutoPay discount."));
        BillingDriver.clickOnDialog("Yes");
        // The enrolling PUT carried true, so waiting for false tells the cancel's PUT apart from
        // it.
        AppDriver.waitUntil("AutoPay off", () -> {
            BackendStandIn.Received put = AppDriver.backend().lastRequest("PUT", "payment-methods/PM501");
            return put != null && put.body.contains("\"isAutopay\":false");
        });
        // The card stays primary and keeps its ownership answer.
        String put = AppDriver.backend().lastRequest("PUT", "payment-methods/PM501").body;
        assertTrue(put, put.contains("\"isPrimary\":true") && put.contains("\"isCardAOOwned\":true"));
    }
}
