package com.evdaro.app.ui.sales.iconic;

import static com.evdaro.app.ui.sales.cart.CartDriver.find;
import static com.evdaro.app.ui.sales.cart.CartDriver.settled;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.view.View;

import com.evdaro.app.App;
import com.evdaro.app.AppDriver;
import com.evdaro.app.ViewIds;
import com.evdaro.app.ui.sales.cart.CartDriver;
import com.evdaro.app.ui.sales.evaluation.ShoppingIntentActivity;
import com.evdaro.core.sales.entities.FlowType;
import com.evdaro.core.sales.entities.iconic.AddIconicReservation;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import standin.backend.BackendStandIn;

/** Job 19: view and cancel Priority Status reservations. */
@RunWith(RobolectricTestRunner.class)
public class ManageReservationsActivityTest {

    @Test
    public void reservationIsListedAndCancellingItEmptiesTheList() {
        App app = CartDriver.signIn();
        CartDriver.await("reserved", app.graph().getIconicInteractor().addIconicReservation(FlowType.UPGRADE,
            new AddIconicReservation("NWX2256TIT", "Northwind X2", "912345678", "10001", null)).toSingleDefault(true));
        ManageReservationsActivity manage = AppDriver.start(ManageReservationsActivity.class, new Intent(app, ManageReservationsActivity.class));
        View list = manage.findViewById(ViewIds.reservationList);
        AppDriver.waitUntil("the reservation card", () -> settled() && list.isShown() && find(list, "256 GB | Titanium") != null);
        assertNotNull(find(list, "Northwind X2"));
        assertNotNull(find(list, "913-555-0101"));
        assertEquals("Priority status (1 reservation)", manage.getSupportActionBar().getTitle().toString());

        AppDriver.click(find(list, "Cancel reservation"));
        AppDriver.click(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Yes"));
        View empty = manage.findViewById(ViewIds.noReservationsText);
        AppDriver.waitUntil("no reservations left", () -> settled() && empty.isShown() && find(empty, "You have no reservations yet.") != null);
        BackendStandIn.Received cancel = AppDriver.backend().lastRequest("DELETE", "mobile/v1/iconic/reserve");
        assertNotNull(cancel);
        assertEquals("UPGRADE", cancel.query.get("flow"));

        // Another reservation is started from here, for the device type that has Priority Status.
        CartDriver.tap(manage.findViewById(ViewIds.continueButton));
        Intent next = AppDriver.follow(manage, ShoppingIntentActivity.class).getIntent();
        assertEquals("priority_status_mode", next.getStringExtra("shop_mode"));
        assertEquals("PHONES", next.getStringExtra("extra_device_type"));
    }
}
