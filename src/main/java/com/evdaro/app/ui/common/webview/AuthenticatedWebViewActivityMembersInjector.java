/*
 * Writes the presenter directly into an AuthenticatedWebViewActivity's field for the dependency
 * injector.
 */
package com.evdaro.app.ui.common.webview;

public final class AuthenticatedWebViewActivityMembersInjector {
    public static void injectPresenter(AuthenticatedWebViewActivity instance, AuthenticatedWebViewPresenter presenter) {
        instance.presenter = presenter;
    }
}
