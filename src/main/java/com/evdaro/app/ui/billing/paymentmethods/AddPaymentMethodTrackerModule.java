/*
 * Creates a new AddPaymentMethodTracker on every get call, through the static provideTracker.
 */
package com.evdaro.app.ui.billing.paymentmethods;

public final class AddPaymentMethodTrackerModule implements javax.inject.Provider<AddPaymentMethodTracker> {
  @Override
  public AddPaymentMethodTracker get() {

    return provideTracker();
  }

  public static AddPaymentMethodTracker provideTracker() {
    return new AddPaymentMethodTracker();
  }
}
