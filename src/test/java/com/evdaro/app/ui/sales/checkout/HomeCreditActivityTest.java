package com.evdaro.app.ui.sales.checkout;

import static com.evdaro.app.ui.sales.cart.CartDriver.find;
import static com.evdaro.app.ui.sales.cart.CartDriver.row;
import static com.evdaro.app.ui.sales.cart.CartDriver.settled;
import static com.evdaro.app.ui.sales.cart.CartDriver.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import com.evdaro.app.App;
import com.evdaro.app.AppDriver;
import com.evdaro.app.ViewIds;
import com.evdaro.app.ui.sales.cart.CartDetailsActivity;
import com.evdaro.app.ui.sales.cart.CartDriver;
import com.evdaro.app.ui.sales.cart.CartSummaryActivity;
import com.evdaro.app.ui.sales.evaluation.UpgradeCurrentDeviceActivityTest;
import com.evdaro.care.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.backend.BackendStandIn;

/** Job 15: a device that costs more than the account may finance is bought with a home-credit offer. */
@RunWith(RobolectricTestRunner.class)
public class HomeCreditActivityTest {

    @Test
    public void checkoutOffersHomeCreditAndTheChosenOfferIsPosted() {
        App app = CartDriver.signIn();
        // $999.99 against the account's $900 financing limit, with Device Protection at $15.00 a month.
        CartDriver.addUpgrade("10001", "NWX1P256GRP", "PROT1");
        CartSummaryActivity cart = AppDriver.start(CartSummaryActivity.class,
            new Intent(app, CartSummaryActivity.class).putExtra("extra_started_from_appbar", true));
        RecyclerView rows = cart.findViewById(R.id.cartContent);
        AppDriver.waitUntil("the cart's device row", () -> settled() && rows.isShown() && find(rows, "Northwind X1 Pro") != null);
        HomeCreditActivity offers = offers(cart);
        RecyclerView list = offers.findViewById(ViewIds.homeCreditContent);
        // Offer 1: the $99.99 beyond the limit today, $900 over 24 months and the protection (the upgrade fee is on the first bill).
        View first = row(list, "Offer 1");
        assertNotNull(find(first, "$99.99"));
        assertNotNull(find(first, "$52.50"));

        // Its details show the offer's amounts, the protection and every row's label.
        CartDetailsActivity details = details(offers, "Offer 1");
        RecyclerView content = details.findViewById(R.id.detailsContent);
        assertEquals("$99.99", ((TextView) details.findViewById(R.id.dueRightValue_tv)).getText().toString());
        assertEquals("First bill: ", ((TextView) details.findViewById(R.id.firstMonthLabel_tv)).getText().toString());
        assertNotNull(find(content, "Upgrade 913-555-0101"));
        assertNotNull(find(row(content, "Northwind X1 Pro"), "$37.50"));
        assertNotNull(find(row(content, "Device Protection"), "$15.00"));
        TabLayout tabs = details.findViewById(R.id.tab_layout);
        tap(tabs.getTabAt(1).view);
        assertNotNull(find(row(laidOut(content), "Northwind X1 Pro"), "$99.99"));
        assertNotNull(find(row(content, "Estimated taxes"), "$0.00"));
        assertNotNull(find(content, "Shipping"));
        assertEquals("First bill", tabs.getTabAt(2).getText().toString());
        tap(tabs.getTabAt(2).view);
        assertNotNull(find(row(laidOut(content), "Upgrade fee"), "$35.00"));
        // The first bill: $37.50, the protection and the fee.
        assertEquals("$87.50", ((TextView) details.findViewById(R.id.firstMonthValue_tv)).getText().toString());
        AppDriver.back(details);

        tap(first.findViewById(R.id.continue_btn));

        UpgradeChangeProfileActivity profile = AppDriver.follow(offers, UpgradeChangeProfileActivity.class);
        BackendStandIn.Received chosen = AppDriver.backend().lastRequest("POST", "hc-offers");
        assertTrue(chosen.body, chosen.body.contains("\"hcOfferId\":\"HC24\""));
        // The summary charges the offer chosen today.
        RecyclerView sections = CheckoutSummaryActivityTest.savedCardShown(UpgradeCurrentDeviceActivityTest.checkoutFrom(profile)).findViewById(ViewIds.summaryCardList);
        AppDriver.waitUntil("the summary's top", () -> settled() && CartDriver.scrolledTo(sections, "Order summary"));
        assertEquals("$99.99", ((TextView) row(sections, "Order summary").findViewById(R.id.value1_tv)).getText().toString());
    }

    /** Checkout from a cart whose phone costs more than may be financed: the financing offers, once shown. */
    public static HomeCreditActivity offers(CartSummaryActivity cart) {
        tap(cart.findViewById(R.id.checkout_btn));
        HomeCreditActivity offers = AppDriver.follow(cart, HomeCreditActivity.class);
        RecyclerView list = offers.findViewById(ViewIds.homeCreditContent);
        AppDriver.waitUntil("the offers", () -> settled() && list.isShown() && find(list, "Offer 1") != null);
        return offers;
    }

    /** An offer's Details, once its phone's row shows. */
    public static CartDetailsActivity details(HomeCreditActivity offers, String offer) {
        tap(row(offers.findViewById(ViewIds.homeCreditContent), offer).findViewById(R.id.details_btn));
        CartDetailsActivity details = AppDriver.follow(offers, CartDetailsActivity.class);
        RecyclerView content = details.findViewById(R.id.detailsContent);
        AppDriver.waitUntil("the offer's details", () -> settled() && content.isShown() && find(laidOut(content), "Northwind X1 Pro") != null);
        return details;
    }

    /** The list laid out in full (the screen leaves it no frame to lay out its rows in). */
    public static RecyclerView laidOut(RecyclerView list) {
        list.measure(0, 0);
        list.layout(0, 0, 1080, 6000);
        return list;
    }
}
