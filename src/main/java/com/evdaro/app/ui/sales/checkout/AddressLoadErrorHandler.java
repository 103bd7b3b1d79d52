/*
 * Logs a failure from the address-and-content load with a fixed tag and message; nothing is
 * retried and no view method is called.
 */
package com.evdaro.app.ui.sales.checkout;

import com.evdaro.app.util.AppLogger;

import io.reactivex.functions.Consumer;

final class AddressLoadErrorHandler<T>
implements Consumer<Throwable> {
    public static final AddressLoadErrorHandler instance = new AddressLoadErrorHandler();

    @Override
    public final void accept(Throwable error) {
        AppLogger.logError("amk", "get address or content error " + error);
    }
}
