/*
 * Static setters that put a presenter and an InputValidator into a ChangeProfileUsernameActivity's
 * fields; each call overwrites the field it sets, and injectTracker is the one that sets
 * validator.
 */
package com.evdaro.app.ui.account.profile;

import com.evdaro.app.validation.InputValidator;

public final class ChangeProfileUsernameMembersInjector {
  public ChangeProfileUsernameMembersInjector() {
  }

  public static void injectPresenter(ChangeProfileUsernameActivity instance,
      ChangeProfileUsernamePresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectTracker(ChangeProfileUsernameActivity instance,
      InputValidator validator) {
    instance.validator = validator;
  }
}
