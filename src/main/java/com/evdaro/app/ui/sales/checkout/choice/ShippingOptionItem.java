package com.evdaro.app.ui.sales.checkout.choice;

import com.evdaro.app.ui.base.list.ClickAction;
import com.evdaro.app.ui.base.list.ListItem;

import kotlin.jvm.internal.Intrinsics;

/**
 * One delivery or shipping choice of the delivery screen: the option's name as the radio label,
 * its description below it, and the action that selects it. The action is what
 * getLongClickListener returns; click and selection keep the ListItem defaults.
 */
public final class ShippingOptionItem implements ListItem {
    private final String description;
    private final String label;
    private final ClickAction action;

    public ShippingOptionItem(String description, String label, ClickAction action) {
        Intrinsics.checkNotNullParameter(description, "description");
        Intrinsics.checkNotNullParameter(label, "label");
        Intrinsics.checkNotNullParameter(action, "action");
        this.description = description;
        this.label = label;
        this.action = action;
    }

    @Override
    public ClickAction getLongClickListener() {
        return this.action;
    }

    @Override
    public ClickAction getClickListener() {
        return ListItem.DefaultImpls.getClickListener(this);
    }

    @Override
    public boolean isSelectable() {
        return ListItem.DefaultImpls.isSelectable(this);
    }

    public final String getDescription() {
        return this.description;
    }

    public final String getLabel() {
        return this.label;
    }
}
