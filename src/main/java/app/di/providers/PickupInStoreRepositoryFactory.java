/*
 * Supplies PickupInStoreRepository for injection: get() fetches an OauthServiceFactory and passes
 * it, with the module, to the static provide method.
 */
package app.di.providers;

import com.evdaro.core.sales.PickupInStoreRepository;
import app.network.OauthServiceFactory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Provider for PickupInStoreRepository through RepositoryModule. Each get() fetches a service factory and
 * asks the module for a new result; nothing is cached here.
 */
public final class PickupInStoreRepositoryFactory implements Provider {
    private final RepositoryModule module;
    private final Provider<OauthServiceFactory> serviceFactoryProvider;

    /**
     * The constructor and create only store references; no provider is called until get().
     */
    public PickupInStoreRepositoryFactory(RepositoryModule module, Provider<OauthServiceFactory> serviceFactoryProvider) {
        this.module = module;
        this.serviceFactoryProvider = serviceFactoryProvider;
    }

    public static PickupInStoreRepositoryFactory create(RepositoryModule module, Provider<OauthServiceFactory> serviceFactoryProvider) {
        return new PickupInStoreRepositoryFactory(module, serviceFactoryProvider);
    }

    /**
     * Delegates to RepositoryModule.providePickupInStoreRepository; checkNotNull throws
     * NullPointerException if the module returns null, so callers always get a non-null
     * repository.
     */
    public static PickupInStoreRepository providePickupInStoreRepository(RepositoryModule module, OauthServiceFactory serviceFactory) {
        PickupInStoreRepository repository = module.providePickupInStoreRepository(serviceFactory);
        Preconditions.checkNotNull(repository, "Cannot return null from a non-@Nullable @Provides method");
        return repository;
    }

    @Override
    public PickupInStoreRepository get() {
        return providePickupInStoreRepository(module, serviceFactoryProvider.get());
    }
}
