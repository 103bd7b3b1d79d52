/*
 * Supplies FileDownloadRepository for injection: get() takes an OauthRepository and RequestHeaders
 * from its providers and hands them, with the module, to the static provide method. That method
 * delegates to RepositoryModule and turns a null result into a NullPointerException.
 */
package app.di.providers;

import com.evdaro.core.authentication.OauthRepository;
import com.evdaro.core.util.files.FileDownloadRepository;
import app.network.RequestHeaders;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Provider for FileDownloadRepository through RepositoryModule. It caches nothing, so every get() asks
 * both providers and the module again.
 */
public final class FileDownloadRepositoryFactory implements Provider {
    private final RepositoryModule module;
    private final Provider<OauthRepository> oauthRepositoryProvider;
    private final Provider<RequestHeaders> requestHeadersProvider;

    public FileDownloadRepositoryFactory(RepositoryModule module, Provider<OauthRepository> oauthRepositoryProvider,
            Provider<RequestHeaders> requestHeadersProvider) {
        this.module = module;
        this.oauthRepositoryProvider = oauthRepositoryProvider;
        this.requestHeadersProvider = requestHeadersProvider;
    }

    public static FileDownloadRepositoryFactory create(RepositoryModule module, Provider<OauthRepository> oauthRepositoryProvider,
            Provider<RequestHeaders> requestHeadersProvider) {
        return new FileDownloadRepositoryFactory(module, oauthRepositoryProvider, requestHeadersProvider);
    }

    /**
     * Works without a factory instance; the module's result is returned unchanged once
     * checkNotNull confirms it is not null.
     */
    public static FileDownloadRepository provideFileDownloadRepository(RepositoryModule module, OauthRepository oauthRepository,
            RequestHeaders requestHeaders) {
        FileDownloadRepository repository = module.provideFileDownloadRepository(oauthRepository, requestHeaders);
        Preconditions.checkNotNull(repository, "Cannot return null from a non-@Nullable @Provides method");
        return repository;
    }

    @Override
    public FileDownloadRepository get() {
        // Arguments are evaluated left to right, so the OAuth repository provider is asked before
        // the headers provider; if the first throws, the second is never called.
        return provideFileDownloadRepository(module, oauthRepositoryProvider.get(), requestHeadersProvider.get());
    }
}
