/*
 * Provider for the Qualtrics SDK object, taken from AppModule.provideQualtrics.
 */
package com.evdaro.app.di;

import com.qualtrics.digital.Qualtrics;

public final class QualtricsFactory implements javax.inject.Provider {


	private final AppModule module;

	public QualtricsFactory(AppModule module) {
		this.module = module;
	}

	public static QualtricsFactory create(AppModule module) {
		return new QualtricsFactory(module);
	}

	public static Qualtrics provideQualtrics(AppModule appModule) {
		Qualtrics qualtrics = appModule.provideQualtrics();
		// A null from the module throws a NullPointerException here.
		dagger.internal.Preconditions.checkNotNull(qualtrics, "Cannot return null from a non-@Nullable @Provides method");
		return qualtrics;
	}


	@Override
	public Qualtrics get() {
		// Each call asks the module again; no instance is held in this class.
		return provideQualtrics(module);
	}


}
