/*
 * Wraps one OptionData with an ArgsAction for a list row, with the action as the long-click
 * listener. The click listener and selectability use the ListItem defaults, and equality is by
 * instance.
 */
package com.evdaro.app.base.viewmodel;

import com.evdaro.app.actions.ArgsAction;
import com.evdaro.app.ui.base.list.ClickAction;
import com.evdaro.app.ui.base.list.ListItem;
import com.evdaro.core.chat.entities.OptionData;

import kotlin.jvm.internal.Intrinsics;

public final class OptionItem implements ListItem {
    private final OptionData optionData;
    private final ArgsAction action;

    public OptionItem(OptionData optionData, ArgsAction action) {
        // A null option data fails here under the name "optData", and a null action under
        // "action".
        Intrinsics.checkNotNullParameter(optionData, "optData");
        Intrinsics.checkNotNullParameter(action, "action");
        this.optionData = optionData;
        this.action = action;
    }

    @Override
    public ArgsAction getLongClickListener() {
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

    public final OptionData getOptionData() {
        return this.optionData;
    }
}
