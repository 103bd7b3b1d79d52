/*
 * Provider whose get() returns the result of AppModule.provideConnectivityHelper, typed as
 * app.datasource.AemIconLoader.
 */
package com.evdaro.app.di;

public final class AnalyticsConfigFactory implements javax.inject.Provider {

	private final AppModule component;

	public AnalyticsConfigFactory(AppModule appComponent) {
		this.component = appComponent;
	}
	public static AnalyticsConfigFactory create(AppModule module) {
		return new AnalyticsConfigFactory(module);
	}

	public static app.datasource.AemIconLoader provideAnalyticsConfig(AppModule appModule) {
		app.datasource.AemIconLoader analyticsConfig = appModule.provideConnectivityHelper();
		// A null result throws a NullPointerException with this message.
		dagger.internal.Preconditions.checkNotNull(analyticsConfig, "Cannot return null from a non-@Nullable @Provides method");
		return analyticsConfig;
	}

	@Override
	public app.datasource.AemIconLoader get() {
		// No caching here; each call goes back to the module.
		return provideAnalyticsConfig(component);
	}
}
