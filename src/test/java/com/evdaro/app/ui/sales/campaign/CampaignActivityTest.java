/*
 * Opens the campaign screen, waits for its list to bind rows, and checks the headline text and the
 * label of the continue button. It then taps the link row and reads the intent that the tap
 * started, checking its action and data. Two helpers search the list for a view by exact text:
 * find lays the list out first, and findText walks the view tree depth-first.
 */
package com.evdaro.app.ui.sales.campaign;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evdaro.app.AppDriver;
import com.evdaro.care.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job 20: read a marketing campaign page and follow its link button. */
@RunWith(RobolectricTestRunner.class)
public class CampaignActivityTest {

    @Test
    public void campaignPageShowsItsContentAndItsLinkOpensTheTarget() {
        CampaignActivity activity = AppDriver.start(CampaignActivity.class,
            new Intent(RuntimeEnvironment.getApplication(), CampaignActivity.class));
        RecyclerView content = AppDriver.shown(activity, R.id.content);
        // The rows bind after the screen starts, so the test waits on the link row's text before
        // asserting anything; until then find returns null.
        AppDriver.waitUntil("campaign rows", () -> find(content, "Shop now") != null);
        assertNotNull(find(content, "New phones are here"));
        assertEquals("Got it", ((Button) activity.findViewById(R.id.continueBtn)).getText().toString());

        AppDriver.click(find(content, "Shop now"));
        // Robolectric records the started intent instead of launching it, so the test can read the
        // action and data the tap produced.
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("mycarrier://app/shop", opened.getDataString());
    }

    private static View find(RecyclerView list, String text) {
        // A measure and layout pass at 1080 by 4000 px gives the list a size; without one the list
        // may hold no child rows to search.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 4000);
        for (int i = 0; i < list.getChildCount(); i++) {
            View found = findText(list.getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    static View findText(View view, String text) {
        // The match is exact through contentEquals, unlike CartDriver's contains match, and the
        // first match in depth-first order is returned.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
