/*
 * Static helper that stores a LeaseToLoanConfirmationPresenter in the presenter field of a
 * LeaseToLoanConfirmationActivity.
 */
package com.evdaro.app.ui.account.flex;

public final class LeaseToLoanConfirmationActivityMembersInjector {
   public static void injectViewModel(LeaseToLoanConfirmationActivity instance,
         LeaseToLoanConfirmationPresenter viewModel) {
      instance.presenter = viewModel;
   }
}
