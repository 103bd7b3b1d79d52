package com.evdaro.app.ui.billing.ebill;

import com.evdaro.app.validation.InputValidator;

/**
 * Writes presenter and validator straight into the activity's fields; each call replaces the
 * earlier value.
 */
public final class EbillMethodsActivityMembersInjector {
  public static void injectPresenter(EbillMethodsActivity instance, EbillSubscriptionsPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectFormatter(EbillMethodsActivity instance, InputValidator formatter) {
    instance.validator = formatter;
  }
}
