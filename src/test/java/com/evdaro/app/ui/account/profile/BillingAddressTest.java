/*
 * Tests for changing the billing address. continueWith signs in, opens the Profile, taps Manage on
 * the billing address card, edits the form and follows Continue to the confirmation screen. The
 * tests then confirm and read the PUT billing-contact body through updateSent. For the account
 * alone the update is sent as soon as the suggestion is confirmed; once a line is selected, a
 * further dialog must be accepted before anything is sent. Afterwards the Profile card or the line
 * addresses screen shows the result.
 */
package com.evdaro.app.ui.account.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.SystemClock;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evdaro.app.AppDriver;
import com.evdaro.app.ViewIds;
import com.evdaro.app.ui.account.AccountDashboardTest;
import com.evdaro.care.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** Job 21: the billing address, checked against the stand-in's address validation, for the account or for chosen lines too. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class BillingAddressTest {

    /**
     * Starts a new Profile each time, so a later call reads the contact again instead of reusing
     * an older screen.
     */
    private static AccountPreferenceActivity openProfile() {
        return AppDriver.start(AccountPreferenceActivity.class, new Intent(RuntimeEnvironment.getApplication(), AccountPreferenceActivity.class));
    }

    /** The Profile's Billing address card, once the Profile shows its cards. */
    private static View addressCard(AccountPreferenceActivity profile) {
        RecyclerView cards = profile.findViewById(R.id.profileContentCards);
        // The cards load asynchronously, so this waits for the card's title before childShowing
        // looks for it.
        AppDriver.waitUntil("the billing address card", () -> AccountProfileTest.texts(cards).contains("Billing address"));
        return AccountDashboardTest.childShowing(cards, "Billing address");
    }

    /** From the Profile, Manage on the billing address: enters the street, apartment, city and ZIP code and continues to the confirmation. */
    private static ChangeBillingAddressConfirmationActivity continueWith(String address1, String apt, String city, String zip) {
        AppDriver.startApp();
        AppDriver.signIn();
        AccountPreferenceActivity profile = openProfile();
        AppDriver.click(addressCard(profile).findViewById(R.id.cardEdit_btn));
        ChangeBillingAddressActivity screen = AppDriver.follow(profile, ChangeBillingAddressActivity.class);
        EditText street = AppDriver.shown(screen, R.id.billingAddressTextField);
        // The street field becomes non-empty only once the loaded contact fills it, and the edits
        // below come after that.
        AppDriver.waitUntil("the contact", () -> street.getText().length() > 0);
        // The form's first check (of the loaded contact) leaves Continue off; the user's change is checked after it.
        long loaded = SystemClock.uptimeMillis();
        // Polls until two seconds of uptime have passed since the contact appeared, so the form's
        // check of the loaded values has run before any field changes.
        AppDriver.waitUntil("the loaded form checked", () -> SystemClock.uptimeMillis() > loaded + 2000);
        street.setText(address1);
        ((EditText) screen.findViewById(R.id.aptTextField)).setText(apt);
        ((EditText) screen.findViewById(R.id.cityTextField)).setText(city);
        ((EditText) screen.findViewById(R.id.zipTextField)).setText(zip);
        Button next = screen.findViewById(R.id.continue_button);
        // Continue turns on only after the edited values pass the form's check.
        AppDriver.waitUntil("continue enabled", next::isEnabled);
        AppDriver.click(next);
        return AppDriver.follow(screen, ChangeBillingAddressConfirmationActivity.class);
    }

    private static String updateSent() {
        // lastRequest stays null until the update arrives; it is read once more after the wait to
        // get the body.
        AppDriver.waitUntil("the update", () -> AppDriver.backend().lastRequest("PUT", "billing-contact") != null);
        return AppDriver.backend().lastRequest("PUT", "billing-contact").body;
    }

    @Test
    public void newBillingAddressIsConfirmedFromTheSuggestion() {
        ChangeBillingAddressConfirmationActivity confirm = continueWith("8300 W 135th Street", "", "Overland Park", "66223");
        // The current address shows the entered form of the address, while the suggestion below
        // shows the backend's upper-case postal form.
        assertEquals("8300 W 135th St\nOverland Park, KS 66223, USA", ((TextView) confirm.findViewById(R.id.current_address_tv)).getText().toString());
        String suggested = ((TextView) confirm.findViewById(R.id.new_address_tv)).getText().toString();
        assertTrue(suggested, suggested.contains("8300 W 135TH ST"));
        AppDriver.click(confirm.findViewById(R.id.continue_button));
        String body = updateSent();
        // The body must hold the suggested street, the contact's phone digits and
        // addressUpdateType "O", the account-only form of the update.
        assertTrue(body, body.contains("8300 W 135TH ST") && body.contains("9135550101") && body.contains("\"addressUpdateType\":\"O\""));
        // "Address saved": OK leaves for the Profile, whose card shows the new address.
        AppDriver.waitUntil("the address saved", () -> ShadowDialog.getLatestDialog().isShowing()
            && AccountProfileTest.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("Address saved"));
        // The positive button dismisses "Address saved"; a freshly started Profile must then show
        // the suggested address on its card.
        AppDriver.click(ShadowDialog.getLatestDialog().findViewById(ViewIds.positive_btn));
        String shown = AccountProfileTest.texts(addressCard(openProfile()));
        assertTrue(shown, shown.contains("8300 W 135TH ST\nOVERLAND PARK, KS 66223"));
    }

    @Test
    public void chosenLinesTakeTheBillingAddressAfterTheirConfirmation() {
        // Typed already in postal form (the suite too), the address is the stand-in's suggestion as it stands.
        ChangeBillingAddressConfirmationActivity confirm = continueWith("9100 NALL AVE", "STE 100", "OVERLAND PARK", "66207");
        RecyclerView lines = confirm.findViewById(R.id.subscriber_grid_content);
        AppDriver.waitUntil("the account's lines", () -> AccountProfileTest.texts(lines).contains("Alex"));
        // Clicking each row that shows the name selects that line for the change.
        for (int i = 0; i < lines.getChildCount(); i++) {
            if (AccountProfileTest.texts(lines.getChildAt(i)).contains("Alex")) {
                AppDriver.click(lines.getChildAt(i));
            }
        }
        AppDriver.click(confirm.findViewById(R.id.continue_button));
        // The confirmation dialog is matched by the app's own string resource rather than by
        // literal text.
        String update = confirm.getString(R.string.update);
        AppDriver.waitUntil("the lines' confirmation", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
            && AccountProfileTest.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains(update));
        // Nothing is sent yet: with a line selected, the update waits for this dialog's positive
        // button.
        assertNull(AppDriver.backend().lastRequest("PUT", "billing-contact"));
        AppDriver.click(ShadowDialog.getLatestDialog().findViewById(ViewIds.positive_btn));
        String body = updateSent();
        // This form lists the selected subscriber and has no addressUpdateType, unlike the
        // account-only update in the other test.
        assertTrue(body, body.contains("\"subscribers\":[\"10002\"]") && !body.contains("addressUpdateType") && body.contains("9100 NALL AVE") && body.contains("STE 100"));
        AppDriver.waitUntil("the address saved", () -> ShadowDialog.getLatestDialog().isShowing()
            && AccountProfileTest.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("Address saved"));
        // The line addresses screen shows Alex's line at the new address, Dana's where it was.
        RecyclerView shown = SubscriberAddressTest.openLines().findViewById(R.id.subscriber_grid_content);
        String alex = AccountProfileTest.texts(AccountDashboardTest.childShowing(shown, "913-555-0102"));
        String dana = AccountProfileTest.texts(AccountDashboardTest.childShowing(shown, "913-555-0101"));
        // Only the selected line moved to the new address; the other line keeps the earlier one.
        assertTrue(alex + dana, alex.contains("9100 NALL AVE") && dana.contains("8300 W 135th St"));
    }
}
