/*
 * Presenter that only reports analytics and keeps no view state. Its two tracking methods send the
 * same "Forced Android Upgrade" event with the same site section and subsection. They differ only
 * in their debug log line, so the two calls produce identical events.
 */
package com.evdaro.app.ui.common.maintenance;

import com.evdaro.app.analytics.AnalyticsTracker;
import com.evdaro.app.analytics.AnalyticsTracker.AnalyticsParams;
import com.evdaro.app.mvp.AccountView;
import com.evdaro.app.mvp.BasePresenter;
import com.evdaro.app.util.AppLogger;

public final class UpdatePresenter extends BasePresenter<AccountView> {
    @Override
    public void clearViewState() {
    }

    public final void trackUpdateClick() {
        AppLogger.logDebug("care", "UpdateActivityPresenter.class trackClickUpdate()");
        AnalyticsTracker analytics = getAnalytics();
        // A fresh parameter set is built on each call, so no values carry over between events.
        AnalyticsParams anoParams = new AnalyticsParams();
        anoParams.put("app.siteSection", "ExampleMobileHub");
        anoParams.put("app.siteSubSection", "Support");
        analytics.trackEvent("Forced Android Upgrade", anoParams.build());
    }

    public final void trackUpdateState() {
        AppLogger.logDebug("care", "UpdateActivityPresenter.class trackUpdateState()");
        AnalyticsTracker analytics = getAnalytics();
        AnalyticsParams anoParams = new AnalyticsParams();
        anoParams.put("app.siteSection", "ExampleMobileHub");
        anoParams.put("app.siteSubSection", "Support");
        analytics.trackEvent("Forced Android Upgrade", anoParams.build());
    }

    /** The name the update screen uses for trackUpdateState. */
    public final void trackUpdateState2() {
        trackUpdateState();
    }
}
