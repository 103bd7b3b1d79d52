/*
 * Renders a PlanServicesList as a card containing a nested RecyclerView of its services. canHandle
 * claims only PlanServicesList data. Each view holder builds its own PlanServicesAdapter2 and
 * linear layout manager once, and setItem then only hands the card's service list to that inner
 * adapter.
 */
package com.evdaro.app.ui.account.plans.adapters;

import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evdaro.app.ui.account.plans.models.PlanServicesList;
import com.evdaro.app.ui.base.list.AbstractListItem;
import com.evdaro.app.ui.base.list.ClickAction;
import com.evdaro.app.ui.base.list.ListAdapter;
import com.evdaro.app.ui.base.list.ListItem;
import com.evdaro.app.ui.base.list.ListViewHolder;
import com.evdaro.care.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class PlanServicesDelegate extends AbstractListItem<PlanServicesList> {

	public PlanServicesDelegate(int layoutId) {
		super(layoutId, null, 2, null);
	}

	@Override
	public ListViewHolder<PlanServicesList> createViewHolder(
			ViewGroup parent,
	Function2<? super ClickAction, ? super Integer, Unit> onItemClick,
	ListAdapter<?> adapter
	) {
		Intrinsics.checkNotNullParameter(parent, "parent");
		Intrinsics.checkNotNullParameter(adapter, "adapter");
		// The card layout is fixed here and does not depend on the constructor's layoutId.
		return new PlanServicesViewHolder(parent, R.layout.plan_services_card, onItemClick, adapter);
	}

	@Override
	public boolean canHandle(ListItem data) {
		Intrinsics.checkNotNullParameter(data, "data");
		return data instanceof PlanServicesList;
	}

	public static final class PlanServicesViewHolder extends ListViewHolder<PlanServicesList> {

		private PlanServicesAdapter2 servicesAdapter;

		public PlanServicesViewHolder(
				ViewGroup parent,
		int layoutId,
		Function2<? super ClickAction, ? super Integer, Unit> onItemClick,
		ListAdapter<?> adapter
		) {
			super(parent, layoutId, onItemClick, adapter);
			// Each card holder owns a separate inner adapter, so a recycled card reuses its
			// adapter and only swaps that adapter's items.
			this.servicesAdapter = new PlanServicesAdapter2();
			// The cast is unchecked; the card layout must contain a RecyclerView with id services,
			// or setLayoutManager throws a NullPointerException.
			RecyclerView servicesView = (RecyclerView) this.itemView.findViewById(R.id.services);
			servicesView.setLayoutManager(new LinearLayoutManager(servicesView.getContext()));
			servicesView.setAdapter(this.servicesAdapter);

		}

		@Override
		public void setItem(PlanServicesList data) {
			Intrinsics.checkNotNullParameter(data, "data");
			super.setItem(data);
			// Passes the item's list reference straight to the inner adapter without copying it.
			this.servicesAdapter.setItems(data.getServices());
		}

	}

}
