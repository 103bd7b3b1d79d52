package com.evdaro.app.di;

import c.b.b_2;
import com.evdaro.core.aem.AEMRepository;
import com.evdaro.core.aem.usecases.GetShopDevicesContentInteractor;
import e.a.a_2;

public final class GetShopDevicesContentInteractorFactory {
  /**
   * The class stores nothing, so callers supply the AEM repository; the module's result goes
   * through the not-null check.
   */
  public static GetShopDevicesContentInteractor proxyProvideGetShopDevicesContentInteractor(
      UseCaseModule instance, AEMRepository aemRepository) {
    GetShopDevicesContentInteractor getShopDevicesContentInteractor = instance.provideGetShopDevicesContentInteractor(aemRepository);
    b_2.c(getShopDevicesContentInteractor, "Cannot return null from a non-@Nullable @Provides method");
    return getShopDevicesContentInteractor;
  }
}
