package com.evdaro.app.ui.support;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evdaro.app.AppDriver;
import com.evdaro.app.ViewIds;
import com.evdaro.app.ui.common.webview.WebViewActivityTest;
import com.evdaro.care.R;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Jobs 1 and 2: the support hub lists the line's support actions as the account's eligibility allows. */
@RunWith(RobolectricTestRunner.class)
public class SupportActivityTest {
    /** Signs in and opens the support hub, with all its actions shown. */
    public static SupportActivity hub() {
        AppDriver.signIn();
        SupportActivity activity = AppDriver.start(SupportActivity.class,
            new Intent(RuntimeEnvironment.getApplication(), SupportActivity.class));
        RecyclerView list = activity.findViewById(ViewIds.supportPageItemsList);
        AppDriver.waitUntil("the support actions", () -> {
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            return SupportScreens.showsText(activity, "Find a store");
        });
        return activity;
    }

    /**
     * On a 320 dp wide screen, each "Contact us" tile's label has room for its longest word (half the text size a letter);
     * a help category opens its page on the site under its name.
     */
    @Test
    @Config(qualifiers = "w320dp")
    public void listsTheSupportActionsOfTheLine() {
        SupportActivity activity = hub();
        assertNotNull(AppDriver.backend().lastRequest("GET", "v1/support/accounts/912345678/eligibility"));
        for (String action : new String[] {"Chat with us", "Call care", "Request a call back", "Report a network issue"}) {
            TextView label = SupportScreens.clickableWithText(activity, action).findViewById(R.id.itemLabel);
            int longestWord = Arrays.stream(action.split(" ")).mapToInt(String::length).max().getAsInt();
            int room = label.getWidth() - label.getTotalPaddingLeft() - label.getTotalPaddingRight();
            assertTrue(action + ": " + room + " px", room >= longestWord * label.getTextSize() / 2);
        }
        ((RecyclerView) activity.findViewById(ViewIds.supportPageItemsList)).scrollToPosition(0);
        AppDriver.waitUntil("the help categories", () -> SupportScreens.showsText(activity, "Account & billing"));
        AppDriver.click(SupportScreens.clickableWithText(activity, "Account & billing"));
        assertEquals(WebViewActivityTest.page("support/account-billing") + "|Account & billing", WebViewActivityTest.openedPage(activity));
    }

    /** The help search opens the site's search page for the term; a blank search opens nothing. */
    @Test
    public void helpSearchOpensTheSitesSearchPage() {
        SupportActivity activity = hub();
        ((RecyclerView) activity.findViewById(ViewIds.supportPageItemsList)).scrollToPosition(0);
        EditText field = AppDriver.shown(activity, R.id.supportSearch);
        field.setText("  ");
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        AppDriver.idle();
        assertNull(shadowOf(activity).getNextStartedActivity());
        field.setText(" esim ");
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals(WebViewActivityTest.page("search?q=esim"), WebViewActivityTest.openedPage(activity).split("\\|")[0]);
    }

    /** Job 2: with the call permission, "Call care" dials the number the content gives. */
    @Test
    public void callCareDialsTheCareNumber() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        SupportActivity activity = hub();
        AppDriver.click(SupportScreens.clickableWithText(activity, "Call care"));

        Intent call = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:8005550199", call.getDataString());
    }
}
