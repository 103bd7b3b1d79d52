/*
 * Provider for a PaymentMethodsList, which AppModule.providePaymentMethodManager builds from a
 * UserInteractor, a PaymentMethodsInteractor and a ResourceHelper. get() pulls all three from
 * their providers on each call and goes through the static providePresenter. That method rejects a
 * null result, and callers that already hold the three inputs can use it directly.
 */
package com.evdaro.app.di;

import com.evdaro.app.resources.ResourceHelper;
import com.evdaro.app.util.PaymentMethodsList;
import com.evdaro.core.authentication.usecases.UserInteractor;
import com.evdaro.core.payments.usecases.PaymentMethodsInteractor;

public final class UserPaymentPresenterFactory implements javax.inject.Provider {

	/**
	 * Source of the first argument passed to providePaymentMethodManager.
	 */
	private final javax.inject.Provider<UserInteractor> userInteractorProvider;

	private final javax.inject.Provider<PaymentMethodsInteractor> paymentMethodsProvider;

	/**
	 * Source of the ResourceHelper, passed last.
	 */
	private final javax.inject.Provider<ResourceHelper> dataProvider;

	private final AppModule component;

	/**
	 * Arguments are positional: provider feeds the UserInteractor, provider2 the
	 * PaymentMethodsInteractor and provider3 the ResourceHelper.
	 */
	public UserPaymentPresenterFactory(AppModule module, javax.inject.Provider<UserInteractor> provider,
								  javax.inject.Provider<PaymentMethodsInteractor> provider2, javax.inject.Provider<ResourceHelper> provider3) {
		this.component = module;
		this.userInteractorProvider = provider;
		this.paymentMethodsProvider = provider2;
		this.dataProvider = provider3;
	}

	public static UserPaymentPresenterFactory create(AppModule module, javax.inject.Provider<UserInteractor> userInteractorProvider,
		javax.inject.Provider<PaymentMethodsInteractor> paymentMethodsProvider,
		javax.inject.Provider<ResourceHelper> dataProvider) {
		return new UserPaymentPresenterFactory(module, userInteractorProvider, paymentMethodsProvider, dataProvider);
	}

	public static PaymentMethodsList providePresenter(AppModule appModule,
											   UserInteractor userInteractor, PaymentMethodsInteractor paymentMethodsInteractor, ResourceHelper dataProvider) {
		PaymentMethodsList paymentMethodsList = appModule.providePaymentMethodManager(
						userInteractor, paymentMethodsInteractor, dataProvider);
		// A null list from the module throws a NullPointerException with this message instead of
		// being returned.
		dagger.internal.Preconditions.checkNotNull(paymentMethodsList,
				"Cannot return null from a non-@Nullable @Provides method");
		return paymentMethodsList;
	}

	@Override
	public PaymentMethodsList get() {

		// The three providers are read in argument order on every call, and nothing is cached, so
		// repeated calls ask the module again.
		return providePresenter(component, userInteractorProvider.get(), paymentMethodsProvider.get(), dataProvider.get());
	}
}
