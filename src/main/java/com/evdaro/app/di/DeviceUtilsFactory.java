package com.evdaro.app.di;

import android.content.Context;

import com.evdaro.core.util.IDeviceUtils;

import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies the IDeviceUtils that AppModule builds from a Context.
 */
public final class DeviceUtilsFactory implements Provider<IDeviceUtils> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  public DeviceUtilsFactory(AppModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public IDeviceUtils get() {
    // The Context is requested from its Provider on every call, so the module gets whatever Context
    // that Provider returns at that moment.
    return provideDeviceUtils(module, contextProvider.get());
  }

  public static DeviceUtilsFactory create(
      AppModule module, Provider<Context> contextProvider) {
    return new DeviceUtilsFactory(module, contextProvider);
  }

  public static IDeviceUtils provideDeviceUtils(AppModule instance, Context context) {
    return Preconditions.checkNotNull(
        instance.provideDeviceUtils(context),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
