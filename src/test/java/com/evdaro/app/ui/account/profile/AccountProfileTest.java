/*
 * Holds texts, which flattens the text of a whole view tree and is also used by the other profile
 * and plan tests, plus one test that the signed-in profile screen shows the billing contact and
 * the user name.
 */
package com.evdaro.app.ui.account.profile;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evdaro.app.AppDriver;
import com.evdaro.care.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class AccountProfileTest {

    /** All the text the view shows, its children in order. */
    public static String texts(View view) {
        // A TextView, which includes buttons and edit fields, ends the descent and adds its text
        // plus a newline; the newline lets callers match a full label such as "Profile\n".
        if (view instanceof TextView) {
            return ((TextView) view).getText() + "\n";
        }
        StringBuilder all = new StringBuilder();
        // Views that are neither TextViews nor groups add nothing; a group's children are added
        // depth-first in child order.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                all.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return all.toString();
    }

    @Test
    public void profileShowsBillingContactAndUser() {
        AppDriver.startApp();
        AppDriver.signIn();
        AccountPreferenceActivity profile = AppDriver.start(AccountPreferenceActivity.class,
            new Intent(RuntimeEnvironment.getApplication(), AccountPreferenceActivity.class));
        RecyclerView cards = profile.findViewById(R.id.profileContentCards);
        // Cards arrive asynchronously, so the test waits until more than five are present before
        // reading them.
        AppDriver.waitUntil("profile cards", () -> cards.getChildCount() > 5);
        String shown = texts(cards);
        assertTrue(shown, shown.contains("Dana Reyes"));
        assertTrue(shown, shown.contains("demo"));
    }
}
