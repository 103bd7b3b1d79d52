package com.evdaro.app.ui.sales.checkout;

import c.MembersInjector;

public final class HomeCreditActivityMembersInjector implements MembersInjector<HomeCreditActivity> {
  public static void injectPresenter(HomeCreditActivity instance,
      FinancingOptionsPresenter presenter) {
    // Direct field assignment, so the field must not be private.
    instance.presenter = presenter;
  }
}
