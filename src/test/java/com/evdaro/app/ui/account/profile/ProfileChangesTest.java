/*
 * Tests for the profile's email, username, password, PIN and security question screens. Each test
 * either opens its screen directly through open, after the launcher has moved on and the user has
 * signed in, or goes from the dashboard through the Profile as profileFrom does. Fields are filled
 * through type. Save's state is checked with waitEnabled, and clickAndReceive captures the request
 * a click sends, using only the requests recorded after the click. Result and refusal dialogs are
 * read from ShadowDialog's latest dialog.
 */
package com.evdaro.app.ui.account.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evdaro.app.AppDriver;
import com.evdaro.app.ViewIds;
import com.evdaro.app.ui.account.AccountDashboardActivity;
import com.evdaro.app.ui.account.AccountDashboardTest;
import com.evdaro.app.ui.home.WhatsNewActivity;
import com.evdaro.care.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import standin.backend.BackendStandIn;

/** The profile's change screens (jobs 22, 23 and 24-28), each against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ProfileChangesTest {

    /**
     * Starts the program, waits until the device's line is identified (the launcher moves on once
     * its own sign-in has ended), signs in, and opens the screen.
     */
    private static <A extends Activity> A open(Class<A> screen) {
        // Waiting for the launcher to reach WhatsNewActivity keeps the sign-in from overlapping
        // the launcher's own.
        AppDriver.follow(AppDriver.startApp(), WhatsNewActivity.class);
        AppDriver.signIn();
        return AppDriver.start(screen, new Intent(RuntimeEnvironment.getApplication(), screen));
    }

    private static void type(Activity activity, int id, String text) {
        EditText field = activity.findViewById(id);
        field.requestFocus();
        field.setText(text);
        // Lets the main thread's pending work run, so the change's effect on the screen is in
        // place before the caller checks it.
        AppDriver.idle();
    }

    /** Clicks the view, then waits until the stand-in receives the request it sends. */
    private static BackendStandIn.Received clickAndReceive(android.view.View view, String method, String path) {
        // Requests already recorded are skipped, so an earlier request to the same path cannot
        // satisfy the wait.
        int before = AppDriver.backend().requests().size();
        AppDriver.click(view);
        // sent is called again after the wait to return the request it found.
        AppDriver.waitUntil(method + " " + path, () -> sent(before, method, path) != null);
        return sent(before, method, path);
    }

    private static BackendStandIn.Received sent(int after, String method, String path) {
        java.util.List<BackendStandIn.Received> all = AppDriver.backend().requests();
        for (BackendStandIn.Received r : all.subList(after, all.size())) {
            // The path only has to contain the fragment, and the first match after the start index
            // wins, so a later request to the same path is not returned.
            if (r.method.equals(method) && r.path.contains(path)) {
                return r;
            }
        }
        return null;
    }

    private static void waitEnabled(Button button, boolean enabled) {
        // Waits for either state; the label shown on timeout says which state was expected.
        AppDriver.waitUntil("save " + (enabled ? "enabled" : "disabled"), () -> button.isEnabled() == enabled);
    }

    /** From the dashboard, the Profile row; the Profile once it shows its e-mail card. */
    private static AccountPreferenceActivity profileFrom(AccountDashboardActivity dashboard) {
        RecyclerView list = dashboard.findViewById(ViewIds.accountContent_rv);
        // The trailing newline ends the match at a text boundary, so a longer label that ends in
        // "Profile" would match but one that merely starts with it would not.
        AppDriver.waitUntil("the Profile row", () -> AccountProfileTest.texts(list).contains("Profile\n"));
        AppDriver.click(AccountDashboardTest.childShowing(list, "Profile\n"));
        AccountPreferenceActivity profile = AppDriver.follow(dashboard, AccountPreferenceActivity.class);
        AppDriver.waitUntil("the e-mail card", () -> AccountProfileTest.texts(profile.findViewById(R.id.profileContentCards)).contains("Email\n"));
        return profile;
    }

    private static View emailCard(AccountPreferenceActivity profile) {
        return AccountDashboardTest.childShowing(profile.findViewById(R.id.profileContentCards), "Email\n");
    }

    @Test
    @Config(qualifiers = "w360dp-h1600dp")
    public void changedEmailIsShownOnReopening() {
        AccountDashboardActivity dashboard = AccountDashboardTest.openDashboard();
        AccountPreferenceActivity profile = profileFrom(dashboard);
        AppDriver.click(emailCard(profile).findViewById(R.id.cardEdit_btn));
        ChangeProfileEmailActivity screen = AppDriver.follow(profile, ChangeProfileEmailActivity.class);
        TextView current = AppDriver.shown(screen, R.id.current_email_address);
        // contentEquals compares the CharSequence directly, with no toString.
        AppDriver.waitUntil("current email", () -> "dana.reyes@mail.example".contentEquals(current.getText()));
        type(screen, R.id.edit_email_field, "reyes.household@post.example");
        Button save = screen.findViewById(R.id.button_email_save);
        waitEnabled(save, true);
        assertTrue(clickAndReceive(save, "PUT", "usr/users/U7001").body.contains("reyes.household@post.example"));
        AppDriver.waitUntil("the update notice", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
            && AccountProfileTest.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains(screen.getString(R.string.profile_update_email_title)));
        AppDriver.click(ShadowDialog.getLatestDialog().findViewById(ViewIds.positive_btn));
        // The notice's positive button finishes the email screen.
        assertTrue(screen.isFinishing());
        // Going back from the Profile returns to the dashboard, so the next profileFrom starts a
        // new Profile from there.
        AppDriver.back(profile);

        // The Profile opened again from the dashboard, and its e-mail screen, show the new address.
        AccountPreferenceActivity reopened = profileFrom(dashboard);
        String card = AccountProfileTest.texts(emailCard(reopened));
        assertTrue(card, card.contains("reyes.household@post.example"));
        AppDriver.click(emailCard(reopened).findViewById(R.id.cardEdit_btn));
        ChangeProfileEmailActivity again = AppDriver.follow(reopened, ChangeProfileEmailActivity.class);
        TextView shown = AppDriver.shown(again, R.id.current_email_address);
        AppDriver.waitUntil("current email", () -> shown.getText().length() > 0);
        // The wait only needs some text; this exact comparison then proves the new address was
        // read, not the old one.
        assertEquals("reyes.household@post.example", shown.getText().toString());
    }

    @Test
    public void changeUsernameSendsTheNewName() {
        ChangeProfileUsernameActivity screen = open(ChangeProfileUsernameActivity.class);
        TextView current = AppDriver.shown(screen, R.id.current_username);
        AppDriver.waitUntil("current username", () -> "demo".contentEquals(current.getText()));
        type(screen, R.id.new_username_field, "dana.reyes");
        Button save = screen.findViewById(R.id.button_username_save);
        waitEnabled(save, true);
        assertTrue(clickAndReceive(save, "PUT", "usr/users/U7001").body.contains("dana.reyes"));
        AppDriver.waitUntil("the update notice", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
            && AccountProfileTest.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains(screen.getString(R.string.profile_update_username_title)));
    }

    @Test
    public void changeUsernameRefusesAnInvalidOrTakenName() {
        ChangeProfileUsernameActivity screen = open(ChangeProfileUsernameActivity.class);
        AppDriver.waitUntil("current username", () -> "demo".contentEquals(((TextView) screen.findViewById(R.id.current_username)).getText()));
        Button save = screen.findViewById(R.id.button_username_save);
        type(screen, R.id.new_username_field, "dana.reyes");
        waitEnabled(save, true);
        // The space makes the name invalid, so Save turns off without any request being sent.
        type(screen, R.id.new_username_field, "dana reyes");
        waitEnabled(save, false);
        // Another user of the stand-in holds this name: the server refuses it, and Save can be used again.
        type(screen, R.id.new_username_field, "alex.reyes");
        waitEnabled(save, true);
        clickAndReceive(save, "PUT", "usr/users/U7001");
        AppDriver.waitUntil("the refusal shown", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
            && AccountProfileTest.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("That username is not available."));
        // After the server's refusal Save is still on, so the user can try another name.
        assertTrue(save.isEnabled());
    }

    @Test
    public void changePasswordRefusesAnEmptyOrMismatchedConfirmation() {
        ChangeProfilePasswordActivity screen = open(ChangeProfilePasswordActivity.class);
        Button save = screen.findViewById(R.id.button_password_save);
        type(screen, R.id.edit_new_password_field, "Demo-2024");
        type(screen, R.id.edit_confirm_new_password_field, "Demo-2025");
        // A confirmation that differs from the new password keeps Save off; so does an empty one
        // below.
        waitEnabled(save, false);
        type(screen, R.id.edit_confirm_new_password_field, "");
        waitEnabled(save, false);
        type(screen, R.id.edit_confirm_new_password_field, "Demo-2024");
        // Only a confirmation equal to the new password turns Save on.
        waitEnabled(save, true);
        assertTrue(clickAndReceive(save, "PUT", "usr/users/U7001").body.contains("Demo-2024"));
    }

    @Test
    public void changePinAndTextIt() {
        ChangeProfilePinActivity screen = open(ChangeProfilePinActivity.class);
        AppDriver.shown(screen, R.id.oldpin_et);
        Button save = screen.findViewById(R.id.saveButton);
        type(screen, R.id.oldpin_et, "135792");
        type(screen, R.id.pin_et, "246810");
        type(screen, R.id.confirm_et, "246810");
        waitEnabled(save, true);
        // The new PIN goes in a PUT to the account's security path.
        assertTrue(clickAndReceive(save, "PUT", "accounts/912345678/security").body.contains("246810"));

        // Recover PIN sends a notification POST whose body names the SECURITYPIN type.
        assertTrue(clickAndReceive(AppDriver.shown(screen, R.id.recover_pin_btn), "POST", "accounts/912345678/notification").body.contains("SECURITYPIN"));
    }

    @Test
    public void textSecurityAnswerAndChangeQuestion() {
        ChangeProfileSecurityQuestionActivity screen = open(ChangeProfileSecurityQuestionActivity.class);
        TextView question = AppDriver.shown(screen, R.id.currentSecurityQuestion);
        assertEquals("What was the name of your first pet?", question.getText().toString());
        // Texting the answer is a notification POST carrying a notificationRequest.
        assertTrue(clickAndReceive(AppDriver.shown(screen, R.id.textAnswerButton), "POST", "accounts/912345678/notification").body.contains("notificationRequest"));

        type(screen, R.id.currentSecurityAnswer_et, "Rover");
        type(screen, R.id.securityQuestion_et, "What is your favorite book?");
        type(screen, R.id.securityAnswer_et, "Dune");
        Button save = screen.findViewById(R.id.saveButton);
        // Save turns on only after the current answer, the new question and the new answer have
        // all been filled in.
        waitEnabled(save, true);
        String body = clickAndReceive(save, "PUT", "accounts/912345678/security").body;
        assertTrue(body, body.contains("Dune"));
        assertFalse(body, body.contains("Q2\",\"answer"));
    }
}
