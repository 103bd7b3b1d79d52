/*
 * Renders a single PlanServiceItem as one row showing its label, price and description. canHandle
 * claims only PlanServiceItem data, and createViewHolder inflates a fixed row layout into a
 * PlanServiceViewHolder. The holder looks up its three TextViews once at construction, and each
 * later setItem call only rewrites their text, so recycled rows never repeat the lookups.
 */
package com.evdaro.app.ui.account.plans.adapters;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evdaro.app.ui.account.plans.models.PlanServiceItem;
import com.evdaro.app.ui.base.list.AbstractListItem;
import com.evdaro.app.ui.base.list.ClickAction;
import com.evdaro.app.ui.base.list.ListAdapter;
import com.evdaro.app.ui.base.list.ListItem;
import com.evdaro.app.ui.base.list.ListViewHolder;
import com.evdaro.care.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class PlanServiceDelegate extends AbstractListItem<PlanServiceItem> {

	public PlanServiceDelegate(int layoutRes) {
		// Hands layoutRes and a null second argument to the base list item unchanged.
		super(layoutRes, null);
	}

	@Override
	public ListViewHolder<PlanServiceItem> createViewHolder(
			ViewGroup parent,
	Function2<? super ClickAction, ? super Integer, Unit> onItemClick,
	ListAdapter<?> adapter
	) {
		// A null parent or adapter throws here; onItemClick is not checked and is passed on as
		// given.
		Intrinsics.checkNotNullParameter(parent, "parent");
		Intrinsics.checkNotNullParameter(adapter, "adapter");
		// The row layout is fixed here and does not depend on the layoutRes given to the
		// constructor.
		return new PlanServiceViewHolder(parent, R.layout.plan_service_list_item, onItemClick, adapter);
	}

	@Override
	public boolean canHandle(ListItem data) {
		Intrinsics.checkNotNullParameter(data, "data");
		return data instanceof PlanServiceItem;
	}

	public static final class PlanServiceViewHolder extends ListViewHolder<PlanServiceItem> {

		private TextView labelView;
		private TextView priceView;
		private TextView descriptionView;

		public PlanServiceViewHolder(
				ViewGroup parent,
		int layoutId,
		Function2<? super ClickAction, ? super Integer, Unit> onItemClick,
		ListAdapter<?> adapter
		) {
			super(parent, layoutId, onItemClick, adapter);
			// Each lookup throws through checkNotNullExpressionValue if the inflated row lacks
			// that id, so the layout must define item_label, item_price and item_description.
			View view = this.itemView.findViewById(R.id.item_label);
			Intrinsics.checkNotNullExpressionValue(view, "itemView.findViewById(R.id.item_label)");
			this.labelView = (TextView) view;
			View view1 = this.itemView.findViewById(R.id.item_price);
			Intrinsics.checkNotNullExpressionValue(view1, "itemView.findViewById(R.id.item_price)");
			this.priceView = (TextView) view1;
			View view2 = this.itemView.findViewById(R.id.item_description);
			Intrinsics.checkNotNullExpressionValue(view2, "itemView.findViewById(R.id.item_description)");
			this.descriptionView = (TextView) view2;

		}

		@Override
		public void setItem(PlanServiceItem data) {
			Intrinsics.checkNotNullParameter(data, "data");
			// The base holder receives the item before the text views are filled.
			super.setItem(data);
			// All three strings are shown exactly as stored, so the price is displayed without any
			// formatting.
			this.labelView.setText(data.getLabel());
			this.priceView.setText(data.getPrice());
			this.descriptionView.setText(data.getDescription());
		}

	}

}
