/*
 * Click handler for the register button, created by LoginPresenter2 with the config it holds at
 * that moment. On invoke it asks the presenter's current view, if any, to open the config's
 * register URL, passing forgotUnpwOnly as read at click time.
 */
package com.evdaro.app.ui.login;

import com.evdaro.core.aem.entities.AEMConfig;

/**
 * Opens the registration page with the URL from the AEM config.
 */
final class RegisterAction extends kotlin.jvm.internal.Lambda<kotlin.Unit> implements kotlin.jvm.functions.Function0<kotlin.Unit> {
    final AEMConfig config;
    final LoginPresenter2 presenter;

    RegisterAction(final AEMConfig config, final LoginPresenter2 presenter) {
        super(0);
        this.config = config;
        this.presenter = presenter;
    }

    public final void run() {
        final LoginPresenter2.LoginView view = LoginPresenter2.getView(this.presenter);
        if (view != null) {
            view.openRegister(LoginPresenter2.isForgotUnpwOnly(this.presenter), this.config.getAccountRegisterUrl());
        }
    }

    @Override
    public kotlin.Unit invoke() {
        this.run();
        return kotlin.Unit.INSTANCE;
    }
}
