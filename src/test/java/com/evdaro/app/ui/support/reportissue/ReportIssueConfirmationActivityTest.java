/*
 * Signs in, starts the confirmation screen with a report code in its intent extra, waits for its
 * help topics, taps the Device topic and checks which page the screen opened.
 */
package com.evdaro.app.ui.support.reportissue;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.evdaro.app.AppDriver;
import com.evdaro.app.ui.common.webview.WebViewActivityTest;
import com.evdaro.app.ui.support.SupportScreens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job 11: after a poor-experience report, the follow-up screen's help topics open their pages. */
@RunWith(RobolectricTestRunner.class)
public class ReportIssueConfirmationActivityTest {
    @Test
    public void aHelpTopicOpensItsPage() {
        AppDriver.signIn();
        ReportIssueConfirmationActivity confirmation = AppDriver.start(ReportIssueConfirmationActivity.class,
            new Intent(RuntimeEnvironment.getApplication(), ReportIssueConfirmationActivity.class).putExtra("report_issue_code", "DC"));
        // The topics appear only after the screen has started, so a click issued before this wait
        // would find no view to tap.
        AppDriver.waitUntil("the help topics", () -> SupportScreens.showsText(confirmation, "Device"));
        AppDriver.click(SupportScreens.clickableWithText(confirmation, "Device"));

        // The expected value is the page address and the topic's title joined by a pipe, the form
        // in which openedPage reports what was opened.
        assertEquals(WebViewActivityTest.page("support/devices") + "|Device", WebViewActivityTest.openedPage(confirmation));
    }
}
