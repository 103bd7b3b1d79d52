package com.evdaro.app.ui.account.profile;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.SystemClock;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.evdaro.app.AppDriver;
import com.evdaro.care.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job 21: the billing address, checked against the stand-in's address validation. */
@RunWith(RobolectricTestRunner.class)
public class BillingAddressTest {

    @Test
    public void newBillingAddressIsConfirmedFromTheSuggestion() {
        AppDriver.startApp();
        AppDriver.signIn();
        ChangeBillingAddressActivity screen = AppDriver.start(ChangeBillingAddressActivity.class,
            new Intent(RuntimeEnvironment.getApplication(), ChangeBillingAddressActivity.class));
        EditText street = AppDriver.shown(screen, R.id.billingAddressTextField);
        AppDriver.waitUntil("the contact", () -> street.getText().length() > 0);
        // The form's first check (of the loaded contact) leaves Continue off; the user's change is checked after it.
        long loaded = SystemClock.uptimeMillis();
        AppDriver.waitUntil("the loaded form checked", () -> SystemClock.uptimeMillis() > loaded + 2000);
        street.setText("8300 W 135th Street");
        Button next = screen.findViewById(R.id.continue_button);
        AppDriver.waitUntil("continue enabled", next::isEnabled);
        AppDriver.click(next);

        ChangeBillingAddressConfirmationActivity confirm = AppDriver.follow(screen, ChangeBillingAddressConfirmationActivity.class);
        String suggested = ((TextView) confirm.findViewById(R.id.new_address_tv)).getText().toString();
        assertTrue(suggested, suggested.contains("8300 W 135TH ST"));
        AppDriver.click(confirm.findViewById(R.id.continue_button));
        AppDriver.waitUntil("the update", () -> AppDriver.backend().lastRequest("PUT", "billing-contact") != null);
        String body = AppDriver.backend().lastRequest("PUT", "billing-contact").body;
        assertTrue(body, body.contains("8300 W 135TH ST") && body.contains("9135550101"));
    }
}
