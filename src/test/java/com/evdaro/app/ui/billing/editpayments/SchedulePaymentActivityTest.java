package com.evdaro.app.ui.billing.editpayments;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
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
        SchedulePaymentActivity pay = open();
        TabLayout tabs = pay.findViewById(ViewIds.tabLayout);
        tabs.getTabAt(1).select();
        AppDriver.idle();
        BillingDriver.pause();
        AppDriver.click(pay.findViewById(ViewIds.futureDateEt));
        LocalDate date = LocalDate.now().plusDays(5);
        pickDate(pay, date);
        BillingDriver.pause();
        AppDriver.click(pay.findViewById(ViewIds.reviewButton));
        BillingDriver.clickOnDialog("Authorize");
        PaymentConfirmationActivity done = AppDriver.follow(pay, PaymentConfirmationActivity.class);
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

    /** The hub's scheduled payment, opened in the payment form. */
    private static SchedulePaymentActivity openScheduled() {
        BillingDriver.signIn();
        BillingActivity hub = AppDriver.start(BillingActivity.class, new Intent());
        RecyclerView list = AppDriver.shown(hub, ViewIds.billingContent);
        AppDriver.waitUntil("the scheduled payment", () -> {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
            list.layout(0, 0, 1080, list.getMeasuredHeight());
            return BillingDriver.withText(list, "$50.00") != null;
        });
        BillingDriver.pause();
        View row = BillingDriver.withText(list, "$50.00");
        while (!row.isClickable()) {
            row = (View) row.getParent();
        }
        AppDriver.click(row);
        return AppDriver.follow(hub, SchedulePaymentActivity.class);
    }

    /** Job 6: a past-due account arranges its past-due amount for a later date (the deep link's form). */
    @Test
    public void setsUpPaymentArrangement() {
        BillingDriver.signIn();
        AppDriver.backend().setBilling("pastDue", 60.0);
        SchedulePaymentActivity pay = AppDriver.start(SchedulePaymentActivity.class, new Intent().putExtra("extra_force_pa", true));
        BillingDriver.clickOnDialog("Done");
        BillingDriver.pause();
        AppDriver.click(pay.findViewById(ViewIds.installmentDate1Et));
        LocalDate date = LocalDate.now().plusDays(5);
        pickDate(pay, date);
        BillingDriver.pause();
        AppDriver.click(pay.findViewById(ViewIds.reviewButton));
        BillingDriver.clickOnDialog("Authorize");
        PaymentConfirmationActivity done = AppDriver.follow(pay, PaymentConfirmationActivity.class);
        BackendStandIn.Received arranged = AppDriver.backend().lastRequest("POST", "payment-arrangement");
        assertTrue(arranged.body, arranged.body.contains("\"installmentAmount\":60.0") && arranged.body.contains("\"installmentDueDate\":\"" + date + "\""));
        String shown = BillingDriver.text(done.getWindow().getDecorView());
        assertTrue(shown, shown.contains("Payment arrangement") && shown.contains("$60.00"));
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
        assertNull(ShadowDialog.getLatestDialog());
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

    /** Picks the date from the calendar the form opened, and hands the calendar's result back to the form. */
    private static void pickDate(SchedulePaymentActivity pay, LocalDate date) {
        SelectPaymentDateActivity calendar = AppDriver.follow(pay, SelectPaymentDateActivity.class);
        RecyclerView months = calendar.findViewById(ViewIds.customCalendarView);
        AppDriver.waitUntil("the calendar", () -> months.getAdapter() != null && months.getAdapter().getItemCount() > 0);
        months.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
        months.layout(0, 0, 1080, months.getMeasuredHeight());
        View month = months.getChildAt((int) ChronoUnit.MONTHS.between(YearMonth.now(), YearMonth.from(date)));
        View day = BillingDriver.withText(month, String.valueOf(date.getDayOfMonth()));
        AppDriver.click((View) day.getParent());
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
