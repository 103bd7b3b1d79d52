package com.evdaro.app.util;

import com.evdaro.app.ui.base.list.ListItem;

import io.reactivex.ObservableTransformer;
import io.reactivex.SingleTransformer;
import kotlin.Pair;

import java.util.List;

public final class RxTransformers {
	public static final Companion Companion = new Companion();

	public static final class Companion {
		private Companion() {
		}

		/**
		 * The result is single-or-error, so it succeeds only for a one-element list. An empty or
		 * longer list gives an error.
		 */
		public final <T> SingleTransformer<List<T>, Pair<T, Integer>> indexedTransformer() {
			return IndexedListTransformer.INSTANCE;
		}

		/**
		 * Pairs each element with its zero-based position and keeps the whole list as one
		 * emission.
		 */
		public final <T> SingleTransformer<List<T>, List<Pair<T, Integer>>> indexedListTransformer() {
			return IndexedPairsTransformer.INSTANCE;
		}

		/**
		 * Collects every emitted item into one list, which is emitted after upstream completes.
		 */
		public final ObservableTransformer<? super ListItem, List<ListItem>> copyListTransformer() {
			return (ObservableTransformer<? super ListItem, List<ListItem>>) (ObservableTransformer) new CopyListTransformer();
		}
	}
}
