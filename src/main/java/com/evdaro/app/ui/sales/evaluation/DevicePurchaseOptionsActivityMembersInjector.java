package com.evdaro.app.ui.sales.evaluation;

public final class DevicePurchaseOptionsActivityMembersInjector implements c.a_2<DevicePurchaseOptionsActivity> {
  public static void injectPresenter(DevicePurchaseOptionsActivity instance,
      DeviceAgreementPresenter presenter) {
    // Direct field write; presenter must stay visible to this package.
    instance.presenter = presenter;
  }
}
