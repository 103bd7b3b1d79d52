/*
 * Supplies an OauthRepository, the largest construction in this package: the module's
 * provideOauthRepository receives fourteen values, one from each dependency provider. The
 * constructor and create only store those providers. get() asks each one in declared order and
 * passes the values, in the same order, to the static proxy, which calls the module and rejects a
 * null result. Several input types match outputs of sibling factories here, including AuthService,
 * EnvironmentIds, DataStoreAccessor and Moshi. Nothing is cached between calls.
 */
package app.di.providers;

import android.content.SharedPreferences;

import app.auth.AuthService;
import app.auth.EapTokenService;
import app.auth.EnvironmentIds;
import app.auth.MagNetworkService;
import app.auth.SimAuthService;
import app.auth.TokenCipher;
import app.datasource.DataSourceFactory;
import app.environment.repository.EnvironmentRepositoryImpl;
import app.events.bus.EventBus;
import com.squareup.moshi.Moshi;
import com.evdaro.core.aem.usecases.GetConfigInteractor;
import com.evdaro.core.authentication.OauthRepository;
import com.evdaro.core.util.IDeviceUtils;
import com.evdaro.data.datastore.DataStoreAccessor;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ProvidesOauthRepositoryFactory implements Provider {
  private final RepositoryModule module;

  /**
   * Supplies the AuthService type that ProvidesAuthServiceFactory produces; it is the first module
   * argument.
   */
  private final Provider<AuthService> authServiceProvider;

  private final Provider<SimAuthService> simAuthServiceProvider;

  private final Provider<EnvironmentIds> environmentIdsProvider;

  private final Provider<MagNetworkService> magNetworkServiceProvider;

  private final Provider<EapTokenService> eapTokenServiceProvider;

  private final Provider<DataSourceFactory> dataSourceFactoryProvider;

  /**
   * Supplies the Moshi value passed as the seventh module argument, after the DataSourceFactory.
   */
  private final Provider<Moshi> environmentProvider;

  private final Provider<DataStoreAccessor> datastoreProvider;

  private final Provider<EnvironmentRepositoryImpl> environmentRepositoryProvider;

  private final Provider<EventBus> eventBusProvider;

  /**
   * Supplies the Android SharedPreferences passed as the twelfth argument;
   * ProvidesRequestHeadersFactory takes the same type.
   */
  private final Provider<SharedPreferences> preferencesProvider;

  /**
   * TokenCipher is also an input of ProvidesChatEngagementRepositoryFactory.
   */
  private final Provider<TokenCipher> tokenCipherProvider;

  private final Provider<GetConfigInteractor> configInteractorProvider;

  private final Provider<IDeviceUtils> deviceUtilsProvider;

  /**
   * Only stores references; no provider is queried here, so constructing the factory triggers none
   * of the dependency construction until get() runs.
   */
  public ProvidesOauthRepositoryFactory(
      RepositoryModule module,
      Provider<AuthService> authServiceProvider,
      Provider<SimAuthService> simAuthServiceProvider,
      Provider<EnvironmentIds> environmentIdsProvider,
      Provider<MagNetworkService> magNetworkServiceProvider,
      Provider<EapTokenService> eapTokenServiceProvider,
      Provider<DataSourceFactory> dataSourceFactoryProvider,
      Provider<Moshi> environmentProvider,
      Provider<DataStoreAccessor> datastoreProvider,
      Provider<EnvironmentRepositoryImpl> environmentRepositoryProvider,
      Provider<EventBus> eventBusProvider,
      Provider<SharedPreferences> preferencesProvider,
      Provider<TokenCipher> tokenCipherProvider,
      Provider<GetConfigInteractor> configInteractorProvider,
      Provider<IDeviceUtils> deviceUtilsProvider) {
    this.module = module;
    this.authServiceProvider = authServiceProvider;
    this.simAuthServiceProvider = simAuthServiceProvider;
    this.environmentIdsProvider = environmentIdsProvider;
    this.magNetworkServiceProvider = magNetworkServiceProvider;
    this.eapTokenServiceProvider = eapTokenServiceProvider;
    this.dataSourceFactoryProvider = dataSourceFactoryProvider;
    this.environmentProvider = environmentProvider;
    this.datastoreProvider = datastoreProvider;
    this.environmentRepositoryProvider = environmentRepositoryProvider;
    this.eventBusProvider = eventBusProvider;
    this.preferencesProvider = preferencesProvider;
    this.tokenCipherProvider = tokenCipherProvider;
    this.configInteractorProvider = configInteractorProvider;
    this.deviceUtilsProvider = deviceUtilsProvider;
  }

  /**
   * Takes the same fifteen arguments in the same order as the constructor and forwards them
   * unchanged.
   */
  public static ProvidesOauthRepositoryFactory create(
      RepositoryModule module,
      Provider<AuthService> authServiceProvider,
      Provider<SimAuthService> simAuthServiceProvider,
      Provider<EnvironmentIds> environmentIdsProvider,
      Provider<MagNetworkService> magNetworkServiceProvider,
      Provider<EapTokenService> eapTokenServiceProvider,
      Provider<DataSourceFactory> dataSourceFactoryProvider,
      Provider<Moshi> environmentProvider,
      Provider<DataStoreAccessor> datastoreProvider,
      Provider<EnvironmentRepositoryImpl> environmentRepositoryProvider,
      Provider<EventBus> eventBusProvider,
      Provider<SharedPreferences> preferencesProvider,
      Provider<TokenCipher> tokenCipherProvider,
      Provider<GetConfigInteractor> configInteractorProvider,
      Provider<IDeviceUtils> deviceUtilsProvider) {
    return new ProvidesOauthRepositoryFactory(module, authServiceProvider, simAuthServiceProvider, environmentIdsProvider, magNetworkServiceProvider, eapTokenServiceProvider, dataSourceFactoryProvider, environmentProvider, datastoreProvider, environmentRepositoryProvider, eventBusProvider, preferencesProvider, tokenCipherProvider, configInteractorProvider, deviceUtilsProvider);
  }

  /**
   * credentialsDirectConnect receives the EnvironmentIds value and analytics receives the Moshi value.
   * Position, not name, decides where each argument lands. All fourteen types differ, so a swapped
   * pair fails to compile.
   */
  public static OauthRepository proxyProvidesOauthRepository(RepositoryModule instance,
      AuthService authService, SimAuthService simAuthService,
      EnvironmentIds credentialsDirectConnect, MagNetworkService magNetwork,
      EapTokenService eapTokenService, DataSourceFactory dataSourceFactory, Moshi analytics,
      DataStoreAccessor datastoreAccessor, EnvironmentRepositoryImpl environmentRepositoryImpl,
      EventBus eventBus, SharedPreferences preferences, TokenCipher tokenCipher,
      GetConfigInteractor interactor, IDeviceUtils deviceUtils) {
    // checkNotNull returns the repository unchanged when it is non-null and throws
    // NullPointerException with this message when provideOauthRepository returns null, so a null
    // never leaves this method.
    return Preconditions.checkNotNull(instance.provideOauthRepository(authService, simAuthService, credentialsDirectConnect, magNetwork, eapTokenService, dataSourceFactory, analytics, datastoreAccessor, environmentRepositoryImpl, eventBus, preferences, tokenCipher, interactor, deviceUtils), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public OauthRepository get() {
    // Java evaluates these fourteen get() calls left to right, so authServiceProvider is asked
    // first and deviceUtilsProvider last. If one throws, the providers after it are not asked and
    // no module call happens. Each call of this get() repeats all fourteen lookups plus one
    // provideOauthRepository call, so three calls make 42 lookups and 3 module calls.
    return proxyProvidesOauthRepository(module, authServiceProvider.get(), simAuthServiceProvider.get(), environmentIdsProvider.get(), magNetworkServiceProvider.get(), eapTokenServiceProvider.get(), dataSourceFactoryProvider.get(), environmentProvider.get(), datastoreProvider.get(), environmentRepositoryProvider.get(), eventBusProvider.get(), preferencesProvider.get(), tokenCipherProvider.get(), configInteractorProvider.get(), deviceUtilsProvider.get());
  }
}
