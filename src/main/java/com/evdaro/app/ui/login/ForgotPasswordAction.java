/*
 * Click handler for the forgot-password button. LoginPresenter2 builds it with the AEM config it
 * holds at that moment. On click it opens the config's forgot-password URL with the presenter's
 * current forgotUnpwOnly flag, and it does nothing when no view is attached.
 */
package com.evdaro.app.ui.login;

import com.evdaro.core.aem.entities.AEMConfig;

final class ForgotPasswordAction extends kotlin.jvm.internal.Lambda<kotlin.Unit> implements kotlin.jvm.functions.Function0<kotlin.Unit> {
    final AEMConfig config;
    final LoginPresenter2 presenter;

    ForgotPasswordAction(final AEMConfig config, final LoginPresenter2 presenter) {
        super(0);
        this.config = config;
        this.presenter = presenter;
    }

    public final void run() {
        final LoginPresenter2.LoginView view = LoginPresenter2.getView(this.presenter);
        if (view != null) {
            view.openForgotPassword(LoginPresenter2.isForgotUnpwOnly(this.presenter), this.config.getAccountForgotPasswordUrl());
        }
    }

    @Override
    public kotlin.Unit invoke() {
        this.run();
        return kotlin.Unit.INSTANCE;
    }
}
