/*
 * Tests the developer block of the settings under the BetaBuild runner, which the block needs in
 * order to show. openDeveloperSettings opens the settings, taps About eight times and reaches the
 * block; each test starts there. The tests check that a control writes to the default
 * SharedPreferences: the test-data number and environment with an app restart, the service
 * switches' modes, the lower bound on report retries, and saved test-data sets listed for their
 * number.
 */
package com.evdaro.app.ui.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.evdaro.app.AppDriver;
import com.evdaro.app.BetaBuild;
import com.evdaro.app.ViewIds;
import com.evdaro.app.ui.home.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;

/** The developer block of the settings, as a tester of the beta build reaches it: eight taps on About. */
@RunWith(BetaBuild.class)
public class DeveloperSettingsTest {

    private static SettingsActivity openDeveloperSettings() {
        SettingsActivity settings = SettingsActivityTest.openSettings();
        // Eight taps on About open the hidden section, and the developer block is then fetched
        // through AppDriver.shown before the settings are returned.
        SettingsActivityTest.tap(AppDriver.shown(settings, ViewIds.about_section), 8);
        AppDriver.shown(settings, ViewIds.developer_settings);
        return settings;
    }

    @Test
    public void testDataOnAnEnvironmentChosenByLabelRestartsTheApp() {
        SettingsActivity settings = openDeveloperSettings();
        TextView reportsPerDay = settings.findViewById(ViewIds.max_reports_per_day);
        // The stored default of 5 reports per day appearing marks that the fields have loaded and
        // are ready for input.
        AppDriver.waitUntil("reports per day", () -> "5".equals(reportsPerDay.getText().toString()));
        // Its test data: an MDN override on an environment chosen by label restarts the app.
        ((TextView) settings.findViewById(ViewIds.mdn_text)).setText("(555) 010-0199");
        // The environment is picked from the dialog by its label rather than a fixed index, so the
        // test does not depend on the list's order.
        AppDriver.click(settings.findViewById(ViewIds.environment_text));
        ListView environments = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // local starts at -1 and ends as the last index labelled Local. The assert below requires
        // Local to be checked already, before it is clicked.
        int local = -1;
        for (int i = 0; i < environments.getAdapter().getCount(); i++) {
            if ("Local".equals(environments.getAdapter().getItem(i))) {
                local = i;
            }
        }
        assertEquals(local, environments.getCheckedItemPosition());
        // performItemClick at the found position stands in for tapping that row; idle then lets
        // the dialog's listener write the label back into the field.
        environments.performItemClick(null, local, local);
        AppDriver.idle();
        assertEquals("Local", ((TextView) settings.findViewById(ViewIds.environment_text)).getText().toString());
        AppDriver.click(settings.findViewById(ViewIds.set_btn));
        // The set button restarts into HomeActivity with FLAG_ACTIVITY_CLEAR_TASK, and the number
        // is stored as digits only: (555) 010-0199 becomes 5550100199 under funnyPref6.
        Intent restart = shadowOf(settings).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), restart.getComponent().getClassName());
        assertTrue((restart.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertEquals("5550100199", PreferenceManager.getDefaultSharedPreferences(settings).getString("funnyPref6", null));
    }

    @Test
    public void serviceSwitchesStoreTheirMode() {
        SettingsActivity settings = openDeveloperSettings();
        AppDriver.click(settings.findViewById(ViewIds.serviceSwitcher_btn));
        DebugServiceSwitcherActivity switches = AppDriver.follow(settings, DebugServiceSwitcherActivity.class);
        View cart = AppDriver.shown(switches, ViewIds.cartService_switch);
        CompoundButton cartSwitch = cart.findViewById(ViewIds.switch_btn);
        // The cart service's switch starts checked. A click on its row, not on the switch itself,
        // turns it off and stores false under cart_service_mode.
        assertTrue(cartSwitch.isChecked());
        AppDriver.click(cart.findViewById(ViewIds.settings_switch_rl));
        assertFalse(cartSwitch.isChecked());
        assertFalse(PreferenceManager.getDefaultSharedPreferences(switches).getBoolean("cart_service_mode", true));
        // Opened again, the screen shows the stored modes.
        DebugServiceSwitcherActivity again = AppDriver.start(DebugServiceSwitcherActivity.class,
            new Intent(settings, DebugServiceSwitcherActivity.class));
        // A second instance reads the modes back from the preferences: cart off, while order keeps
        // its default of on.
        assertFalse(((CompoundButton) again.findViewById(ViewIds.cartService_switch).findViewById(ViewIds.switch_btn)).isChecked());
        assertTrue(((CompoundButton) again.findViewById(ViewIds.orderService_switch).findViewById(ViewIds.switch_btn)).isChecked());
    }

    @Test
    public void reportRetriesBelowOneAreStoredAsOne() {
        SettingsActivity settings = openDeveloperSettings();
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(settings);
        TextView retries = settings.findViewById(ViewIds.report_retries_value);
        // The field first shows the stored 48. Entering 0 then stores 1, because retries below one
        // are raised to one.
        AppDriver.waitUntil("the stored retries", () -> "48".equals(retries.getText().toString()));
        retries.setText("0");
        AppDriver.waitUntil("retries stored as 1", () -> prefs.getInt("reportIssueRetries", 48) == 1);
    }

    @Test
    public void savedTestDataSetsAreListedForTheirNumber() {
        SettingsActivity settings = openDeveloperSettings();
        ((TextView) settings.findViewById(ViewIds.mdn_text)).setText("5550100177");
        ((TextView) settings.findViewById(ViewIds.environment_text)).setText("Local");
        // reuse_test_data is set before set_btn applies the number and environment. The restart is
        // awaited before the settings are reopened.
        AppDriver.click(settings.findViewById(ViewIds.reuse_test_data));
        AppDriver.click(settings.findViewById(ViewIds.set_btn));
        AppDriver.waitUntil("the restart", () -> shadowOf(settings).peekNextStartedActivity() != null);
        SettingsActivity again = openDeveloperSettings();
        // The saved number may come back formatted, so its non-digits are stripped before it is
        // compared.
        AppDriver.waitUntil("the saved number", () -> ((TextView) again.findViewById(ViewIds.mdn_text)).getText().toString().replaceAll("\\D", "").equals("5550100177"));
        AppDriver.click(again.findViewById(ViewIds.get_btn));
        Dialog selector = ShadowDialog.getLatestDialog();
        RecyclerView sets = selector.findViewById(ViewIds.contentList);
        // The selector's adapter may be set after the dialog opens, hence the null check; exactly
        // one set is expected for this number.
        AppDriver.waitUntil("the saved data set", () -> sets.getAdapter() != null && sets.getAdapter().getItemCount() == 1);
    }
}
