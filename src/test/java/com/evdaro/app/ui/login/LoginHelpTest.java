package com.evdaro.app.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.evdaro.app.AppDriver;
import com.evdaro.app.ViewIds;
import com.evdaro.app.ui.common.webview.WebViewActivity;
import com.evdaro.app.ui.home.WhatsNewActivity;
import com.evdaro.care.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * Jobs 6-8: the sign-in screen's help: create a profile, forgot password, forgot username; and
 * job 4, the global error handling, on a refused request.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginHelpTest {
    @Test
    public void forgotPasswordResetsItThroughTheCredentialService() {
        ForgotPasswordActivity forgot = AppDriver.follow(help(ViewIds.helpPasswordButton), ForgotPasswordActivity.class);
        assertEquals(forgot.getString(R.string.forgot_password), forgot.getSupportActionBar().getTitle().toString());
        requestReset(forgot);
        // The stand-in's demo password is set again, so later tests still sign in with it.
        type(forgot, ViewIds.password_et, "Demo-2024");
        type(forgot, ViewIds.confirm_password_et, "Demo-2024");
        AppDriver.waitUntil("the reset button", () -> forgot.findViewById(ViewIds.reset_btn).isEnabled());
        AppDriver.click(forgot.findViewById(ViewIds.reset_btn));
        AppDriver.waitUntil("the confirmation", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertTrue(AppDriver.backend().lastRequest("POST", "credentialmgmt/accounts/reset/password").body.contains("Demo-2024"));
    }

    /** A typo in the new password, mended after the confirmation was typed, still lets the reset go. */
    @Test
    public void forgotPasswordTakesANewPasswordMendedAfterTheConfirmation() {
        ForgotPasswordActivity forgot = AppDriver.follow(help(ViewIds.helpPasswordButton), ForgotPasswordActivity.class);
        requestReset(forgot);
        type(forgot, ViewIds.password_et, "Demo-2042");
        type(forgot, ViewIds.confirm_password_et, "Demo-2024");
        type(forgot, ViewIds.password_et, "Demo-2024");
        AppDriver.waitUntil("the reset button", () -> forgot.findViewById(ViewIds.reset_btn).isEnabled());
    }

    @Test
    public void forgotUsernameIsSentToTheProfilesEmail() {
        // Forgot password is opened first and left with back: its username check is not left behind.
        LoginActivity login = help(ViewIds.helpPasswordButton);
        ForgotPasswordActivity password = AppDriver.follow(login, ForgotPasswordActivity.class);
        AppDriver.shown(password, ViewIds.userInfoCard);
        // The sign-in screen started it, so it is not the root of its task.
        shadowOf(password).setIsTaskRoot(false);
        AppDriver.back(password);
        AppDriver.click(AppDriver.shown(login, ViewIds.helpUserNameButton));
        ForgotUsernameActivity forgot = AppDriver.follow(login, ForgotUsernameActivity.class);
        type(forgot, R.id.phoneEmail_un_et, "dana.reyes@mail.example");
        AppDriver.waitUntil("the send button", () -> forgot.findViewById(R.id.send).isEnabled());
        AppDriver.click(forgot.findViewById(R.id.send));
        AppDriver.waitUntil("the confirmation", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
            && AppDriver.backend().lastRequest("POST", "forgot/username") != null);
        assertTrue(AppDriver.backend().lastRequest("POST", "forgot/username").body.contains("dana.reyes@mail.example"));
    }

    /** Job 4: a failed call goes to the global error handling, which shows the service's message. */
    @Test
    public void anUnknownEmailShowsTheServicesMessage() {
        ForgotUsernameActivity forgot = AppDriver.follow(help(ViewIds.helpUserNameButton), ForgotUsernameActivity.class);
        type(forgot, R.id.phoneEmail_un_et, "nobody@mail.example");
        AppDriver.waitUntil("the send button", () -> forgot.findViewById(R.id.send).isEnabled());
        AppDriver.click(forgot.findViewById(R.id.send));
        AppDriver.waitUntil("the send button back", () -> forgot.findViewById(R.id.send).isEnabled());
        TextView message = ShadowDialog.getLatestDialog().findViewById(ViewIds.dialogMessage_tv);
        assertEquals("We couldn't find a profile with that phone number or email.", message.getText().toString());
    }

    @Test
    public void createProfileOpensTheRegistrationPage() {
        WebViewActivity page = AppDriver.follow(help(ViewIds.helpCreateProfileButton), WebViewActivity.class);
        WebView web = page.findViewById(R.id.webview);
        AppDriver.waitUntil("the page", () -> shadowOf(web).getLastLoadedUrl() != null);
        assertTrue(shadowOf(web).getLastLoadedUrl().startsWith("https://www.carrier.example/register"));
    }

    /**
     * After the start has signed the device in, the sign-in screen with its help opened and the
     * help button of this id clicked.
     */
    private static LoginActivity help(int button) {
        // The help's options are read for the signed-in device: the launcher moves on once its
        // sign-in has ended (a request an earlier test's app still sends proves nothing).
        AppDriver.follow(AppDriver.startApp(), WhatsNewActivity.class);
        LoginActivity login = AppDriver.start(LoginActivity.class,
            new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
        AppDriver.click(AppDriver.shown(login, ViewIds.needHelpButton));
        AppDriver.click(AppDriver.shown(login, button));
        return login;
    }

    /** Asks for the demo user's password reset on the forgot-password screen and waits for its new-password card. */
    private static void requestReset(ForgotPasswordActivity forgot) {
        type(forgot, ViewIds.username_et, "demo");
        AppDriver.waitUntil("the request button", () -> forgot.findViewById(ViewIds.request_btn).isEnabled());
        AppDriver.click(forgot.findViewById(ViewIds.request_btn));
        AppDriver.shown(forgot, ViewIds.resetCard);
    }

    private static void type(android.app.Activity activity, int id, String text) {
        EditText field = AppDriver.shown(activity, id);
        field.requestFocus();
        field.setText(text);
    }
}
