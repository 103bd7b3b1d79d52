/*
 * Static setters that assign an existing WebViewActivity's networkUtil field from a NetworkStatus
 * and its presenter field from a WebViewPresenter2.
 */
package com.evdaro.app.ui.common.webview;

import app.datasource.network.NetworkStatus;


public final class WebViewActivityMembersInjector {

    public static void injectBridge(com.evdaro.app.ui.common.webview.WebViewActivity instance, NetworkStatus bridge) {
        instance.networkUtil = bridge;
    }

    public static void injectPresenter(com.evdaro.app.ui.common.webview.WebViewActivity instance, com.evdaro.app.ui.common.webview.WebViewPresenter2 presenter) {
        instance.presenter = presenter;
    }

}
