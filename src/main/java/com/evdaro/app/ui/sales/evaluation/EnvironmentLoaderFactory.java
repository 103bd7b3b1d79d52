/*
 * Builds a new ProtectionOptionPresenter on each call, handing it the given EnvironmentsInteractor
 * unchanged.
 */
package com.evdaro.app.ui.sales.evaluation;

import com.evdaro.core.environment.usecases.EnvironmentsInteractor;

public final class EnvironmentLoaderFactory {
  public static ProtectionOptionPresenter create(EnvironmentsInteractor environments) {
    return new ProtectionOptionPresenter(environments);
  }
}
