/*
 * Builds a new DeviceOverviewPresenter2 on every get() by resolving its two providers and passing
 * the results to the constructor, with no setter pass afterwards.
 */
package com.evdaro.app.ui.sales.evaluation;

import com.evdaro.core.aem.usecases.GetDeviceDetailsInteractor;
import com.evdaro.core.aem.usecases.UpgradeComponentInteractor;
import javax.inject.Provider;

public final class UpgradeFactory implements Provider<DeviceOverviewPresenter2> {
  private final Provider<GetDeviceDetailsInteractor> deviceDetailsProvider;
  private final Provider<UpgradeComponentInteractor> upgradeComponentProvider;

  public UpgradeFactory(
      Provider<GetDeviceDetailsInteractor> deviceDetailsProvider,
      Provider<UpgradeComponentInteractor> upgradeComponentProvider) {
    this.deviceDetailsProvider = deviceDetailsProvider;
    this.upgradeComponentProvider = upgradeComponentProvider;
  }

  /**
   * A static builder for callers that already hold both dependencies. Unlike the other factories
   * here, this create returns a presenter rather than a factory instance.
   */
  public static DeviceOverviewPresenter2 create(
      GetDeviceDetailsInteractor deviceDetails,
      UpgradeComponentInteractor upgradeComponent) {
    return new DeviceOverviewPresenter2(
        deviceDetails,
        upgradeComponent);
  }

  @Override
  public DeviceOverviewPresenter2 get() {
    return create(this.deviceDetailsProvider.get(), this.upgradeComponentProvider.get());
  }
}
