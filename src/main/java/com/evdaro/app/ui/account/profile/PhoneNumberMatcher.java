/*
 * Keeps subscriptions whose phone number equals the stored number, compared with Objects.equals.
 * Two nulls therefore match, and null never matches a non-null number.
 */
package com.evdaro.app.ui.account.profile;

import com.evdaro.core.account.entities.AccountSubscription;

import java.util.Objects;

import io.reactivex.functions.Predicate;

final class PhoneNumberMatcher<T> implements Predicate<AccountSubscription> {
	@Override
	final public boolean test(AccountSubscription it) {
		return Objects.equals(it.getPhoneNumber(), this.phoneNumber);
	}
	PhoneNumberMatcher(String phoneNumber) {
		super();
		this.phoneNumber = phoneNumber;
	}

	final String phoneNumber;
}
