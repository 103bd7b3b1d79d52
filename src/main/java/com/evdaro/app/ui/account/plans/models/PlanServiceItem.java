/*
 * Immutable list entry holding one plan service's label, price and description strings. Click,
 * long-click and selection behaviour come from ListItem.ListItemDefaults. Because equals is not
 * overridden, two entries with the same text are still unequal.
 */
package com.evdaro.app.ui.account.plans.models;

import com.evdaro.app.ui.base.list.ClickAction;
import com.evdaro.app.ui.base.list.ListItem;

import kotlin.jvm.internal.Intrinsics;

public final class PlanServiceItem implements ListItem {

	private final String label;
	private final String price;
	private final String description;

	/**
	 * All three strings are required; a null for any of them throws before any field is set.
	 */
	public PlanServiceItem(String label, String price, String description) {
		Intrinsics.checkNotNullParameter(label, "label");
		Intrinsics.checkNotNullParameter(price, "price");
		Intrinsics.checkNotNullParameter(description, "description");
		this.label = label;
		this.price = price;
		this.description = description;
	}

	@Override
	public ClickAction getLongClickListener() {
		return ListItem.ListItemDefaults.getDefaultLongClickListener(this);
	}

	@Override
	public boolean isSelectable() {
		return ListItem.ListItemDefaults.isDefaultSelectable(this);
	}

	@Override
	public ClickAction getClickListener() {
		return ListItem.ListItemDefaults.getDefaultClickListener(this);
	}

	public final String getDescription() {
		return description;
	}

	public final String getLabel() {
		return label;
	}

	public final String getPrice() {
		return price;
	}

}
