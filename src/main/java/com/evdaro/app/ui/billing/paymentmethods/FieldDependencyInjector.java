/*
 * Sets the ResourceHelper field of a PaymentCheckViewHolder through the static injectField; the
 * injectMembers override has an empty body, so only injectField assigns the field.
 */
package com.evdaro.app.ui.billing.paymentmethods;

import com.evdaro.app.resources.ResourceHelper;
import dagger.MembersInjector;

public final class FieldDependencyInjector implements MembersInjector<PaymentCheckDelegate.PaymentCheckViewHolder> {
  @Override
  public void injectMembers(PaymentCheckDelegate.PaymentCheckViewHolder instance) {
  }

  public static void injectField(PaymentCheckDelegate.PaymentCheckViewHolder instance,
      ResourceHelper dependency) {
    instance.resourceStringManager = dependency;
  }
}
