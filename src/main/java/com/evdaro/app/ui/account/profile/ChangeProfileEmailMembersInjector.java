/*
 * Writes a ChangeProfileEmailPresenter and an InputValidator into the matching fields of a
 * ChangeProfileEmailActivity; each call overwrites the field it sets.
 */
package com.evdaro.app.ui.account.profile;

import com.evdaro.app.validation.InputValidator;


public final class ChangeProfileEmailMembersInjector {
  public static void injectPresenter(ChangeProfileEmailActivity instance,
      ChangeProfileEmailPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectValidator(ChangeProfileEmailActivity instance,
      InputValidator validator) {
    instance.validator = validator;
  }
}
