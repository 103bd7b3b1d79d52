package com.evdaro.app.ui.account.profile;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.evdaro.app.AppDriver;
import com.evdaro.app.ui.account.AccountDashboardTest;
import com.evdaro.care.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import standin.backend.BackendStandIn;

/** Job 29: the service address of the selected lines, a PO box refused. */
@RunWith(RobolectricTestRunner.class)
public class SubscriberAddressTest {

    /**
     * The state is always "KS". The method returns only once Continue reports enabled, so the
     * caller's next click lands on an enabled button.
     */
    private static void type(ChangeSubscriberAddressConfirmationActivity screen, String street, String city, String zip) {
        ((EditText) screen.findViewById(R.id.billingAddressTextField)).setText(street);
        ((EditText) screen.findViewById(R.id.cityTextField)).setText(city);
        ((EditText) screen.findViewById(R.id.stateTextField)).setText("KS");
        ((EditText) screen.findViewById(R.id.zipTextField)).setText(zip);
        Button next = screen.findViewById(R.id.continue_button);
        AppDriver.waitUntil("continue enabled", next::isEnabled);
    }

    /**
     * Searches depth first, children in index order, for the first Button whose text equals this
     * text exactly; null means no button matched.
     */
    private static Button button(View view, String text) {
        if (view instanceof Button && text.contentEquals(((Button) view).getText())) {
            return (Button) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                Button found = button(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Returns the requests recorded after the first `before` ones. For example, with 5 recorded
     * before and 7 now, it returns the last two; a `before` above the current count makes subList
     * throw.
     */
    private static List<BackendStandIn.Received> since(int before) {
        List<BackendStandIn.Received> all = AppDriver.backend().requests();
        return all.subList(before, all.size());
    }

    /** Waits for the confirmation of the lines' new address and returns its Update button. */
    private static Button updateButton(String update) {
        // The dialog must be showing and hold the button before it is fetched; the second lookup
        // reads the same latest dialog.
        AppDriver.waitUntil("the confirmation", () -> {
            Dialog d = ShadowDialog.getLatestDialog();
            return d != null && d.isShowing() && button(d.getWindow().getDecorView(), update) != null;
        });
        return button(ShadowDialog.getLatestDialog().getWindow().getDecorView(), update);
    }

    /** The lines' screen; a row is tapped to select its line. */
    static ChangeSubscriberAddressActivity openLines() {
        // A fresh lines screen, returned only once its grid lists 913-555-0102, so callers can tap
        // that row at once.
        ChangeSubscriberAddressActivity lines = AppDriver.start(ChangeSubscriberAddressActivity.class,
            new Intent(RuntimeEnvironment.getApplication(), ChangeSubscriberAddressActivity.class));
        AppDriver.waitUntil("the lines", () -> AccountProfileTest.texts(lines.findViewById(R.id.subscriber_grid_content)).contains("913-555-0102"));
        return lines;
    }

    @Test
    public void selectedLinesGetTheNewAddressButNotAPoBox() {
        AppDriver.startApp();
        AppDriver.signIn();
        ChangeSubscriberAddressActivity lines = openLines();
        AppDriver.click(AccountDashboardTest.childShowing(lines.findViewById(R.id.subscriber_grid_content), "913-555-0102"));
        AppDriver.click(lines.findViewById(R.id.continue_button));
        ChangeSubscriberAddressConfirmationActivity screen = AppDriver.follow(lines, ChangeSubscriberAddressConfirmationActivity.class);

        // Counting first lets the wait below match only a validation request made after this
        // point.
        int before = AppDriver.backend().requests().size();
        type(screen, "PO Box 12", "Overland Park", "66223");
        AppDriver.click(screen.findViewById(R.id.continue_button));
        AppDriver.waitUntil("the validation", () -> since(before).stream().anyMatch(r -> r.path.endsWith("addresses/validation")));
        AppDriver.waitUntil("the refusal shown", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
            && AccountProfileTest.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("PO box"));
        // Dismissed so the refusal no longer counts as the showing dialog.
        ShadowDialog.getLatestDialog().dismiss();

        type(screen, "11900 Metcalf Avenue", "Overland Park", "66223");
        AppDriver.click(screen.findViewById(R.id.continue_button));
        // Read from the screen's resources, so the search uses the same string as the dialog's
        // button.
        String update = screen.getString(R.string.update);
        Button confirm = updateButton(update);
        String confirmation = AccountProfileTest.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        // "11900 Metcalf Avenue" must come back upper-cased with "AVE", with city, state, zip and
        // "USA" on the next line.
        assertTrue(confirmation, confirmation.contains("11900 METCALF AVE\nOVERLAND PARK, KS 66223, USA"));
        // Showing the confirmation alone sends no update.
        assertNull(AppDriver.backend().lastRequest("PUT", "subscriber-contact"));
        AppDriver.click(confirm);
        AppDriver.waitUntil("the update", () -> AppDriver.backend().lastRequest("PUT", "subscriber-contact") != null);
        String body = AppDriver.backend().lastRequest("PUT", "subscriber-contact").body;
        assertTrue(body, body.contains("10002") && body.contains("11900 METCALF AVE"));
        AppDriver.waitUntil("the address saved", () -> ShadowDialog.getLatestDialog().isShowing()
            && AccountProfileTest.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("Address saved"));

        // Reopening reads the lines again, so the row must now show the saved street.
        lines = openLines();
        String shown = AccountProfileTest.texts(AccountDashboardTest.childShowing(lines.findViewById(R.id.subscriber_grid_content), "913-555-0102"));
        assertTrue(shown, shown.contains("11900 METCALF AVE"));

        // An address typed already in postal form is the stand-in's suggestion as it stands, and is saved too.
        AppDriver.click(AccountDashboardTest.childShowing(lines.findViewById(R.id.subscriber_grid_content), "913-555-0102"));
        AppDriver.click(lines.findViewById(R.id.continue_button));
        screen = AppDriver.follow(lines, ChangeSubscriberAddressConfirmationActivity.class);
        // Already in postal form, so the suggestion is the same text and the Update button is
        // tapped without checking the dialog.
        type(screen, "9100 NALL AVE", "OVERLAND PARK", "66207");
        AppDriver.click(screen.findViewById(R.id.continue_button));
        AppDriver.click(updateButton(update));
        // Waiting on the body, not on the PUT's presence, because the first update's PUT is still
        // recorded.
        AppDriver.waitUntil("the postal form sent", () -> AppDriver.backend().lastRequest("PUT", "subscriber-contact").body.contains("9100 NALL AVE"));
        shown = AccountProfileTest.texts(AccountDashboardTest.childShowing(openLines().findViewById(R.id.subscriber_grid_content), "913-555-0102"));
        assertTrue(shown, shown.contains("9100 NALL AVE"));
    }
}
