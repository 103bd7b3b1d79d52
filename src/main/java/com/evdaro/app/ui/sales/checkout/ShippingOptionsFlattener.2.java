/*
 * Turns a list of shipping entries into an observable that emits each entry in list order, for use
 * inside a flatMap; one shared instance is exposed.
 */
package com.evdaro.app.ui.sales.checkout;

import com.evdaro.core.aem.entities.AEMShipping;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.util.List;

final class ShippingOptionsFlattener<T, R> implements Function<List<AEMShipping>, ObservableSource<? extends AEMShipping>> {
	public static final ShippingOptionsFlattener INSTANCE = new ShippingOptionsFlattener<>();

	ShippingOptionsFlattener() {
	}

	@Override
	public final ObservableSource<? extends AEMShipping> apply(List<AEMShipping> it) {
		return Observable.fromIterable(it);
	}
}
