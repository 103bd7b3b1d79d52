package com.evdaro.app.ui.billing.editpayments;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import com.evdaro.app.AppDriver;
import com.evdaro.app.ViewIds;
import com.evdaro.app.ui.billing.BillingActivity;
import com.evdaro.app.ui.billing.BillingDriver;

import org.junit.BeforeClass;
import org.threeten.bp.LocalDate;
import org.threeten.bp.YearMonth;
import org.threeten.bp.format.DateTimeFormatter;
import org.threeten.bp.temporal.ChronoUnit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import standin.backend.BackendStandIn;

@RunWith(RobolectricTestRunner.class)
public class SchedulePaymentActivityTest {
    @BeforeClass
    public static void backend() {
        AppDriver.backend();
    }

    /** Job 4: the bill is paid now with the saved primary card, authorized, confirmed, and the hub shows it paid. */
    @Test
    public void paysNow() {
        SchedulePaymentActivity pay = open();
        BillingDriver.pause();
        AppDriver.click(pay.findViewById(ViewIds.reviewButton));
        BillingDriver.clickOnDialog("Authorize");
        PaymentConfirmationActivity done = AppDriver.follow(pay, PaymentConfirmationActivity.class);
        BackendStandIn.Received paid = AppDriver.backend().lastRequest("POST", "912345678/payments");
        assertTrue(paid.body, paid.body.contains("\"amount\":186.42") && paid.body.contains("\"paymentMethodId\":\"PM501\""));
        String shown = BillingDriver.text(done.getWindow().getDecorView());
        assertTrue(shown, shown.contains("One-time payment") && shown.contains("$186.42"));
        BillingActivity hub = AppDriver.start(BillingActivity.class, new Intent());
        AppDriver.waitUntil("the hub's balance", () -> BillingDriver.text(hub.getWindow().getDecorView()).contains("$0.00"));
    }

    /** Job 5: a payment is scheduled on a date picked from the calendar, within the valid window. */
    @Test
    public void schedulesFutureDatedPayment() {
        LocalDate date = LocalDate.now().plusDays(5);
        PaymentConfirmationActivity done = payOn(openScheduleTab(), ViewIds.futureDateEt, date, false);
        BackendStandIn.Received scheduled = AppDriver.backend().lastRequest("POST", "future-dated-payment");
        assertTrue(scheduled.body, scheduled.body.contains("\"paymentDate\":\"" + date + "\"") && scheduled.body.contains("\"paymentAmount\":186.42"));
        String shown = BillingDriver.text(done.getWindow().getDecorView());
        assertTrue(shown, shown.contains("Scheduled payment") && shown.contains(date.format(DateTimeFormatter.ofPattern("MM/dd/yyyy"))));
    }

    /** Job 7: the hub's scheduled payment opens in the form, whose new amount is sent once authorized. */
    @Test
    public void changesScheduledPayment() {
        SchedulePaymentActivity pay = openScheduled();
        EditText amount = pay.findViewById(ViewIds.futureDatedAmountEt);
        AppDriver.waitUntil("the scheduled amount in the form", () -> amount.getText().toString().contains("50"));
        BillingDriver.pause();
        amount.setText("75.00");
        BillingDriver.pause();
        AppDriver.click(pay.findViewById(ViewIds.reviewButton));
        BillingDriver.clickOnDialog("Authorize");
        AppDriver.waitUntil("the payment changed", () -> AppDriver.backend().lastRequest("PUT", "payments/FDP0901/future-dated-payment") != null);
        String body = AppDriver.backend().lastRequest("PUT", "payments/FDP0901/future-dated-payment").body;
        assertTrue(body, body.contains("modifyFDP") && body.contains("\"paymentAmount\":75"));
    }

    /** Job 7: the hub's scheduled payment opens in the form, which cancels it after the prompt. */
    @Test
    public void cancelsScheduledPayment() {
        SchedulePaymentActivity pay = openScheduled();
        View cancel = pay.findViewById(ViewIds.futureDatedPaymentCancelButton);
        AppDriver.waitUntil("the cancel button", cancel::isShown);
        BillingDriver.pause();
        AppDriver.click(cancel);
        AppDriver.waitUntil("the prompt", () -> ShadowDialog.getLatestDialog() != null
            && BillingDriver.text(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("Your scheduled payment will be cancelled."));
        BillingDriver.clickOnDialog("Yes");
        AppDriver.waitUntil("the payment cancelled", () -> AppDriver.backend().lastRequest("DELETE", "payments/FDP0901/future-dated-payment") != null);
    }

    /** Job 7: the two-installment arrangement the hub lists opens in the form with both dates, and one moved is sent with the other once authorized. */
    @Test
    public void changesPaymentArrangement() {
        LocalDate first = LocalDate.now().plusDays(45);
        LocalDate second = LocalDate.now().plusDays(55);
        arrangeInTwo(first, second);
        SchedulePaymentActivity pay = openFromHub("Payment arrangement");
        EditText firstDate = pay.findViewById(ViewIds.installmentDate1Et);
        EditText secondDate = pay.findViewById(ViewIds.installmentDate2Et);
        AppDriver.waitUntil("both of the arrangement's dates in the form", () -> firstDate.getText().toString().equals(shown(first))
            && secondDate.isShown() && secondDate.getText().toString().equals(shown(second)));
        LocalDate moved = LocalDate.now().plusDays(50);
        PaymentConfirmationActivity done = payOn(pay, ViewIds.installmentDate2Et, moved, false);
        String body = AppDriver.backend().lastRequest("PUT", "payment-arrangement").body;
        assertTrue(body, body.contains("modifyPA") && body.contains("\"installmentDueDate\":\"" + first + "\"") && body.contains("\"installmentDueDate\":\"" + moved + "\""));
        String confirmed = BillingDriver.text(done.getWindow().getDecorView());
        assertTrue(confirmed, confirmed.contains(shown(first)) && confirmed.contains(shown(moved)));
    }

    /** Job 7: the two-installment arrangement the hub lists opens in the form, which cancels it whole after the prompt. */
    @Test
    public void cancelsPaymentArrangement() {
        arrangeInTwo(LocalDate.now().plusDays(45), LocalDate.now().plusDays(55));
        SchedulePaymentActivity pay = openFromHub("Payment arrangement");
        View cancel = pay.findViewById(ViewIds.paymentArrangementsCancelButton);
        AppDriver.waitUntil("the cancel button", cancel::isShown);
        BillingDriver.pause();
        AppDriver.click(cancel);
        BillingDriver.clickOnDialog("Yes");
        AppDriver.waitUntil("the arrangement cancelled", () -> AppDriver.backend().lastRequest("DELETE", "payment-arrangement") != null);
        AppDriver.waitUntil("the success message", () -> BillingDriver.text(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("Your payment arrangement has been cancelled."));
        BillingDriver.clickOnDialog("OK");
        assertTrue(pay.isFinishing());
        RecyclerView list = AppDriver.shown(AppDriver.start(BillingActivity.class, new Intent()), ViewIds.billingContent);
        AppDriver.waitUntil("the hub's scheduled payment", () -> inHub(list, "$50.00") != null);
        assertNull(inHub(list, "Payment arrangement"));
    }

    /** Sets up an arrangement of the balance in two installments on these dates, as the form offers it. */
    private static void arrangeInTwo(LocalDate first, LocalDate second) {
        SchedulePaymentActivity pay = openScheduleTab();
        BillingDriver.pause();
        AppDriver.click(pay.findViewById(ViewIds.futureDateEt));
        pickDate(pay, first, true);
        BillingDriver.pause();
        AppDriver.click(pay.findViewById(ViewIds.splitPaymentSwitch));
        payOn(pay, ViewIds.installmentDate2Et, second, true);
    }

    private static String shown(LocalDate date) {
        return date.format(DateTimeFormatter.ofPattern("MM/dd/yyyy"));
    }

    /** The hub's scheduled payment, opened in the payment form. */
    private static SchedulePaymentActivity openScheduled() {
        BillingDriver.signIn();
        return openFromHub("$50.00");
    }

    /** The hub's scheduled payment or arrangement whose row shows this text, opened in the payment form. */
    private static SchedulePaymentActivity openFromHub(String shownInRow) {
        BillingActivity hub = AppDriver.start(BillingActivity.class, new Intent());
        RecyclerView list = AppDriver.shown(hub, ViewIds.billingContent);
        AppDriver.waitUntil("the row showing " + shownInRow, () -> inHub(list, shownInRow) != null);
        BillingDriver.pause();
        View row = inHub(list, shownInRow);
        while (!row.isClickable()) {
            row = (View) row.getParent();
        }
        AppDriver.click(row);
        return AppDriver.follow(hub, SchedulePaymentActivity.class);
    }

    /** The view of the hub's list that shows this text, or null. The whole list is laid out, so a card that comes in late (the call to action) pushes no row out of it. */
    private static View inHub(RecyclerView list, String text) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        return BillingDriver.withText(list, text);
    }

    /** Job 6: a date past the window of scheduled payments turns the form into an arrangement of the balance for that date. */
    @Test
    public void setsUpPaymentArrangement() {
        // The stand-in's bill is due in 9 days; a payment can be scheduled up to 30 days past that.
        LocalDate date = LocalDate.now().plusDays(45);
        PaymentConfirmationActivity done = payOn(openScheduleTab(), ViewIds.futureDateEt, date, true);
        BackendStandIn.Received arranged = AppDriver.backend().lastRequest("POST", "payment-arrangement");
        assertTrue(arranged.body, arranged.body.contains("\"installmentAmount\":186.42") && arranged.body.contains("\"installmentDueDate\":\"" + date + "\""));
        String shown = BillingDriver.text(done.getWindow().getDecorView());
        assertTrue(shown, shown.contains("Payment arrangement") && shown.contains("$186.42"));
    }

    /** Job 4's amount rules: below the policy's minimum the form refuses it; below the balance a warning asks first. */
    @Test
    public void amountRules() {
        SchedulePaymentActivity pay = open();
        EditText amount = pay.findViewById(ViewIds.oneTimeAmountEt);
        amount.setText("0.50");
        BillingDriver.pause();
        AppDriver.click(pay.findViewById(ViewIds.reviewButton));
        assertTrue(BillingDriver.text(pay.getWindow().getDecorView()).contains("The amount must be at least $1.00."));
        Dialog shown = ShadowDialog.getLatestDialog();
        assertNull(shown == null ? null : BillingDriver.text(shown.getWindow().getDecorView()), shown);
        amount.setText("50.00");
        BillingDriver.pause();
        AppDriver.click(pay.findViewById(ViewIds.reviewButton));
        AppDriver.waitUntil("the warning", () -> ShadowDialog.getLatestDialog() != null
            && BillingDriver.text(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("less than your balance"));
        assertNull(AppDriver.backend().lastRequest("POST", "912345678/payments"));
        BillingDriver.clickOnDialog("Continue");
        BillingDriver.clickOnDialog("Authorize");
        AppDriver.follow(pay, PaymentConfirmationActivity.class);
        BackendStandIn.Received paid = AppDriver.backend().lastRequest("POST", "912345678/payments");
        assertTrue(paid.body, paid.body.contains("\"amount\":50.0"));
    }

    /** The payment form on its schedule tab. */
    private static SchedulePaymentActivity openScheduleTab() {
        SchedulePaymentActivity pay = open();
        TabLayout tabs = pay.findViewById(ViewIds.tabLayout);
        tabs.getTabAt(1).select();
        AppDriver.idle();
        return pay;
    }

    /** Picks the date from the calendar that the form's date field opens, then reviews and authorizes the payment; returns the confirmation. */
    private static PaymentConfirmationActivity payOn(SchedulePaymentActivity pay, int dateField, LocalDate date, boolean arrangement) {
        BillingDriver.pause();
        AppDriver.click(pay.findViewById(dateField));
        pickDate(pay, date, arrangement);
        BillingDriver.pause();
        AppDriver.click(pay.findViewById(ViewIds.reviewButton));
        BillingDriver.clickOnDialog("Authorize");
        return AppDriver.follow(pay, PaymentConfirmationActivity.class);
    }

    /**
     * Picks the date from the calendar the form opened (continuing on the sheet that offers an
     * arrangement, where the date is past the window of scheduled payments), and hands the
     * calendar's result back to the form.
     */
    private static void pickDate(SchedulePaymentActivity pay, LocalDate date, boolean arrangement) {
        SelectPaymentDateActivity calendar = AppDriver.follow(pay, SelectPaymentDateActivity.class);
        RecyclerView months = calendar.findViewById(ViewIds.customCalendarView);
        AppDriver.waitUntil("the calendar", () -> months.getAdapter() != null && months.getAdapter().getItemCount() > 0);
        months.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
        months.layout(0, 0, 1080, months.getMeasuredHeight());
        View month = months.getChildAt((int) ChronoUnit.MONTHS.between(YearMonth.now(), YearMonth.from(date)));
        View day = BillingDriver.withText(month, String.valueOf(date.getDayOfMonth()));
        AppDriver.click((View) day.getParent());
        if (arrangement) {
            BillingDriver.clickOnDialog("Continue");
        }
        assertTrue(calendar.isFinishing());
        shadowOf(pay).receiveResult(calendar.getIntent(), Activity.RESULT_OK, shadowOf(calendar).getResultIntent());
        AppDriver.idle();
    }

    private static SchedulePaymentActivity open() {
        BillingDriver.signIn();
        SchedulePaymentActivity pay = AppDriver.start(SchedulePaymentActivity.class, new Intent());
        AppDriver.waitUntil("the payment form", () -> BillingDriver.text(pay.getWindow().getDecorView()).contains("Visa-1111"));
        return pay;
    }
}
