/*
 * Builds an AEMRepository for dependency injection: get() pulls an AemContentApi, an AemIconLoader
 * and a DataStoreAccessor from its providers. It passes them, with the module, to the static
 * provideAemRepository, which delegates to RepositoryModule and rejects a null result.
 */
package app.di.providers;

import app.aem.api.AemContentApi;
import app.datasource.AemIconLoader;
import com.evdaro.core.aem.AEMRepository;
import com.evdaro.data.datastore.DataStoreAccessor;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Provider that builds an AEMRepository through RepositoryModule. It keeps no instance, so each get()
 * fetches all three dependencies and asks the module again. Any reuse has to come from the
 * providers or the scoping around this class.
 */
public final class AemRepositoryFactory implements Provider {
    private final RepositoryModule module;
    private final Provider<AemContentApi> contentApiProvider;
    private final Provider<AemIconLoader> iconLoaderProvider;
    private final Provider<DataStoreAccessor> dataStoreProvider;

    public AemRepositoryFactory(RepositoryModule module, Provider<AemContentApi> contentApiProvider,
            Provider<AemIconLoader> iconLoaderProvider, Provider<DataStoreAccessor> dataStoreProvider) {
        this.module = module;
        this.contentApiProvider = contentApiProvider;
        this.iconLoaderProvider = iconLoaderProvider;
        this.dataStoreProvider = dataStoreProvider;
    }

    public static AemRepositoryFactory create(RepositoryModule module, Provider<AemContentApi> contentApiProvider,
            Provider<AemIconLoader> iconLoaderProvider, Provider<DataStoreAccessor> dataStoreProvider) {
        return new AemRepositoryFactory(module, contentApiProvider, iconLoaderProvider, dataStoreProvider);
    }

    /**
     * Works without a factory instance; checkNotNull throws NullPointerException with the given
     * message if the module returns null, so callers never receive null.
     */
    public static AEMRepository provideAemRepository(RepositoryModule module, AemContentApi contentApi,
            AemIconLoader iconLoader, DataStoreAccessor dataStore) {
        AEMRepository repository = module.provideAemRepository(contentApi, iconLoader, dataStore);
        Preconditions.checkNotNull(repository, "Cannot return null from a non-@Nullable @Provides method");
        return repository;
    }

    @Override
    public AEMRepository get() {
        // Java evaluates arguments left to right, so the content API provider is asked first, then
        // the icon loader, then the data store; a provider that throws stops the later ones from
        // being asked.
        return provideAemRepository(module, contentApiProvider.get(), iconLoaderProvider.get(), dataStoreProvider.get());
    }
}
