package com.evdaro.app.ui.billing.paymentmethods;

public final class AddPaymentMethodActivityMembersInjector implements
    c.a_2<AddPaymentMethodActivity> {

  /**
   * Assigns the presenter field directly; it must stay package-visible.
   */
  public static void injectTracker(AddPaymentMethodActivity instance,
      AddPaymentMethodTracker presenter) {
    instance.presenter = presenter;
  }
}
