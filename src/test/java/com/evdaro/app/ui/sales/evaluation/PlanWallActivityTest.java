/*
 * Follows a new phone line from its payment options to the plan wall and onward. It checks what
 * the plans show today and monthly, first for a phone on monthly payments and then for one paid in
 * full. Both tests start from DevicePurchaseOptionsActivityTest.openForNewLine. The order type
 * "Gross Add" is passed along in each screen's intent and is sent to the backend as flow
 * GROSS_ADD. Waits come before every assertion whose values load asynchronously.
 */
package com.evdaro.app.ui.sales.evaluation;

import static com.evdaro.app.ui.sales.evaluation.ShoppingIntentActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.evdaro.app.AppDriver;
import com.evdaro.app.ViewIds;
import com.evdaro.app.ui.sales.SalesDriver;
import com.evdaro.app.ui.sales.cart.CartDriver;
import com.evdaro.app.ui.sales.cart.CartItemDetailActivity;
import com.evdaro.app.ui.sales.cart.CartSummaryActivity;
import com.evdaro.care.R;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PlanWallActivityTest {

    /** Job 9: a phone for a new line, paid monthly, goes on to the plan wall, which lists the plans for it. */
    @Test
    public void aPhoneForANewLineGoesOnToThePlans() {
        DevicePurchaseOptionsActivity options = DevicePurchaseOptionsActivityTest.openForNewLine("Northwind X1");
        SalesDriver.tap(AppDriver.shown(options, R.id.continueButton));
        PlanWallActivity plans = AppDriver.follow(options, PlanWallActivity.class);
        // The new-line order type is passed in the intent; the protection screen at the end must
        // receive the same value.
        assertEquals("Gross Add", plans.getIntent().getStringExtra("orderType"));
        RecyclerView cards = AppDriver.shown(plans, R.id.plans_rv);
        // Plan cards arrive after a backend call, so child 0 is read only once the list has any
        // children.
        AppDriver.waitUntil("the plans", () -> cards.getChildCount() > 0);
        assertEquals("Unlimited Plus", text(cards.getChildAt(0), R.id.planName));
        assertEquals("$60", text(cards.getChildAt(0), R.id.planPrice));
        // The card tells what the price includes; its details list the plan's features.
        assertEquals("Includes taxes and fees", text(cards.getChildAt(0), R.id.taxesAndFees));
        assertEquals("Plan details", text(cards.getChildAt(0), R.id.detailsButton));
        SalesDriver.tap(cards.getChildAt(0).findViewById(R.id.detailsButton));
        PlanDetailsActivity details = AppDriver.follow(plans, PlanDetailsActivity.class);
        RecyclerView rows = AppDriver.shown(details, R.id.recyclerView);
        // The feature is further down the details list, so the wait scrolls until it is reached
        // before checking the rows above it.
        AppDriver.waitUntil("the plan's features", () -> CartDriver.settled() && CartDriver.scrolledTo(rows, "50GB high-speed data"));
        assertTrue(CartDriver.find(rows, "Features").isShown() && CartDriver.find(rows, "Unlimited talk, text and data").isShown());
        AppDriver.back(details);
        // The plan wall asks for mandatory services by the chosen phone's item id and the flow in
        // upper snake case; this reads that GET's query parameters.
        Map<String, String> asked = AppDriver.backend().lastRequest("GET", "plans/mandatoryservices").query;
        assertEquals("NWX1128MID", asked.get("itemId"));
        assertEquals("GROSS_ADD", asked.get("flow"));
        // $89.17 is the $60 plan plus the $29.17 monthly that the product page shows for this
        // phone, so the total covers both.
        AppDriver.waitUntil("the phone and plan monthly", () -> "$89.17".equals(text(plans.getWindow().getDecorView(), R.id.dueMonthlyValue)));

        SalesDriver.tap(plans.findViewById(R.id.continueButton));
        ProtectDeviceActivity protect = AppDriver.follow(plans, ProtectDeviceActivity.class);
        // The order type must survive the plan wall unchanged into the protection step.
        assertEquals("Gross Add", protect.getIntent().getStringExtra("orderType"));
    }

    /** Jobs 9, 12: a phone paid in full is due today, on the plans and in the cart, and only the plan and protection monthly. */
    @Test
    public void aPhonePaidInFullIsDueTodayOnThePlansAndInTheCart() {
        DevicePurchaseOptionsActivity options = DevicePurchaseOptionsActivityTest.openForNewLine("Northwind X1");
        RecyclerView agreements = options.findViewById(ViewIds.optionsList);
        // Row 1 of the agreements is the pay-in-full option; tapping the row itself selects it.
        assertEquals("Pay in full", text(agreements.getChildAt(1), ViewIds.agreement_rb));
        SalesDriver.tap(agreements.getChildAt(1));
        // When the phone is paid in full it has no monthly part, so the options screen drops to
        // $0.00 monthly before the test continues.
        AppDriver.waitUntil("the full price", () -> "$0.00".equals(text(options.getWindow().getDecorView(), ViewIds.dueMonthlyValue)));
        SalesDriver.tap(AppDriver.shown(options, R.id.continueButton));
        PlanWallActivity plans = AppDriver.follow(options, PlanWallActivity.class);
        View screen = plans.getWindow().getDecorView();
        // With the phone paid in full, the plan wall's monthly is the $60.00 plan alone, and the
        // $699.99 phone price moves to due today.
        AppDriver.waitUntil("the plan monthly", () -> "$60.00".equals(text(screen, R.id.dueMonthlyValue)));
        assertEquals("$699.99", text(screen, R.id.dueTodayValue));

        CartSummaryActivity cart = DevicePurchaseOptionsActivityTest.toCart(plans, "Northwind X1");
        // The cart totals differ from the plan wall's because toCart passes through further
        // screens before it arrives here.
        assertEquals("$755.99", text(cart.getWindow().getDecorView(), R.id.dueLeftValue));
        assertEquals("$75.00", text(cart.getWindow().getDecorView(), R.id.dueRightValue));
        // The line's details name how the phone is paid for.
        SalesDriver.tap(CartDriver.row(cart.findViewById(R.id.cartContent), "Northwind X1").findViewById(R.id.detailsButton));
        View detail = AppDriver.follow(cart, CartItemDetailActivity.class).getWindow().getDecorView();
        // The detail screen fills asynchronously, so the view is checked for existence before its
        // text is read.
        AppDriver.waitUntil("the payment option", () -> detail.findViewById(R.id.paymentOption) != null && "Pay in full".equals(text(detail, R.id.paymentOption)));
        // The phone's row: its price today, nothing monthly.
        RecyclerView rows = detail.findViewById(R.id.detailContent);
        // The phone's card is found by its $699.99 price, and its monthly must be $0.00 for a
        // paid-in-full phone.
        assertTrue(CartDriver.scrolledTo(rows, "$699.99"));
        assertEquals("$0.00", text(CartDriver.row(rows, "$699.99"), R.id.cardItemDueMonthly));
    }
}
