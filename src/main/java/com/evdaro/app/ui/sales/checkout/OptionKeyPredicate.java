/*
 * Stream filter that keeps only shipping options whose option key equals the key given at
 * construction, and Intrinsics.areEqual treats two nulls as equal.
 */
package com.evdaro.app.ui.sales.checkout;

import com.evdaro.core.aem.entities.AEMShipping;

import io.reactivex.functions.Predicate;

import kotlin.jvm.internal.Intrinsics;

final class OptionKeyPredicate<T> implements Predicate<AEMShipping.ShippingOption> {
	final String optionKey;

	OptionKeyPredicate(String optionKey) {
		this.optionKey = optionKey;
	}

	@Override
	public final boolean test(AEMShipping.ShippingOption shippingOption) {
		return Intrinsics.areEqual(shippingOption.getOptionKey(), optionKey);
	}
}
