/*
 * Copies the two video choice error popup texts from a dashboard page into static GlobalError
 * fields, and turns a missing text into an empty string.
 */
package com.evdaro.app.ui.account;

import com.evdaro.app.billing.GlobalError;
import com.evdaro.core.aem.entities.DashBoardPage;

import io.reactivex.functions.Consumer;

// Keeps the video choice error popup texts of the dashboard page for later display.
final class VideoChoiceErrorTextSaver implements Consumer<DashBoardPage> {
    public static final VideoChoiceErrorTextSaver INSTANCE = new VideoChoiceErrorTextSaver();

    @Override
    public final void accept(DashBoardPage dashboardPage) {
        String err = dashboardPage.getVideoChoiceErrorPopupDescription();
        if (err == null) {
            err = "";
        }
        // Each call overwrites this shared static value, so the last page seen wins, and the null
        // check above means null is never stored.
        GlobalError.videoChoiceErrorDescription = err;
        String title = "";
        err = dashboardPage.getVideoChoiceErrorPopupTitle();
        if (err != null) {
            title = err;
        }
        GlobalError.videoChoiceErrorTitle = title;
    }
}
