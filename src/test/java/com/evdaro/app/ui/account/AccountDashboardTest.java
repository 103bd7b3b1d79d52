/*
 * Exercises the signed-in account dashboard list: the bill and primary line cards, the upgrade
 * call to action and its contrast, the add-a-line device type sheet, the find-a-store and FAQ
 * rows, and an offer reviewed and accepted through three dialogs that end in a disposition
 * request. openDashboard, childShowing, lineOptions and assertReadable are public so other
 * screens' tests reuse them. Rows are located by their shown text through
 * AccountProfileTest.texts, and each step waits with AppDriver.waitUntil before it reads or
 * clicks. The tall screen qualifier lets the RecyclerView attach more rows as children, which
 * childShowing needs because it searches only attached children.
 */
package com.evdaro.app.ui.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.graphics.ColorUtils;
import androidx.recyclerview.widget.RecyclerView;

import com.evdaro.app.AppDriver;
import com.evdaro.app.ViewIds;
import com.evdaro.app.ui.account.profile.AccountProfileTest;
import com.evdaro.app.ui.common.webview.WebViewActivityTest;
import com.evdaro.app.ui.sales.evaluation.ShoppingIntentActivity;
import com.evdaro.app.ui.store.ImoFindAStoreActivity;
import com.evdaro.care.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class AccountDashboardTest {

    /**
     * The app is started and signed in before the dashboard opens, so the dashboard opens for a
     * signed-in user. Callers still wait for each row before reading it.
     */
    public static AccountDashboardActivity openDashboard() {
        AppDriver.startApp();
        AppDriver.signIn();
        return AppDriver.start(AccountDashboardActivity.class,
            new Intent(RuntimeEnvironment.getApplication(), AccountDashboardActivity.class));
    }

    @Test
    public void dashboardShowsTheBillAndThePrimaryLine() {
        AccountDashboardActivity dashboard = openDashboard();
        RecyclerView list = dashboard.findViewById(ViewIds.accountContent_rv);
        // The card's text appears only once loading is done, so the test waits for it before
        // taking one snapshot of the list's texts for the checks below.
        AppDriver.waitUntil("the primary line's card", () -> AccountProfileTest.texts(list).contains("Northwind X0 64GB Graphite"));
        String shown = AccountProfileTest.texts(list);
        // The shown texts go into the failure message, so a miss reports what the list actually
        // held.
        assertTrue(shown, shown.contains("913-555-0101") && shown.contains("Amount due"));
        // The call-to-action card can appear later than the line card, so it is awaited on its
        // own.
        AppDriver.waitUntil("the call to action", () -> AccountProfileTest.texts(list).contains("A line is ready to upgrade"));
        assertReadable(childShowing(list, "A line is ready to upgrade"));
        AppDriver.click(childShowing(list, "A line is ready to upgrade"));
        // The call to action must open shopping for phones, and the device type is read from the
        // started activity's intent extra.
        ShoppingIntentActivity shopping = AppDriver.follow(dashboard, ShoppingIntentActivity.class);
        assertEquals("PHONES", shopping.getIntent().getStringExtra("extra_device_type"));
    }

    @Test
    public void startShoppingOpensTheChosenDeviceType() {
        AccountDashboardActivity dashboard = openDashboard();
        RecyclerView list = dashboard.findViewById(ViewIds.accountContent_rv);
        AppDriver.waitUntil("the add-a-line row", () -> AccountProfileTest.texts(list).contains("Add a line"));
        AppDriver.click(childShowing(list, "Add a line"));
        // The sheet is a dialog, so the wait checks both that a dialog exists and that its decor
        // view shows the Tablets option.
        AppDriver.waitUntil("the device type sheet", () -> ShadowDialog.getLatestDialog() != null
            && AccountProfileTest.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("Tablets"));
        View sheet = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        AppDriver.click(childShowing(sheet.findViewById(R.id.deviceTypeList), "Tablets"));
        // The started activity is read without waiting, so the Tablets click must start the
        // shopping screen at once. The extras carry the chosen type and the add-a-line flow.
        Intent shopping = Shadows.shadowOf(dashboard).getNextStartedActivity();
        assertEquals(ShoppingIntentActivity.class.getName(), shopping.getComponent().getClassName());
        assertEquals("TABLETS", shopping.getStringExtra("extra_device_type"));
        assertEquals("continue_add_line", shopping.getStringExtra("flow_action"));
    }

    @Test
    public void findAStoreAndTheFlexLeaseFaqsRowsOpenTheirScreens() {
        AccountDashboardActivity dashboard = openDashboard();
        RecyclerView list = dashboard.findViewById(ViewIds.accountContent_rv);
        AppDriver.waitUntil("the find-a-store row", () -> AccountProfileTest.texts(list).contains("Find a store"));
        AppDriver.click(childShowing(list, "Find a store"));
        // The returned store screen is not used. The FAQ row is then clicked on the same dashboard
        // list.
        AppDriver.follow(dashboard, ImoFindAStoreActivity.class);
        AppDriver.click(childShowing(list, "Flex lease FAQs"));
        // The expected value is the FAQ page's address from WebViewActivityTest.page, followed by
        // '|' and the page title.
        assertEquals(WebViewActivityTest.page("support/flex-lease") + "|Flex lease FAQs", WebViewActivityTest.openedPage(dashboard));
    }

    @Test
    public void lineOfferIsReviewedAndAccepted() {
        AccountDashboardActivity dashboard = openDashboard();
        RecyclerView list = dashboard.findViewById(ViewIds.accountContent_rv);
        AppDriver.waitUntil("the line's offer", () -> AccountProfileTest.texts(list).contains("Get 5 GB more high-speed data"));
        // The picture view is taken once from the offer row so the wait can poll it until an image
        // has been set on it.
        ImageView picture = childShowing(list, "Get 5 GB more high-speed data").findViewById(R.id.offer_image);
        AppDriver.waitUntil("the offer's picture", () -> picture.isShown() && picture.getDrawable() != null);
        // The legal-info link inside the offer row opens a dialog with the terms. Both the heading
        // and the billing sentence must be shown before the dialog is dismissed.
        AppDriver.click(childShowing(list, "Get 5 GB more high-speed data").findViewById(R.id.legal_info));
        AppDriver.waitUntil("the offer's legal text", () -> ShadowDialog.getLatestDialog() != null
            && AccountProfileTest.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("Offer terms")
            && AccountProfileTest.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("Billed monthly until removed."));
        ShadowDialog.getLatestDialog().dismiss();
        // Clicking the offer container, not the legal link, opens the details dialog.
        AppDriver.click(childShowing(list, "Get 5 GB more high-speed data").findViewById(R.id.offer_container));
        AppDriver.waitUntil("the offer details", () -> ShadowDialog.getLatestDialog() != null
            && AccountProfileTest.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("5 GB more data"));
        ImageView detailsPicture = ShadowDialog.getLatestDialog().findViewById(R.id.offerImage);
        AppDriver.waitUntil("the offer details' picture", () -> detailsPicture.isShown() && detailsPicture.getDrawable() != null);
        AppDriver.click(ShadowDialog.getLatestDialog().findViewById(R.id.continueButton));
        // The confirm dialog becomes the latest dialog, and isShowing keeps a dismissed one from
        // passing.
        AppDriver.waitUntil("the confirm modal", () -> ShadowDialog.getLatestDialog().isShowing()
            && AccountProfileTest.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("Add 5 GB more data?"));
        // Nothing has been sent before the user confirms, so lastRequest is still null for a PUT
        // to the disposition path.
        assertNull(AppDriver.backend().lastRequest("PUT", "disposition"));
        AppDriver.click(ShadowDialog.getLatestDialog().findViewById(ViewIds.positive_btn));
        AppDriver.waitUntil("the disposition", () -> AppDriver.backend().lastRequest("PUT", "offers/10001/disposition") != null);
        String body = AppDriver.backend().lastRequest("PUT", "offers/10001/disposition").body;
        // The body must contain both the offer's intent id string and the Accepted disposition.
        assertTrue(body, body.contains("INTENT-10001-1") && body.contains("Accepted"));
        AppDriver.waitUntil("the completed message", () -> ShadowDialog.getLatestDialog().isShowing()
            && AccountProfileTest.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("5 GB more data is added to your line."));
    }

    /** A call-to-action card's title reads on the card's colour: a contrast of 4.5 to 1 at least (WCAG AA). */
    public static void assertReadable(View card) {
        // The card's default background colour is compared with the title's current text colour.
        // ColorUtils.calculateContrast throws if the background is not opaque, so a translucent
        // card colour also fails here.
        int colour = ((CardView) card.findViewById(R.id.ctaCard)).getCardBackgroundColor().getDefaultColor();
        double contrast = ColorUtils.calculateContrast(((TextView) card.findViewById(R.id.ctaTitle)).getCurrentTextColor(), colour);
        // The message prints the contrast to two decimals and the colour's RGB without its alpha
        // byte. For example, 0xFF1A73E8 masked with 0xFFFFFF prints as #1A73E8.
        assertTrue(String.format("contrast %.2f on #%06X", contrast, colour & 0xFFFFFF), contrast >= 4.5);
    }

    /** The options sheet of the line with this number (its ⋮), the other lines shown first where it is one of them. */
    public static ViewGroup lineOptions(AccountDashboardActivity dashboard, String phone) {
        // First waits until either the line or the "View 2 more lines" row shows. If the phone is
        // not among the lines shown, that row's button expands the list and the line is awaited.
        RecyclerView lines = dashboard.findViewById(ViewIds.accountContent_rv);
        AppDriver.waitUntil("the lines", () -> AccountProfileTest.texts(lines).contains("View 2 more lines") || AccountProfileTest.texts(lines).contains(phone));
        if (!AccountProfileTest.texts(lines).contains(phone)) {
            AppDriver.click(childShowing(lines, "View 2 more lines").findViewById(R.id.action_btn));
            AppDriver.waitUntil("the line's card", () -> AccountProfileTest.texts(lines).contains(phone));
        }
        // The ⋮ icon opens a dialog. It is accepted only once it shows and its text contains the
        // phone number, so an earlier dialog is not mistaken for it.
        AppDriver.click(childShowing(lines, phone).findViewById(R.id.more_iv));
        AppDriver.waitUntil("the line's options", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
            && AccountProfileTest.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains(phone));
        // The options list inside the dialog is returned, ready for childShowing to pick a row.
        return ShadowDialog.getLatestDialog().findViewById(R.id.options_rv);
    }

    /** The list's row that shows this text. */
    public static View childShowing(ViewGroup list, String text) {
        // Only attached children are searched, so a row that is not laid out counts as missing.
        // Matching is by containment, and the first row whose texts contain the text wins.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (AccountProfileTest.texts(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        // The failure lists everything shown under the list.
        throw new AssertionError(text + " not shown in " + AccountProfileTest.texts(list));
    }
}
