/*
 * Asks a UseCaseModule for a GetShopDevicesContentInteractor backed by an AEMRepository, and hands
 * it back only if the module returned an object.
 */
package com.evdaro.app.di;

import dagger.internal.Preconditions;
import com.evdaro.core.aem.AEMRepository;
import com.evdaro.core.aem.usecases.GetShopDevicesContentInteractor;
import javax.inject.Provider;

public final class GetShopDevicesContentInteractorFactory {
  public static GetShopDevicesContentInteractor proxyProvideGetShopDevicesContentInteractor(
      UseCaseModule instance, AEMRepository aemRepository) {
    GetShopDevicesContentInteractor getShopDevicesContentInteractor = instance.provideGetShopDevicesContentInteractor(aemRepository);
    // A null result throws a NullPointerException with the message about non-@Nullable @Provides
    // methods.
    Preconditions.checkNotNull(getShopDevicesContentInteractor, "Cannot return null from a non-@Nullable @Provides method");
    return getShopDevicesContentInteractor;
  }
}
