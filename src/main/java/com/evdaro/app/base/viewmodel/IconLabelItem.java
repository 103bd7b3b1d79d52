/*
 * Describes a label row with a text colour, an optional icon, centered and underlined flags, and a
 * required ClickAction that answers long presses. Both flags become false through the
 * four-argument constructor or the mask form.
 */
package com.evdaro.app.base.viewmodel;

import android.graphics.drawable.Drawable;

import com.evdaro.app.ui.base.list.ClickAction;
import com.evdaro.app.ui.base.list.ListItem;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class IconLabelItem implements ListItem {
    private final String label;
    private final boolean underlined;
    private final int color;
    private final ClickAction action;
    private final boolean centered;
    private final Drawable icon;

    /**
     * Only label and action are null-checked; the drawable is stored unchecked and may be null.
     */
    public IconLabelItem(String label, int color, ClickAction action, Drawable drawable, boolean centered, boolean underlined) {
        Intrinsics.checkNotNullParameter(label, "label");
        Intrinsics.checkNotNullParameter(action, "action");
        this.label = label;
        this.color = color;
        this.action = action;
        this.icon = drawable;
        this.centered = centered;
        this.underlined = underlined;
    }

    /** The form without the flags, which are then false. */
    public IconLabelItem(String label, int color, ClickAction action, Drawable drawable) {
        this(label, color, action, drawable, false, false);
    }

    // Default-arguments constructor: mask bits 0x10 and 0x20 reset centered and underlined to false
    public IconLabelItem(String label, int color, ClickAction action, Drawable drawable, boolean centered, boolean underlined, int mask, DefaultConstructorMarker marker) {
        // Bit 0x10 governs the fifth argument and 0x20 the sixth. Mask 0x30 forces both flags
        // false, and mask 0x10 keeps the passed underlined value. Other bits leave the arguments
        // unchanged.
        this(label, color, action, drawable, (mask & 0x10) != 0 ? false : centered, (mask & 0x20) != 0 ? false : underlined);
    }

    @Override
    public ClickAction getLongClickListener() {
        // A long press runs the required action, so this is never null.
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

    public final Drawable getIcon() {
        return this.icon;
    }

    public final int getColor() {
        return this.color;
    }

    public final String getLabel() {
        return this.label;
    }

    public final boolean isCentered() {
        return this.centered;
    }

    public final boolean isUnderlined() {
        return this.underlined;
    }
}
