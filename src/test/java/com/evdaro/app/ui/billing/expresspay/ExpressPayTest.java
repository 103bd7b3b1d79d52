/*
 * Drives a one-time card payment end to end through the billing screens under Robolectric, against
 * the backend that AppDriver sets up once for the class. The test signs in and opens the Express
 * Pay hub, follows its "Make a payment" entry to the card form, then goes on to the amount screen
 * and confirms the Authorize dialog. It checks the result only at the backend. The last POST to
 * the account's payments path must carry the amount 25.0 and a card number that starts with
 * "tok_", so the digits typed into the form are not what gets posted.
 */
package com.evdaro.app.ui.billing.expresspay;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.evdaro.app.AppDriver;
import com.evdaro.app.ViewIds;
import com.evdaro.app.ui.billing.BillingDriver;
import com.evdaro.app.ui.billing.ExpressBillingActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.backend.BackendStandIn;

@RunWith(RobolectricTestRunner.class)
public class ExpressPayTest {
    @BeforeClass
    public static void backend() {
        AppDriver.backend();
    }

    /** Job 3: a one-time card payment from the Express Pay tab, reviewed and authorized. */
    @Test
    public void paysWithOneTimeCard() {
        BillingDriver.signIn();
        ExpressBillingActivity hub = AppDriver.start(ExpressBillingActivity.class, new Intent());
        // Waits until a view with the text "Make a payment" is found under the hub's window,
        // because withText returns null until then and the click would have nothing to act on.
        AppDriver.waitUntil("express pay card", () -> BillingDriver.withText(hub.getWindow().getDecorView(), "Make a payment") != null);
        BillingDriver.pause();
        AppDriver.click(BillingDriver.withText(hub.getWindow().getDecorView(), "Make a payment"));
        EnterCardInfoActivity card = AppDriver.follow(hub, EnterCardInfoActivity.class);
        ((EditText) card.findViewById(ViewIds.tvNameOnCard)).setText("Dana Reyes");
        ((EditText) card.findViewById(ViewIds.cardNumberTextField)).setText("4242424242424242");
        ((EditText) card.findViewById(ViewIds.expirationDateTextField)).setText("12/30");
        ((EditText) card.findViewById(ViewIds.zipCodeTextField)).setText("66223");
        ((EditText) card.findViewById(ViewIds.securityCodeTextField)).setText("123");
        BillingDriver.pause();
        View next = card.findViewById(ViewIds.continueBtn);
        // Continue is checked for enabled before the click, because the form may only enable it
        // once all five fields are accepted.
        AppDriver.waitUntil("continue enabled", next::isEnabled);
        AppDriver.click(next);
        SetAmountActivity amount = AppDriver.follow(card, SetAmountActivity.class);
        EditText field = AppDriver.shown(amount, ViewIds.paymentAmount_et);
        // The amount is typed as "25.00", and the backend check below expects it as the JSON
        // number 25.0.
        field.setText("25.00");
        BillingDriver.pause();
        View review = amount.findViewById(ViewIds.paymentContinue_button);
        AppDriver.waitUntil("continue enabled", review::isEnabled);
        AppDriver.click(review);
        BillingDriver.clickOnDialog("Authorize");
        // The payment is sent only after Authorize, so the test polls for the POST and then reads
        // the same request again to inspect its body.
        AppDriver.waitUntil("payment posted", () -> AppDriver.backend().lastRequest("POST", "912345678/payments") != null);
        BackendStandIn.Received paid = AppDriver.backend().lastRequest("POST", "912345678/payments");
        // The body is also the assertion message, so a failure shows exactly what was sent.
        assertTrue(paid.body, paid.body.contains("\"amount\":25.0") && paid.body.contains("\"number\":\"tok_"));
        BillingDriver.clickOnDialog("OK");
    }
}
