/*
 * Maps a list to a new list that pairs each element with its zero-based position;
 * IndexedListTransformer applies it before flattening the pairs.
 */
package com.evdaro.app.util;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.functions.Function;
import kotlin.Pair;
import kotlin.collections.CollectionsKt;

final class IndexedPairsMapper<T, R> implements Function<List<? extends T>, List<? extends Pair<? extends T, ? extends Integer>>> {
	public static final IndexedPairsMapper INSTANCE = new IndexedPairsMapper();

	@Override
	public final List<Pair<T, Integer>> apply(List<? extends T> list) {
		// Presizes the result to the list's size when it is a Collection, or to 10 otherwise.
		List<Pair<T, Integer>> pairs = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(list, 10));
		int index = 0;
		for (T item : list) {
			int next = index + 1;
			// index turns negative only after wrapping past Integer.MAX_VALUE; the call then
			// throws, and throw null only ends the branch.
			if (index < 0) {
				CollectionsKt.throwIndexOverflow();
				throw null;
			}
			// Example: [x, y] gives [(x, 0), (y, 1)].
			pairs.add(new Pair<>(item, index));
			index = next;
		}
		return pairs;
	}
}
