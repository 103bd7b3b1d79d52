/*
 * Opens the shopping-intent screen for a device type and checks the lines it lists, taking each
 * line the way a user would. A line can lead to the device wall or to a dialog that refuses the
 * upgrade. open signs in, builds the intent as the Shop tab would, then waits until exactly the
 * expected number of rows has loaded. The text helper is static so that the other evaluation tests
 * can import it to read a TextView's text inside a row.
 */
package com.evdaro.app.ui.sales.evaluation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evdaro.app.AppDriver;
import com.evdaro.app.ViewIds;
import com.evdaro.app.ui.sales.SalesDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ShoppingIntentActivityTest {

    /** The shopping intent for phones, as the Shop tab opens it. */
    public static ShoppingIntentActivity openForPhones() {
        // Four rows are expected for phones: the add-a-line row at 0, another at 1, then the lines
        // for Dana and Alex at 2 and 3.
        return open("PHONES", 4);
    }

    /** The shopping intent for a type of device, with its rows shown. */
    private static ShoppingIntentActivity open(String type, int rows) {
        // Signing in must come first, because the screen lists the account's lines.
        SalesDriver.signIn();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShoppingIntentActivity.class)
            .putExtra("flow_parent", "parent_shop").putExtra("extra_device_type", type).putExtra("extra_device_filter", "all");
        ShoppingIntentActivity screen = AppDriver.start(ShoppingIntentActivity.class, intent);
        RecyclerView lines = AppDriver.shown(screen, ViewIds.actionsList);
        // The wait needs an exact count, so content that yields any other number of rows never
        // satisfies it.
        AppDriver.waitUntil("the lines", () -> lines.getChildCount() == rows);
        return screen;
    }

    /**
     * It throws ClassCastException if the view with this id is not a TextView and
     * NullPointerException if the row has no such view.
     */
    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** Job 2: the phone lines to upgrade are listed under the add-a-line row; adding a line opens the device wall for a new line. */
    @Test
    public void listsThePhoneLinesAndAddsALine() {
        ShoppingIntentActivity screen = openForPhones();
        RecyclerView lines = screen.findViewById(ViewIds.actionsList);
        assertEquals("What would you like to do today?", ((TextView) screen.findViewById(ViewIds.contentTitle)).getText().toString());
        assertEquals("Add a new Phone", text(lines.getChildAt(0), ViewIds.label));
        assertEquals("Dana", text(lines.getChildAt(2), ViewIds.nickname_tv));
        assertEquals("Alex", text(lines.getChildAt(3), ViewIds.nickname_tv));
        // Only Alex's line carries the early-upgrade message here.
        assertEquals("Early upgrade eligible", text(lines.getChildAt(3), ViewIds.reservationMessage));

        SalesDriver.tap(lines.getChildAt(0));
        // The add-a-line row passes the new-line order type and the device type on to the wall.
        Intent wall = AppDriver.follow(screen, DeviceWallActivity.class).getIntent();
        assertEquals("Gross Add", wall.getStringExtra("orderType"));
        assertEquals("PHONES", wall.getStringExtra("extra_device_type"));
    }

    /** A line the stand-in refuses to upgrade is listed as not eligible; a tap tells why and starts no upgrade. */
    @Test
    public void aTabletThatCantUpgradeIsListedAsNotEligible() {
        // Tablets yield three rows, so the ineligible line sits at index 2 under the note at index
        // 1.
        ShoppingIntentActivity screen = open("TABLETS", 3);
        RecyclerView lines = screen.findViewById(ViewIds.actionsList);
        assertNotNull(DeviceImagesActivityTest.withText(lines.getChildAt(1), "Not eligible for an online upgrade"));
        assertEquals("Family tablet", text(lines.getChildAt(2), ViewIds.nickname_tv));
        SalesDriver.tap(lines.getChildAt(2));
        // The refusal comes as a dialog, shown after the tap is handled.
        AppDriver.waitUntil("why", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertNotNull(DeviceImagesActivityTest.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(),
            "We can't upgrade this device online yet. Call us or visit a store to upgrade it."));
        // No activity started means the tap showed only the explanation and began no upgrade.
        assertNull(shadowOf(screen).getNextStartedActivity());
    }
}
