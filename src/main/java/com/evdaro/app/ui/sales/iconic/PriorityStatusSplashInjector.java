package com.evdaro.app.ui.sales.iconic;


public final class PriorityStatusSplashInjector {

  /**
   * Injects the presenter into the
   * {@link PriorityStatusSplashActivity#presenter} field.
   */
  public static void injectPresenter(PriorityStatusSplashActivity instance,
      PriorityStatusPresenter2 presenter) {
    // Plain assignment: replaces any earlier presenter, and null is stored unchecked.
    instance.presenter = presenter;
  }
}
