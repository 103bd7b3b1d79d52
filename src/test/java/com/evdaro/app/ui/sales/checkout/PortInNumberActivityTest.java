/*
 * Tests the checkout step where a new line keeps a number moved from another carrier, running
 * under Robolectric. The test signs in, adds one new-line phone to the cart, opens checkout and
 * waits for that line's row. It then checks the texts on the row, checks that one number is
 * refused while Continue stays off, and checks that another is accepted. Last, it checks that the
 * number-setup request sends the PORT type with that number. The static enter helper is reused by
 * other tests; it types into a row's field, then waits on the backend's port-info lookup for those
 * exact digits.
 */
package com.evdaro.app.ui.sales.checkout;

import static com.evdaro.app.ui.sales.cart.CartDriver.find;
import static com.evdaro.app.ui.sales.cart.CartDriver.settled;
import static com.evdaro.app.ui.sales.cart.CartDriver.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputLayout;

import com.evdaro.app.App;
import com.evdaro.app.AppDriver;
import com.evdaro.app.ViewIds;
import com.evdaro.app.ui.sales.cart.CartDriver;
import com.evdaro.app.ui.sales.cart.CartSummaryActivity;
import com.evdaro.care.R;

import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemClock;

import standin.backend.BackendStandIn;

/** Job 14: a new line keeps a number moved from another carrier, set during checkout. */
@RunWith(RobolectricTestRunner.class)
public class PortInNumberActivityTest {

    @Test
    public void newLineTakesTheNumberMovedFromAnotherCarrier() {
        App app = CartDriver.signIn();
        CartDriver.addLine("NWX1P256GRP", "UNLMTD");
        CartSummaryActivity cart = AppDriver.start(CartSummaryActivity.class,
            new Intent(app, CartSummaryActivity.class).putExtra("extra_started_from_appbar", true));
        RecyclerView rows = cart.findViewById(R.id.cartContent);
        // Checkout is tapped only after the cart has settled and its list shows the phone's row,
        // so the tap acts on a loaded cart.
        AppDriver.waitUntil("the cart's device row", () -> settled() && rows.isShown() && find(rows, "Northwind X1 Pro") != null);
        tap(cart.findViewById(R.id.checkout_btn));

        PortInNumberActivity portIn = AppDriver.follow(cart, PortInNumberActivity.class);
        RecyclerView lines = portIn.findViewById(ViewIds.devicesList);
        // Exactly one child is expected, since the cart holds the single line added above.
        AppDriver.waitUntil("the new line", () -> settled() && lines.isShown() && lines.getChildCount() == 1);
        // The line's phone is on the port-in deal: the line tells what a kept number brings, and what a new number means.
        for (String said : List.of("Keep a number from another carrier to get this phone's port-in discount.", "We'll give this line a new number.")) {
            // find searches the whole first row for the sentence; passing the sentence as the
            // assertion message names which one is missing.
            View text = find(lines.getChildAt(0), said);
            assertTrue(said, text != null && text.isShown());
        }
        AppDriver.click(lines.getChildAt(0).findViewById(R.id.portNumberRB));
        Button next = portIn.findViewById(ViewIds.continueButton);
        // The account's own number can't be moved in.
        TextInputLayout field = enter(lines, 0, "9135550101");
        assertEquals("This number can't be transferred.", String.valueOf(field.getError()));
        assertFalse(next.isEnabled());

        field = enter(lines, 0, "8165554321");
        // The error counts as cleared if it is null or empty, and the message prints whatever
        // error remains.
        assertTrue(String.valueOf(field.getError()), field.getError() == null || field.getError().length() == 0);
        assertTrue(next.isEnabled());
        tap(next);

        // The $999.99 phone is beyond the account's $900 financing limit: home-credit offers come next.
        AppDriver.follow(portIn, HomeCreditActivity.class);
        // lastRequest returns the latest matching POST, and its body is checked as raw JSON text.
        BackendStandIn.Received setup = AppDriver.backend().lastRequest("POST", "number-setup");
        assertTrue(setup.body, setup.body.contains("\"selectedLineType\":\"PORT\"") && setup.body.contains("8165554321"));
    }

    /** Clears the field of the line at this position, types a number and waits until the stand-in answered about it; the field after. */
    public static TextInputLayout enter(RecyclerView lines, int line, String digits) {
        // The row at this position must be laid out; RecyclerView returns null for a holder that
        // isn't bound. Callers with long lists scroll to the row first.
        EditText number = editText(lines.findViewHolderForAdapterPosition(line).itemView);
        number.setText("");
        // Moving the Robolectric clock 300 ms and settling lets delayed work from the clearing run
        // before the digits are typed.
        ShadowSystemClock.advanceBy(Duration.ofMillis(300));
        settled();
        number.setText(digits);
        AppDriver.waitUntil("the number checked", () -> {
            // Each poll moves the clock 300 ms, so work on a delay can fire. The wait ends only
            // when the latest port-info GET path ends with these digits, so an earlier lookup for
            // other digits can't end it.
            ShadowSystemClock.advanceBy(Duration.ofMillis(300));
            BackendStandIn.Received last = AppDriver.backend().lastRequest("GET", "port-info/");
            return settled() && last != null && last.path.endsWith(digits);
        });
        settled();
        // The row is looked up again after the wait, so the layout returned belongs to the row
        // bound now.
        return lines.findViewHolderForAdapterPosition(line).itemView.findViewById(R.id.numberInputLayout);
    }

    /**
     * Searches depth-first, in child order, and returns the first EditText found, or null if there
     * is none. enter calls setText on the result without a check, so each row must hold one.
     */
    private static EditText editText(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                EditText found = editText(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
