/*
 * Provider for a RatingPrompter that AppModule.provideRatingHelper builds from a RatingInteractor.
 * get() resolves the interactor lazily through its own provider, and the static method serves
 * callers that already have one.
 */
package com.evdaro.app.di;

import com.evdaro.core.rating.RatingInteractor;

import com.evdaro.app.rating.RatingPrompter;

public final class RatingPresenterFactory implements javax.inject.Provider {


	private final javax.inject.Provider<RatingInteractor> ratingInteractorProvider;
	private final AppModule component;

	public RatingPresenterFactory(AppModule component, javax.inject.Provider<RatingInteractor> ratingInteractorProvider) {
		this.component = component;
		this.ratingInteractorProvider = ratingInteractorProvider;
	}

	public static RatingPresenterFactory create(AppModule component, javax.inject.Provider<RatingInteractor> ratingInteractorProvider) {
		return new RatingPresenterFactory(component, ratingInteractorProvider);
	}

	public static RatingPrompter provideRatingPresenter(AppModule appModule, RatingInteractor ratingInteractor) {
		RatingPrompter ratingPrompter = appModule.provideRatingHelper(ratingInteractor);
		// A null prompter from the module throws a NullPointerException with this message instead
		// of being returned.
		dagger.internal.Preconditions.checkNotNull(ratingPrompter, "Cannot return null from a non-@Nullable @Provides method");
		return ratingPrompter;
	}

	@Override
	public RatingPrompter get() {
		// The interactor provider is read on every call, so nothing is resolved when the factory
		// is created and nothing is cached afterwards.
		return provideRatingPresenter(component, ratingInteractorProvider.get());
	}
}
