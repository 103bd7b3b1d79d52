/*
 * Assigns a supplied HomePresenter to the presenter field of a HomeActivity during dependency
 * injection.
 */
package com.evdaro.app.ui.home;

import dagger.MembersInjector;

public final class HomeActivityMembersInjector {
  public static void injectPresenter(HomeActivity instance, HomePresenter presenter) {
    instance.presenter = presenter;
  }
}
