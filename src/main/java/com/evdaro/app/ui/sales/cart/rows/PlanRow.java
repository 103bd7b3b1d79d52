/*
 * Holds one plan in the cart list: a name, a total price text, the service rows under it and an
 * expanded flag. Only the flag can change after construction, through setExpanded. It defaults to
 * false when the mask constructor gets bit 8.
 */
package com.evdaro.app.ui.sales.cart.rows;

import com.evdaro.app.ui.base.list.ClickAction;
import com.evdaro.app.ui.base.list.ListItem;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class PlanRow implements ListItem {
    private final String name;
    private final String totalPrice;
    private final List<ListItem> planServices;
    private boolean expanded;

    public PlanRow(String name, String totalPrice, List<? extends ListItem> planServices, boolean expanded) {
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(totalPrice, "totalPrice");
        Intrinsics.checkNotNullParameter(planServices, "planServices");
        this.name = name;
        this.totalPrice = totalPrice;
        // This unchecked cast stores the caller's list unchanged and does not copy it, so the list
        // passed in and getPlanServices share one object.
        this.planServices = (List<ListItem>) planServices;
        this.expanded = expanded;
    }

    // Each set bit in mask replaces the matching argument with its default value.
    public PlanRow(String name, String totalPrice, List planServices, boolean expanded, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        // Only bit 8 is used. name, totalPrice and planServices are always forwarded and still
        // checked for null, so the mask constructor cannot supply defaults for them.
        this(name, totalPrice, planServices, (mask & 8) != 0 ? false : expanded);
    }

    @Override // com.evdaro.app.ui.base.list.ListItem
    public ClickAction getClickListener() {
        return ListItem.ListItemDefaults.getDefaultLongClickListener(this);
    }

    public final boolean getExpanded() {
        return this.expanded;
    }

    public final String getName() {
        return this.name;
    }

    public final List<ListItem> getPlanServices() {
        return this.planServices;
    }

    public final String getTotalPrice() {
        return this.totalPrice;
    }

    @Override // com.evdaro.app.ui.base.list.ListItem
    public boolean isSelectable() {
        return ListItem.ListItemDefaults.isDefaultSelectable(this);
    }

    @Override // com.evdaro.app.ui.base.list.ListItem
    public ClickAction getLongClickListener() {
        return ListItem.ListItemDefaults.getDefaultClickListener(this);
    }

    public final void setExpanded(boolean expanded) {
        // Changes this row in place, and getExpanded returns the new value afterwards.
        this.expanded = expanded;
    }
}
