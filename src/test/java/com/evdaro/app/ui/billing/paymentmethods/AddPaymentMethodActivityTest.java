/*
 * Tests the add-card screen that is reached from the saved payment methods list. The fillCard
 * helper signs in, opens the list and taps its "Add payment method" row. It then fills the card
 * form with the given number and a fixed name, expiry, ZIP, security code and nickname, and
 * answers yes to poof_rb_yes. With a valid number, save becomes enabled and the test expects a
 * POST to payment-methods carrying the nickname, plus an ephemeral-token POST holding the number.
 * With a number that fails the check, the field shows card_number_invalid, save stays disabled and
 * that number is absent from the last ephemeral-token body.
 */
package com.evdaro.app.ui.billing.paymentmethods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import androidx.recyclerview.widget.RecyclerView;

import com.evdaro.app.AppDriver;
import com.evdaro.app.ViewIds;
import com.evdaro.app.ui.billing.BillingDriver;
import com.evdaro.care.R;
import com.google.android.material.textfield.TextInputLayout;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.backend.BackendStandIn;

@RunWith(RobolectricTestRunner.class)
public class AddPaymentMethodActivityTest {
    @BeforeClass
    public static void backend() {
        AppDriver.backend();
    }

    /** Opens the add screen from the payment methods' add button and fills its card form with this card number; returns the form. */
    private static View fillCard(String number) {
        BillingDriver.signIn();
        ManagePaymentMethodActivity methods = AppDriver.start(ManagePaymentMethodActivity.class, new Intent());
        RecyclerView list = methods.findViewById(ViewIds.recyclerView);
        // The add row is an item of the recycler view, so it is searched for inside the list and
        // waited for until a bound item shows that text.
        AppDriver.waitUntil("the add button", () -> BillingDriver.withText(list, "Add payment method") != null);
        BillingDriver.touch(BillingDriver.withText(list, "Add payment method"));
        AddPaymentMethodActivity activity = AppDriver.follow(methods, AddPaymentMethodActivity.class);
        // Starts from the card number field and walks up its parents until it reaches the
        // AddCardLayout. Every later lookup is then scoped to that form, and the loop relies on
        // the field having such an ancestor.
        View form = AppDriver.shown(activity, ViewIds.cardNumberTextField);
        while (!(form instanceof AddCardLayout)) {
            form = (View) form.getParent();
        }
        ((EditText) form.findViewById(ViewIds.tvNameOnCard)).setText("Dana Reyes");
        ((EditText) form.findViewById(ViewIds.cardNumberTextField)).setText(number);
        ((EditText) form.findViewById(ViewIds.expirationDateTextField)).setText("12/30");
        ((EditText) form.findViewById(ViewIds.zipCodeTextField)).setText("66223");
        ((EditText) form.findViewById(ViewIds.securityCodeTextField)).setText("123");
        ((EditText) form.findViewById(ViewIds.accountNicknameTextField)).setText("Travel card");
        // Clicks the poof_rb_yes choice, the one answer the form takes besides its text fields.
        AppDriver.click(form.findViewById(ViewIds.poof_rb_yes));
        BillingDriver.pause();
        return form;
    }

    /** Job 11: a card is added to the saved payment methods. */
    @Test
    public void addsCard() {
        View form = fillCard("4242424242424242");
        View save = form.findViewById(ViewIds.save);
        // Save is checked for enabled before the click, because it may only become enabled once
        // the form passes its checks.
        AppDriver.waitUntil("save enabled", save::isEnabled);
        AppDriver.click(save);
        // The POST to payment-methods is matched on the nickname "Travel card", so an earlier POST
        // without it does not end the wait.
        AppDriver.waitUntil("card saved", () -> {
            BackendStandIn.Received post = AppDriver.backend().lastRequest("POST", "payment-methods");
            return post != null && post.body.contains("Travel card");
        });
        // The full typed number must appear in the body of the last POST to ephemeral-token.
        assertTrue(AppDriver.backend().lastRequest("POST", "ephemeral-token").body.contains("4242424242424242"));
    }

    /** Job 11: a 15-digit card whose number begins with 34 is taken as it stands. */
    @Test
    public void takes15DigitCardBeginningWith34() {
        View form = fillCard("340000000000009");
        // Two getParent steps reach the TextInputLayout that wraps the card number field. A null
        // error there means the 15-digit number starting with 34 was accepted.
        assertNull(((TextInputLayout) form.findViewById(ViewIds.cardNumberTextField).getParent().getParent()).getError());
    }

    /** Job 11: a card number that fails the checksum is refused before anything is sent. */
    @Test
    public void refusesInvalidCardNumber() {
        View form = fillCard("4111111111111112");
        TextInputLayout number = (TextInputLayout) form.findViewById(ViewIds.cardNumberTextField).getParent().getParent();
        // String.valueOf turns a missing error into "null", so the comparison fails with a message
        // rather than throwing.
        assertEquals(form.getContext().getString(R.string.card_number_invalid), String.valueOf(number.getError()));
        assertFalse(form.findViewById(ViewIds.save).isEnabled());
        BackendStandIn.Received token = AppDriver.backend().lastRequest("POST", "ephemeral-token");
        // Passes either when no ephemeral-token request was made at all, or when the last one does
        // not contain this number.
        assertTrue(token == null || !token.body.contains("4111111111111112"));
    }
}
