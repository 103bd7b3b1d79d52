package com.evdaro.app.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.evdaro.app.AppDriver;
import com.evdaro.app.ViewIds;
import com.evdaro.app.ui.home.HomeActivity;
import com.evdaro.app.ui.home.WhatsNewActivity;
import com.evdaro.care.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Jobs 5 and 11: sign in with username and password, sign out. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @Test
    public void wrongPasswordShowsTheServerMessage() {
        LoginActivity login = submit("demo", "wrong-1");
        TextView message = login.findViewById(ViewIds.message_tv);
        AppDriver.waitUntil("the error", () -> login.findViewById(ViewIds.loginButton).isEnabled());
        assertEquals("The username or password you entered is incorrect.", message.getText().toString());
    }

    @Test
    public void signOutFromTheMenuEndsTheSessionAndGoesHome() {
        AppDriver.signIn();
        WhatsNewActivity screen = AppDriver.start(WhatsNewActivity.class,
            new Intent(RuntimeEnvironment.getApplication(), WhatsNewActivity.class));
        shadowOf(screen).clickMenuItem(R.id.authentication_menu_item);
        AppDriver.waitUntil("the sign-out dialog", () -> ShadowDialog.getLatestDialog() != null);
        AppDriver.click(ShadowDialog.getLatestDialog().findViewById(ViewIds.positive_btn));
        AppDriver.follow(screen, HomeActivity.class);
        assertNotNull(AppDriver.backend().lastRequest("POST", "auth/unauthentication"));
    }

    /** The sign-in screen as the home screen's sign-in button opens it, with the form sent. */
    private static LoginActivity submit(String userName, String password) {
        LoginActivity login = AppDriver.start(LoginActivity.class,
            new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class).putExtra("redirect_home", true));
        ((EditText) AppDriver.shown(login, ViewIds.userNameTextField)).setText(userName);
        ((EditText) login.findViewById(ViewIds.passwordTextField)).setText(password);
        AppDriver.click(login.findViewById(ViewIds.loginButton));
        return login;
    }
}
