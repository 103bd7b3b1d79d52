/*
 * Drives the checkout screens after CartDriver signs in and puts an upgrade or a new line in the
 * cart: contact form, delivery, summary, payment forms and order confirmation. A test either
 * starts at the cart and follows each screen, or opens one screen directly with checkoutMode, as
 * atCheckout does. Results from forms opened over other screens are handed back with
 * receiveResult, since Robolectric does not pass them. Helpers deny the location permission, pass
 * the price notice on Continue, touch chips, open the new-card form, enter a card and place an
 * order with a security code. Assertions read the request bodies the backend recorded.
 */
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

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputLayout;

import com.evdaro.app.App;
import com.evdaro.app.AppDriver;
import com.evdaro.app.ViewIds;
import com.evdaro.app.dialog.MessageDialog;
import com.evdaro.app.dialog.SelectorDialog;
import com.evdaro.app.ui.sales.SalesDriver;
import com.evdaro.app.ui.sales.cart.CartDriver;
import com.evdaro.app.ui.sales.cart.CartSummaryActivity;
import com.evdaro.care.R;

import java.time.DayOfWeek;
import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;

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
        // tap moves the clock on one second before clicking, so the checkout button press is not
        // dropped as a repeat.
        tap(cart.findViewById(R.id.checkout_btn));

        UpgradeChangeProfileActivity profile = AppDriver.follow(cart, UpgradeChangeProfileActivity.class);
        Button save = profile.findViewById(ViewIds.save_button);
        // The save button turning enabled marks the contact info as loaded; the progress view is
        // checked as hidden right after.
        AppDriver.waitUntil("contact info loaded", () -> settled() && save.isEnabled());
        assertFalse(profile.findViewById(ViewIds.contentLoadingProgress).isShown());
        assertEquals("Contact information", ((TextView) profile.findViewById(R.id.title_tv)).getText().toString());
        // String.valueOf turns the hint into a string, so a missing hint fails the comparison as
        // "null" rather than throwing.
        assertEquals("Phone number", String.valueOf(((TextInputLayout) profile.findViewById(ViewIds.edit_phone_layout)).getHint()));
        assertEquals("Email", String.valueOf(((TextInputLayout) profile.findViewById(ViewIds.edit_email_layout)).getHint()));
        // Only the phone changes here.
        ((EditText) profile.findViewById(ViewIds.edit_phone_field)).setText("816-555-0123");
        tap(save);

        UpgradeShippingActivity shipping = AppDriver.follow(profile, UpgradeShippingActivity.class);
        // deliveryLoaded answers the location request as denied and waits for Continue to enable,
        // returning that button for the later taps.
        Button deliver = deliveryLoaded(shipping);
        // The account post holds the phone as digits only: 816-555-0123 is sent as 8165550123.
        assertTrue(AppDriver.backend().lastRequest("POST", "orders/CURRENT/account").body.contains("8165550123"));
        RecyclerView options = shipping.findViewById(R.id.select_option_list);
        assertNotNull(find(options, "Pick up in store"));
        assertNotNull(find(options, "Pick up at a partner location"));
        assertEquals("How do you want to get your order?", ((TextView) shipping.findViewById(R.id.options_title)).getText().toString());
        assertEquals("First name: Dana", ((TextView) shipping.findViewById(R.id.firstName_tv)).getText().toString());
        assertEquals("Last name: Reyes", ((TextView) shipping.findViewById(R.id.lastName_tv)).getText().toString());
        assertEquals("Phone number: 816-555-0123", ((TextView) shipping.findViewById(R.id.phoneNumber_tv)).getText().toString());
        // The option is tapped by its text; priceNotice then taps Continue and returns the notice,
        // whose positive button goes on to the summary.
        tap(find(options, "Two-day shipping"));
        tap(priceNotice(deliver).findViewById(ViewIds.positive_btn));

        // savedCardShown waits until the summary's list shows 1111, the saved card's digits, and
        // returns the same activity.
        CheckoutSummaryActivity summary = savedCardShown(AppDriver.follow(shipping, CheckoutSummaryActivity.class));
        assertEquals("Place order", ((Button) summary.findViewById(ViewIds.submit_button)).getText().toString());
        // The summary's top amount is labelled, its cards titled, its terms name the device; the shopper scrolls back to the card.
        RecyclerView sections = summary.findViewById(ViewIds.summaryCardList);
        AppDriver.waitUntil("the summary's top", () -> settled() && scrolledTo(sections, "Order summary"));
        // The top card is the row holding "Order summary"; its labels are read by id inside that
        // row.
        View top = CartDriver.row(sections, "Order summary");
        assertEquals("Due today", ((TextView) top.findViewById(R.id.valueLabel1_tv)).getText().toString());
        // The two-day shipping's $9.99 (the phone is paid monthly, its upgrade fee on the first bill).
        assertEquals("$9.99", ((TextView) top.findViewById(R.id.value1_tv)).getText().toString());
        // Each text is found by scrolling the list, so cards below the first screen count; the
        // assertion message names the text that was missing.
        for (String text : new String[] {"Contact information", "Delivery", "the installment agreement for Northwind X1.", "1111"}) {
            assertTrue(text, scrolledTo(sections, text));
        }
        // The shipped order's delivery can be changed from its card.
        assertTrue(scrolledTo(sections, "2 business days"));
        // The edit button on the shipped order's delivery card reopens the delivery screen, which
        // is left with back at once.
        tap(CartDriver.row(sections, "2 business days").findViewById(R.id.edit_button));
        AppDriver.back(AppDriver.follow(summary, UpgradeShippingActivity.class));
        // The shopper pays with a new card instead: a mistyped number is refused, the right one taken.
        EditPaymentInfoActivity card = newCard(savedCardShown(summary), EditPaymentInfoActivity.class);
        // enterCard fills name, number, expiry and code, waits for Save to enable while the clock
        // moves on, then taps it.
        enterCard(card, "4111111111111112");
        // The refusal arrives as a dialog holding the message, with the form still open beneath
        // it.
        AppDriver.waitUntil("the card refused", () -> settled() && ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
            && find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "The card number is not valid.") != null);
        assertFalse(card.isFinishing());
        // The dialog is closed so that the form takes the second number.
        ShadowDialog.getLatestDialog().dismiss();
        enterCard(card, "4242424242424242");
        // The accepted card closes its form; the helper hands the result to the summary, waits for
        // 4242 there and places the order.
        placeOrderWithNewCard(summary, card);

        OrderConfirmationActivity confirmation = AppDriver.follow(summary, OrderConfirmationActivity.class);
        // Placing the order posts the confirm endpoint.
        assertNotNull(AppDriver.backend().lastRequest("POST", "orders/CURRENT/confirm"));
        BackendStandIn.Received paid = AppDriver.backend().lastRequest("POST", "orders/CURRENT/payment");
        // The payment post must name a new card and carry code 123, which placeOrder typed into
        // the summary.
        assertTrue(paid.body, paid.body.contains("\"paymentType\":\"NEW_CARD\"") && paid.body.contains("\"securityCode\":\"123\""));
        RecyclerView confirmed = confirmation.findViewById(ViewIds.confirmation_rv);
        // The stand-in numbers its orders ORD1, ORD2 ...
        AppDriver.waitUntil("the order number", () -> settled() && confirmed.isShown() && scrolledTo(confirmed, "ORD"));
        // The confirmation repeats the chosen shipping method and the amount paid.
        assertTrue("the shipping method chosen", scrolledTo(confirmed, "Two-day shipping"));
        assertTrue("the amount paid with shipping", scrolledTo(confirmed, "$9.99"));
    }

    @Test
    public void aSecurityCodeOfTheWrongLengthIsRefused() {
        App app = CartDriver.signIn();
        CartDriver.addUpgrade("10001", "NWX1128MID");
        // The summary is started directly, without the screens before it, and waits for the saved
        // card first.
        CheckoutSummaryActivity summary = savedCardShown(AppDriver.start(CheckoutSummaryActivity.class, new Intent(app, CheckoutSummaryActivity.class)));
        ((EditText) summary.findViewById(R.id.cvv_te)).setText("12");
        TextInputLayout code = summary.findViewById(R.id.cvv_til);
        // Each check of the condition moves the clock on 500 ms besides idling, so a time-based
        // step before the field's check can pass; the wait ends once the layout shows an error.
        AppDriver.waitUntil("the security code refused", () -> {
            ShadowSystemClock.advanceBy(Duration.ofMillis(500));
            return settled() && code.getError() != null && code.getError().length() > 0;
        });
        // A Visa card's code has three digits.
        assertEquals("The security code must be 3 digits.", code.getError().toString());
        // With the two-digit code the submit button stays disabled.
        assertFalse(summary.findViewById(ViewIds.submit_button).isEnabled());
    }

    @Test
    public void aPartnerLocationPickedShowsOnTheSummary() {
        // The delivery screen, as the contact form opens it at checkout.
        UpgradeShippingActivity shipping = atCheckout(UpgradeShippingActivity.class);
        // The delivery screen must have asked for location and enabled Continue before any option
        // is touched.
        Button deliver = deliveryLoaded(shipping);
        // The shopper looks at the address form and cancels it.
        tap(shipping.findViewById(R.id.addressEdit_btn));
        // The address form opens over the delivery screen.
        ChangeAddressActivity address = AppDriver.follow(shipping, ChangeAddressActivity.class);
        Button cancel = address.findViewById(ViewIds.cancel_btn);
        // The form counts as ready once its continue button reads Continue.
        AppDriver.waitUntil("the address form", () -> settled() && "Continue".contentEquals(((Button) address.findViewById(ViewIds.continue_btn)).getText()));
        assertEquals("Cancel", cancel.getText().toString());
        tap(cancel);
        // Cancel finishes the form right away; there is no wait.
        assertTrue(address.isFinishing());

        // Partner pickup: the card offers the partner nearest the account's ZIP, the chooser lists the partners.
        tap(find(shipping.findViewById(R.id.select_option_list), "Pick up at a partner location"));
        // The partner card header shows only once the partner option is chosen.
        TextView partnerCard = shipping.findViewById(R.id.retailPartnerHeader_tv);
        AppDriver.waitUntil("the partner card", () -> settled() && partnerCard.isShown());
        assertEquals("Partner pickup", partnerCard.getText().toString());
        assertEquals("Bring a photo ID when you pick up your order.", ((TextView) shipping.findViewById(R.id.retailPartnerPickupInstructions_tv)).getText().toString());
        tap(shipping.findViewById(R.id.retailPartnerEdit_btn));
        ChooseRetailPartnerStoreActivity chooser = AppDriver.follow(shipping, ChooseRetailPartnerStoreActivity.class);
        RecyclerView partners = chooser.findViewById(ViewIds.storeList);
        // The chooser counts as loaded once the list holds this partner.
        AppDriver.waitUntil("the partners", () -> settled() && partners.isShown() && find(partners, "Parcel Point Overland Park") != null);
        assertEquals("Choose a partner location", ((TextView) chooser.findViewById(ViewIds.headerLabel)).getText().toString());
        View partner = CartDriver.row(partners, "Parcel Point Overland Park");
        // Each partner row shows its distance in miles, one decimal place.
        assertEquals("3.5 mi", ((TextView) partner.findViewById(R.id.storeDistance_tv)).getText().toString());
        Button select = partner.findViewById(R.id.selectStore_btn);
        // The select button in each row bears the same label as the chooser's header.
        assertEquals("Choose a partner location", select.getText().toString());
        tap(select);
        // Selecting a partner finishes the chooser with its result.
        AppDriver.waitUntil("the partner chosen", chooser::isFinishing);
        // The chosen partner reaches the delivery screen only through this handed-back result; the
        // summary's check at the end depends on it.
        shadowOf(shipping).receiveResult(chooser.getIntent(), shadowOf(chooser).getResultCode(), shadowOf(chooser).getResultIntent());

        // Another delivery may cost another price: the shopper is asked, and goes on.
        View notice = priceNotice(deliver);
        // The notice's title and message are read from the dialog's own views.
        assertEquals("Your shipping price may change", ((TextView) notice.findViewById(ViewIds.dialogTitle_tv)).getText().toString());
        assertEquals("Changing how you get your order can change its shipping charge.", ((TextView) notice.findViewById(ViewIds.dialogMessage_tv)).getText().toString());
        // The negative button reads Cancel and is shown, though the test goes on with the positive
        // one.
        Button keep = notice.findViewById(ViewIds.negative_btn);
        assertTrue(keep.isShown());
        assertEquals("Cancel", keep.getText().toString());
        tap(notice.findViewById(ViewIds.positive_btn));

        // The positive button leads on to the summary.
        CheckoutSummaryActivity summary = AppDriver.follow(shipping, CheckoutSummaryActivity.class);
        RecyclerView sections = summary.findViewById(ViewIds.summaryCardList);
        AppDriver.waitUntil("the partner on the summary", () -> settled() && sections.isShown() && scrolledTo(sections, "Partner pickup"));
        View pickup = CartDriver.row(sections, "Partner pickup");
        assertEquals("Parcel Point Overland Park", ((TextView) pickup.findViewById(R.id.name_tv)).getText().toString());
        // The partner's address is shown as two lines joined by a newline.
        assertEquals("7500 W 119th St\nOverland Park, KS 66213", ((TextView) pickup.findViewById(R.id.address_tv)).getText().toString());
    }

    /**
     * Pickup in store: the store the screen offers (the nearest with the device), a day and a time; the summary shows them, and the
     * order is placed. The day's times lie within the store's hours in its zone, two hours ahead or more.
     */
    @Test
    public void aStorePickupIsOrdered() {
        // The current time in the store's zone is taken before any wait, and every offered time
        // must be at least two hours after it.
        ZonedDateTime asked = ZonedDateTime.now(ZoneId.of("America/Chicago"));
        UpgradeShippingActivity shipping = atCheckout(UpgradeShippingActivity.class);
        Button deliver = deliveryLoaded(shipping);
        tap(find(shipping.findViewById(R.id.select_option_list), "Pick up in store"));
        RecyclerView days = shipping.findViewById(R.id.date_list);
        // The pickup days appear once the store option is chosen and the store's days are bound.
        AppDriver.waitUntil("the pickup days", () -> settled() && days.isShown() && days.getChildCount() > 0);
        // pickFirstChip scrolls the days into view and touches the first chip; its text names the
        // chosen day.
        String day = pickFirstChip(days).getText().toString();
        RecyclerView times = shipping.findViewById(R.id.time_list);
        // Choosing a day fills the list of times; the wait needs at least one bound chip.
        AppDriver.waitUntil("the pickup times", () -> settled() && times.isShown() && times.getChildCount() > 0);
        // Blue Valley (seed.json) opens 10 AM to 8 PM, Sundays noon to 6 PM, Chicago's time; the shopper scrolls through the day's times.
        LocalDate date = asked.toLocalDate().datesUntil(asked.toLocalDate().plusWeeks(1))
            .filter(d -> DateTimeFormatter.ofPattern("EEE, MMM d").format(d).equals(day)).findFirst().get();
        // The date behind the chip is the one among the next seven whose EEE, MMM d text equals
        // the chip's, and Sunday has its own hours.
        boolean sunday = date.getDayOfWeek() == DayOfWeek.SUNDAY;
        // Every time in the adapter is checked, SalesDriver.chipAt reaching each position.
        for (int i = 0; i < times.getAdapter().getItemCount(); i++) {
            String shown = SalesDriver.chipAt(times, i).getText().toString();
            LocalTime offered = LocalTime.parse(shown, DateTimeFormatter.ofPattern("h:mm a"));
            // A slot fails if it is earlier than now plus two hours in Chicago: asked at 3:10 PM,
            // 5:30 PM passes and 5:00 PM fails.
            assertFalse(day + " " + shown + " is less than two hours after " + asked, ZonedDateTime.of(date, offered, asked.getZone()).isBefore(asked.plusHours(2)));
            // A slot must start at 10 AM or later (noon on Sunday) and no later than 7:30 PM (5:30
            // PM on Sunday), half an hour before closing. On a weekday 7:30 PM passes and 7:45 PM
            // fails.
            assertTrue(day + " " + shown + " is outside the store's hours", offered.getHour() >= (sunday ? 12 : 10) && !offered.isAfter(LocalTime.of(sunday ? 17 : 19, 30)));
        }
        // Scrolled back after the scan so the first time's chip is laid out for pickFirstChip.
        times.scrollToPosition(0);
        AppDriver.idle();
        TextView time = pickFirstChip(times);
        // Continue now shows the price notice, whose positive button leads to the summary.
        tap(priceNotice(deliver).findViewById(ViewIds.positive_btn));

        CheckoutSummaryActivity summary = AppDriver.follow(shipping, CheckoutSummaryActivity.class);
        RecyclerView sections = summary.findViewById(ViewIds.summaryCardList);
        // The summary's store card is reached by the store's name.
        AppDriver.waitUntil("the store on the summary", () -> settled() && sections.isShown() && scrolledTo(sections, "Blue Valley"));
        // find gives the TextView containing "Your appointment", and the full text must end with
        // the chosen time's text.
        String appointment = ((TextView) find(CartDriver.row(sections, "Blue Valley"), "Your appointment")).getText().toString();
        assertTrue(appointment, appointment.endsWith(time.getText().toString()));
        // The summary must show the saved card before the code is typed and the order placed.
        placeOrder(savedCardShown(summary));
        RecyclerView confirmed = AppDriver.follow(summary, OrderConfirmationActivity.class).findViewById(ViewIds.confirmation_rv);
        AppDriver.waitUntil("the pickup confirmed", () -> settled() && confirmed.isShown() && scrolledTo(confirmed, "Blue Valley"));
    }

    /**
     * A phone paid in full signs no installment agreement: the summary shows none. Auto-upgrade is offered, checked as the config
     * says, its link explains it; the shopper unchecks it and the order is placed with it declined.
     */
    @Test
    public void aPhonePaidInFullSignsNoInstallmentAgreementAndAutoUpgradeIsLeftAsChosen() {
        App app = CartDriver.signIn();
        // Contract id FRP, with no services, pays for the device in full.
        CartDriver.addUpgrade("10001", "NWX1128MID", "FRP", new String[0]);
        CheckoutSummaryActivity summary = savedCardShown(AppDriver.start(CheckoutSummaryActivity.class, new Intent(app, CheckoutSummaryActivity.class)));
        RecyclerView sections = summary.findViewById(ViewIds.summaryCardList);
        assertTrue(scrolledTo(sections, "our terms and conditions"));
        // scrolledTo returns false only after trying every item, so this checks that no agreement
        // text shows anywhere.
        assertFalse(scrolledTo(sections, "installment agreement"));
        assertTrue(scrolledTo(sections, "Enroll in auto upgrade"));
        View autoUpgrade = CartDriver.row(sections, "Enroll in auto upgrade");
        CheckBox enroll = autoUpgrade.findViewById(R.id.auto_upgrade_cb);
        // The box starts checked.
        assertTrue(enroll.isChecked());
        TextView explained = autoUpgrade.findViewById(R.id.auto_upgrade_description_tv);
        ((Spanned) explained.getText()).getSpans(0, explained.length(), ClickableSpan.class)[0].onClick(explained);
        // The first clickable span in the description opens the dialog; the wait needs its
        // explanatory text.
        AppDriver.waitUntil("the auto-upgrade dialog", () -> settled() && ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
            && find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "You can leave auto upgrade at any time.") != null);
        ShadowDialog.getLatestDialog().dismiss();
        // The tap unchecks the box before the order is placed.
        tap(enroll);
        placeOrder(savedCardShown(summary));
        AppDriver.follow(summary, OrderConfirmationActivity.class);
        // The auto-upgrade agreement post records that it was declined.
        String autoUpgraded = AppDriver.backend().lastRequest("POST", "orders/CURRENT/agreements/auto-upgrade").body;
        assertTrue(autoUpgraded, autoUpgraded.contains("\"accepted\":false"));
    }

    /** The contact form's billing address is changed through its Change button and saved with the contact. */
    @Test
    public void theContactFormChangesTheBillingAddress() {
        // atCheckout puts the upgrade in the cart and opens the contact form in checkout mode.
        UpgradeChangeProfileActivity profile = atCheckout(UpgradeChangeProfileActivity.class);
        TextView address = profile.findViewById(ViewIds.cardAddress_tv);
        AppDriver.waitUntil("the billing address", () -> settled() && address.isShown());
        // The billing address starts with the account's saved street.
        assertTrue(address.getText().toString(), address.getText().toString().startsWith("8300 W 135th St"));
        tap(profile.findViewById(ViewIds.addressEdit_btn));

        ChangeAddressActivity change = AppDriver.follow(profile, ChangeAddressActivity.class);
        EditText street = change.findViewById(ViewIds.address1_et);
        // The form counts as loaded once the street field is prefilled.
        AppDriver.waitUntil("the address form", () -> settled() && street.getText().length() > 0);
        assertEquals("Enter your address", ((TextView) change.findViewById(R.id.billingAddressTitle_tv)).getText().toString());
        street.setText("1200 Main St");
        ((EditText) change.findViewById(ViewIds.city_et)).setText("Kansas City");
        ((EditText) change.findViewById(ViewIds.state_et)).setText("MO");
        ((EditText) change.findViewById(ViewIds.addressZip_et)).setText("64105");
        Button done = change.findViewById(ViewIds.continue_btn);
        // Each check moves the clock on 500 ms, so Continue can enable after the four fields
        // change.
        AppDriver.waitUntil("the address complete", () -> {
            ShadowSystemClock.advanceBy(Duration.ofMillis(500));
            return settled() && done.isEnabled();
        });
        tap(done);
        AppDriver.waitUntil("the address taken", change::isFinishing);
        // The change form's result is handed back by hand; the profile then shows the new street.
        shadowOf(profile).receiveResult(change.getIntent(), shadowOf(change).getResultCode(), shadowOf(change).getResultIntent());
        AppDriver.waitUntil("the new address", () -> settled() && address.getText().toString().startsWith("1200 Main St"));
        tap(profile.findViewById(ViewIds.save_button));

        AppDriver.follow(profile, UpgradeShippingActivity.class);
        BackendStandIn.Received saved = AppDriver.backend().lastRequest("POST", "orders/CURRENT/account");
        // The contact post carries the new street and ZIP.
        assertTrue(saved.body, saved.body.contains("\"address1\":\"1200 Main St\"") && saved.body.contains("\"zip\":\"64105\""));
    }

    /** A new line's card is billed to the account's address: it is entered on the one-time payment screen. */
    @Test
    public void aNewLinePaysWithAOneTimeCard() {
        App app = CartDriver.signIn();
        CartDriver.addLine("NWX1128MID", "UNLMTD");
        // The new line takes a new number.
        PortInNumberActivity numbers = AppDriver.start(PortInNumberActivity.class, new Intent(app, PortInNumberActivity.class));
        // The number setup's Continue must be shown and enabled before it is tapped.
        Button next = numbers.findViewById(ViewIds.continueButton);
        AppDriver.waitUntil("the number setup", () -> settled() && next.isShown() && next.isEnabled());
        // Continue leads on to the contact form; the summary is then opened directly instead of
        // through it.
        tap(next);
        AppDriver.follow(numbers, UpgradeChangeProfileActivity.class);

        // The summary is opened directly once the new line's number is set up.
        CheckoutSummaryActivity summary = savedCardShown(AppDriver.start(CheckoutSummaryActivity.class, new Intent(app, CheckoutSummaryActivity.class)));
        OnetimePaymentActivity card = newCard(summary, OnetimePaymentActivity.class);
        // The card takes the account's billing address, which can't be changed here.
        TextView billed = card.findViewById(R.id.cardAddress_tv);
        // The one-time form shows the account's billing address prefilled.
        AppDriver.waitUntil("the billing address", () -> settled() && billed.isShown() && billed.getText().toString().startsWith("8300 W 135th St"));
        // The address can't be edited on this form: its edit button is hidden.
        assertFalse(card.findViewById(R.id.addressEdit_btn).isShown());
        enterCard(card, "4242424242424242");
        placeOrderWithNewCard(summary, card);

        AppDriver.follow(summary, OrderConfirmationActivity.class);
        BackendStandIn.Received paid = AppDriver.backend().lastRequest("POST", "orders/CURRENT/payment");
        // The payment post must name a new card and hold no paymentAddress field.
        assertTrue(paid.body, paid.body.contains("\"paymentType\":\"NEW_CARD\"") && !paid.body.contains("paymentAddress"));
        assertNotNull(AppDriver.backend().lastRequest("POST", "orders/CURRENT/confirm"));
    }

    @Test
    public void eachFormFollowsItsOwnChecksOnceAScreenOpenedOverItCloses() {
        // The contact form is opened in checkout mode over a fresh upgrade.
        UpgradeChangeProfileActivity profile = atCheckout(UpgradeChangeProfileActivity.class);
        Button save = profile.findViewById(ViewIds.save_button);
        AppDriver.waitUntil("contact info loaded", () -> settled() && save.isEnabled());
        tap(save);
        // Back on the contact form from the delivery, its Continue follows what is typed again.
        AppDriver.back(AppDriver.follow(profile, UpgradeShippingActivity.class));
        ((EditText) profile.findViewById(ViewIds.edit_phone_field)).setText("816-555-0123");
        // After back from delivery, retyping the phone must enable Continue again.
        AppDriver.waitUntil("the contact form's Continue on", () -> settled() && save.isEnabled());
        tap(save);

        UpgradeShippingActivity shipping = AppDriver.follow(profile, UpgradeShippingActivity.class);
        // Location denied and Continue on, as every delivery screen here is first loaded.
        Button deliver = deliveryLoaded(shipping);
        // The address screen left with back: a pickup with no time chosen can't go on.
        tap(shipping.findViewById(R.id.addressEdit_btn));
        // The address form is left with back rather than Cancel.
        AppDriver.back(AppDriver.follow(shipping, ChangeAddressActivity.class));
        RecyclerView options = shipping.findViewById(R.id.select_option_list);
        tap(find(options, "Pick up in store"));
        AppDriver.waitUntil("the store section", () -> settled() && shipping.findViewById(R.id.storeInformation_card).isShown());
        // The store section shows but no pickup time is chosen, so Continue stays off.
        assertFalse("Continue with no pickup time", deliver.isEnabled());
        assertEquals("Pickup store", ((TextView) shipping.findViewById(R.id.storeHeader_tv)).getText().toString());
        // Back from the summary, the delivery's Continue follows the chosen option again.
        tap(find(options, "Standard shipping"));
        // Switching to shipping turns Continue on.
        AppDriver.waitUntil("shipping chosen", () -> settled() && deliver.isEnabled());
        tap(deliver);
        // The delivery screen is on top again once the summary is left with back.
        AppDriver.back(AppDriver.follow(shipping, CheckoutSummaryActivity.class));
        tap(find(options, "Standard shipping"));
        // Choosing the option again must turn Continue on after back from the summary.
        AppDriver.waitUntil("the delivery's Continue on", () -> settled() && deliver.isEnabled());
    }

    /** A screen of the checkout, opened as checkout opens it, for an upgrade in the cart of a signed-in user. */
    private static <A extends Activity> A atCheckout(Class<A> screen) {
        // Each call signs in again, which also empties what earlier tests left.
        App app = CartDriver.signIn();
        CartDriver.addUpgrade("10001", "NWX1128MID");
        // The checkoutMode extra is what checkout passes when it opens these screens.
        return AppDriver.start(screen, new Intent(app, screen).putExtra("checkoutMode", true));
    }

    /** The shopper doesn't let the app use the device's location (stores are looked up by ZIP); the delivery's Continue. */
    public static Button deliveryLoaded(UpgradeShippingActivity shipping) {
        // The wait ends once the screen has asked for any permission; that request is then
        // answered with a single denied result.
        AppDriver.waitUntil("the location permission asked", () -> shadowOf(shipping).getLastRequestedPermission() != null);
        ShadowActivity.PermissionsRequest ask = shadowOf(shipping).getLastRequestedPermission();
        shipping.onRequestPermissionsResult(ask.requestCode, ask.requestedPermissions, new int[] {PackageManager.PERMISSION_DENIED});
        Button deliver = shipping.findViewById(ViewIds.save_button);
        // Continue turning enabled marks the delivery options as loaded.
        AppDriver.waitUntil("delivery loaded", () -> settled() && deliver.isEnabled());
        return deliver;
    }

    /** The summary, once its payment card shows the account's saved card. */
    public static CheckoutSummaryActivity savedCardShown(CheckoutSummaryActivity summary) {
        RecyclerView sections = summary.findViewById(ViewIds.summaryCardList);
        // 1111 is the saved card's number as the summary shows it.
        AppDriver.waitUntil("the saved card", () -> settled() && sections.isShown() && scrolledTo(sections, "1111"));
        return summary;
    }

    /** The new card's form closes onto the summary, which shows the card; the card is charged once its security code is given, and the order placed. */
    private static void placeOrderWithNewCard(CheckoutSummaryActivity summary, Activity card) {
        // The form finishes once the card is saved; its result reaches the summary only as the
        // next line hands it over.
        AppDriver.waitUntil("the card taken", card::isFinishing);
        shadowOf(summary).receiveResult(card.getIntent(), shadowOf(card).getResultCode(), shadowOf(card).getResultIntent());
        RecyclerView sections = summary.findViewById(ViewIds.summaryCardList);
        // 4242 on the payment card shows the new card was taken.
        AppDriver.waitUntil("the new card", () -> settled() && sections.isShown() && scrolledTo(sections, "4242"));
        placeOrder(summary);
    }

    /** The card's security code given, the order is placed. */
    private static void placeOrder(CheckoutSummaryActivity summary) {
        ((EditText) summary.findViewById(R.id.cvv_te)).setText("123");
        Button submit = summary.findViewById(ViewIds.submit_button);
        // The clock moves on 500 ms on each check so submit can enable once the code is in.
        AppDriver.waitUntil("the order ready", () -> {
            ShadowSystemClock.advanceBy(Duration.ofMillis(500));
            return settled() && submit.isEnabled();
        });
        // tap's one-second step keeps this press from being dropped as a repeat of an earlier tap.
        tap(submit);
    }

    /** Another delivery may cost another price: the delivery's Continue asks the shopper first. */
    private static View priceNotice(Button deliver) {
        // Tapping Continue shows the notice; the wait checks for a MessageDialog by type, so an
        // earlier dialog of another type does not end it.
        tap(deliver);
        AppDriver.waitUntil("the price notice", () -> settled() && ShadowDialog.getLatestDialog() instanceof MessageDialog && ShadowDialog.getLatestDialog().isShowing());
        // The dialog's decor view is returned so callers find its buttons by id.
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    /** The shopper scrolls the screen down to a row of chips and touches its first chip. */
    private static TextView pickFirstChip(RecyclerView chips) {
        // requestRectangleOnScreen with immediate true scrolls the parents to show the chips'
        // whole area before the touch.
        chips.requestRectangleOnScreen(new Rect(0, 0, chips.getWidth(), chips.getHeight()), true);
        // The list's first child holds the chip that is touched and returned.
        TextView chip = chips.getChildAt(0).findViewById(R.id.chip);
        SalesDriver.touch(chip);
        return chip;
    }

    /** Opens the new-card form through the payment card's Change button. */
    private static <A extends Activity> A newCard(CheckoutSummaryActivity summary, Class<A> form) {
        // The payment card's Change button opens a selector dialog of payment choices.
        tap(summary.findViewById(R.id.change_payment_btn));
        // The wait checks the dialog's type and that its list shows the new-method item.
        AppDriver.waitUntil("the payment choices", () -> settled() && ShadowDialog.getLatestDialog() instanceof SelectorDialog
            && find(ShadowDialog.getLatestDialog().findViewById(ViewIds.contentList), "Add a new payment method") != null);
        SelectorDialog choices = (SelectorDialog) ShadowDialog.getLatestDialog();
        tap(find(choices.findViewById(ViewIds.contentList), "Add a new payment method"));
        // The item is selected, then the dialog's positive button opens the form.
        tap(choices.positiveButton);
        A card = AppDriver.follow(summary, form);
        // The form counts as open once its card number field shows.
        AppDriver.waitUntil("the card form", () -> settled() && card.findViewById(R.id.cardNumber_et).isShown());
        return card;
    }

    /**
     * The name, number, expiry 12/30 and code 123 are typed, then Save is pressed once enabled.
     */
    private static void enterCard(Activity card, String number) {
        ((EditText) card.findViewById(R.id.nameOnCard_et)).setText("Dana Reyes");
        ((EditText) card.findViewById(R.id.cardNumber_et)).setText(number);
        ((EditText) card.findViewById(R.id.expirationDate_et)).setText("12/30");
        ((EditText) card.findViewById(R.id.cvv_et)).setText("123");
        Button save = card.findViewById(R.id.continue_btn);
        // The clock moves on 500 ms on each check so Save can enable once the fields are filled.
        AppDriver.waitUntil("the card complete", () -> {
            ShadowSystemClock.advanceBy(Duration.ofMillis(500));
            return settled() && save.isEnabled();
        });
        tap(save);
    }
}
