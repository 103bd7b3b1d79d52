/*
 * Drives a payment confirmation screen through Robolectric to check the rating prompt. Leaving the
 * first confirmation shows a dialog, and its positive button starts the store listing. Leaving a
 * second confirmation then shows no new dialog. The private helper builds the same intent each
 * time, so both screens get identical data, and only the state left by the first rating decides
 * whether the second one prompts.
 */
package com.evdaro.app.rating;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;

import com.evdaro.app.AppDriver;
import com.evdaro.app.ViewIds;
import com.evdaro.app.ui.billing.editpayments.PaymentConfirmationActivity;
import com.evdaro.app.ui.billing.payments.PaymentConfirmationData;
import com.evdaro.app.ui.billing.payments.PaymentConfirmationDataList;
import com.evdaro.app.ui.billing.payments.PaymentType;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Job 30: after a payment the app asks for a rating once, and opens the store on "continue". */
@RunWith(RobolectricTestRunner.class)
public class RatingPromptTest {
    @Test
    public void leavingAPaymentConfirmationAsksOnceForARating() {
        PaymentConfirmationActivity first = confirmation();
        first.onBackPressed();
        // The prompt is whatever dialog Robolectric saw last, so the back press must have shown it
        // by now, or an older dialog (or none) is picked up.
        Dialog prompt = ShadowDialog.getLatestDialog();
        AppDriver.click(prompt.findViewById(ViewIds.positive_btn));
        Intent store = shadowOf(first).getNextStartedActivity();
        assertEquals("market://details?id=com.evdaro.care", store.getDataString());

        // Rated just now: the next confirmation is left without a prompt.
        PaymentConfirmationActivity second = confirmation();
        second.onBackPressed();
        // Idling the looper lets any dialog that was posted appear. If the latest dialog is still
        // the first prompt, the second back press showed none.
        AppDriver.idle();
        assertEquals(prompt, ShadowDialog.getLatestDialog());
    }

    /** The confirmation screen as the payment screens open it. */
    private static PaymentConfirmationActivity confirmation() {
        // A single one-time payment gives the screen something to show. The extra key passed below
        // must match the key the activity reads its list from.
        List<PaymentConfirmationData> items = new ArrayList<>();
        items.add(new PaymentConfirmationData(PaymentType.ONE_TIME, "PAY-1001", "$25.00", "12/16/2026", "Visa 4242"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PaymentConfirmationActivity.class)
            .putExtra("extraPaymentConfirmationData", new PaymentConfirmationDataList(items));
        return AppDriver.start(PaymentConfirmationActivity.class, intent);
    }
}
