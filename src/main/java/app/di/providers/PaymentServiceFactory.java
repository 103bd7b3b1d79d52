/*
 * Supplies a PaymentService by passing an OauthServiceFactory from its provider to the module's
 * providePaymentService and rejecting null. get() is the injection route, the static proxy accepts
 * a ready OauthServiceFactory, and create wraps the constructor.
 */
package app.di.providers;

import app.network.OauthServiceFactory;
import app.payment.api.PaymentService;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class PaymentServiceFactory implements Provider<PaymentService> {
  private final RepositoryModule component;

  private final Provider<OauthServiceFactory> requestContextProvider;

  public PaymentServiceFactory(RepositoryModule module,
      Provider<OauthServiceFactory> requestContextProvider) {
    this.component = module;
    this.requestContextProvider = requestContextProvider;
  }

  @Override
  public PaymentService get() {
    // No result is stored, so each get() calls the module again, and any sharing of the service
    // has to come from the module's own method.
    return proxyProvidePaymentService(component, requestContextProvider.get());
  }

  public static PaymentServiceFactory create(RepositoryModule module,
      Provider<OauthServiceFactory> requestContextProvider) {
    return new PaymentServiceFactory(module, requestContextProvider);
  }

  public static PaymentService proxyProvidePaymentService(RepositoryModule instance,
      OauthServiceFactory requestContext) {
    PaymentService paymentService = instance.providePaymentService(requestContext);
    return Preconditions.checkNotNull(paymentService, "Cannot return null from a non-@Nullable @Provides method");
  }
}
