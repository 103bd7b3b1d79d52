/*
 * Turns a list of (item, index) pairs into an Observable that emits each pair in list order;
 * IndexedListTransformer uses it inside flatMapObservable.
 */
package com.evdaro.app.util;

import java.util.List;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;
import kotlin.Pair;

final class FlattenIndexedPairs<T, R> implements Function {
	public static final FlattenIndexedPairs INSTANCE = new FlattenIndexedPairs();

	public final ObservableSource<? extends Pair<? extends T, Integer>> apply(List<? extends Pair<? extends T, Integer>> list) {
		return Observable.fromIterable(list);
	}

	@Override
	public Object apply(Object o) {
		return apply((List) o);
	}
}
