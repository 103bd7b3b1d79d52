package com.evdaro.app.ui.sales.checkout;

import static com.evdaro.app.ui.sales.cart.CartDriver.find;
import static com.evdaro.app.ui.sales.cart.CartDriver.scrolledTo;
import static com.evdaro.app.ui.sales.cart.CartDriver.settled;
import static com.evdaro.app.ui.sales.cart.CartDriver.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputLayout;

import com.evdaro.app.App;
import com.evdaro.app.AppDriver;
import com.evdaro.app.ViewIds;
import com.evdaro.app.dialog.SelectorDialog;
import com.evdaro.app.ui.sales.cart.CartDriver;
import com.evdaro.app.ui.sales.cart.CartSummaryActivity;
import com.evdaro.care.R;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;

import standin.backend.BackendStandIn;

/** Job 16: buy through checkout, from the cart to the order confirmation. */
@RunWith(RobolectricTestRunner.class)
public class CheckoutSummaryActivityTest {

    @Test
    public void checkoutSubmitsTheOrderAndTheConfirmationShowsItsNumber() {
        App app = CartDriver.signIn();
        CartDriver.addUpgrade("10001", "NWX1128MID");
        CartSummaryActivity cart = AppDriver.start(CartSummaryActivity.class,
            new Intent(app, CartSummaryActivity.class).putExtra("extra_started_from_appbar", true));
        RecyclerView rows = cart.findViewById(R.id.cartContent);
        AppDriver.waitUntil("the cart's device row", () -> settled() && rows.isShown() && find(rows, "Northwind X1") != null);
        tap(cart.findViewById(R.id.checkout_btn));

        UpgradeChangeProfileActivity profile = AppDriver.follow(cart, UpgradeChangeProfileActivity.class);
        Button save = profile.findViewById(ViewIds.save_button);
        AppDriver.waitUntil("contact info loaded", () -> settled() && save.isEnabled());
        assertFalse(profile.findViewById(ViewIds.contentLoadingProgress).isShown());
        assertEquals("Phone number", String.valueOf(((TextInputLayout) profile.findViewById(ViewIds.edit_phone_layout)).getHint()));
        assertEquals("Email", String.valueOf(((TextInputLayout) profile.findViewById(ViewIds.edit_email_layout)).getHint()));
        // Only the phone changes; the billing address isn't the shopper's to edit here.
        ((EditText) profile.findViewById(ViewIds.edit_phone_field)).setText("816-555-0123");
        tap(save);

        UpgradeShippingActivity shipping = AppDriver.follow(profile, UpgradeShippingActivity.class);
        // The shopper doesn't let the app use the device's location: stores are looked up by ZIP.
        AppDriver.waitUntil("the location permission asked", () -> shadowOf(shipping).getLastRequestedPermission() != null);
        ShadowActivity.PermissionsRequest ask = shadowOf(shipping).getLastRequestedPermission();
        shipping.onRequestPermissionsResult(ask.requestCode, ask.requestedPermissions, new int[] {PackageManager.PERMISSION_DENIED});
        Button deliver = shipping.findViewById(ViewIds.save_button);
        AppDriver.waitUntil("delivery loaded", () -> settled() && deliver.isEnabled());
        assertTrue(AppDriver.backend().lastRequest("POST", "orders/CURRENT/account").body.contains("8165550123"));
        RecyclerView options = shipping.findViewById(R.id.select_option_list);
        assertNotNull(find(options, "Pick up in store"));
        assertNotNull(find(options, "Pick up at a partner location"));
        assertEquals("First name: Dana", ((TextView) shipping.findViewById(R.id.firstName_tv)).getText().toString());
        assertEquals("Last name: Reyes", ((TextView) shipping.findViewById(R.id.lastName_tv)).getText().toString());
        assertEquals("Phone number: 816-555-0123", ((TextView) shipping.findViewById(R.id.phoneNumber_tv)).getText().toString());
        tap(deliver);

        CheckoutSummaryActivity summary = AppDriver.follow(shipping, CheckoutSummaryActivity.class);
        Button submit = summary.findViewById(ViewIds.submit_button);
        RecyclerView sections = summary.findViewById(ViewIds.summaryCardList);
        AppDriver.waitUntil("the saved card", () -> settled() && sections.isShown() && scrolledTo(sections, "1111"));
        assertEquals("Place order", submit.getText().toString());
        // The shopper pays with a new card instead: a mistyped number is refused, the right one taken.
        EditPaymentInfoActivity card = newCard(summary);
        enterCard(card, "4111111111111112");
        AppDriver.waitUntil("the card refused", () -> settled() && ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
            && find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "The card number is not valid.") != null);
        assertFalse(card.isFinishing());
        ShadowDialog.getLatestDialog().dismiss();
        enterCard(card, "4242424242424242");
        AppDriver.waitUntil("the card taken", card::isFinishing);
        shadowOf(summary).receiveResult(card.getIntent(), shadowOf(card).getResultCode(), shadowOf(card).getResultIntent());
        AppDriver.waitUntil("the new card", () -> settled() && sections.isShown() && scrolledTo(sections, "4242"));
        // The card is charged once its security code is given.
        ((EditText) summary.findViewById(R.id.cvv_te)).setText("123");
        AppDriver.waitUntil("the order ready", () -> {
            ShadowSystemClock.advanceBy(Duration.ofMillis(500));
            return settled() && submit.isEnabled();
        });
        tap(submit);

        OrderConfirmationActivity confirmation = AppDriver.follow(summary, OrderConfirmationActivity.class);
        assertNotNull(AppDriver.backend().lastRequest("POST", "orders/CURRENT/confirm"));
        BackendStandIn.Received paid = AppDriver.backend().lastRequest("POST", "orders/CURRENT/payment");
        assertTrue(paid.body, paid.body.contains("\"paymentType\":\"NEW_CARD\"") && paid.body.contains("\"securityCode\":\"123\""));
        RecyclerView confirmed = confirmation.findViewById(ViewIds.confirmation_rv);
        // The stand-in numbers its orders ORD1, ORD2 ...
        AppDriver.waitUntil("the order number", () -> settled() && confirmed.isShown() && scrolledTo(confirmed, "ORD"));
    }

    @Test
    public void aSecurityCodeOfTheWrongLengthIsRefused() {
        App app = CartDriver.signIn();
        CartDriver.addUpgrade("10001", "NWX1128MID");
        CheckoutSummaryActivity summary = AppDriver.start(CheckoutSummaryActivity.class, new Intent(app, CheckoutSummaryActivity.class));
        RecyclerView sections = summary.findViewById(ViewIds.summaryCardList);
        AppDriver.waitUntil("the saved card", () -> settled() && sections.isShown() && scrolledTo(sections, "1111"));
        ((EditText) summary.findViewById(R.id.cvv_te)).setText("12");
        TextInputLayout code = summary.findViewById(R.id.cvv_til);
        AppDriver.waitUntil("the security code refused", () -> {
            ShadowSystemClock.advanceBy(Duration.ofMillis(500));
            return settled() && code.getError() != null && code.getError().length() > 0;
        });
        // A Visa card's code has three digits.
        assertEquals("The security code must be 3 digits.", code.getError().toString());
        assertFalse(summary.findViewById(ViewIds.submit_button).isEnabled());
    }

    @Test
    public void eachFormFollowsItsOwnChecksOnceAScreenOpenedOverItCloses() {
        App app = CartDriver.signIn();
        CartDriver.addUpgrade("10001", "NWX1128MID");
        UpgradeChangeProfileActivity profile = AppDriver.start(UpgradeChangeProfileActivity.class,
            new Intent(app, UpgradeChangeProfileActivity.class).putExtra("checkoutMode", true));
        Button save = profile.findViewById(ViewIds.save_button);
        AppDriver.waitUntil("contact info loaded", () -> settled() && save.isEnabled());
        tap(save);
        // Back on the contact form from the delivery, its Continue follows what is typed again.
        AppDriver.back(AppDriver.follow(profile, UpgradeShippingActivity.class));
        ((EditText) profile.findViewById(ViewIds.edit_phone_field)).setText("816-555-0123");
        AppDriver.waitUntil("the contact form's Continue on", () -> settled() && save.isEnabled());
        tap(save);

        UpgradeShippingActivity shipping = AppDriver.follow(profile, UpgradeShippingActivity.class);
        AppDriver.waitUntil("the location permission asked", () -> shadowOf(shipping).getLastRequestedPermission() != null);
        ShadowActivity.PermissionsRequest ask = shadowOf(shipping).getLastRequestedPermission();
        shipping.onRequestPermissionsResult(ask.requestCode, ask.requestedPermissions, new int[] {PackageManager.PERMISSION_DENIED});
        Button deliver = shipping.findViewById(ViewIds.save_button);
        AppDriver.waitUntil("delivery loaded", () -> settled() && deliver.isEnabled());
        // The address screen left with back: a pickup with no time chosen can't go on.
        tap(shipping.findViewById(R.id.addressEdit_btn));
        AppDriver.back(AppDriver.follow(shipping, ChangeAddressActivity.class));
        RecyclerView options = shipping.findViewById(R.id.select_option_list);
        tap(find(options, "Pick up in store"));
        AppDriver.waitUntil("the store section", () -> settled() && shipping.findViewById(R.id.storeInformation_card).isShown());
        assertFalse("Continue with no pickup time", deliver.isEnabled());
        // Back from the summary, the delivery's Continue follows the chosen option again.
        tap(find(options, "Standard shipping"));
        AppDriver.waitUntil("shipping chosen", () -> settled() && deliver.isEnabled());
        tap(deliver);
        AppDriver.back(AppDriver.follow(shipping, CheckoutSummaryActivity.class));
        tap(find(options, "Standard shipping"));
        AppDriver.waitUntil("the delivery's Continue on", () -> settled() && deliver.isEnabled());
    }

    /** Opens the new-card form through the payment card's Change button. */
    private static EditPaymentInfoActivity newCard(CheckoutSummaryActivity summary) {
        tap(summary.findViewById(R.id.change_payment_btn));
        AppDriver.waitUntil("the payment choices", () -> settled() && ShadowDialog.getLatestDialog() instanceof SelectorDialog
            && find(ShadowDialog.getLatestDialog().findViewById(ViewIds.contentList), "Add a new payment method") != null);
        SelectorDialog choices = (SelectorDialog) ShadowDialog.getLatestDialog();
        tap(find(choices.findViewById(ViewIds.contentList), "Add a new payment method"));
        tap(choices.positiveButton);
        EditPaymentInfoActivity card = AppDriver.follow(summary, EditPaymentInfoActivity.class);
        AppDriver.waitUntil("the card form", () -> settled() && card.findViewById(R.id.cardNumber_et).isShown());
        return card;
    }

    private static void enterCard(EditPaymentInfoActivity card, String number) {
        ((EditText) card.findViewById(R.id.nameOnCard_et)).setText("Dana Reyes");
        ((EditText) card.findViewById(R.id.cardNumber_et)).setText(number);
        ((EditText) card.findViewById(R.id.expirationDate_et)).setText("12/30");
        ((EditText) card.findViewById(R.id.cvv_et)).setText("123");
        Button save = card.findViewById(R.id.continue_btn);
        AppDriver.waitUntil("the card complete", () -> {
            ShadowSystemClock.advanceBy(Duration.ofMillis(500));
            return settled() && save.isEnabled();
        });
        tap(save);
    }
}
