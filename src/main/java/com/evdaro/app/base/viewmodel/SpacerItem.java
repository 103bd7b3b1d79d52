/*
 * Describes a blank spacer row by a padding value and a background resource id. Left-out values
 * take defaults from the mask constructor: padding 16 and R.color.transparent. getResolvedPadding
 * passes the stored padding through ViewTextHelper.dpToPx on each call.
 */
package com.evdaro.app.base.viewmodel;

import com.evdaro.app.ui.base.list.ClickAction;
import com.evdaro.app.ui.base.list.ListItem;
import com.evdaro.app.util.ViewTextHelper;
import com.evdaro.care.R;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class SpacerItem implements ListItem {
    private final int padding;
    private final int backgroundRes;

    public SpacerItem(int padding, int backgroundRes) {
        this.padding = padding;
        this.backgroundRes = backgroundRes;
    }

    // Default-arguments constructor: mask bit 1 sets padding 16, bit 2 a transparent background
    public SpacerItem(int padding, int backgroundRes, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? 16 : padding, (mask & 2) != 0 ? R.color.transparent : backgroundRes);
    }

    /** The background left out: transparent, as the default-arguments constructor gives. */
    public SpacerItem(int padding) {
        // Mask 2 keeps the given padding and replaces the 0 placeholder with the transparent
        // background.
        this(padding, 0, 2, null);
    }

    public SpacerItem() {
        // Mask 3 sets both bits, so both zeros are discarded, giving padding 16 before conversion
        // and a transparent background.
        this(0, 0, 3, null);
    }

    @Override
    public ClickAction getLongClickListener() {
        return ListItem.DefaultImpls.getLongClickListener(this);
    }

    @Override
    public ClickAction getClickListener() {
        return ListItem.DefaultImpls.getClickListener(this);
    }

    @Override
    public boolean isSelectable() {
        return ListItem.DefaultImpls.isSelectable(this);
    }

    public final int getBackgroundRes() {
        return this.backgroundRes;
    }

    public final int getResolvedPadding() {
        return ViewTextHelper.dpToPx(this.padding);
    }
}
