/*
 * Lets the injection graph set the presenter field of PaymentHistoryActivity through the static
 * injectPresenter; the injectMembers override has an empty body and assigns nothing.
 */
package com.evdaro.app.ui.billing.paymentmethods;

import dagger.MembersInjector;

public final class PaymentHistoryActivityMembersInjector implements MembersInjector<PaymentHistoryActivity> {
  @Override
  public void injectMembers(PaymentHistoryActivity instance) {
  }

  public static void injectPresenter(PaymentHistoryActivity instance,
      PaymentHistoryPresenter presenter) {
    instance.presenter = presenter;
  }
}
