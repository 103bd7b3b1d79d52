/*
 * Checks that the payment history screen, after sign-in, fills its recycler view with at least one
 * item and that a GET for past-payments was sent.
 */
package com.evdaro.app.ui.billing.paymentmethods;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import androidx.recyclerview.widget.RecyclerView;

import com.evdaro.app.AppDriver;
import com.evdaro.app.ViewIds;
import com.evdaro.app.ui.billing.BillingDriver;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PaymentHistoryActivityTest {
    @BeforeClass
    public static void backend() {
        AppDriver.backend();
    }

    /** Job 14: the past payments of the account are listed. */
    @Test
    public void listsPastPayments() {
        BillingDriver.signIn();
        PaymentHistoryActivity activity = AppDriver.start(PaymentHistoryActivity.class, new Intent());
        RecyclerView list = AppDriver.shown(activity, ViewIds.recyclerView);
        // Waits on the adapter's item count rather than asserting at once, because the list may
        // still be empty when the view is first shown. If the count stays at zero, the wait never
        // succeeds.
        AppDriver.waitUntil("payments listed", () -> list.getAdapter().getItemCount() > 0);
        assertTrue(AppDriver.backend().lastRequest("GET", "past-payments") != null);
    }
}
