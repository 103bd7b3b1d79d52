/*
 * Holds the data for one list row that shows a checkbox with its label and a description with a
 * separate link text. The checked state and all texts are fixed when the item is built. Nothing
 * here calls checkBoxAction or changes checked, so showing a different state means building a new
 * item. Unlike most neighbouring items, it has no equals or hashCode of its own, so two items
 * compare by identity.
 */
package com.evdaro.app.ui.sales.checkout.choice;

import com.evdaro.app.ui.base.list.ClickAction;
import com.evdaro.app.ui.base.list.ListItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class CheckBoxItem implements ListItem {
    private final boolean checked;
    @NotNull
    private final String checkBoxText;
    @NotNull
    private final Function1<Boolean, Unit> checkBoxAction;
    @NotNull
    private final String descriptionText;
    @NotNull
    private final String descriptionLinkText;
    /**
     * Typed as a ClickAction and, unlike every string field, allowed to be null, so callers of
     * getLayoutStyle must handle a missing value.
     */
    @Nullable
    private final ClickAction layoutStyle;

    @Nullable
    @Override
    public ClickAction getClickListener() {
        return ListItem.ListItemDefaults.getDefaultLongClickListener(this);
    }

    @Nullable
    @Override
    public ClickAction getLongClickListener() {
        return ListItem.ListItemDefaults.getDefaultClickListener(this);
    }

    @Override
    public boolean isSelectable() {
        return ListItem.ListItemDefaults.isDefaultSelectable(this);
    }

    /**
     * Every string and the action are checked on entry and fail fast on null. layoutStyle is the
     * only argument passed through without a check.
     */
    public CheckBoxItem(boolean checked, @NotNull String checkBoxText, @NotNull Function1<? super Boolean, Unit> checkBoxAction, @NotNull String descriptionText, @NotNull String descriptionLinkText, @Nullable ClickAction layoutStyle) {
        Intrinsics.checkNotNullParameter(checkBoxText, "checkBoxText");
        Intrinsics.checkNotNullParameter(checkBoxAction, "checkBoxAction");
        Intrinsics.checkNotNullParameter(descriptionText, "descriptionText");
        Intrinsics.checkNotNullParameter(descriptionLinkText, "descriptionLinkText");
        this.checked = checked;
        this.checkBoxText = checkBoxText;
        // The cast only narrows the static type: a function that accepts any supertype of Boolean
        // can always take a Boolean, so later calls with true or false still type-check.
        this.checkBoxAction = (Function1<Boolean, Unit>) checkBoxAction;
        this.descriptionText = descriptionText;
        this.descriptionLinkText = descriptionLinkText;
        this.layoutStyle = layoutStyle;
    }

    public final boolean isChecked() {
        return this.checked;
    }

    @NotNull
    public final String getCheckBoxText() {
        return this.checkBoxText;
    }

    @NotNull
    public final Function1<Boolean, Unit> getCheckBoxAction() {
        return this.checkBoxAction;
    }

    @NotNull
    public final String getDescriptionText() {
        return this.descriptionText;
    }

    @NotNull
    public final String getDescriptionLinkText() {
        return this.descriptionLinkText;
    }

    @Nullable
    public final ClickAction getLayoutStyle() {
        return this.layoutStyle;
    }
}
