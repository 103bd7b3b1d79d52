package com.evdaro.app.ui.sales.iconic;


public final class PriorityStatusConfirmationInjector {

  /**
   * Injects the presenter into the
   * {@link com.evdaro.app.ui.sales.iconic.PriorityStatusConfirmationActivity#presenter} field.
   */
  public static void injectPresenter(PriorityStatusConfirmationActivity instance, PriorityStatusPresenter presenter) {
    // Plain assignment: any presenter set earlier is replaced, and null is stored unchecked.
    instance.presenter = presenter;
  }
}
