/*
 * Pairs one order confirmation, fixed at construction, with each shipping option passed through a
 * stream map, so both values travel together to the next stage.
 */
package com.evdaro.app.ui.sales.checkout;

import com.evdaro.core.aem.entities.AEMShipping;
import com.evdaro.core.sales.entities.OrderConfirm;

import io.reactivex.functions.Function;

import kotlin.Pair;

final class ConfirmShippingPairer<T, R> implements Function<AEMShipping.ShippingOption, Pair<? extends OrderConfirm, ? extends AEMShipping.ShippingOption>> {
	final OrderConfirm confirm;

	ConfirmShippingPairer(OrderConfirm orderConfirm) {
		this.confirm = orderConfirm;
	}

	@Override
	public final Pair<OrderConfirm, AEMShipping.ShippingOption> apply(AEMShipping.ShippingOption it) {
		return new Pair<>(confirm, it);
	}
}
