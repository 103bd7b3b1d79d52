/*
 * Gives an FCMReceiver a Moshi instance and a CareNotificationManager through Dagger's
 * MembersInjector contract. The providers are kept from construction. Each injectMembers call asks
 * them for values and writes those to the receiver's fields through the static methods, which can
 * also be called on their own.
 */
package com.evdaro.app.service.fcm;

import com.squareup.moshi.Moshi;

import dagger.MembersInjector;

import javax.inject.Provider;

import com.evdaro.app.service.notification.CareNotificationManager;

public final class FCMReceiver_MembersInjector implements MembersInjector<FCMReceiver> {
  private final Provider<Moshi> moshiProvider;

  private final Provider<CareNotificationManager> notificationManagerProvider;

  public FCMReceiver_MembersInjector(
      Provider<Moshi> moshiProvider,
      Provider<CareNotificationManager> notificationManagerProvider) {
    this.moshiProvider = moshiProvider;
    this.notificationManagerProvider = notificationManagerProvider;
  }

  public static MembersInjector<FCMReceiver> create(
      Provider<Moshi> moshiProvider,
      Provider<CareNotificationManager> notificationManagerProvider) {
    return new FCMReceiver_MembersInjector(moshiProvider, notificationManagerProvider);
  }

  @Override
  public void injectMembers(FCMReceiver instance) {
    // Provider.get runs on every injection, so whether receivers share one Moshi or one manager
    // depends on how each binding is scoped.
    injectMoshi(instance, moshiProvider.get());
    injectNotificationManager(instance, notificationManagerProvider.get());
  }

  public static void injectMoshi(FCMReceiver instance, Moshi moshi) {
    instance.moshi = moshi;
  }

  public static void injectNotificationManager(FCMReceiver instance,
      CareNotificationManager notificationManager) {
    instance.notificationManager = notificationManager;
  }
}
