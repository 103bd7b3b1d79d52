/*
 * Stores a PaymentMethodsPresenter into the activity's presenter field.
 */
package com.evdaro.app.ui.billing.paymentmethods;

public final class ManagePaymentMethodActivityMembersInjector {

  public static void injectPresenter(ManagePaymentMethodActivity instance,
      PaymentMethodsPresenter presenter) {
    instance.presenter = presenter;
  }
}
