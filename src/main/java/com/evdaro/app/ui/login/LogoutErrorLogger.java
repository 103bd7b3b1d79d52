/*
 * Shared error consumer for LoginPresenter2's logout-and-reload-user chain; it only logs the
 * throwable under LoginAccount.
 */
package com.evdaro.app.ui.login;

import com.evdaro.app.util.AppLogger;

import io.reactivex.functions.Consumer;

final class LogoutErrorLogger<T> implements Consumer<Throwable> {
    public static final LogoutErrorLogger INSTANCE = new LogoutErrorLogger();

    @Override
    public final void accept(Throwable it) {
        AppLogger.logError("LoginAccount", "LoginPresenter - logout get user " + it);
    }
}
