/*
 * Turns the Adobe Identity callback into an RxJava Single. Subscribing calls Identity.b, and the
 * Single succeeds only when that callback fires, not when subscribe returns.
 */
package com.evdaro.app.analytics;

import com.adobe.marketing.mobile.AdobeCallback;
import com.adobe.marketing.mobile.Identity;

import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

import kotlin.jvm.internal.Intrinsics;

final class IdentityVariablesOnSubscribe<T> implements SingleOnSubscribe<String> {
	final String url;

	IdentityVariablesOnSubscribe(String url) {
		this.url = url;
	}

	@Override
	public final void subscribe(SingleEmitter<String> singleEmitter) {
		Intrinsics.checkNotNullParameter(singleEmitter, "subscriber");
		try {
			// Emits the URL with the identity variables appended, or the plain URL when there are none
			Identity.b(new AdobeCallback<String>() {
				@Override
				public final void call(String variables) {
					Intrinsics.checkNotNullExpressionValue(variables, "variables");
					if (variables.length() == 0) {
						singleEmitter.onSuccess(url);
					} else {
						// Picks the separator by whether a query string already exists: url "page"
						// with variables "a=1" gives "page?a=1", while "page?q=2" gives
						// "page?q=2&a=1".
						char separator = url.contains("?") ? '&' : '?';
						singleEmitter.onSuccess(url + separator + variables);
					}
				}
			});
		} catch (Throwable throwable) {
			// Only exceptions thrown by Identity.b reach here, and they become the Single's error.
			singleEmitter.onError(throwable);
		}
	}
}
