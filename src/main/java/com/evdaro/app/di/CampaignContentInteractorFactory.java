/*
 * Exposes the UseCaseModule method that builds a CampaignContentInteractor from an AEMRepository,
 * rejecting a null result.
 */
package com.evdaro.app.di;

import com.evdaro.core.aem.AEMRepository;
import com.evdaro.core.aem.usecases.CampaignContentInteractor;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class CampaignContentInteractorFactory implements Provider<CampaignContentInteractor> {
  // No instance state; the static provider method is the entry point.
  @Override
  public CampaignContentInteractor get() {
    // Any caller that uses this class as a Provider fails here; the interactor can only be
    // obtained through the static method below.
    throw new UnsupportedOperationException();
  }

  public static CampaignContentInteractor provideCampaignContentInteractor(UseCaseModule instance,
      AEMRepository aemRepository) {
    return Preconditions.checkNotNull(instance.provideCampaignContentInteractor(aemRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
