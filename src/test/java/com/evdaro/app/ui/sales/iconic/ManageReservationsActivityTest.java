/*
 * Follows one reservation through the management screen. The reservation is added straight through
 * the interactor, then listed, then changed to another colour through the edit screen and a
 * confirmation dialog, then cancelled through a second dialog. Last, the screen's button starts a
 * new Priority Status shop. After each change the test checks both the screen and the last request
 * of that HTTP method to the reserve path.
 */
package com.evdaro.app.ui.sales.iconic;

import static com.evdaro.app.ui.sales.cart.CartDriver.find;
import static com.evdaro.app.ui.sales.cart.CartDriver.settled;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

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

/** Jobs 18, 19: view, change and cancel Priority Status reservations. */
@RunWith(RobolectricTestRunner.class)
public class ManageReservationsActivityTest {

    @Test
    public void reservationIsListedChangedAndCancellingItEmptiesTheList() {
        App app = CartDriver.signIn();
        // Adding through the interactor skips the reservation screens. toSingleDefault(true) turns
        // the completion into a Single, so CartDriver.await can wait on it before the manage
        // screen opens and loads its list.
        CartDriver.await("reserved", app.graph().getIconicInteractor().addIconicReservation(FlowType.UPGRADE,
            new AddIconicReservation("NWX2256TIT", "Northwind X2", "912345678", "10001", null)).toSingleDefault(true));
        ManageReservationsActivity manage = AppDriver.start(ManageReservationsActivity.class, new Intent(app, ManageReservationsActivity.class));
        View list = manage.findViewById(ViewIds.reservationList);
        AppDriver.waitUntil("the reservation card", () -> settled() && list.isShown() && find(list, "256 GB | Titanium") != null);
        assertNotNull(find(list, "Northwind X2"));
        assertNotNull(find(list, "913-555-0101"));
        assertEquals("Priority status (1 reservation)", manage.getSupportActionBar().getTitle().toString());

        // Dana changes the reserved colour: the change is asked, then saved.
        AppDriver.click(find(list, "Edit"));
        IconicProductDetailsActivity edit = AppDriver.follow(manage, IconicProductDetailsActivity.class);
        RecyclerView colours = edit.findViewById(ViewIds.colorsList);
        // Two colour rows must be bound before one is picked. The second row leads to a different
        // item id from the one reserved, which the PUT below must carry.
        AppDriver.waitUntil("the colours", () -> settled() && colours.isShown() && colours.getChildCount() == 2);
        android.widget.ImageView banner = edit.findViewById(ViewIds.bannerImage);
        AppDriver.waitUntil("the edit screen's banner picture", () -> settled() && banner.isShown() && banner.getDrawable() != null);
        android.widget.TextView bannerTitle = edit.findViewById(ViewIds.iconicBanner).findViewById(ViewIds.bannerText);
        assertTrue(bannerTitle.isShown() && "Change your reservation".contentEquals(bannerTitle.getText()));
        CartDriver.tap(colours.getChildAt(1));
        CartDriver.tap(edit.findViewById(ViewIds.continueButton));
        // The latest dialog is the confirmation that the Continue tap opened; the PUT is only
        // checked after Yes has been clicked in it.
        View change = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertNotNull(find(change, "Change this reservation?"));
        assertNotNull(find(change, "Your reservation will be for the device you picked instead."));
        AppDriver.click(find(change, "Yes"));
        AppDriver.follow(edit, PriorityStatusConfirmationActivity.class);
        // The change goes as a PUT to the same reserve path, with the newly picked item's id in
        // its body.
        assertTrue(AppDriver.backend().lastRequest("PUT", "mobile/v1/iconic/reserve").body.contains("\"itemId\":\"NWX2256BLK\""));

        // The list still belongs to the manage screen, which stays alive under the screens opened
        // from it, so its Cancel button is found there.
        AppDriver.click(find(list, "Cancel reservation"));
        AppDriver.click(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Yes"));
        View empty = manage.findViewById(ViewIds.noReservationsText);
        // After the cancel, the screen replaces the card with the empty-state text, which the wait
        // watches for.
        AppDriver.waitUntil("no reservations left", () -> settled() && empty.isShown() && find(empty, "You have no reservations yet.") != null);
        BackendStandIn.Received cancel = AppDriver.backend().lastRequest("DELETE", "mobile/v1/iconic/reserve");
        assertNotNull(cancel);
        assertEquals("UPGRADE", cancel.query.get("flow"));

        // Another reservation is started from here, for the device type that has Priority Status.
        CartDriver.tap(manage.findViewById(ViewIds.continueButton));
        // The extras start the shopping intent in Priority Status mode, limited to phones.
        Intent next = AppDriver.follow(manage, ShoppingIntentActivity.class).getIntent();
        assertEquals("priority_status_mode", next.getStringExtra("shop_mode"));
        assertEquals("PHONES", next.getStringExtra("extra_device_type"));
    }
}
