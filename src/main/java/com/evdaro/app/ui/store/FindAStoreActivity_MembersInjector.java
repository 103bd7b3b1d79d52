/*
 * Static helpers that set an ImoFindAStoreActivity's fields directly: the PhoneDialer goes into
 * phoneCaller and the presenter into presenter.
 */
package com.evdaro.app.ui.store;

import com.evdaro.app.phone.PhoneDialer;


public final class FindAStoreActivity_MembersInjector {
    public static void injectAnalyticsTracker(ImoFindAStoreActivity instance, PhoneDialer tracker) {
        instance.phoneCaller = tracker;
    }

    public static void injectNavigator(ImoFindAStoreActivity instance, ImoFindAStorePresenter presenter) {
        instance.presenter = presenter;
    }
}
