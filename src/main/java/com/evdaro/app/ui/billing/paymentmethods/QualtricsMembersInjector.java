/*
 * Assigns a Qualtrics instance to a PaymentMethodsPresenter through the static injectQualtrics,
 * which the presenter factory calls last; injectMembers has an empty body.
 */
package com.evdaro.app.ui.billing.paymentmethods;

import com.qualtrics.digital.Qualtrics;
import dagger.MembersInjector;

public final class QualtricsMembersInjector implements MembersInjector<PaymentMethodsPresenter> {
  @Override
  public void injectMembers(PaymentMethodsPresenter instance) {
  }

  public static void injectQualtrics(PaymentMethodsPresenter instance, Qualtrics qualtrics) {
    instance.qualtrics = qualtrics;
  }
}
