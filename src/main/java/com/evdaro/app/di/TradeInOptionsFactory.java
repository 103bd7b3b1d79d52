/*
 * Static provider that has UseCaseModule build a TradeInOptionsInteractor from an AEMRepository,
 * and refuses a null result.
 */
package com.evdaro.app.di;

import com.evdaro.core.aem.AEMRepository;
import com.evdaro.core.aem.usecases.TradeInOptionsInteractor;

public final class TradeInOptionsFactory {

	public TradeInOptionsFactory() {
	}

	public static TradeInOptionsInteractor provideTradeInOptionsInteractor(UseCaseModule useCaseModule, AEMRepository aemRepository) {
		TradeInOptionsInteractor provideTradeInOptionsInteractor = useCaseModule.provideTradeInOptionsInteractor(aemRepository);
		// Throws a NullPointerException with this message when the module returns null.
		dagger.internal.Preconditions.checkNotNull(provideTradeInOptionsInteractor, "Cannot return null from a non-@Nullable @Provides method");
		return provideTradeInOptionsInteractor;
	}
}
