/*
 * A shared, stateless Throwable consumer that only writes the error to a debug log;
 * LocationPolicyPresenter passes INSTANCE as its AEM config error callback.
 */
package com.evdaro.app.ui.home.policy;

import com.evdaro.app.util.AppLogger;

import io.reactivex.functions.Consumer;

final class AemConfigErrorHandler<T> implements Consumer<Throwable> {
  public static final AemConfigErrorHandler INSTANCE = new AemConfigErrorHandler<>();

  @Override
  public final void accept(Throwable throwable) {
    AppLogger.logDebug("dev", "LocationPolicyPresenter: Error loading AEMConfig file. Error=" + throwable);
  }
}
