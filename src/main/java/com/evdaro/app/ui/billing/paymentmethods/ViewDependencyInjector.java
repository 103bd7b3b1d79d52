/*
 * Sets the ResourceHelper field of a PaymentCardViewHolder through the static injectDependency;
 * the injectMembers override has an empty body, so only the static method assigns the field.
 */
package com.evdaro.app.ui.billing.paymentmethods;

import com.evdaro.app.resources.ResourceHelper;
import dagger.MembersInjector;

public final class ViewDependencyInjector implements MembersInjector<PaymentCardDelegate.PaymentCardViewHolder> {
  @Override
  public void injectMembers(PaymentCardDelegate.PaymentCardViewHolder instance) {
  }

  public static void injectDependency(PaymentCardDelegate.PaymentCardViewHolder instance,
      ResourceHelper dependency) {
    instance.resourceStringManager = dependency;
  }
}
