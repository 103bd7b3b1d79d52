/*
 * Produces an EventBus by fetching a DataSourceFactory from its provider and passing it to the
 * module's provideEventBus, rejecting a null bus. get() resolves the dependency and delegates to
 * the static method; create only wraps the constructor.
 */
package app.di.providers;

import app.datasource.DataSourceFactory;
import app.events.bus.EventBus;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class EventBusFactory implements Provider<EventBus> {
  private final RepositoryModule component;

  private final Provider<DataSourceFactory> dataSourceFactoryProvider;

  public EventBusFactory(RepositoryModule module,
      Provider<DataSourceFactory> dataSourceFactoryProvider) {
    this.component = module;
    this.dataSourceFactoryProvider = dataSourceFactoryProvider;
  }

  @Override
  public EventBus get() {
    // The data source factory is fetched again on every call, so whether instances are shared
    // depends on that provider rather than on this class.
    return proxyProvideEventBus(component, dataSourceFactoryProvider.get());
  }

  public static EventBusFactory create(RepositoryModule module,
      Provider<DataSourceFactory> dataSourceFactoryProvider) {
    return new EventBusFactory(module, dataSourceFactoryProvider);
  }

  public static EventBus proxyProvideEventBus(RepositoryModule instance,
      DataSourceFactory dataSourceFactory) {
    EventBus eventBus = instance.provideEventBus(dataSourceFactory);
    return Preconditions.checkNotNull(eventBus, "Cannot return null from a non-@Nullable @Provides method");
  }
}
