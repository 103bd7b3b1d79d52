package com.evdaro.app.ui.sales.evaluation;

import app.datasource.network.NetworkStatus;

/**
 * Two independent field writers. Neither checks for null, and calling one leaves the other field
 * untouched.
 */
public final class DeviceReviewsActivityMembersInjector {
  /**
   * Injects the {@link NetworkStatus} into the activity's reviewStore field.
   */
  public static void injectReviewStore(DeviceReviewsActivity instance, NetworkStatus reviewStore) {
    instance.networkUtil = reviewStore;
  }

  /**
   * Injects the presenter into the activity's presenter field.
   */
  public static void injectPresenter(DeviceReviewsActivity instance,
      DeviceOverviewPresenter presenter) {
    instance.presenter = presenter;
  }
}
