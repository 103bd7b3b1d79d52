package com.evdaro.app.ui.sales.checkout;

import static com.evdaro.app.ui.sales.cart.CartDriver.find;
import static com.evdaro.app.ui.sales.cart.CartDriver.row;
import static com.evdaro.app.ui.sales.cart.CartDriver.settled;
import static com.evdaro.app.ui.sales.cart.CartDriver.tap;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.evdaro.app.App;
import com.evdaro.app.AppDriver;
import com.evdaro.app.ViewIds;
import com.evdaro.app.ui.sales.cart.CartDriver;
import com.evdaro.app.ui.sales.cart.CartSummaryActivity;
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
        // $999.99 against the account's $900 financing limit.
        CartDriver.addUpgrade("10001", "NWX1P256GRP");
        CartSummaryActivity cart = AppDriver.start(CartSummaryActivity.class,
            new Intent(app, CartSummaryActivity.class).putExtra("extra_started_from_appbar", true));
        RecyclerView rows = cart.findViewById(R.id.cartContent);
        AppDriver.waitUntil("the cart's device row", () -> settled() && rows.isShown() && find(rows, "Northwind X1 Pro") != null);
        tap(cart.findViewById(R.id.checkout_btn));

        HomeCreditActivity offers = AppDriver.follow(cart, HomeCreditActivity.class);
        RecyclerView list = offers.findViewById(ViewIds.homeCreditContent);
        AppDriver.waitUntil("the offers", () -> settled() && list.isShown() && find(list, "Offer 1") != null);
        // Offer 1: the $99.99 beyond the limit and the $37.80 upgrade fee today, $900 over 24 months.
        View first = row(list, "Offer 1");
        assertNotNull(find(first, "$137.79"));
        assertNotNull(find(first, "$37.50"));
        tap(first.findViewById(R.id.continue_btn));

        AppDriver.follow(offers, UpgradeChangeProfileActivity.class);
        BackendStandIn.Received chosen = AppDriver.backend().lastRequest("POST", "hc-offers");
        assertTrue(chosen.body, chosen.body.contains("\"hcOfferId\":\"HC24\""));
    }
}
