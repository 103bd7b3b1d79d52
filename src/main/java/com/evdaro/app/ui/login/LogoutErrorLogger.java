package com.evdaro.app.ui.login;

import com.evdaro.app.util.AppLogger;

import d.a.f0.f_2;

/**
 * Shared instance for logout failures. It only logs and leaves the view untouched.
 */
final class LogoutErrorLogger<T> implements f_2<Throwable> {
    public static final LogoutErrorLogger INSTANCE = new LogoutErrorLogger();

    @Override
    public final void f(Throwable it) {
        AppLogger.logError("LoginAccount", "LoginPresenter - logout get user " + it);
    }
}
