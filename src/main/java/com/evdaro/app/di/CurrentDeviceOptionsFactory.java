package com.evdaro.app.di;

import com.evdaro.core.aem.AEMRepository;
import com.evdaro.core.aem.usecases.CurrentDeviceOptionsInteractor;

import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class CurrentDeviceOptionsFactory {

  /**
   * Static builder that takes an AEMRepository directly; UseCaseModule builds the interactor,
   * which then passes through Preconditions.checkNotNull.
   */
  public static CurrentDeviceOptionsInteractor get(UseCaseModule module, AEMRepository repository) {
    return Preconditions.checkNotNull(
        module.provideCurrentDeviceOptionsInteractor(repository),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
