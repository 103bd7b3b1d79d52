/*
 * Static setters that put a PayoffPaymentPresenter and an InputValidator into the presenter and
 * validator fields of an already created BuyInFullActivity.
 */
package com.evdaro.app.ui.account.flex;

import com.evdaro.app.validation.InputValidator;

public final class BuyInFullActivityMembersInjector {
   public static void injectViewModel(BuyInFullActivity instance, PayoffPaymentPresenter viewModel) {
      instance.presenter = viewModel;
   }

   public static void injectHelper(BuyInFullActivity instance, InputValidator helper) {
      instance.validator = helper;
   }
}
