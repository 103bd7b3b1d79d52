/*
 * Puts a LeaseToLoanPresenter into a LeaseToLoanActivity's presenter field with one static
 * assignment.
 */
package com.evdaro.app.ui.account.flex;

public final class LeaseToLoanActivityMembersInjector {
   public static void injectViewModel(LeaseToLoanActivity instance, LeaseToLoanPresenter viewModel) {
      instance.presenter = viewModel;
   }
}
