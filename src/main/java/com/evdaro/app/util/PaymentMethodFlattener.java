/*
 * Turns the indexed list of payment methods into an Observable that emits each (method, index)
 * pair in order, so loadPaymentMethodItems can map each one to a list row.
 */
package com.evdaro.app.util;

import com.evdaro.core.payments.entities.PaymentMethod;

import java.util.List;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;
import kotlin.Pair;

final class PaymentMethodFlattener<T, R> implements Function {
	public static final PaymentMethodFlattener INSTANCE = new PaymentMethodFlattener();

	public final ObservableSource<? extends Pair<PaymentMethod, Integer>> apply(List<Pair<PaymentMethod, Integer>> list) {
		return Observable.fromIterable(list);
	}

	@Override
	public Object apply(Object o) {
		// Casts and forwards to the typed overload, so the raw shared instance fits
		// flatMapObservable.
		return apply((List) o);
	}
}
