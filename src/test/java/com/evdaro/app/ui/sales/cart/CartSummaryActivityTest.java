/*
 * Fills the cart through CartDriver and drives the cart screen in four tests. They cover an
 * upgrade's rows, totals and detail screens on a narrow 320 by 640 dp screen, ending at checkout's
 * contact screen, and a device deal's monthly credit in the savings. They also cover two new lines
 * whose cards name their plans and protection, and removing the only package to reach the empty
 * cart. Each wait pairs settled(), which idles the looper, with text searches that lay views out
 * first. assertApart checks the gap between a row's paired amounts in dp, and assertShows checks
 * that one field is visible and shows its exact text.
 */
package com.evdaro.app.ui.sales.cart;

import static com.evdaro.app.ui.sales.cart.CartDriver.find;
import static com.evdaro.app.ui.sales.cart.CartDriver.row;
import static com.evdaro.app.ui.sales.cart.CartDriver.settled;
import static com.evdaro.app.ui.sales.cart.CartDriver.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evdaro.app.App;
import com.evdaro.app.AppDriver;
import com.evdaro.app.ui.sales.SalesDriver;
import com.evdaro.app.ui.sales.checkout.UpgradeChangeProfileActivity;
import com.evdaro.care.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** Job 12: review the cart (a line's new device, totals) and start checkout. */
@RunWith(RobolectricTestRunner.class)
public class CartSummaryActivityTest {

    @Test
    @Config(qualifiers = "w320dp-h640dp")
    public void cartShowsTheUpgradeAndItsTotalsAndCheckoutOpensContactInfo() {
        App app = CartDriver.signIn();
        CartDriver.addUpgrade("10001", "NWX1128MID");
        CartSummaryActivity cart = AppDriver.start(CartSummaryActivity.class,
            new Intent(app, CartSummaryActivity.class).putExtra("extra_started_from_appbar", true));
        RecyclerView rows = cart.findViewById(R.id.cartContent);
        // The row counts as bound only once both the model name and the storage show.
        AppDriver.waitUntil("the cart's device row", () -> settled() && rows.isShown() && find(rows, "Northwind X1") != null && find(rows, "128GB") != null);
        // The device's monthly instalment (699.99 over 24 months) is the monthly total.
        assertEquals("$29.17", ((TextView) cart.findViewById(R.id.dueRightValue)).getText().toString());
        // The phone is named once, maker and model; its details and the savings show each row's two amounts apart.
        assertEquals("Northwind X1", ((TextView) row(rows, "128GB").findViewById(R.id.deviceName_tv)).getText().toString());
        // The row is found by its storage text, then its own details button is tapped.
        tap(row(rows, "128GB").findViewById(R.id.detailsButton));
        CartItemDetailActivity detail = AppDriver.follow(cart, CartItemDetailActivity.class);
        RecyclerView details = detail.findViewById(R.id.detailContent);
        AppDriver.waitUntil("the item's details", () -> settled() && details.isShown() && find(details, "128GB") != null);
        assertEquals("Northwind X1", ((TextView) details.findViewById(R.id.deviceName)).getText().toString());
        // The phone's row: nothing today, its instalment monthly.
        assertTrue(CartDriver.scrolledTo(details, "$29.17"));
        // The row found by its monthly amount keeps today's amount in its own field, which must
        // read zero.
        assertEquals("$0.00", ((TextView) row(details, "$29.17").findViewById(R.id.cardItemDueToday)).getText().toString());
        // The two amounts must be shown and at least 8 dp apart.
        assertApart(row(details, "$29.17"), R.id.cardItemDueToday, R.id.cardItemDueMonthly);
        assertTrue(CartDriver.scrolledTo(details, "Total Estimate"));
        // The total row's two sums get the same spacing check as the phone's row.
        assertApart(row(details, "Total Estimate"), R.id.columnOneSum, R.id.columnTwoSum);
        AppDriver.back(detail);
        // scrolledTo scrolls to each adapter position in turn until a row shows the text, so rows
        // below the first screen are reached; it returns false if none does.
        AppDriver.waitUntil("the savings", () -> settled() && CartDriver.scrolledTo(rows, "Your Total Savings"));
        tap(row(rows, "Your Total Savings").findViewById(R.id.detailsButton));
        TotalSavingsActivity savings = AppDriver.follow(cart, TotalSavingsActivity.class);
        RecyclerView saved = savings.findViewById(R.id.detailContent);
        AppDriver.waitUntil("the savings' totals", () -> settled() && saved.isShown() && find(saved, "Total Discounts") != null);
        assertApart(row(saved, "Monthly"), R.id.columnOneLabel, R.id.columnTwoLabel);
        assertApart(row(saved, "Total Discounts"), R.id.columnOneValue, R.id.columnTwoValue);
        AppDriver.back(savings);
        AppDriver.waitUntil("the bill estimates link", () -> settled() && CartDriver.scrolledTo(rows, "Show monthly bill estimates \u203a"));

        // AppDriver.click is used here without tap's one-second clock step.
        AppDriver.click(cart.findViewById(R.id.checkout_btn));
        UpgradeChangeProfileActivity profile = AppDriver.follow(cart, UpgradeChangeProfileActivity.class);
        // Checkout opens the contact screen in checkout mode, with the order type Upgrade for this
        // upgrade package.
        assertTrue(profile.getIntent().getBooleanExtra("checkoutMode", false));
        assertEquals("Upgrade", profile.getIntent().getStringExtra("orderType"));
    }

    /** Job 12: a phone on a deal shows its monthly credit in the cart's savings, whose details list the deal. */
    @Test
    public void aPhonesDealShowsInTheCartsSavings() {
        App app = CartDriver.signIn();
        CartDriver.addUpgrade("10001", "HS20128BLK");
        CartSummaryActivity cart = AppDriver.start(CartSummaryActivity.class,
            new Intent(app, CartSummaryActivity.class).putExtra("extra_started_from_appbar", true));
        RecyclerView rows = cart.findViewById(R.id.cartContent);
        // The savings row is reached by scrolling to the credit's amount.
        AppDriver.waitUntil("the savings", () -> settled() && rows.isShown() && CartDriver.scrolledTo(rows, "-$5.00"));
        // The $25.00 instalment less the deal's $5.00 credit.
        assertEquals("$20.00", ((TextView) cart.findViewById(R.id.dueRightValue)).getText().toString());
        // The details button of the row holding the credit opens the savings screen.
        SalesDriver.tap(CartDriver.row(rows, "-$5.00").findViewById(R.id.detailsButton));
        TotalSavingsActivity savings = AppDriver.follow(cart, TotalSavingsActivity.class);
        RecyclerView details = AppDriver.shown(savings, R.id.detailContent);
        AppDriver.waitUntil("the deal", () -> settled() && find(details, "Save $5 a month") != null);
    }

    /** Job 12: two new lines on different plans: each card names its plan, and the protection chosen. */
    @Test
    public void eachNewLinesCardNamesItsPlanAndProtection() {
        App app = CartDriver.signIn();
        // Only the first line carries a service, PROT1, so only its card's service field is
        // checked.
        CartDriver.addLine("HS20128BLK", "UNLMTD", "PROT1");
        CartDriver.addLine("HT10064GRY", "UNLBASIC");
        CartSummaryActivity cart = openCart(app);
        RecyclerView rows = cart.findViewById(R.id.cartContent);
        // The second card may sit below the first screen, hence the scroll before each card is
        // read.
        AppDriver.waitUntil("the S20's card", () -> settled() && rows.isShown() && CartDriver.scrolledTo(rows, "Harbor S20"));
        // assertShows needs the field visible as well as holding the exact text, so a hidden field
        // with the right text still fails.
        assertShows(row(rows, "Harbor S20"), R.id.planName_tv, "Unlimited Plus");
        assertShows(row(rows, "Harbor S20"), R.id.serviceName_tv, "Device Protection");
        assertTrue(CartDriver.scrolledTo(rows, "Harbor Tab 10"));
        assertShows(row(rows, "Harbor Tab 10"), R.id.planName_tv, "Unlimited Basic");
    }

    /** Job 12: removing the cart's last package leaves the empty cart, with its continue-shopping button and no checkout. */
    @Test
    public void removingTheLastPackageShowsTheEmptyCart() {
        App app = CartDriver.signIn();
        CartDriver.addUpgrade("10001", "NWX1128MID");
        CartSummaryActivity cart = openCart(app);
        RecyclerView rows = cart.findViewById(R.id.cartContent);
        AppDriver.waitUntil("the cart's device row", () -> settled() && rows.isShown() && find(rows, "128GB") != null);
        // The more-options button opens a popup menu; popupItem waits for the latest popup to show
        // the Remove label.
        tap(row(rows, "128GB").findViewById(R.id.moreOptionsBtn));
        SalesDriver.touch(CartDriver.popupItem("Remove"));
        AppDriver.waitUntil("the remove dialog", () -> settled() && ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        // Confirming the dialog removes the cart's only package.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.positive_btn));
        // The empty cart counts as shown once its continue button shows and the list holds the
        // empty-cart text.
        AppDriver.waitUntil("the empty cart", () -> settled() && cart.findViewById(R.id.continue_btn).isShown() && find(rows, "Your Cart is Empty") != null);
        assertFalse("Checkout is shown on the empty cart", cart.findViewById(R.id.checkout_btn).isShown());
    }

    /** The cart, opened from the app bar's cart button. */
    private static CartSummaryActivity openCart(App app) {
        // The extra marks the cart as opened from the app bar, as every test in this class starts
        // it.
        return AppDriver.start(CartSummaryActivity.class, new Intent(app, CartSummaryActivity.class).putExtra("extra_started_from_appbar", true));
    }

    private static void assertShows(View row, int id, String text) {
        TextView view = row.findViewById(id);
        assertTrue(text + " is not shown", view.isShown());
        assertEquals(text, view.getText().toString());
    }

    /** Two amounts side by side on a row (today's, the monthly) stand apart, as a user reads them. */
    private static void assertApart(View row, int left, int right) {
        View first = row.findViewById(left);
        View second = row.findViewById(right);
        // The gap is the right field's left edge minus the left field's right edge, compared with
        // 8 dp in pixels. At density 2.0 that needs 16 px or more; both fields must also be shown.
        assertTrue("the row's two amounts touch", first.isShown() && second.isShown() && second.getLeft() - first.getRight() >= 8 * row.getResources().getDisplayMetrics().density);
    }
}
