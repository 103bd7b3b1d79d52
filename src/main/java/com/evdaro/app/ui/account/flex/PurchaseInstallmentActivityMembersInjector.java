/*
 * Static helper that stores a FlexInstallmentPresenter in a PurchaseInstallmentActivity's
 * presenter field.
 */
package com.evdaro.app.ui.account.flex;

public final class PurchaseInstallmentActivityMembersInjector {
   public static void injectViewModel(PurchaseInstallmentActivity instance, FlexInstallmentPresenter viewModel) {
      instance.presenter = viewModel;
   }
}
