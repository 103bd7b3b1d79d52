/*
 * Supplies an AccountRepository by taking an AccountApi and a DataStoreAccessor from their
 * providers and passing both to RepositoryModule.provideAccountRepository. The static provide
 * makes the module call and the null check, so it also serves callers that already hold the two
 * inputs.
 */
package app.di.providers;

import app.account.api.AccountApi;
import com.evdaro.core.account.AccountRepository;
import com.evdaro.data.datastore.DataStoreAccessor;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class AccountRepositoryFactory implements Provider<AccountRepository> {
  private final RepositoryModule module;

  private final Provider<AccountApi> dependency;

  private final Provider<DataStoreAccessor> secondDependency;

  public AccountRepositoryFactory(RepositoryModule module, Provider<AccountApi> dependency,
      Provider<DataStoreAccessor> secondDependency) {
    this.module = module;
    this.dependency = dependency;
    this.secondDependency = secondDependency;
  }

  public static AccountRepositoryFactory create(RepositoryModule module,
      Provider<AccountApi> dependency, Provider<DataStoreAccessor> secondDependency) {
    return new AccountRepositoryFactory(module, dependency, secondDependency);
  }

  public static AccountRepository provide(RepositoryModule module, AccountApi accountApi,
      DataStoreAccessor dataStoreAccessor) {
    return Preconditions.checkNotNull(module.provideAccountRepository(accountApi, dataStoreAccessor), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public AccountRepository get() {
    // Each call resolves both providers again, AccountApi first because Java evaluates arguments
    // left to right, and this class caches nothing.
    return provide(module, dependency.get(), secondDependency.get());
  }
}
