/*
 * Sets an already built ContinuedBillingPresenter onto a ContractsActivity's presenter field from
 * outside the activity.
 */
package com.evdaro.app.ui.account.continuedbilling;

public final class ContractsActivity_MembersInjector {
  public static void injectPresenter(ContractsActivity instance,
      ContinuedBillingPresenter presenter) {
    instance.presenter = presenter;
  }
}
