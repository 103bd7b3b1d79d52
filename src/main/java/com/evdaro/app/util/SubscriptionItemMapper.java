/*
 * Maps one (subscription, index) pair to a DeviceItem3 row for the subscriber picker, attaching a
 * ValueAction that pairs a SelectedSubscriber with the given callback.
 */
package com.evdaro.app.util;

import com.evdaro.app.actions.ValueAction;
import com.evdaro.app.base.viewmodel.DeviceItem3;
import com.evdaro.core.account.entities.AccountSubscription;
import com.evdaro.core.account.entities.SelectedSubscriber;

import io.reactivex.functions.Function;
import kotlin.Pair;
import kotlin.jvm.functions.Function1;

final class SubscriptionItemMapper<T, R> implements Function {
	final Function1 action;

	SubscriptionItemMapper(Function1 action) {
		this.action = action;
	}

	public final DeviceItem3 apply(Pair<AccountSubscription, Integer> subscriptionAndIndex) {
		AccountSubscription subscription = subscriptionAndIndex.getFirst();
		// The index is stored as the SelectedSubscriber position, which createSubscriberSingle
		// reads from the stored selection to preselect a row.
		int index = ((Number) subscriptionAndIndex.getSecond()).intValue();
		String id = subscription.getId();
		String nickName = subscription.getNickName();
		// Null nickname and null model name become empty strings; the phone number is passed
		// through as it is.
		if (nickName == null) {
			nickName = "";
		}
		String phoneNumber = subscription.getPhoneNumber();
		String modelName = subscription.getModelName();
		DeviceItem3 item;
		item = new DeviceItem3(id, nickName, phoneNumber, modelName != null ? modelName : "", new ValueAction(new SelectedSubscriber(subscription, index), this.action));
		return item;
	}

	@Override
	public Object apply(Object o) {
		return apply((Pair) o);
	}
}
