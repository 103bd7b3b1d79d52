/*
 * Static setters that write an EnvironmentsInteractor and SharedPreferences directly into a
 * WebViewPresenter's environmentsInteractor and prefs fields. WebViewPresenter_Factory.get calls
 * both after all of its PresenterInjector setters.
 */
package com.evdaro.app.ui.common.webview;

import android.content.SharedPreferences;

import com.evdaro.core.environment.usecases.EnvironmentsInteractor;


public final class BaseWebViewMembersInjector<V extends WebViewView> {

    public static <V extends WebViewView> void injectEnvironmentsInteractor(
            com.evdaro.app.ui.common.webview.WebViewPresenter<V> instance, EnvironmentsInteractor environmentsInteractor) {
        instance.environmentsInteractor = environmentsInteractor;
    }

    public static <V extends WebViewView> void injectSharedPreferences(
            com.evdaro.app.ui.common.webview.WebViewPresenter<V> instance, SharedPreferences sharedPreferences) {
        instance.prefs = sharedPreferences;
    }

}
