package com.evdaro.app.ui.sales.checkout;

import static com.evdaro.app.ui.sales.cart.CartDriver.find;
import static com.evdaro.app.ui.sales.cart.CartDriver.settled;
import static com.evdaro.app.ui.sales.cart.CartDriver.tap;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.evdaro.app.App;
import com.evdaro.app.AppDriver;
import com.evdaro.app.ViewIds;
import com.evdaro.app.ui.sales.cart.CartDriver;
import com.evdaro.app.ui.sales.cart.CartSummaryActivity;
import com.evdaro.care.R;

import java.time.Duration;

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
        CartDriver.addLine("NWX1128MID", "UNLMTD");
        CartSummaryActivity cart = AppDriver.start(CartSummaryActivity.class,
            new Intent(app, CartSummaryActivity.class).putExtra("extra_started_from_appbar", true));
        RecyclerView rows = cart.findViewById(R.id.cartContent);
        AppDriver.waitUntil("the cart's device row", () -> settled() && rows.isShown() && find(rows, "Northwind X1") != null);
        tap(cart.findViewById(R.id.checkout_btn));

        PortInNumberActivity portIn = AppDriver.follow(cart, PortInNumberActivity.class);
        RecyclerView lines = portIn.findViewById(ViewIds.devicesList);
        AppDriver.waitUntil("the new line", () -> settled() && lines.isShown() && lines.getChildCount() == 1);
        View line = lines.getChildAt(0);
        AppDriver.click(line.findViewById(R.id.portNumberRB));
        EditText number = editText(line);
        number.setText("9135557777");
        Button next = portIn.findViewById(ViewIds.continueButton);
        AppDriver.waitUntil("the number checked", () -> {
            ShadowSystemClock.advanceBy(Duration.ofMillis(300));
            return settled() && next.isEnabled();
        });
        tap(next);

        AppDriver.follow(portIn, UpgradeChangeProfileActivity.class);
        BackendStandIn.Received setup = AppDriver.backend().lastRequest("POST", "number-setup");
        assertTrue(setup.body, setup.body.contains("\"selectedLineType\":\"PORT\"") && setup.body.contains("9135557777"));
    }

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
