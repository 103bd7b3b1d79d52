/*
 * Fills LoginActivity's presenter and resourceStringManager fields: injectMembers asks each of its
 * two providers for one value, then assigns the presenter first and the resource helper second.
 */
package com.evdaro.app.ui.login;

import com.evdaro.app.resources.ResourceHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoginActivity_MembersInjector implements MembersInjector<LoginActivity> {
  private final Provider<LoginPresenter2> presenterProvider;

  private final Provider<ResourceHelper> resourcesProvider;

  public LoginActivity_MembersInjector(Provider<LoginPresenter2> presenterProvider,
      Provider<ResourceHelper> resourcesProvider) {
    this.presenterProvider = presenterProvider;
    this.resourcesProvider = resourcesProvider;
  }

  @Override
  public void injectMembers(LoginActivity instance) {
    injectPresenter(instance, this.presenterProvider.get());
    injectResources(instance, this.resourcesProvider.get());
  }

  public static void injectPresenter(LoginActivity instance, LoginPresenter2 presenter) {
    // Writes the field directly, so it must stay visible within this package and must not be
    // final.
    instance.presenter = presenter;
  }

  public static void injectResources(LoginActivity instance, ResourceHelper resources) {
    instance.resourceStringManager = resources;
  }
}
