/*
 * Assembles a PaymentRepository from a PaymentService, a DataStoreAccessor and a TokenizerService,
 * each pulled from its own provider and passed to the module's providePaymentRepository. get()
 * resolves all three and delegates to the static proxy, which also serves callers that already
 * hold the instances. Nothing is cached here, so every get() asks the module for a repository
 * again.
 */
package app.di.providers;

import app.payment.api.PaymentService;
import app.payment.api.TokenizerService;
import com.evdaro.core.payments.PaymentRepository;
import com.evdaro.data.datastore.DataStoreAccessor;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class PaymentRepositoryFactory implements Provider<PaymentRepository> {
  private final RepositoryModule component;

  private final Provider<PaymentService> paymentServiceProvider;

  private final Provider<DataStoreAccessor> dataStoreProvider;

  private final Provider<TokenizerService> tokenizerServiceProvider;

  public PaymentRepositoryFactory(RepositoryModule module,
      Provider<PaymentService> paymentServiceProvider,
      Provider<DataStoreAccessor> dataStoreProvider,
      Provider<TokenizerService> tokenizerServiceProvider) {
    this.component = module;
    this.paymentServiceProvider = paymentServiceProvider;
    this.dataStoreProvider = dataStoreProvider;
    this.tokenizerServiceProvider = tokenizerServiceProvider;
  }

  @Override
  public PaymentRepository get() {
    // Java evaluates arguments left to right, so the payment service is obtained first, then the
    // data store, then the tokenizer. If any provider throws, the later providers and the module
    // are not called.
    return proxyProvidePaymentRepository(component, paymentServiceProvider.get(), dataStoreProvider.get(), tokenizerServiceProvider.get());
  }

  public static PaymentRepositoryFactory create(RepositoryModule module,
      Provider<PaymentService> paymentServiceProvider,
      Provider<DataStoreAccessor> dataStoreProvider,
      Provider<TokenizerService> tokenizerServiceProvider) {
    return new PaymentRepositoryFactory(module, paymentServiceProvider, dataStoreProvider, tokenizerServiceProvider);
  }

  public static PaymentRepository proxyProvidePaymentRepository(RepositoryModule instance,
      PaymentService paymentSource, DataStoreAccessor dataStore,
      TokenizerService tokenizerSource) {
    PaymentRepository paymentRepository = instance.providePaymentRepository(paymentSource, dataStore, tokenizerSource);
    return Preconditions.checkNotNull(paymentRepository, "Cannot return null from a non-@Nullable @Provides method");
  }
}
