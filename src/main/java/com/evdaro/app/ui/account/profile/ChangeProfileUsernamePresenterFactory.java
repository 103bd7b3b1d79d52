/*
 * Provider that builds a ChangeProfileUsernamePresenter with its no-argument constructor; each
 * get() returns a new instance and injects nothing into it.
 */
package com.evdaro.app.ui.account.profile;

public final class ChangeProfileUsernamePresenterFactory implements javax.inject.Provider {
  public ChangeProfileUsernamePresenterFactory() {
  }

  @Override
  public ChangeProfileUsernamePresenter get() {
    return newChangeProfileUsernamePresenter();
  }

  public static ChangeProfileUsernamePresenter newChangeProfileUsernamePresenter() {
    return new ChangeProfileUsernamePresenter();
  }
}
