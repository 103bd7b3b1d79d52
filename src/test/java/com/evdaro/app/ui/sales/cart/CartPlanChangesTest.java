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
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.graphics.ColorUtils;
import androidx.recyclerview.widget.RecyclerView;

import com.evdaro.app.App;
import com.evdaro.app.AppDriver;
import com.evdaro.app.ViewIds;
import com.evdaro.app.ui.sales.evaluation.ChangePlanDetailsActivity;
import com.evdaro.app.ui.sales.evaluation.PlanChangesReviewActivity;
import com.evdaro.app.ui.sales.evaluation.PlanManageActivity;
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
        // settled() idles the main looper for 400 ms and returns true, so each check of the
        // condition also moves animations on; the notice is found by text it contains.
        AppDriver.waitUntil("the plan change notice", () -> settled() && rows.isShown() && find(rows, "manage the plan on your other lines") != null);
        // row returns the direct child of the list that holds the text, so the tap lands on the
        // whole notice row. tap moves the clock on one second first, so the tap is not dropped as
        // a repeat.
        tap(row(rows, "manage the plan on your other lines"));

        PlanChangesReviewActivity review = AppDriver.follow(cart, PlanChangesReviewActivity.class);
        Button confirm = review.findViewById(ViewIds.continueButton);
        TextView total = review.findViewById(ViewIds.changesTotalCost);
        // The total is filled in after the plans load, so its length is part of the wait;
        // asserting earlier could read an empty string.
        AppDriver.waitUntil("the plans for the other lines", () -> settled() && confirm.isShown() && confirm.isEnabled() && total.getText().length() > 0);
        // Unlimited Basic at $45 for each of the account's three lines.
        assertEquals("$135.00/mo for 3 lines", total.getText().toString());
        assertNotNull(find(review.getWindow().getDecorView(), "Review each line's new plan, then confirm."));
        // A line's plans: the chosen plan's card shows its text on the card, the choice as a border round it.
        tap(review.findViewById(ViewIds.planChangesHeaderLayout));
        // The header tap opens the subscribers list; the wait then needs this line's number bound
        // in a row.
        RecyclerView lines = review.findViewById(ViewIds.plansSubscribersList);
        AppDriver.waitUntil("the lines", () -> settled() && lines.isShown() && find(lines, "913-555-0101") != null);
        tap(row(lines, "913-555-0101"));
        PlanManageActivity manage = AppDriver.follow(review, PlanManageActivity.class);
        RecyclerView plans = manage.findViewById(R.id.content);
        AppDriver.waitUntil("the plans for Dana's line", () -> settled() && plans.isShown() && plans.getChildCount() > 0);
        CardView card = (CardView) plans.getChildAt(0);
        View box = card.findViewById(R.id.card_constraint);
        TextView name = box.findViewById(R.id.planName);
        // The bitmap is first filled with the card's background colour, then the box's background
        // drawable is drawn over it at the box's size. The pixel read from it is the colour
        // actually behind the name, including any border drawn there.
        Bitmap drawn = Bitmap.createBitmap(box.getWidth(), box.getHeight(), Bitmap.Config.ARGB_8888);
        drawn.eraseColor(card.getCardBackgroundColor().getDefaultColor());
        box.getBackground().setBounds(0, 0, box.getWidth(), box.getHeight());
        box.getBackground().draw(new Canvas(drawn));
        // What is drawn behind the name's first letter.
        int behindName = drawn.getPixel(name.getLeft() + 1, name.getTop() + 1);
        // calculateContrast gives the WCAG contrast ratio, from 1 to 21, between the text colour
        // and that pixel; 4.5 is the WCAG minimum for normal text.
        double contrast = ColorUtils.calculateContrast(name.getCurrentTextColor(), behindName);
        assertTrue("the plan's name hardly stands out from its card: contrast " + contrast, contrast >= 4.5);
        // The manage screen is left before the tap, so confirm is pressed on the review screen
        // again.
        AppDriver.back(manage);
        tap(confirm);
        // The review finishes itself after a confirm, and the wait takes that as its end.
        AppDriver.waitUntil("the review closed", review::isFinishing);
        BackendStandIn.Received changes = AppDriver.backend().lastRequest("POST", "carts/CURRENT/packages");
        // The body doubles as the failure message, so a mismatch shows what was posted; it must
        // hold a CP package with the UNLBASIC plan.
        assertTrue(changes.body, changes.body.contains("\"packageType\":\"CP\"") && changes.body.contains("\"planSOCSKU\":\"UNLBASIC\""));

        // Robolectric does not pass activity results between activities, so the review's result
        // code and intent are handed to the cart here. The cart's Confirm Plan Changes button is
        // then awaited on the strength of that result.
        shadowOf(cart).receiveResult(review.getIntent(), shadowOf(review).getResultCode(), shadowOf(review).getResultIntent());
        Button checkout = cart.findViewById(R.id.checkout_btn);
        AppDriver.waitUntil("the confirm button", () -> settled() && checkout.isShown() && "Confirm Plan Changes".contentEquals(checkout.getText()));
        // The plan changes' card shows its details: each line's new plan, and their total.
        AppDriver.waitUntil("the plan changes' card", () -> CartDriver.scrolledTo(rows, "Plan changes for 3 devices"));
        // The details button inside the plan changes' card opens the details screen, which is
        // followed next.
        tap(row(rows, "Plan changes for 3 devices").findViewById(R.id.detailsButton));
        ChangePlanDetailsActivity details = AppDriver.follow(cart, ChangePlanDetailsActivity.class);
        TextView detailsTotal = details.findViewById(ViewIds.changesTotalCost);
        AppDriver.waitUntil("the plan changes' details", () -> settled() && detailsTotal.isShown() && "$135.00/mo for 3 lines".contentEquals(detailsTotal.getText()));
        assertNotNull(find(details.findViewById(ViewIds.plansSubscribersList), "Alex's Harbor S10"));
        AppDriver.back(details);
        tap(checkout);
        // The confirmed changes are an order of their own, and the shopper is told so.
        AppDriver.waitUntil("the plan change notice", () -> ShadowDialog.getLatestDialog() != null
            && find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Heads up!") != null);
        // find matches by contains, so this fragment across the dialog's paragraph break still
        // matches.
        assertNotNull(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "moves to such a plan.\n\nWe'll match each line"));
        // The confirm endpoint must have been posted once checkout was tapped.
        assertNotNull(AppDriver.backend().lastRequest("POST", "plans/confirm"));
    }

    /** A confirm that the backend refuses can be tried again: the plan changes are sent once more. */
    @Test
    public void planChangesAreSentAgainAfterARefusedConfirm() {
        App app = CartDriver.signIn();
        CartDriver.addLine("NWX1128MID", "UNLBASIC");
        CartSummaryActivity cart = AppDriver.start(CartSummaryActivity.class,
            new Intent(app, CartSummaryActivity.class).putExtra("extra_started_from_appbar", true));
        RecyclerView rows = cart.findViewById(R.id.cartContent);
        AppDriver.waitUntil("the plan change notice", () -> settled() && rows.isShown() && find(rows, "manage the plan on your other lines") != null);
        tap(row(rows, "manage the plan on your other lines"));
        PlanChangesReviewActivity review = AppDriver.follow(cart, PlanChangesReviewActivity.class);
        Button confirm = review.findViewById(ViewIds.continueButton);
        AppDriver.waitUntil("the plans for the other lines", () -> settled() && confirm.isShown() && confirm.isEnabled());
        // Meanwhile an upgrade of Dana's line is put in the cart elsewhere, so the backend refuses the change.
        CartDriver.addUpgrade("10001", "NWX1128MID");
        // Two rounds: each tap is refused, the refusal dialog's positive button closes it, and
        // confirm must be enabled again before the next round.
        for (int attempt = 1; attempt <= 2; attempt++) {
            tap(confirm);
            AppDriver.waitUntil("the refusal", () -> settled() && ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
            tap(ShadowDialog.getLatestDialog().findViewById(ViewIds.positive_btn));
            AppDriver.waitUntil("the confirm button", () -> settled() && confirm.isShown() && confirm.isEnabled());
        }
        // Counts the logged POSTs whose body holds a CP package; exactly 2 means that each of the
        // two confirm taps sent the changes.
        long sent = AppDriver.backend().requests().stream().filter(r -> "POST".equals(r.method) && r.body.contains("\"packageType\":\"CP\"")).count();
        assertEquals(2, sent);
    }
}
