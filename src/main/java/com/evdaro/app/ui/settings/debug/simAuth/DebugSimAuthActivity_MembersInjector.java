/*
 * Gives the activity its presenter field, building a new presenter through
 * DebugSimAuthPresenterFactory each time injectMembers runs.
 */
package com.evdaro.app.ui.settings.debug.simAuth;

import dagger.MembersInjector;

public final class DebugSimAuthActivity_MembersInjector implements MembersInjector<DebugSimAuthActivity> {
  @Override
  public void injectMembers(DebugSimAuthActivity instance) {
    injectPresenter(instance, DebugSimAuthPresenterFactory.create());
  }

  public static void injectPresenter(DebugSimAuthActivity instance,
      DebugSimAuthPresenter presenter) {
    instance.presenter = presenter;
  }
}
