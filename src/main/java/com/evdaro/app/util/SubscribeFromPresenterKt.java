/*
 * Subscribes to a Single on behalf of a presenter, forwards success and error to optional
 * callbacks, and hands the subscription's Disposable to that presenter.
 */
package com.evdaro.app.util;

import com.evdaro.app.mvp.BasePresenter;

import io.reactivex.Single;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class SubscribeFromPresenterKt {
	public static final <T> void subscribeFromPresenter(Single<T> single, BasePresenter<?> presenter, final Function1<? super T, Unit> onSuccess, final Function1<? super Throwable, Unit> onError) {
		Disposable disposable = single.subscribe(new Consumer<T>() {
			@Override
			public final void accept(T t) {
				Function1 callback = onSuccess;
				if (callback != null) {
					callback.invoke(t);
				}
			}
		}, new Consumer<Throwable>() {
			@Override
			public final void accept(Throwable th) {
				// With a null onError the error is dropped here, because an error consumer is
				// always supplied to subscribe.
				Function1 callback = onError;
				if (callback != null) {
					callback.invoke(th);
				}
			}
		});

		presenter.addDisposable(disposable);
	}
}
