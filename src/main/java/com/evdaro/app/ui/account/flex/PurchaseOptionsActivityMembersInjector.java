/*
 * Static helpers that write a given FormValidator and FlexAccountScreen into the formValidator and
 * presenter fields of an existing PurchaseOptionsActivity.
 */
package com.evdaro.app.ui.account.flex;

import com.evdaro.app.validation.FormValidator;

public final class PurchaseOptionsActivityMembersInjector {
   public static void injectDisplayHelper(PurchaseOptionsActivity instance, FormValidator displayHelper) {
      instance.formValidator = displayHelper;
   }

   public static void injectNavigator(PurchaseOptionsActivity instance, FlexAccountScreen navigator) {
      instance.presenter = navigator;
   }
}
