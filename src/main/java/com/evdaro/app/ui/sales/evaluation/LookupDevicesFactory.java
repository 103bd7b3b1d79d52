/*
 * Builds a new UpgradeEvaluationPresenter on each call from a sales interactor, a device lookup
 * interactor and an upgrade component interactor. All three are passed straight to its
 * constructor, and nothing is kept between calls.
 */
package com.evdaro.app.ui.sales.evaluation;

import com.evdaro.core.aem.usecases.UpgradeComponentInteractor;
import com.evdaro.core.sales.usecases.LookupDevicesInteractor;
import com.evdaro.core.sales.usecases.SalesInteractor;

public final class LookupDevicesFactory {
  /**
   * Arguments go through unchanged in declared order, nulls included. Any constructor exception
   * reaches the caller.
   */
  public static UpgradeEvaluationPresenter create(SalesInteractor salesInteractor,
      LookupDevicesInteractor lookupDevicesInteractor,
      UpgradeComponentInteractor upgradeComponentInteractor) {
    return new UpgradeEvaluationPresenter(salesInteractor, lookupDevicesInteractor, upgradeComponentInteractor);
  }
}
