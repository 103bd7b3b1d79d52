/*
 * Static helpers that write directly into an EditPaymentInfoActivity's presenter and validator
 * fields.
 */
package com.evdaro.app.ui.sales.checkout;

import com.evdaro.app.validation.InputValidator;

public final class EditPaymentInfoActivityMembersInjector {
  public static void injectPresenter(EditPaymentInfoActivity instance,
      EditPaymentInfoPresenter presenter) {
    instance.presenter = presenter;
  }

  /**
   * Despite its name, this method sets the activity's validator field from the InputValidator
   * argument.
   */
  public static void injectPaymentHelper(EditPaymentInfoActivity instance,
      InputValidator validator) {
    instance.validator = validator;
  }
}
