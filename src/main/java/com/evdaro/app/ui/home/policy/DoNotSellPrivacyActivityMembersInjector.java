/*
 * Assigns a NetworkStatus and a PolicyPresenterImpl to the networkUtil and presenter fields of a
 * DoNotSellPrivacyActivity, one static method per field.
 */
package com.evdaro.app.ui.home.policy;

import dagger.MembersInjector;

import app.datasource.network.NetworkStatus;

public final class DoNotSellPrivacyActivityMembersInjector {
  public static void injectSecondary(DoNotSellPrivacyActivity instance, NetworkStatus networkUtil) {
    instance.networkUtil = networkUtil;
  }

  public static void injectPresenter(DoNotSellPrivacyActivity instance, PolicyPresenterImpl presenter) {
    instance.presenter = presenter;
  }
}
