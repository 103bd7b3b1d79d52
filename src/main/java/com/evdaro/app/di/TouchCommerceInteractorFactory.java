/*
 * Static provider that has UseCaseModule build a TouchCommerceInteractor from a
 * TouchCommerceRepository. It throws a NullPointerException rather than return null.
 */
package com.evdaro.app.di;

import com.evdaro.core.chat.TouchCommerceRepository;
import com.evdaro.core.chat.usecases.TouchCommerceInteractor;

public final class TouchCommerceInteractorFactory {

	public static TouchCommerceInteractor provideTouchCommerceInteractor(UseCaseModule useCaseModule, TouchCommerceRepository touchCommerceRepository) {
		TouchCommerceInteractor interactor = useCaseModule.provideTouchCommerceInteractor(touchCommerceRepository);
		dagger.internal.Preconditions.checkNotNull(interactor, "Cannot return null from a non-@Nullable @Provides method");
		return interactor;
	}
}
