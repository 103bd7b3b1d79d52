package com.evdaro.app.ui.sales.cart;

import static com.evdaro.app.ui.sales.cart.CartDriver.find;
import static com.evdaro.app.ui.sales.cart.CartDriver.row;
import static com.evdaro.app.ui.sales.cart.CartDriver.settled;
import static com.evdaro.app.ui.sales.cart.CartDriver.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evdaro.app.App;
import com.evdaro.app.AppDriver;
import com.evdaro.app.ViewIds;
import com.evdaro.app.ui.sales.evaluation.PlanChangesReviewActivity;
import com.evdaro.care.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import standin.backend.BackendStandIn;

/**
 * Job 13: a new line whose plan bills taxes and fees apart needs the account's other lines on
 * such a plan too; the cart sends the shopper to review those plan changes, then confirms them.
 */
@RunWith(RobolectricTestRunner.class)
public class CartPlanChangesTest {

    @Test
    public void planChangesTheCartRequiresAreReviewedAndConfirmed() {
        App app = CartDriver.signIn();
        CartDriver.addLine("NWX1128MID", "UNLBASIC");
        CartSummaryActivity cart = AppDriver.start(CartSummaryActivity.class,
            new Intent(app, CartSummaryActivity.class).putExtra("extra_started_from_appbar", true));
        RecyclerView rows = cart.findViewById(R.id.cartContent);
        AppDriver.waitUntil("the plan change notice", () -> settled() && rows.isShown() && find(rows, "manage the plan on your other lines") != null);
        tap(row(rows, "manage the plan on your other lines"));

        PlanChangesReviewActivity review = AppDriver.follow(cart, PlanChangesReviewActivity.class);
        Button confirm = review.findViewById(ViewIds.continueButton);
        TextView total = review.findViewById(ViewIds.changesTotalCost);
        AppDriver.waitUntil("the plans for the other lines", () -> settled() && confirm.isShown() && confirm.isEnabled() && total.getText().length() > 0);
        // Unlimited Basic at $45 for each of the account's three lines.
        assertEquals("$135.00/mo for 3 lines", total.getText().toString());
        assertNotNull(find(review.getWindow().getDecorView(), "Review each line's new plan, then confirm."));
        tap(confirm);
        AppDriver.waitUntil("the review closed", review::isFinishing);
        BackendStandIn.Received changes = AppDriver.backend().lastRequest("POST", "carts/CURRENT/packages");
        assertTrue(changes.body, changes.body.contains("\"packageType\":\"CP\"") && changes.body.contains("\"planSOCSKU\":\"UNLBASIC\""));

        shadowOf(cart).receiveResult(review.getIntent(), shadowOf(review).getResultCode(), shadowOf(review).getResultIntent());
        Button checkout = cart.findViewById(R.id.checkout_btn);
        AppDriver.waitUntil("the confirm button", () -> settled() && checkout.isShown() && "Confirm Plan Changes".contentEquals(checkout.getText()));
        tap(checkout);
        // The confirmed changes are an order of their own, and the shopper is told so.
        AppDriver.waitUntil("the plan change notice", () -> ShadowDialog.getLatestDialog() != null
            && find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Heads up!") != null);
        assertNotNull(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "moves to such a plan.\n\nWe'll match each line"));
        assertNotNull(AppDriver.backend().lastRequest("POST", "plans/confirm"));
    }
}
