/*
 * Narrows an account's payment methods to the given types, grouping the result by the order in
 * which those types are listed.
 */
package com.evdaro.app.util;

import com.evdaro.core.payments.entities.PaymentMethod;
import com.evdaro.core.payments.entities.PaymentMethods;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import io.reactivex.functions.Function;

final class PaymentMethodFilter<T, R> implements Function<PaymentMethods, List<? extends PaymentMethod>> {
	/**
	 * Read as PaymentMethod.TypeEnum values; an empty list means no filtering at all.
	 */
	final List filterTypes;

	PaymentMethodFilter(List list) {
		this.filterTypes = list;
	}

	@Override
	public final List<PaymentMethod> apply(PaymentMethods paymentMethods) {
		if (!filterTypes.isEmpty()) {
			List<PaymentMethod> list = new ArrayList<>();
			// Each type appends its matches in their original order, so filter [B, A] over methods
			// a1(A), b1(B), a2(A) gives b1, a1, a2; a type listed twice adds its methods twice.
			for (PaymentMethod.TypeEnum type : (List<PaymentMethod.TypeEnum>) filterTypes) {
				Iterable allMethods = paymentMethods.getPaymentMethods();
				Collection matching = new ArrayList();
				for (Object method : allMethods) {
					if (((PaymentMethod) method).getType() == type) {
						matching.add(method);
					}
				}
				list.addAll(matching);
			}
			return list;
		} else {
			return paymentMethods.getPaymentMethods();
		}
	}
}
