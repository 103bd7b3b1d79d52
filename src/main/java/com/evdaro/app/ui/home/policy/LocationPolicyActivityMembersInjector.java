/*
 * Assigns a LocationPolicyPresenter to a LocationPolicyActivity's presenter field during
 * injection.
 */
package com.evdaro.app.ui.home.policy;

import dagger.MembersInjector;

public final class LocationPolicyActivityMembersInjector {
  public static void injectPresenter(LocationPolicyActivity instance,
      LocationPolicyPresenter presenter) {
    instance.presenter = presenter;
  }
}
