/*
 * Static setters that fill a ChangeSubscriberAddressConfirmationActivity's presenter field with a
 * SubscriberAddressPresenter, and its validator field with an InputValidator through
 * injectTracker.
 */
package com.evdaro.app.ui.account.profile;

import com.evdaro.app.validation.InputValidator;

public final class ChangeSubscriberAddressConfirmationMembersInjector {
  public ChangeSubscriberAddressConfirmationMembersInjector() {
  }

  public static void injectPresenter(ChangeSubscriberAddressConfirmationActivity instance,
      SubscriberAddressPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectTracker(ChangeSubscriberAddressConfirmationActivity instance,
      InputValidator validator) {
    instance.validator = validator;
  }
}
