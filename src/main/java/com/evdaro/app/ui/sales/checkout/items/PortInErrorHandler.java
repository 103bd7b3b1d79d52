/*
 * Shared error consumer for the port-in field's text-change subscription; it only logs the error
 * at debug level, so the stream's errors do not reach the app as unhandled failures.
 */
package com.evdaro.app.ui.sales.checkout.items;

import com.evdaro.app.util.AppLogger;

import io.reactivex.functions.Consumer;

final class PortInErrorHandler<T> implements Consumer<Throwable> {
  public static final PortInErrorHandler INSTANCE = new PortInErrorHandler();

  PortInErrorHandler() {
  }

  @Override
  public final void accept(Throwable error) {
    AppLogger.logDebug("jnr", "Error in RxTextView.textViewChanges " + error);
  }
}
