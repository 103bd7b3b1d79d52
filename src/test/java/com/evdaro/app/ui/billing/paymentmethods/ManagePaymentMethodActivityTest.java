/*
 * Tests editing and removing saved payment methods in the manage screen's recycler list. The row
 * helper waits for a row with the given title, clicks its header and waits for the row's
 * expandedContainer to be shown, then returns the row so its fields and buttons can be found. The
 * header helper walks up from the matching text to the view with id paymentHeader. One test
 * changes the ZIP of Visa-1111 and expects a PUT to payment-methods/PM501 with the new zip. The
 * other removes Checking-6789, expects a DELETE to payment-methods/PM502 and the row's
 * disappearance, and requires the card row to still be listed.
 */
package com.evdaro.app.ui.billing.paymentmethods;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import androidx.recyclerview.widget.RecyclerView;

import com.evdaro.app.AppDriver;
import com.evdaro.app.ViewIds;
import com.evdaro.app.ui.billing.BillingDriver;
import com.evdaro.care.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.backend.BackendStandIn;

@RunWith(RobolectricTestRunner.class)
public class ManagePaymentMethodActivityTest {
    @BeforeClass
    public static void backend() {
        AppDriver.backend();
    }

    /** Expands the row with this title and returns its view. */
    private static View row(RecyclerView list, String title) {
        AppDriver.waitUntil(title + " listed", () -> BillingDriver.withText(list, title) != null);
        AppDriver.click(header(list, title));
        // The header is looked up afresh for each step rather than kept. The row is the header's
        // parent, and its expandedContainer must be shown before the form inside it is used.
        AppDriver.waitUntil(title + " expanded", () -> ((View) header(list, title).getParent()).findViewById(R.id.expandedContainer).isShown());
        return (View) header(list, title).getParent();
    }

    private static View header(RecyclerView list, String title) {
        View header = BillingDriver.withText(list, title);
        // Climbs from the text view to the paymentHeader view. This relies on withText having
        // found the title, which the "listed" wait ensures first.
        while (header.getId() != R.id.paymentHeader) {
            header = (View) header.getParent();
        }
        return header;
    }

    /** Job 12: a saved card's ZIP code is edited and saved (its name stays for the other tests). */
    @Test
    public void editsSavedCard() {
        BillingDriver.signIn();
        ManagePaymentMethodActivity activity = AppDriver.start(ManagePaymentMethodActivity.class, new Intent());
        RecyclerView list = activity.findViewById(ViewIds.recyclerView);
        View card = row(list, "Visa-1111");
        EditText zip = card.findViewById(R.id.zipCodeTextField);
        // removesSavedAccount checks that Visa-1111 is still listed, so this edit changes only the
        // ZIP and leaves the card's title alone.
        zip.setText("66224");
        BillingDriver.pause();
        View save = card.findViewById(R.id.savePaymentCard);
        AppDriver.waitUntil("save enabled", save::isEnabled);
        AppDriver.click(save);
        // Matches the PUT for PM501 whose JSON body has "zip":"66224", so an earlier PUT for the
        // same card without the new ZIP does not end the wait.
        AppDriver.waitUntil("card saved", () -> {
            BackendStandIn.Received put = AppDriver.backend().lastRequest("PUT", "payment-methods/PM501");
            return put != null && put.body.contains("\"zip\":\"66224\"");
        });
    }

    /** Job 13: a saved bank account is removed after the confirmation. */
    @Test
    public void removesSavedAccount() {
        BillingDriver.signIn();
        ManagePaymentMethodActivity activity = AppDriver.start(ManagePaymentMethodActivity.class, new Intent());
        RecyclerView list = activity.findViewById(ViewIds.recyclerView);
        View account = row(list, "Checking-6789");
        // The delete button leads to the confirmation dialog, which is answered with Remove below.
        AppDriver.click(account.findViewById(R.id.deletePaymentCheck));
        // Removing clears the cached payment methods that the list reads again.
        AppDriver.inIoOrder(() -> {
            BillingDriver.clickOnDialog("Remove");
            // The wait needs both the DELETE for PM502 and the row's disappearance from the list,
            // not just the request.
            AppDriver.waitUntil("account removed", () -> AppDriver.backend().lastRequest("DELETE", "payment-methods/PM502") != null
                && BillingDriver.withText(list, "Checking-6789") == null);
        });
        // Removing the account must leave the other saved method, the card, still in the list.
        assertTrue(BillingDriver.withText(list, "Visa-1111") != null);
    }
}
