/*
 * Covers the protection step of an upgrade, which follows the first phone's payment options. The
 * first test finds the $15 plan, then taps skip after selecting it, which opens a confirmation
 * screen that compares costs with and without protection. Choosing to add protection there is
 * delivered back to the protection screen by hand. That screen then goes on to the cart flow and
 * posts one package holding the phone and the protection SOC. The second test clears the
 * comparison content and checks that skipping still asks, with an empty comparison.
 */
package com.evdaro.app.ui.sales.evaluation;

import static com.evdaro.app.ui.sales.evaluation.ShoppingIntentActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.evdaro.app.AppDriver;
import com.evdaro.app.ViewIds;
import com.evdaro.app.ui.sales.SalesDriver;
import com.evdaro.care.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.backend.BackendStandIn;

@RunWith(RobolectricTestRunner.class)
public class ProtectDeviceActivityTest {

    /** Job 10: protection offered for the upgraded phone is added with it to the cart, also after a skip asks again, and the flow goes on to the cart. */
    @Test
    public void addingProtectionPutsThePhoneAndItsProtectionInTheCart() {
        DevicePurchaseOptionsActivity options = DevicePurchaseOptionsActivityTest.openForFirstPhone();
        SalesDriver.tap(AppDriver.shown(options, R.id.continueButton));
        ProtectDeviceActivity protect = AppDriver.follow(options, ProtectDeviceActivity.class);
        RecyclerView plans = AppDriver.shown(protect, ViewIds.protection_options_rv);
        // Options load after a backend call; reading children before this wait would find none.
        AppDriver.waitUntil("the protection options", () -> plans.getChildCount() > 0);
        View fifteen = null;
        // The loop keeps the last card priced "$15", leaving fifteen null if none matches, so a
        // missing plan fails at the text lookup below.
        for (int i = 0; i < plans.getChildCount(); i++) {
            fifteen = "$15".equals(text(plans.getChildAt(i), ViewIds.price)) ? plans.getChildAt(i) : fifteen;
        }
        assertEquals("Loss, theft and damage cover", text(fifteen, ViewIds.device_protection_main_text));
        // With only one option listed, the $15 card is the only one on offer for this phone.
        assertEquals(1, plans.getChildCount());
        View screen = protect.getWindow().getDecorView();
        assertEquals("Continue", text(screen, R.id.continueButton));
        assertEquals("Skip This Step", text(screen, R.id.skip_this_step));
        assertEquals("Includes 1 device + 1 protection", text(screen, R.id.includesDeviceAndPlanLabel));

        // Skipping asks first; protection is taken after all.
        SalesDriver.tap(fifteen);
        // Skip does not leave the flow directly; it opens the confirmation screen that asks again.
        SalesDriver.tap(protect.findViewById(R.id.skip_this_step));
        ProtectDeviceConfirmationActivity compare = AppDriver.follow(protect, ProtectDeviceConfirmationActivity.class);
        View asked = compare.getWindow().getDecorView();
        assertEquals("Continue without protection", text(asked, R.id.continue_without_protection_button));
        assertEquals("Add protection", text(asked, R.id.continue_with_protection_button));
        // It compares the cases with and without protection, a row each, in two columns.
        assertEquals("Without protection, you pay the full cost when your phone is lost, stolen or damaged.", text(asked, R.id.protection_confirmation_description));
        assertEquals("With protection", text(asked, R.id.with_protection_tv));
        assertEquals("Without protection", text(asked, R.id.without_protection_tv));
        RecyclerView cases = AppDriver.shown(compare, R.id.cost_comparison_rv);
        // The comparison rows load after the screen opens; row 1 is the lost-or-stolen case.
        AppDriver.waitUntil("the compared cases", () -> cases.getChildCount() == 2);
        assertEquals("Lost or stolen phone", text(cases.getChildAt(1), R.id.title));
        assertEquals("$99", text(cases.getChildAt(1), R.id.price_with_protection));
        assertEquals("Full phone price", text(cases.getChildAt(1), R.id.price_without_protection));
        SalesDriver.tap(compare.findViewById(R.id.continue_with_protection_button));
        // Robolectric does not return results between activities by itself, so the confirmation's
        // result code is handed to the protection screen as the result of the intent that started
        // it.
        shadowOf(protect).receiveResult(compare.getIntent(), shadowOf(compare).getResultCode(), null);
        ShoppingIntentActivity next = AppDriver.follow(protect, ShoppingIntentActivity.class);
        assertEquals("continue_cart", next.getIntent().getStringExtra("flow_action"));
        // A single POST must carry the UPG package type, the phone's item id and the protection's
        // SOC together.
        BackendStandIn.Received added = AppDriver.backend().lastRequest("POST", "inappupgrade/carts/CURRENT/packages");
        assertTrue(added.body, added.body.contains("\"packageType\":\"UPG\"") && added.body.contains("\"itemID\":\"NWX1128MID\"")
            && added.body.contains("\"serviceSOCSKU\":\"PROT1\""));
    }

    /** Content without the compared cases: skipping still asks, with an empty comparison. */
    @Test
    public void skippingAsksFirstAlsoWithoutComparedCases() {
        // The cast gives null a String type so the call compiles against that parameter type; the
        // content key is cleared before any screen opens.
        AppDriver.backend().setContent("protection", "declineOptions", (String) null);
        DevicePurchaseOptionsActivity options = DevicePurchaseOptionsActivityTest.openForFirstPhone();
        SalesDriver.tap(AppDriver.shown(options, R.id.continueButton));
        ProtectDeviceActivity protect = AppDriver.follow(options, ProtectDeviceActivity.class);
        RecyclerView plans = AppDriver.shown(protect, ViewIds.protection_options_rv);
        AppDriver.waitUntil("the protection options", () -> plans.getChildCount() > 0);
        SalesDriver.tap(plans.getChildAt(0));
        SalesDriver.tap(protect.findViewById(R.id.skip_this_step));
        ProtectDeviceConfirmationActivity compare = AppDriver.follow(protect, ProtectDeviceConfirmationActivity.class);
        assertEquals("Add protection", text(compare.getWindow().getDecorView(), R.id.continue_with_protection_button));
        // Without the content there are no compared cases, yet the confirmation still shows its
        // add-protection button.
        assertEquals(0, ((RecyclerView) compare.findViewById(R.id.cost_comparison_rv)).getChildCount());
    }
}
