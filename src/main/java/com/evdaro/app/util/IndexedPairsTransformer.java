/*
 * Wraps IndexedPairsListMapper as a Single transformer, so a Single list becomes a Single list of
 * (element, index) pairs; an empty list stays empty.
 */
package com.evdaro.app.util;

import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.SingleTransformer;

final class IndexedPairsTransformer<Upstream, Downstream> implements SingleTransformer {
	public static final IndexedPairsTransformer INSTANCE = new IndexedPairsTransformer();

	@Override
	public final SingleSource apply(Single upstream) {
		return upstream.map(IndexedPairsListMapper.INSTANCE);
	}
}
