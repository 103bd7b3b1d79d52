/*
 * Stores an AddPaymentMethodTracker into the activity's field named presenter.
 */
package com.evdaro.app.ui.billing.paymentmethods;

public final class AddPaymentMethodActivityMembersInjector {

  public static void injectTracker(AddPaymentMethodActivity instance,
      AddPaymentMethodTracker presenter) {
    instance.presenter = presenter;
  }
}
