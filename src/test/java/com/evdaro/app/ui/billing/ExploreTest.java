package com.evdaro.app.ui.billing;

import android.app.Activity;
import android.content.Intent;

import com.evdaro.app.AppDriver;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ExploreTest {
    @BeforeClass
    public static void backend() {
        AppDriver.backend();
    }

    private void open(Class<? extends Activity> type) {
        System.out.println("=== " + type.getSimpleName());
        try {
            BillingDriver.signIn();
            Activity a = AppDriver.start(type, new Intent());
            long end = System.currentTimeMillis() + 6000;
            while (System.currentTimeMillis() < end) { AppDriver.idle(); Thread.sleep(50); }
            System.out.println(BillingDriver.text(a.getWindow().getDecorView()));
        } catch (Throwable t) {
            t.printStackTrace(System.out);
        }
        System.out.println("=== end " + type.getSimpleName());
    }

    @Test public void manage() { open(com.evdaro.app.ui.billing.paymentmethods.ManagePaymentMethodActivity.class); }
    @Test public void add() { open(com.evdaro.app.ui.billing.paymentmethods.AddPaymentMethodActivity.class); }
    @Test public void autopay() { open(com.evdaro.app.ui.billing.autopay.AutopayManageActivity.class); }
    @Test public void ebill() { open(com.evdaro.app.ui.billing.ebill.EbillActivity.class); }
    @Test public void schedule() { open(com.evdaro.app.ui.billing.editpayments.SchedulePaymentActivity.class); }
    @Test public void express() { open(com.evdaro.app.ui.billing.ExpressBillingActivity.class); }
    @Test public void card() { open(com.evdaro.app.ui.billing.expresspay.EnterCardInfoActivity.class); }
}
