/*
 * Wraps a list of PlanServiceItem entries as a single list item, so that a whole set of services
 * forms one card. Click and selection behaviour follow ListItem.ListItemDefaults. Equality and
 * hash both come from the wrapped list.
 */
package com.evdaro.app.ui.account.plans.models;

import com.evdaro.app.ui.base.list.ClickAction;
import com.evdaro.app.ui.base.list.ListItem;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class PlanServicesList implements ListItem {

	private final List<PlanServiceItem> services;

	/**
	 * A null list throws; the list reference is stored as given, so later changes to it show
	 * through getServices.
	 */
	public PlanServicesList(List<PlanServiceItem> services) {
		Intrinsics.checkNotNullParameter(services, "services");
		this.services = services;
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

	/**
	 * Equal when it is the same object, or another PlanServicesList whose services pass the areEqual
	 * check.
	 */
	@Override
	public boolean equals(Object o) {
		if (this != o) {
			if (o instanceof PlanServicesList) {
				PlanServicesList other = (PlanServicesList) o;
				// List equality compares elements in order, and because PlanServiceItem keeps
				// identity equality, two wrappers are equal only when they hold the same item
				// objects in the same positions.
				if (Intrinsics.areEqual(services, other.services)) {
					return true;
				}
			}
			return false;
		}
		return true;
	}

	public final List<PlanServiceItem> getServices() {
		return services;
	}

	@Override
	public int hashCode() {
		List<PlanServiceItem> services = this.services;
		// Uses the list's own hash, which stays consistent with equals above.
		return services != null ? services.hashCode() : 0;
	}

	@Override
	public String toString() {
		return "PlanServicesList(services=" + services + ")";
	}

}
