package com.evdaro.app.ui.sales.evaluation;

import static com.evdaro.app.ui.sales.evaluation.ShoppingIntentActivityTest.text;
import static org.junit.Assert.assertEquals;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.evdaro.app.AppDriver;
import com.evdaro.app.ViewIds;
import com.evdaro.app.ui.sales.SalesDriver;
import com.evdaro.care.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DevicePurchaseOptionsActivityTest {

    /** The payment options of the first phone on Dana's upgrade wall, loaded. */
    static DevicePurchaseOptionsActivity openForFirstPhone() {
        ProductDetailsActivity pdp = ProductDetailsActivityTest.openFirstPhone();
        SalesDriver.tap(pdp.findViewById(R.id.continueButton));
        DevicePurchaseOptionsActivity options = AppDriver.follow(pdp, DevicePurchaseOptionsActivity.class);
        RecyclerView agreements = AppDriver.shown(options, ViewIds.optionsList);
        AppDriver.waitUntil("the payment agreements", () -> agreements.getChildCount() == 2);
        return options;
    }

    /** Job 6: paying in full shows today's full price, and continuing an upgrade offers protection. */
    @Test
    public void payingInFullShowsTheFullPriceAndContinueOffersProtection() {
        DevicePurchaseOptionsActivity options = openForFirstPhone();
        RecyclerView agreements = options.findViewById(ViewIds.optionsList);
        assertEquals("Pay in full", text(agreements.getChildAt(1), ViewIds.agreement_rb));
        SalesDriver.tap(agreements.getChildAt(1));
        View screen = options.getWindow().getDecorView();
        AppDriver.waitUntil("the full price", () -> "$0.00".equals(text(screen, ViewIds.dueMonthlyValue)));
        assertEquals("Pay the full price today.", text(screen, ViewIds.agreementDetail_tv));

        SalesDriver.tap(AppDriver.shown(options, R.id.continueButton));
        ProtectDeviceActivity protect = AppDriver.follow(options, ProtectDeviceActivity.class);
        assertEquals("Upgrade", protect.getIntent().getStringExtra("orderType"));
        assertEquals("FRP", AppDriver.backend().lastRequest("GET", "services/NWX1128MID").query.get("contractId"));
    }
}
