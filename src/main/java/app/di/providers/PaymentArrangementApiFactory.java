/*
 * Creates a PaymentArrangementApi on request by obtaining an OauthServiceFactory from its provider
 * and handing it to the module's providePaymentArrangementService. The static proxy lets callers
 * supply the OauthServiceFactory directly, get() is the injection path, and create is a
 * constructor shortcut.
 */
package app.di.providers;

import app.network.OauthServiceFactory;
import app.payment.api.PaymentArrangementApi;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class PaymentArrangementApiFactory implements Provider<PaymentArrangementApi> {
  private final RepositoryModule component;

  /**
   * Supplies the OauthServiceFactory handed to the module on each get().
   */
  private final Provider<OauthServiceFactory> requestContextProvider;

  public PaymentArrangementApiFactory(RepositoryModule module,
      Provider<OauthServiceFactory> requestContextProvider) {
    this.component = module;
    this.requestContextProvider = requestContextProvider;
  }

  @Override
  public PaymentArrangementApi get() {
    return proxyProvidePaymentArrangementApi(component, requestContextProvider.get());
  }

  public static PaymentArrangementApiFactory create(RepositoryModule module,
      Provider<OauthServiceFactory> requestContextProvider) {
    return new PaymentArrangementApiFactory(module, requestContextProvider);
  }

  public static PaymentArrangementApi proxyProvidePaymentArrangementApi(RepositoryModule instance,
      OauthServiceFactory requestContext) {
    PaymentArrangementApi paymentArrangementApi = instance.providePaymentArrangementService(requestContext);
    // A null from the module raises a NullPointerException with this message.
    return Preconditions.checkNotNull(paymentArrangementApi, "Cannot return null from a non-@Nullable @Provides method");
  }
}
