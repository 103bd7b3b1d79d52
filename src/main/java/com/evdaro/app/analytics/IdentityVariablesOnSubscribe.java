package com.evdaro.app.analytics;

import com.adobe.marketing.mobile.AdobeCallback;
import com.adobe.marketing.mobile.Identity;

import d.a.x;
import d.a.z;

import kotlin.i0.d.k;
import kotlin.m0.l;

/**
 * Resolves to the URL, extended with identity variables when any come back.
 */
final class IdentityVariablesOnSubscribe<T> implements z<String> {
	final String url;

	IdentityVariablesOnSubscribe(String url) {
		this.url = url;
	}

	@Override
	public final void a(x<String> singleEmitter) {
		k.e(singleEmitter, "subscriber");
		try {
			// Emits the URL with the identity variables appended, or the plain URL when there are none
			Identity.b(new AdobeCallback<String>() {
				@Override
				public final void call(String variables) {
					k.d(variables, "variables");
					// Empty variables leave the URL as is, with no dangling separator.
					if (variables.length() == 0) {
						singleEmitter.onSuccess(url);
					} else {
						char separator = l.Q(url, "?", false, 2, null) ? '&' : '?';
						singleEmitter.onSuccess(url + separator + variables);
					}
				}
			});
		} catch (Throwable throwable) {
			// Errors while registering the callback go to the subscriber, not to the caller.
			singleEmitter.a(throwable);
		}
	}
}
