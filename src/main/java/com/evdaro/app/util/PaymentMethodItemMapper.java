/*
 * Builds one ContactItem row per (payment method, index) pair and, as a side effect, records in a
 * shared IntRef the index of the method whose id matches idFilter. PaymentMethodsList owns that
 * IntRef and reads it only after every pair has passed through here.
 */
package com.evdaro.app.util;

import com.evdaro.app.actions.ValueAction;
import com.evdaro.app.base.viewmodel.ContactItem;
import com.evdaro.core.payments.entities.PaymentMethod;

import io.reactivex.functions.Function;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Ref;
import kotlin.text.StringsKt;

final class PaymentMethodItemMapper<T, R> implements Function {
	final String idFilter;
	/**
	 * Shared with loadPaymentMethodItems; when several ids match, the index of the last match is
	 * the one that stays.
	 */
	final Ref.IntRef selectedIndex;
	final Function1<? super PaymentMethod, Unit> action;

	PaymentMethodItemMapper(String idFilter, Ref.IntRef selectedIndex, Function1<? super PaymentMethod, Unit> action) {
		this.idFilter = idFilter;
		this.selectedIndex = selectedIndex;
		this.action = action;
	}

	public final ContactItem apply(Pair<PaymentMethod, Integer> it) {
		// Remember the position of the payment method to preselect.
		if (StringsKt.equals(it.getFirst().getId(), this.idFilter, false)) {
			this.selectedIndex.element = it.getSecond();
		}

		String nickname = it.getFirst().getNickname();
		ContactItem u1;
		u1 = new ContactItem(nickname == null ? "" : nickname,
					CardExpiryUtils.getImageName(it.getFirst()),
					it.getFirst().getNumber(),
					CardExpiryUtils.isUnexpired(it.getFirst()),
					new ValueAction<>(it.getFirst(), action));

		return u1;
	}

	@Override
	public Object apply(Object o) {
		return apply((Pair) o);
	}
}
