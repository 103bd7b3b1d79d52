/*
 * Writes a presenter and an input validator into an EbillActivity; injectFormatter stores its
 * argument in the validator field.
 */
package com.evdaro.app.ui.billing.ebill;

import com.evdaro.app.validation.InputValidator;

public final class EbillActivityMembersInjector {
  public static void injectPresenter(EbillActivity instance, EbillPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectFormatter(EbillActivity instance, InputValidator formatter) {
    instance.validator = formatter;
  }
}
