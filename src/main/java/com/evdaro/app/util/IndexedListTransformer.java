/*
 * Pairs each list element with its index, emits the pairs one by one, and folds them back into a
 * Single through singleOrError.
 */
package com.evdaro.app.util;

import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.SingleTransformer;

final class IndexedListTransformer<Upstream, Downstream> implements SingleTransformer {
	public static final IndexedListTransformer INSTANCE = new IndexedListTransformer();

	@Override
	public final SingleSource apply(Single upstream) {
		// singleOrError succeeds only for a one-element list, giving (element, 0); an empty list
		// or a longer one ends in an error.
		return upstream.map(IndexedPairsMapper.INSTANCE).flatMapObservable(FlattenIndexedPairs.INSTANCE).singleOrError();
	}
}
