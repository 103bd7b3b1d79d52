/*
 * Click handler for the forgot-username button, built by LoginPresenter2 with the config current
 * at build time; invoke runs it and returns Unit. The view and forgotUnpwOnly are read from the
 * presenter at click time, and nothing happens without a view.
 */
package com.evdaro.app.ui.login;

import com.evdaro.core.aem.entities.AEMConfig;

/**
 * Opens the forgot-username page with the URL from the AEM config.
 */
final class ForgotUsernameAction extends kotlin.jvm.internal.Lambda<kotlin.Unit> implements kotlin.jvm.functions.Function0<kotlin.Unit> {
    final AEMConfig config;
    final LoginPresenter2 presenter;

    ForgotUsernameAction(final AEMConfig config, final LoginPresenter2 presenter) {
        super(0);
        this.config = config;
        this.presenter = presenter;
    }

    public final void run() {
        final LoginPresenter2.LoginView view = LoginPresenter2.getView(this.presenter);
        if (view != null) {
            view.openForgotUsername(LoginPresenter2.isForgotUnpwOnly(this.presenter), this.config.getAccountForgotUsernameUrl());
        }
    }

    @Override
    public kotlin.Unit invoke() {
        this.run();
        return kotlin.Unit.INSTANCE;
    }
}
