/*
 * Reaches the trade-in screen for a new line, fills in the traded phone and checks that
 * eligibility is accepted or refused. openForNewLine goes through the shopping intent, the wall,
 * the product page and the payment options, and picks the third agreement, "Trade in and save".
 * pick opens a field's selector dialog, taps the choice and confirms it, then checks that the
 * field shows it. enterEsn sets the IMEI before tapping the field. Continue sends the product id,
 * IMEI and promo code to the eligibility endpoint; an ineligible answer shows a message dialog
 * instead of moving on.
 */
package com.evdaro.app.ui.sales.evaluation;

import static com.evdaro.app.ui.sales.evaluation.ShoppingIntentActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evdaro.app.AppDriver;
import com.evdaro.app.ViewIds;
import com.evdaro.app.dialog.MessageDialog;
import com.evdaro.app.dialog.SelectorDialog;
import com.evdaro.app.ui.sales.SalesDriver;
import com.evdaro.care.R;
import com.google.android.material.textfield.TextInputLayout;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class TradeInActivityTest {

    /** The trade-in screen for the phone on a trade-in deal, bought for a new line with that deal. */
    static TradeInActivity openForNewLine() {
        ShoppingIntentActivity lines = ShoppingIntentActivityTest.openForPhones();
        // Row 0 is the add-a-line row, which leads to the wall for a new line.
        SalesDriver.tap(((RecyclerView) lines.findViewById(ViewIds.actionsList)).getChildAt(0));
        DeviceWallActivity wall = AppDriver.follow(lines, DeviceWallActivity.class);
        RecyclerView devices = AppDriver.shown(wall, ViewIds.deviceWallContent);
        // The wall fills asynchronously; rows are scanned only after the named phone is among
        // them.
        AppDriver.waitUntil("the devices", () -> DeviceWallActivityTest.names(devices).contains("Northwind X1 Pro"));
        for (int i = 0; i < devices.getChildCount(); i++) {
            View row = devices.getChildAt(i);
            // Rows without a device name view are skipped, since text would fail on them.
            if (row.findViewById(ViewIds.deviceName) != null && "Northwind X1 Pro".equals(text(row, ViewIds.deviceName))) {
                SalesDriver.tap(row);
            }
        }
        ProductDetailsActivity pdp = AppDriver.follow(wall, ProductDetailsActivity.class);
        // Continue is tapped only after the product lookup has filled in the chosen colour.
        AppDriver.waitUntil("the chosen colour", () -> !text(pdp.getWindow().getDecorView(), ViewIds.deviceColorDefaultValue).isEmpty());
        SalesDriver.tap(pdp.findViewById(R.id.continueButton));
        DevicePurchaseOptionsActivity options = AppDriver.follow(pdp, DevicePurchaseOptionsActivity.class);
        RecyclerView agreements = AppDriver.shown(options, ViewIds.optionsList);
        // Exactly three agreements must load; index 2 is the trade-in deal this flow needs.
        AppDriver.waitUntil("the payment agreements", () -> agreements.getChildCount() == 3);
        assertEquals("Trade in and save", text(agreements.getChildAt(2), ViewIds.agreement_rb));
        SalesDriver.tap(agreements.getChildAt(2));
        SalesDriver.tap(AppDriver.shown(options, R.id.continueButton));
        TradeInActivity tradeIn = AppDriver.follow(options, TradeInActivity.class);
        // Waiting for the provider field confirms the trade-in form is laid out before callers use
        // it.
        AppDriver.shown(tradeIn, ViewIds.provider_et);
        return tradeIn;
    }

    /** Picks the choice with this text in the list the field opens (its radio button takes the tap). */
    static void pick(TradeInActivity screen, int field, String choice) {
        SalesDriver.tap(screen.findViewById(field));
        // The cast fails if the latest dialog is not the selector that the field opened.
        SelectorDialog dialog = (SelectorDialog) ShadowDialog.getLatestDialog();
        RecyclerView rows = dialog.findViewById(ViewIds.contentList);
        // The choices load after the dialog opens, so the wait guards the lookup by text.
        AppDriver.waitUntil("the choices", () -> rows.getChildCount() > 0);
        SalesDriver.tap(DeviceImagesActivityTest.withText(rows, choice));
        SalesDriver.tap(dialog.positiveButton);
        // The field must show the confirmed choice, proving the positive button applied it.
        assertEquals(choice, ((TextView) screen.findViewById(field)).getText().toString());
    }

    static void enterEsn(TradeInActivity screen, String esn) {
        ((EditText) screen.findViewById(ViewIds.esn_et)).setText(esn);
        SalesDriver.tap(screen.findViewById(ViewIds.esn_et));
    }

    /** Job 8: an eligible phone traded in by carrier, make, model and IMEI takes the deal on to the plans. */
    @Test
    public void anEligiblePhoneTradedInGoesOnToThePlans() {
        TradeInActivity tradeIn = openForNewLine();
        pick(tradeIn, ViewIds.provider_et, "Bluebird Mobile");
        pick(tradeIn, ViewIds.manufacturer_et, "Harbor");
        pick(tradeIn, ViewIds.model_et, "Harbor S10");
        // A 15-digit IMEI, above the 12-character minimum.
        enterEsn(tradeIn, "356938035643809");
        View next = tradeIn.findViewById(ViewIds.continueButton);
        // Continue becomes enabled only once all three picks and a valid IMEI are present.
        AppDriver.waitUntil("continue enabled", next::isEnabled);
        SalesDriver.tap(next);
        PlansServicesActivity plans = AppDriver.follow(tradeIn, PlansServicesActivity.class);
        assertEquals("Gross Add", plans.getIntent().getStringExtra("orderType"));
        Map<String, String> asked = AppDriver.backend().lastRequest("GET", "device/tradein-eligibility-info").query;
        // The eligibility query carries the product id of the chosen Harbor S10 model, the entered
        // IMEI and the deal's promo code.
        assertEquals("HS10-128", asked.get("tradeInProductId"));
        assertEquals("356938035643809", asked.get("tradeInESN"));
        assertEquals("TRADE200", asked.get("promoCode"));
    }

    /**
     * An IMEI shorter than 12 digits keeps continue off with the field's error; a phone the
     * stand-in finds ineligible for the deal is refused with the content's message.
     */
    @Test
    public void aShortImeiAndAnIneligiblePhoneAreRefused() {
        TradeInActivity tradeIn = openForNewLine();
        pick(tradeIn, ViewIds.provider_et, "Bluebird Mobile");
        pick(tradeIn, ViewIds.manufacturer_et, "Harbor");
        pick(tradeIn, ViewIds.model_et, "Harbor S9");
        // Eleven digits, one short of the 12 required, so the field shows its error and continue
        // stays off.
        enterEsn(tradeIn, "35693803564");
        TextInputLayout esn = tradeIn.findViewById(ViewIds.esn_til);
        AppDriver.waitUntil("the IMEI refused", () -> esn.getError() != null && esn.getError().length() > 0);
        assertEquals("Enter at least 12 characters.", esn.getError().toString());
        View next = tradeIn.findViewById(ViewIds.continueButton);
        assertFalse(next.isEnabled());

        // Replacing it with 15 digits clears the length rule, so continue enables and the server
        // check runs.
        enterEsn(tradeIn, "356938035643809");
        AppDriver.waitUntil("continue enabled", next::isEnabled);
        SalesDriver.tap(next);
        // The refusal must come in a MessageDialog, not the selector dialog used earlier.
        AppDriver.waitUntil("the refusal", () -> ShadowDialog.getLatestDialog() instanceof MessageDialog && ShadowDialog.getLatestDialog().isShowing());
        assertTrue(DeviceImagesActivityTest.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "We can't accept this device.") != null);
        // The query names the Harbor S9 product, so the refusal answers the eligibility call for
        // that model.
        assertEquals("HS9-64", AppDriver.backend().lastRequest("GET", "device/tradein-eligibility-info").query.get("tradeInProductId"));
    }
}
