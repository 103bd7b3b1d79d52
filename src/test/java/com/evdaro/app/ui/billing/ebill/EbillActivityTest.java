/*
 * Switches bill delivery from paperless to the detailed paper bill in Spanish. Each choice opens a
 * dialog that is acknowledged before the next step. Pauses between steps let the input debounce
 * and click throttle pass. The saved PUT to e-bill must opt for mail, leave e-bill and name
 * SPANISH, and a dialog must then show "Changes saved".
 */
package com.evdaro.app.ui.billing.ebill;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.evdaro.app.AppDriver;
import com.evdaro.app.ui.billing.BillingDriver;
import com.evdaro.care.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import standin.backend.BackendStandIn;

@RunWith(RobolectricTestRunner.class)
public class EbillActivityTest {
    @BeforeClass
    public static void backend() {
        AppDriver.backend();
    }

    /** Job 10: bill delivery is changed from paperless to the detailed paper bill in Spanish. */
    @Test
    public void switchesToDetailedPaperBill() {
        BillingDriver.signIn();
        EbillActivity activity = AppDriver.start(EbillActivity.class, new Intent());
        // The "Detailed bill" label shows that the current delivery settings have loaded.
        AppDriver.waitUntil("delivery loaded", () -> BillingDriver.withText(activity.getWindow().getDecorView(), "Detailed bill") != null);
        BillingDriver.pause();
        AppDriver.click(activity.findViewById(R.id.detailed_paper_option));
        BillingDriver.clickOnDialog("OK");
        BillingDriver.pause();
        AppDriver.click(activity.findViewById(R.id.languageSpanishRb));
        BillingDriver.clickOnDialog("Accept");
        View save = activity.findViewById(R.id.save_button);
        // Save becomes enabled only after the choices; clicking earlier would send nothing.
        AppDriver.waitUntil("save enabled", save::isEnabled);
        BillingDriver.pause();
        AppDriver.click(save);
        // Waits for the PUT first; its body is read only once it exists.
        AppDriver.waitUntil("delivery saved", () -> AppDriver.backend().lastRequest("PUT", "e-bill") != null);
        BackendStandIn.Received put = AppDriver.backend().lastRequest("PUT", "e-bill");
        assertTrue(put.body, put.body.contains("\"optedForMail\":true") && put.body.contains("\"enrolledInEBill\":false")
            && put.body.contains("\"billLanguage\":\"SPANISH\""));
        AppDriver.waitUntil("saved shown", () -> BillingDriver.text(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("Changes saved"));
    }
}
