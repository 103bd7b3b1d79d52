package com.evdaro.app.ui.sales.evaluation;

import static com.evdaro.app.ui.sales.evaluation.ShoppingIntentActivityTest.text;
import static org.junit.Assert.assertEquals;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.evdaro.app.AppDriver;
import com.evdaro.app.ViewIds;
import com.evdaro.app.ui.sales.SalesDriver;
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
        ShoppingIntentActivity lines = ShoppingIntentActivityTest.openForPhones();
        SalesDriver.tap(((RecyclerView) lines.findViewById(ViewIds.actionsList)).getChildAt(0));
        DeviceWallActivity wall = AppDriver.follow(lines, DeviceWallActivity.class);
        RecyclerView devices = AppDriver.shown(wall, ViewIds.deviceWallContent);
        AppDriver.waitUntil("the devices", () -> DeviceWallActivityTest.names(devices).contains("Northwind X1"));
        View row = null;
        for (int i = 0; row == null; i++) {
            row = devices.getChildAt(i).findViewById(ViewIds.deviceName) != null ? devices.getChildAt(i) : null;
        }
        SalesDriver.tap(row);
        ProductDetailsActivity pdp = AppDriver.follow(wall, ProductDetailsActivity.class);
        AppDriver.waitUntil("the chosen colour", () -> !text(pdp.getWindow().getDecorView(), ViewIds.deviceColorDefaultValue).isEmpty());
        SalesDriver.tap(pdp.findViewById(R.id.continueButton));
        DevicePurchaseOptionsActivity options = AppDriver.follow(pdp, DevicePurchaseOptionsActivity.class);
        RecyclerView agreements = AppDriver.shown(options, ViewIds.optionsList);
        AppDriver.waitUntil("the payment agreements", () -> agreements.getChildCount() == 2);
        SalesDriver.tap(AppDriver.shown(options, R.id.continueButton));
        PlanWallActivity plans = AppDriver.follow(options, PlanWallActivity.class);
        assertEquals("Gross Add", plans.getIntent().getStringExtra("orderType"));
        RecyclerView cards = AppDriver.shown(plans, R.id.plans_rv);
        AppDriver.waitUntil("the plans", () -> cards.getChildCount() > 0);
        assertEquals("Unlimited Plus", text(cards.getChildAt(0), R.id.planName));
        assertEquals("$60", text(cards.getChildAt(0), R.id.planPrice));
        Map<String, String> asked = AppDriver.backend().lastRequest("GET", "plans/mandatoryservices").query;
        assertEquals("NWX1128MID", asked.get("itemId"));
        assertEquals("GROSS_ADD", asked.get("flow"));
        AppDriver.waitUntil("the phone and plan monthly", () -> "$89.17".equals(text(plans.getWindow().getDecorView(), R.id.dueMonthlyValue)));

        SalesDriver.tap(plans.findViewById(R.id.continueButton));
        ProtectDeviceActivity protect = AppDriver.follow(plans, ProtectDeviceActivity.class);
        assertEquals("Gross Add", protect.getIntent().getStringExtra("orderType"));
    }
}
