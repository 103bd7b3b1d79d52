package com.evdaro.app.ui.billing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.widget.ListView;
import android.widget.PopupWindow;
import androidx.recyclerview.widget.RecyclerView;

import com.evdaro.app.AppDriver;
import com.evdaro.app.ViewIds;
import com.evdaro.app.ui.account.AccountDashboardTest;
import com.evdaro.app.ui.account.ContractScreens;
import com.evdaro.app.ui.billing.autopay.AutopayManageActivityTest;
import com.evdaro.app.ui.billing.editpayments.SchedulePaymentActivityTest;

import java.io.File;
import java.nio.file.Files;
import java.nio.charset.StandardCharsets;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.threeten.bp.LocalDate;
import org.threeten.bp.format.DateTimeFormatter;

@RunWith(RobolectricTestRunner.class)
public class BillingActivityTest {
    @BeforeClass
    public static void backend() {
        AppDriver.backend();
    }

    /** Job 1: the billing hub shows the bill summary, payments, option cards and the call to action. */
    @Test
    public void showsBillSummary() {
        BillingDriver.signIn();
        BillingActivity activity = AppDriver.start(BillingActivity.class, new Intent());
        RecyclerView list = AppDriver.shown(activity, ViewIds.billingContent);
        AppDriver.waitUntil("cards listed", () -> list.getAdapter().getItemCount() > 3);
        String shown = BillingDriver.text(list);
        assertTrue(shown, shown.contains("Amount due") && shown.contains("Make a payment"));
        assertNotNull(AppDriver.backend().lastRequest("GET", "financial-status"));
        AppDriver.waitUntil("the call to action", () -> BillingDriver.withText(list, "Enroll in AutoPay") != null);
        AccountDashboardTest.assertReadable(AccountDashboardTest.childShowing(list, "Enroll in AutoPay"));
    }

    /** Job 1 once the bill is paid in full (job 4) and AutoPay is on (job 8): the hub offers Manage AutoPay and names the next draft. */
    @Test
    public void showsAutopayOnOnceTheBillIsPaidInFull() {
        new SchedulePaymentActivityTest().paysNow();
        new AutopayManageActivityTest().a_enrollsInAutopay();
        RecyclerView list = AppDriver.shown(AppDriver.start(BillingActivity.class, new Intent()), ViewIds.billingContent);
        AppDriver.waitUntil("the AutoPay card", () -> ContractScreens.texts(list).contains(" AutoPay|"));
        // The seed's bill is due in 9 days; once it is paid, AutoPay draws the next bill a month later.
        String next = LocalDate.now().plusDays(9).plusMonths(1).format(DateTimeFormatter.ofPattern("MM/dd/yyyy"));
        String shown = ContractScreens.texts(list);
        assertTrue(shown, shown.contains("|Manage AutoPay|") && shown.contains("AutoPay is on: $175.00 on " + next));
    }

    /** Job 2: the bill header's menu downloads the bill and opens it in the device's PDF viewer. */
    @Test
    public void opensBillPdf() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ComponentName viewer = new ComponentName("org.example.pdf", "org.example.pdf.Viewer");
        IntentFilter pdf = new IntentFilter(Intent.ACTION_VIEW);
        pdf.addCategory(Intent.CATEGORY_DEFAULT);
        pdf.addDataType("application/pdf");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(viewer);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(viewer, pdf);
        // The FileProvider's roots are read again for this test's application (its cache is static).
        ContractScreens.forgetFileRoots();
        BillingDriver.signIn();
        BillingActivity activity = AppDriver.start(BillingActivity.class, new Intent());
        RecyclerView list = AppDriver.shown(activity, ViewIds.billingContent);
        AppDriver.waitUntil("bill header", () -> BillingDriver.withText(list, "View bill") != null);
        AppDriver.click(BillingDriver.withText(list, "View bill"));
        PopupWindow menu = shadowOf(app).getLatestPopupWindow();
        ListView entries = (ListView) menu.getContentView();
        // The stand-in's content names one entry: the bill as PDF (an internal BILLPDF action).
        entries.performItemClick(null, 0, 0);
        AppDriver.idle();
        AppDriver.waitUntil("viewer started", () -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals("application/pdf", opened.getType());
        assertEquals("com.evdaro.care.fileProvider", opened.getData().getAuthority());
        byte[] bill = Files.readAllBytes(new File(app.getCacheDir(), opened.getData().getLastPathSegment()).toPath());
        assertEquals("%PDF", new String(bill, 0, 4, StandardCharsets.US_ASCII));
    }
}
