package com.evdaro.app.di;

import android.content.Context;

import com.evdaro.core.util.IDeviceUtils;

import dagger.internal.Preconditions;
import e.a.a_2;

/**
 * Supplies the IDeviceUtils that AppModule builds from a Context.
 */
public final class DeviceUtilsFactory implements a_2<IDeviceUtils> {
  private final AppModule module;

  private final a_2<Context> contextProvider;

  public DeviceUtilsFactory(AppModule module, a_2<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public IDeviceUtils get() {
    // The Context is requested from its a_2 on every call, so the module gets whatever Context
    // that a_2 returns at that moment.
    return provideDeviceUtils(module, contextProvider.get());
  }

  public static DeviceUtilsFactory create(
      AppModule module, a_2<Context> contextProvider) {
    return new DeviceUtilsFactory(module, contextProvider);
  }

  public static IDeviceUtils provideDeviceUtils(AppModule instance, Context context) {
    return Preconditions.checkNotNull(
        instance.provideDeviceUtils(context),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
