/*
 * Drives the SIM kit screen from a link to an empty cart and checks the quantity at each step. The
 * quantity extra of 2 must appear as the screen's "Quantity: 2" label, as "quantity":2 in the
 * package POST, and as the cart row's quantity. After checkout opens the profile screen, the test
 * goes back so that the cart and the rows list captured earlier are in front again. It then
 * removes the kits through the card's menu and the confirm dialog.
 */
package com.evdaro.app.ui.sales.evaluation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evdaro.app.AppDriver;
import com.evdaro.app.ViewIds;
import com.evdaro.app.ui.sales.SalesDriver;
import com.evdaro.app.ui.sales.cart.CartDriver;
import com.evdaro.app.ui.sales.cart.CartSummaryActivity;
import com.evdaro.app.ui.sales.checkout.UpgradeChangeProfileActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import standin.backend.BackendStandIn;

@RunWith(RobolectricTestRunner.class)
public class OrderTmoSimActivityTest {

    /** Job 11: the SIM kit page (the shopaccessory link's destination) shows the kit for the quantity asked, adding it puts that many in the cart, and its card's Remove takes them out. */
    @Test
    public void theSimKitLinkAddsTwoKitsToTheCart() {
        SalesDriver.signIn();
        // The extras the router builds for app/account/shopaccessory?quantity=2.
        Intent link = new Intent(RuntimeEnvironment.getApplication(), OrderTmoSimActivity.class).putExtra("extra_quantity", 2);
        // The screen reads its quantity only from this intent, so the value 2 set above is what
        // the label, the request body and the cart row must all repeat.
        OrderTmoSimActivity sim = AppDriver.start(OrderTmoSimActivity.class, link);
        TextView name = AppDriver.shown(sim, ViewIds.simName);
        assertEquals("SIM starter kit", name.getText().toString());
        assertEquals("Quantity: 2", ((TextView) sim.findViewById(ViewIds.quantityLabel)).getText().toString());
        assertEquals("$0.00", ((TextView) sim.findViewById(ViewIds.dueTodayAmount)).getText().toString());

        SalesDriver.tap(sim.findViewById(ViewIds.continueButton));
        CartSummaryActivity cart = AppDriver.follow(sim, CartSummaryActivity.class);
        BackendStandIn.Received added = AppDriver.backend().lastRequest("POST", "inappupgrade/carts/CURRENT/packages");
        // Passing the body as the assertion message prints the whole request when either fragment
        // is missing.
        assertTrue(added.body, added.body.contains("\"itemID\":\"SIMKIT\"") && added.body.contains("\"quantity\":2"));
        // The cart shows the kits, their quantity and price, and checks out.
        RecyclerView rows = cart.findViewById(ViewIds.cartContent);
        // The row is filled in after the cart loads, so the test polls until find no longer
        // returns null; the row lookups below depend on it being there.
        AppDriver.waitUntil("the SIM kit row", () -> CartDriver.settled() && rows.isShown() && CartDriver.find(rows, "SIM starter kit") != null);
        assertEquals("2", ((TextView) CartDriver.row(rows, "SIM starter kit").findViewById(ViewIds.quantityValue)).getText().toString());
        assertEquals("$0.00", ((TextView) CartDriver.row(rows, "SIM starter kit").findViewById(ViewIds.dueTodayValue)).getText().toString());
        SalesDriver.tap(cart.findViewById(ViewIds.checkout_btn));
        // Going back from the profile screen puts the cart in front again, so the rows reference
        // taken above is still the live list.
        AppDriver.back(AppDriver.follow(cart, UpgradeChangeProfileActivity.class));
        // Back in the cart, the kits are removed through their card's menu.
        SalesDriver.tap(CartDriver.row(rows, "SIM starter kit").findViewById(ViewIds.moreOptionsBtn));
        SalesDriver.touch(CartDriver.popupItem("Remove"));
        // getLatestDialog is null until any dialog has been shown, so it is checked before
        // isShowing is called on it.
        AppDriver.waitUntil("the remove prompt", () -> CartDriver.settled() && ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        SalesDriver.tap(ShadowDialog.getLatestDialog().findViewById(ViewIds.positive_btn));
        // The placeholder row with this text proves the kits are gone from the list itself, not
        // only on the server.
        AppDriver.waitUntil("the empty cart", () -> CartDriver.settled() && CartDriver.find(rows, "Your Cart is Empty") != null);
        // Only the fact that a DELETE under the packages path arrived is checked, not which
        // package it named.
        assertTrue(AppDriver.backend().lastRequest("DELETE", "inappupgrade/carts/CURRENT/packages/") != null);
    }
}
