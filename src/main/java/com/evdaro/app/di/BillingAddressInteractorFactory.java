/*
 * Builds a BillingAddressInteractor by handing a BillingRepository and an OauthRepository to a
 * UseCaseModule, and returns it only when the module gave a non-null object.
 */
package com.evdaro.app.di;

import dagger.internal.Preconditions;
import com.evdaro.core.authentication.OauthRepository;
import com.evdaro.core.billing.BillingRepository;
import com.evdaro.core.billing.usecases.BillingAddressInteractor;
import javax.inject.Provider;

public final class BillingAddressInteractorFactory {
  public static BillingAddressInteractor proxyProvideBillingAddressInteractor(
      UseCaseModule instance, BillingRepository billingRepository, OauthRepository oauthRepository) {
    BillingAddressInteractor billingAddressInteractor = instance.provideBillingAddressInteractor(billingRepository, oauthRepository);
    // The message names the rule being broken: a provider method not marked @Nullable returned
    // null.
    Preconditions.checkNotNull(billingAddressInteractor, "Cannot return null from a non-@Nullable @Provides method");
    return billingAddressInteractor;
  }
}
