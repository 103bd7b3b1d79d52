/*
 * Static helpers assign a SupportPresenter and an InputValidator straight into a
 * ContactSupportActivity's fields, so those fields must not be private.
 */
package com.evdaro.app.ui.support;

import com.evdaro.app.validation.InputValidator;

public final class ContactSupportActivity_MembersInjector {

  public static void injectPresenter(ContactSupportActivity instance,
      SupportPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectHelper(ContactSupportActivity instance,
      InputValidator validator) {
    instance.validator = validator;
  }
}
