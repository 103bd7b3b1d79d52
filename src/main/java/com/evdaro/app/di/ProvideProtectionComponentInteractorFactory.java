/*
 * Static factory that gets a ProtectionComponentInteractor from UseCaseModule for the given
 * AEMRepository and throws NullPointerException with the fixed message if that method returns
 * null.
 */
package com.evdaro.app.di;

import com.evdaro.core.aem.AEMRepository;
import com.evdaro.core.aem.usecases.ProtectionComponentInteractor;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ProvideProtectionComponentInteractorFactory {
  public static ProtectionComponentInteractor provideProtectionComponentInteractor(UseCaseModule instance,
      AEMRepository repository) {
    return Preconditions.checkNotNull(instance.provideProtectionComponentInteractor(repository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
