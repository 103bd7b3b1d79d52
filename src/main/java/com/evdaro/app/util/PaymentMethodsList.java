/*
 * Loads the signed-in account's payment methods and turns them into list rows for a picker,
 * reporting which row to preselect. The chain fetches the account id, then its payment methods,
 * filters them by type, pairs each with its index, maps each to a ContactItem through
 * PaymentMethodItemMapper, gathers them into one list and may append an add-new row. A per-call
 * IntRef carries the preselected index from the mapping step to the final step.
 */
package com.evdaro.app.util;

import com.evdaro.app.actions.RunnableAction;
import com.evdaro.app.resources.ResourceHelper;
import com.evdaro.app.base.viewmodel.LabelActionItem;
import com.evdaro.app.ui.base.list.ListItem;
import com.evdaro.care.R;
import com.evdaro.core.authentication.usecases.UserInteractor;
import com.evdaro.core.payments.entities.PaymentMethod;
import com.evdaro.core.payments.entities.PaymentMethods;
import com.evdaro.core.payments.usecases.PaymentMethodsInteractor;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.functions.Function;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Ref;

public final class PaymentMethodsList {
	private final UserInteractor userInteractor;
	private final PaymentMethodsInteractor paymentMethodsInteractor;
	private final ResourceHelper resourceStringManager;

	public PaymentMethodsList(UserInteractor userInteractor,
							  PaymentMethodsInteractor paymentsMethodsInteractor,
							  ResourceHelper resourceStringManager) {
		this.userInteractor = userInteractor;
		this.paymentMethodsInteractor = paymentsMethodsInteractor;
		this.resourceStringManager = resourceStringManager;
	}

	// Fills in the default values of the parameters whose bits are set in mask.
	public static Single loadPaymentMethodItemsWithDefaults(PaymentMethodsList paymentMethodsList, Function1 action, String idFilter, RunnableAction addNewAction, List filterTypes, int mask, Object marker) {
		// Example: mask 12 sets both bits, so the call runs without an add-new row and with no
		// type filter; mask 0 passes both arguments through.
		if ((mask & 4) != 0) {
			addNewAction = null;
		}
		if ((mask & 8) != 0) {
			filterTypes = CollectionsKt.emptyList();
		}
		return paymentMethodsList.loadPaymentMethodItems(action, idFilter, addNewAction, filterTypes);
	}

	/**
	 * This returns a list of list items for the payment methods of the account.
	 * It also, if an item should be selected, returns the index of that item, else -1.
	 */
	public final Single<Pair<List<ListItem>, Integer>> loadPaymentMethodItems(final Function1<? super PaymentMethod, Unit> action, final String idFilter, final RunnableAction addNewAction, final List<? extends PaymentMethod.TypeEnum> filterTypes) {
		// Starts at -1, so it stays -1 when no method id matches idFilter; a new one is made on
		// each call, so separate calls keep separate selections.
		final Ref.IntRef selectedIndex = new Ref.IntRef();
		selectedIndex.element = -1;

		Single w1 = userInteractor.getAccountId().flatMap(
			new Function<String, SingleSource<? extends PaymentMethods>>() {
				@Override
				public final SingleSource<? extends PaymentMethods> apply(String it) {
					return paymentMethodsInteractor.getPaymentMethods(it);
				}
			}).
			map(new PaymentMethodFilter<>(filterTypes)).
			compose(RxTransformers.Companion.indexedListTransformer()).
			flatMapObservable(PaymentMethodFlattener.INSTANCE).
			map(new PaymentMethodItemMapper(idFilter, selectedIndex, action)).
			compose(RxTransformers.Companion.copyListTransformer()).
			map(new Function<List<? extends ListItem>, Pair<? extends List<? extends ListItem>, ? extends Integer>>() {
				@Override
				public final Pair<List<ListItem>, Integer> apply(List<? extends ListItem> list) {
					List<ListItem> itemList = new ArrayList<>();
					itemList.addAll(list);

					// The add-new row goes after the payment rows, so the selected index still
					// points at the same row.
					if (addNewAction != null) {
						itemList.add(new LabelActionItem(resourceStringManager.getString(R.string.add_new_payment_method), addNewAction));
					}

					// Example: three methods with the second matching and addNewAction set give
					// four rows and index 1.
					return new Pair<>(CollectionsKt.toList(itemList), selectedIndex.element);
				}
			}).
			firstOrError();

		return w1;
	}
}
