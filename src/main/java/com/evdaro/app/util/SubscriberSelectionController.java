/*
 * Wraps the account interactors to read, set and clear the selected subscriber, and builds a
 * dialog for choosing one. The picker's rows come from a Single chain: account id, then its
 * subscriptions, each paired with its index, mapped to a DeviceItem3 row and gathered into one
 * list. That list is paired with the stored selection's position so the dialog can preselect it.
 * Selection state lives in AccountInteractor; this class only forwards to it.
 */
package com.evdaro.app.util;

import android.content.Context;

import com.evdaro.app.mvp.ButtonDialog;
import com.evdaro.app.mvp.ErrorCallback;
import com.evdaro.app.dialog.SelectorDialog;
import com.evdaro.app.ui.base.list.ListItem;
import com.evdaro.care.R;
import com.evdaro.core.account.entities.AccountSubscription;
import com.evdaro.core.account.entities.SelectedSubscriber;
import com.evdaro.core.account.usecases.AccountInteractor;
import com.evdaro.core.account.usecases.GetAccountSubscriptionsInteractor;
import com.evdaro.core.authentication.usecases.UserInteractor;

import java.util.List;

import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.functions.Function;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class SubscriberSelectionController {
	private final AccountInteractor accountInteractor;
	private final GetAccountSubscriptionsInteractor subscriptionsInteractor;
	private final UserInteractor userInteractor;

	public SubscriberSelectionController(UserInteractor userInteractor, AccountInteractor accountInteractor, GetAccountSubscriptionsInteractor subscriptionsInteractor) {
		this.userInteractor = userInteractor;
		this.accountInteractor = accountInteractor;
		this.subscriptionsInteractor = subscriptionsInteractor;
	}

	/**
	 * Subscriptions keep the order that getSubscriptions gives them, so row i holds subscription
	 * i, and its SelectedSubscriber position is i.
	 */
	private final Single<Pair<List<ListItem>, Integer>> createSubscriberSingle(final Function1<? super SelectedSubscriber, Unit> l) {
		Single w1 = this.userInteractor.getAccountId().flatMap(new Function<String, SingleSource<? extends List<? extends AccountSubscription>>>() {
			@Override
			public final SingleSource<? extends List<AccountSubscription>> apply(String it) {
				return subscriptionsInteractor.getSubscriptions(it);
			}
		}).compose(RxTransformers.Companion.indexedListTransformer()).flatMapObservable(FlattenSubscriptionsMapper.INSTANCE).map(new SubscriptionItemMapper(l)).compose(RxTransformers.Companion.copyListTransformer()).map(new Function<List<? extends ListItem>, Pair<? extends List<? extends ListItem>, ? extends Integer>>() {
			@Override
			public final Pair<List<? extends ListItem>, Integer> apply(List<? extends ListItem> users) {
				// The position is read when the list is built, not when createSubscriberSingle is
				// called, so a selection changed in between is reflected.
				return new Pair<>(users, getSelectedSubscriber().getPosition());
			}
		}).firstOrError();
		return w1;
	}

	/**
	 * Matches by subscription id only. With no stored subscriber the answer is false; a candidate
	 * without a subscriber counts as id null, so it matches only a stored subscriber whose id is
	 * also null.
	 */
	public final boolean isSelectedSubscriber(SelectedSubscriber selectedSubscriber) {
		AccountSubscription subscriber = getSelectedSubscriber().getSubscriber();
		if (subscriber != null) {
			AccountSubscription candidate = selectedSubscriber.getSubscriber();
			if (Intrinsics.areEqual(candidate != null ? candidate.getId() : null, subscriber.getId())) {
				return true;
			}
		}
		return false;
	}

	public final Single<SelectedSubscriber> getPrimarySubscriber() {
		// The primary subscription always gets position 0.
		Single primary = this.userInteractor.getPrimarySubscription().map(ToSelectedSubscriber.INSTANCE);
		return primary;
	}

	public final SelectedSubscriber getSelectedSubscriber() {
		return this.accountInteractor.getSelectedSubscriber();
	}

	public final int getTotalSubscribers() {
		return this.subscriptionsInteractor.getTotalSubscribers();
	}

	public final void clearSelectedSubscriber() {
		this.accountInteractor.clearSelectedSubscriber();
	}

	/**
	 * Stores the subscription together with its list position; setSelectedSubscriber stores a
	 * ready-made SelectedSubscriber instead.
	 */
	public final void selectSubscriber(AccountSubscription subscription, int position) {
		AppLogger.logDebug("amk", "SET SELECTED SUBSCRIBER!!!! ");
		this.accountInteractor.setSelectedSubscriber(new SelectedSubscriber(subscription, position));
	}

	public final void setSelectedSubscriber(SelectedSubscriber subscriber) {
		this.accountInteractor.setSelectedSubscriber(subscriber);
	}

	public final void showSubscriberPicker(Context context, ErrorCallback presenter, Function1<? super SelectedSubscriber, Unit> function1) {
		SelectorDialog selectorDialog = new SelectorDialog(context, presenter);
		selectorDialog.setTitle(R.string.choose_a_user);
		ButtonDialog.setPositiveButtonDefault(selectorDialog, R.string.ok_button, null, 2, null);
		ButtonDialog.setNegativeButtonDefault(selectorDialog, R.string.cancel_button, null, 2, null);
		// Passes the Single itself, not its result, so the rows load only once that Single is
		// subscribed.
		selectorDialog.setItems(createSubscriberSingle(function1));
		selectorDialog.show();
	}
}
