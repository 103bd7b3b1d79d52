/*
 * Covers buying out a leased or financed device. It tests the purchase options screen opened from
 * a line's agreements, paying off in one payment, financing the buyout with installments, the
 * lease explanation, and an offer refused because it lapsed. openOptions is the shared entry
 * point. Some tests instead start from the dashboard and open a line's options sheet through
 * AccountDashboardTest. Payments and loans are checked by the request bodies AppDriver.backend()
 * recorded, and outcomes by the texts of the dialog shown last.
 */
package com.evdaro.app.ui.account.flex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import com.evdaro.app.App;
import com.evdaro.app.AppDriver;
import com.evdaro.app.ViewIds;
import com.evdaro.app.ui.account.AccountDashboardActivity;
import com.evdaro.app.ui.account.AccountDashboardTest;
import com.evdaro.app.ui.account.ContractScreens;
import com.evdaro.app.ui.account.LeaseDescriptionActivity;
import com.evdaro.app.ui.common.webview.WebViewActivityTest;
import com.evdaro.app.ui.store.ImoFindAStoreActivity;
import com.evdaro.care.R;
import com.evdaro.core.account.entities.LoanContractCancel;
import com.evdaro.core.account.entities.LoanContractSubmit;
import com.evdaro.core.account.usecases.GetContractInteractor;

import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class PurchaseOptionsActivityTest {

    /** From the line's agreements, opens "Purchase options" and waits until the payoff is shown. */
    private static PurchaseOptionsActivity openOptions(String device) {
        ViewInstallAgreementsActivity agreements = ContractScreens.openAgreements(device);
        RecyclerView cards = agreements.findViewById(R.id.content_rv);
        // The purchase button clicked is the first visible one with its id among the agreement
        // cards.
        AppDriver.click(ContractScreens.shownView(cards, ViewIds.purchaseContractBtn));
        PurchaseOptionsActivity options = AppDriver.follow(agreements, PurchaseOptionsActivity.class);
        TextView dueToday = options.findViewById(R.id.onePaymentDueTodayValue);
        // The payoff counts as shown only when the continue button is on screen and the due-today
        // value has text.
        AppDriver.waitUntil("the payoff shown", () -> options.findViewById(R.id.continueButton).isShown() && dueToday.getText().length() > 0);
        return options;
    }

    @Test
    public void job33_showsTheOptionsToOwnTheDevice() {
        PurchaseOptionsActivity options = openOptions("Harbor S10");
        String shown = ContractScreens.texts(ContractScreens.content(options));
        // The loading overlay is gone once the options are shown.
        assertTrue(shown, shown.startsWith("913-555-0102|Harbor S10|"));
        // The amounts are checked together: $240.00 remaining plus $16.80 taxes gives the $256.80
        // due today.
        assertTrue(shown, shown.contains("|One payment|12 installments|Remaining payments|$240.00|Taxes|$16.80|Due today|$256.80|"));
        // Each row's label is drawn beside its value.
        assertTrue(options.findViewById(R.id.onePaymentRemainingAmountLabel).getWidth() > 0);
        assertTrue(options.findViewById(R.id.onePaymentTaxLabel).getWidth() > 0);
    }

    @Test
    public void job34_paysOffTheDeviceInOnePayment() {
        PurchaseOptionsActivity options = openOptions("Northwind X0");
        AppDriver.click(options.findViewById(R.id.continueButton));
        // Continue opens an authorization dialog, and pressing Authorize there submits the payoff.
        ContractScreens.press(ContractScreens.dialog(), "Authorize");
        // The wait ends once the texts of the dialog shown last contain a '#'.
        AppDriver.waitUntil("the payment confirmed", () -> ContractScreens.texts(ContractScreens.dialog().getWindow().getDecorView()).contains("#"));
        String shown = ContractScreens.texts(ContractScreens.dialog().getWindow().getDecorView());
        assertTrue(shown, shown.contains("|Payment amount|$312.12|"));
        assertTrue(shown, shown.contains("|Payment method|Visa-1111|"));
        // The whole posted body is compared as one string, so field names, values and their order
        // must all match.
        assertEquals("{\"amount\":312.12,\"isCardAOOwned\":true,\"paymentMethodId\":\"PM501\",\"sequenceNumber\":\"3\",\"type\":\"CREDIT_CARD\"}",
            AppDriver.backend().lastRequest("POST", "subscriptions/10001/agreement-payoff").body);
    }

    /** Each row's label (the value's neighbour) is drawn beside its value. */
    private static void assertLabelsDrawn(Activity screen, int... values) {
        for (int value : values) {
            // The label is taken as the first child of the value's parent, so each row must place
            // its label first.
            View label = ((ViewGroup) screen.findViewById(value).getParent()).getChildAt(0);
            assertTrue(ContractScreens.texts(label) + " has no width", label.getWidth() > 0);
        }
    }

    @Test
    @Config(qualifiers = "w360dp-h1600dp")
    public void job34_paysOffTheDeviceFromTheLinesOptions() {
        AccountDashboardActivity dashboard = AccountDashboardTest.openDashboard();
        // lineOptions opens the first line's ⋮ sheet, and childShowing picks its pay-off row.
        AppDriver.click(AccountDashboardTest.childShowing(AccountDashboardTest.lineOptions(dashboard, "913-555-0101"), "Pay off the device"));
        BuyInFullActivity payoff = AppDriver.follow(dashboard, BuyInFullActivity.class);
        TextView total = payoff.findViewById(R.id.line3Value);
        AppDriver.waitUntil("the payoff shown", () -> total.isShown() && total.getText().length() > 0);
        String shown = ContractScreens.texts(ContractScreens.content(payoff));
        // $291.70 plus $20.42 unbilled taxes gives the $312.12 payoff, the same amount posted
        // below.
        assertTrue(shown, shown.contains("Northwind X0 Graphite|$291.70|Unbilled taxes|$20.42|Payoff amount|$312.12|Visa-1111|"));
        // The three value ids name the device row, the taxes row and the payoff row, and each
        // one's neighbour must be drawn.
        assertLabelsDrawn(payoff, R.id.line1Value, R.id.line2Value, R.id.line3Value);
        AppDriver.click(payoff.findViewById(R.id.agreeBtn));
        ContractScreens.press(ContractScreens.dialog(), "Authorize");
        AppDriver.waitUntil("the payment confirmed", () -> ContractScreens.texts(ContractScreens.dialog().getWindow().getDecorView()).contains("#"));
        assertEquals("{\"amount\":312.12,\"isCardAOOwned\":true,\"paymentMethodId\":\"PM501\",\"sequenceNumber\":\"3\",\"type\":\"CREDIT_CARD\"}",
            AppDriver.backend().lastRequest("POST", "subscriptions/10001/agreement-payoff").body);
        // OK goes back to the dashboard: the loan is closed, the bill is as it was.
        ContractScreens.press(ContractScreens.dialog(), "OK");
        // Pressing OK must start a dashboard again, and its list is read afresh below.
        AccountDashboardActivity after = AppDriver.follow(payoff, AccountDashboardActivity.class);
        RecyclerView list = after.findViewById(ViewIds.accountContent_rv);
        // Waiting for both the bill amount and the line lets the list fill before the line's card
        // is read.
        AppDriver.waitUntil("the bill and the line", () -> ContractScreens.texts(list).contains("$186.42") && ContractScreens.texts(list).contains("913-555-0101"));
        String line = ContractScreens.texts(AccountDashboardTest.childShowing(list, "913-555-0101"));
        assertFalse(line, line.contains("Installment plan"));
        // The line's options, reopened after the payoff, must no longer offer paying off the
        // device.
        String options = ContractScreens.texts(AccountDashboardTest.lineOptions(after, "913-555-0101"));
        assertFalse(options, options.contains("Pay off the device"));
    }

    @Test
    @Config(qualifiers = "w360dp-h1600dp")
    public void job35_financesTheBuyoutFromTheLinesOptions() {
        AccountDashboardActivity dashboard = AccountDashboardTest.openDashboard();
        // The tablet's lease has no installment offer, so its options offer none.
        String tablet = ContractScreens.texts(AccountDashboardTest.lineOptions(dashboard, "913-555-0103"));
        assertTrue(tablet, tablet.contains("Pay off the device") && !tablet.contains("Finance the buyout"));
        // The tablet's sheet is dismissed first, so the next lineOptions call waits for the second
        // line's own sheet.
        ShadowDialog.getLatestDialog().dismiss();
        AppDriver.click(AccountDashboardTest.childShowing(AccountDashboardTest.lineOptions(dashboard, "913-555-0102"), "Finance the buyout"));
        PurchaseInstallmentActivity installment = AppDriver.follow(dashboard, PurchaseInstallmentActivity.class);
        Button faq = installment.findViewById(R.id.flexLeaseFaqBtn);
        // The offer counts as shown when the content view is on screen and the FAQ button has its
        // text.
        AppDriver.waitUntil("the offer shown", () -> installment.findViewById(R.id.content).isShown() && faq.getText().length() > 0);
        String shown = ContractScreens.texts(ContractScreens.content(installment));
        // The term and monthly installment rows must appear in order, followed by the
        // first-payment label.
        assertTrue(shown, shown.contains("|Term|12 Months|Monthly installment|$20.00|First payment due|"));
        assertLabelsDrawn(installment, R.id.termValue, R.id.installmentAmountValue, R.id.firstMonthDueDateValue, R.id.contractEndDateValue);
        assertEquals("Flex lease FAQs", faq.getText().toString());
        AppDriver.click(faq);
        // The FAQ button must open the same FAQ page the dashboard's row opens.
        assertEquals(WebViewActivityTest.page("support/flex-lease") + "|Flex lease FAQs", WebViewActivityTest.openedPage(installment));
        AppDriver.click(installment.findViewById(R.id.agreeBtn));
        AppDriver.waitUntil("the agreement accepted", () -> ContractScreens.texts(ContractScreens.dialog().getWindow().getDecorView())
            .contains("Your installment agreement for Harbor S10"));
        // Financing posts a loan number of LN followed by digits, together with the lease's
        // sequence number.
        assertTrue(AppDriver.backend().lastRequest("POST", "subscriptions/10002/loan").body.matches("\\{\"loanNumber\":\"LN\\d+\",\"leaseSequenceNumber\":\"2\"\\}"));
    }

    @Test
    public void job35_financesTheBuyoutWithAnInstallmentAgreement() {
        PurchaseOptionsActivity options = openOptions("Harbor S10");
        TabLayout tabs = options.findViewById(R.id.tabLayout);
        // Tab index 1 is the installment option. The looper is idled so the tab's content is in
        // place before its texts are read.
        tabs.getTabAt(1).select();
        AppDriver.idle();
        String shown = ContractScreens.texts(ContractScreens.content(options));
        assertTrue(shown, shown.contains("|Monthly installment|$20.00|"));
        AppDriver.click(options.findViewById(R.id.continueButton));
        ContractScreens.press(ContractScreens.dialog(), "Authorize");
        AppDriver.waitUntil("the agreement accepted", () -> ContractScreens.texts(ContractScreens.dialog().getWindow().getDecorView())
            .contains("Your installment agreement for Harbor S10 was accepted."));
        assertTrue(AppDriver.backend().lastRequest("POST", "subscriptions/10002/loan").body.matches("\\{\"loanNumber\":\"LN\\d+\",\"leaseSequenceNumber\":\"2\"\\}"));
    }

    @Test
    public void job37_explainsHowTheLeaseWorksAndFindsAStore() {
        PurchaseOptionsActivity options = openOptions("Harbor S10");
        AppDriver.click(options.findViewById(R.id.continueButton));
        LeaseDescriptionActivity description = AppDriver.follow(options, LeaseDescriptionActivity.class);
        String shown = ContractScreens.texts(ContractScreens.content(description));
        // $45.00 of remaining lease payments plus the $240.00 purchase option price gives the
        // $285.00 own-it price.
        assertTrue(shown, shown.contains("|Remaining lease payments|$45.00|Purchase option price|$240.00|Own it price|$285.00|"));
        AppDriver.click(description.findViewById(R.id.upgrade_store));
        // The store button must start the find-a-store screen, which is read without waiting.
        assertEquals(ImoFindAStoreActivity.class.getName(), shadowOf(description).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void anInstallmentOfferNoLongerValidIsRefusedAndTheServersMessageShown() {
        PurchaseOptionsActivity options = openOptions("Harbor S10");
        // Meanwhile the offer the screen holds was signed and cancelled elsewhere, so its loan number lapsed.
        GetContractInteractor contracts = App.Companion.get(RuntimeEnvironment.getApplication()).appComponent().getContractInteractor();
        AtomicBoolean done = new AtomicBoolean();
        contracts.getLoanId("912345678", "10002", "2", false)
            .flatMap(loan -> contracts.submitLoan("912345678", "10002", new LoanContractSubmit(loan.getLoanNumber(), "2")))
            .flatMapCompletable(response -> contracts.cancelLoan("912345678", "10002", new LoanContractCancel("2")))
            .subscribe(() -> done.set(true), e -> { throw new AssertionError(e); });
        AppDriver.waitUntil("the offer signed and cancelled elsewhere", done::get);

        ((TabLayout) options.findViewById(R.id.tabLayout)).getTabAt(1).select();
        AppDriver.click(options.findViewById(R.id.continueButton));
        ContractScreens.press(ContractScreens.dialog(), "Authorize");
        AppDriver.waitUntil("the agreement refused", () -> ContractScreens.texts(ContractScreens.dialog().getWindow().getDecorView()).startsWith("Error|"));
        // The dialog's whole text is compared, so the error title, the server's message and the OK
        // button must be all it shows.
        assertEquals("Error|This loan offer is no longer valid.|OK|",
            ContractScreens.texts(ContractScreens.dialog().getWindow().getDecorView()));
    }
}
