/*
 * Immutable label/value row data with a bold flag; the bill-estimate line holder shows both
 * strings and styles both bold or normal from the flag.
 */
package com.evdaro.app.ui.sales.cart.rows2;

import com.evdaro.app.ui.base.list.ClickAction;
import com.evdaro.app.ui.base.list.ListItem;

/**
 * Generic ListItem for displaying label value pair.
 */
public final class LabelValueItem implements ListItem {
    private final String label;
    private final String value;
    private final boolean bold;

    public LabelValueItem(String label, String value, boolean bold) {
        this.label = label;
        this.value = value;
        this.bold = bold;
    }

    /**
     * Java classes reach a Kotlin interface's default method bodies through its DefaultImpls
     * class, so these three overrides only forward to ListItem's own defaults.
     */
    @Override
    public ClickAction getClickListener() {
        return ListItem.DefaultImpls.getClickListener(this);
    }

    @Override
    public boolean isSelectable() {
        return ListItem.DefaultImpls.isSelectable(this);
    }

    @Override
    public ClickAction getLongClickListener() {
        return ListItem.DefaultImpls.getLongClickListener(this);
    }

    public final String getLabel() {
        return label;
    }

    public final String getValue() {
        return value;
    }

    public final boolean isBold() {
        return bold;
    }
}
