package com.evdaro.app.ui.sales.evaluation;

import static com.evdaro.app.ui.sales.evaluation.ShoppingIntentActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import com.evdaro.app.AppDriver;
import com.evdaro.app.ViewIds;
import com.evdaro.app.ui.sales.SalesDriver;
import com.evdaro.app.ui.sales.cart.CartDriver;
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
        assertEquals("Gross Add", plans.getIntent().getStringExtra("orderType"));
        RecyclerView cards = AppDriver.shown(plans, R.id.plans_rv);
        AppDriver.waitUntil("the plans", () -> cards.getChildCount() > 0);
        assertEquals("Unlimited Plus", text(cards.getChildAt(0), R.id.planName));
        assertEquals("$60", text(cards.getChildAt(0), R.id.planPrice));
        // The card tells what the price includes; its details list the plan's features.
        assertEquals("Includes taxes and fees", text(cards.getChildAt(0), R.id.taxesAndFees));
        assertEquals("Plan details", text(cards.getChildAt(0), R.id.detailsButton));
        SalesDriver.tap(cards.getChildAt(0).findViewById(R.id.detailsButton));
        PlanDetailsActivity details = AppDriver.follow(plans, PlanDetailsActivity.class);
        RecyclerView rows = AppDriver.shown(details, R.id.recyclerView);
        AppDriver.waitUntil("the plan's features", () -> CartDriver.settled() && CartDriver.scrolledTo(rows, "50GB high-speed data"));
        assertTrue(CartDriver.find(rows, "Features").isShown() && CartDriver.find(rows, "Unlimited talk, text and data").isShown());
        AppDriver.back(details);
        Map<String, String> asked = AppDriver.backend().lastRequest("GET", "plans/mandatoryservices").query;
        assertEquals("NWX1128MID", asked.get("itemId"));
        assertEquals("GROSS_ADD", asked.get("flow"));
        AppDriver.waitUntil("the phone and plan monthly", () -> "$89.17".equals(text(plans.getWindow().getDecorView(), R.id.dueMonthlyValue)));

        SalesDriver.tap(plans.findViewById(R.id.continueButton));
        ProtectDeviceActivity protect = AppDriver.follow(plans, ProtectDeviceActivity.class);
        assertEquals("Gross Add", protect.getIntent().getStringExtra("orderType"));
    }
}
