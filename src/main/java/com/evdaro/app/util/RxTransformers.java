/*
 * Supplies shared RxJava transformers: index pairing for Single lists, collecting list items into
 * a copied list, and thread switching. The Companion methods and the static methods return the
 * same transformers, so callers can reach them through either style. SchedulerTransformer carries
 * behavior of its own; the other transformers delegate to the mapper classes in this package.
 */
package com.evdaro.app.util;

import com.evdaro.app.ui.base.list.ListItem;

import io.reactivex.Completable;
import io.reactivex.CompletableSource;
import io.reactivex.CompletableTransformer;
import io.reactivex.Maybe;
import io.reactivex.MaybeSource;
import io.reactivex.MaybeTransformer;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.SingleTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import kotlin.Pair;

import java.util.List;

public final class RxTransformers {
	public static final Companion Companion = new Companion();

	public static final class Companion {
		private Companion() {
		}

		/**
		 * Returns the single-pair variant: the resulting Single succeeds only when the list has
		 * exactly one element.
		 */
		public final <T> SingleTransformer<List<T>, Pair<T, Integer>> indexedTransformer() {
			return IndexedListTransformer.INSTANCE;
		}

		/**
		 * Returns the whole list paired with indexes, the same instance that indexed() returns.
		 */
		public final <T> SingleTransformer<List<? extends T>, List<Pair<T, Integer>>> indexedListTransformer() {
			return IndexedPairsTransformer.INSTANCE;
		}

		public final <T> SchedulerTransformer<T> applySchedulers() {
			return RxTransformers.applySchedulers();
		}

		/**
		 * Makes a new instance on each call; the double cast fits CopyListTransformer's wildcard
		 * output type to this signature.
		 */
		public final ObservableTransformer<? super ListItem, List<ListItem>> copyListTransformer() {
			return (ObservableTransformer<? super ListItem, List<ListItem>>) (ObservableTransformer) new CopyListTransformer();
		}
	}

	/** Pairs each element of the list with its position, as one list. */
	public static <T> SingleTransformer<List<T>, List<Pair<T, Integer>>> indexed() {
		return IndexedPairsTransformer.INSTANCE;
	}

	/** Runs the work on the I/O threads and delivers the result on the main thread. */
	public static <T> SchedulerTransformer<T> applySchedulers() {
		return new SchedulerTransformer<>();
	}

	/** The name one presenter uses for applySchedulers. */
	public static final class AppSchedulers {
		private AppSchedulers() {
		}

		public static <T> SchedulerTransformer<T> applySchedulers() {
			return RxTransformers.applySchedulers();
		}
	}

	/** Subscribes on the I/O threads and observes on the main thread, for any kind of source. */
	public static final class SchedulerTransformer<T> implements ObservableTransformer<T, T>, SingleTransformer<T, T>,
			MaybeTransformer<T, T>, CompletableTransformer {
		@Override
		public ObservableSource<T> apply(Observable<T> upstream) {
			// subscribeOn moves the subscription and upstream work to the I/O pool; observeOn then
			// delivers every signal, errors included, on the main thread.
			return upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
		}

		@Override
		public SingleSource<T> apply(Single<T> upstream) {
			return upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
		}

		@Override
		public MaybeSource<T> apply(Maybe<T> upstream) {
			return upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
		}

		@Override
		public CompletableSource apply(Completable upstream) {
			return upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
		}
	}
}
