/*
 * Holds one promotion card's headline, detail, subtext and badge strings, each of which may be
 * null, and exposes them through getters for display.
 */
package com.evdaro.app.ui.sales.evaluation.devicemodels;

import com.evdaro.app.ui.base.list.ClickAction;
import com.evdaro.app.ui.base.list.ListItem;
import kotlin.jvm.internal.Intrinsics;

public final class PromoItem implements ListItem {
    private final String badge;
    private final String detail;
    private final String headline;
    private final String subtext;

    // promoId is only null-checked and index is not stored.
    public PromoItem(String promoId, int index, String headline, String detail, String subtext, String badge) {
        Intrinsics.checkNotNullParameter(promoId, "promoId");
        // Only these four strings are kept. None is null-checked, so each getter may return null.
        this.headline = headline;
        this.detail = detail;
        this.subtext = subtext;
        this.badge = badge;
    }

    @Override
    public ClickAction getClickListener() {
        // Returns the ListItemDefaults long-click default as the click listener, and
        // getLongClickListener returns the click default. The item stores no action of its own,
        // and selectability also comes from ListItemDefaults.
        return ListItem.ListItemDefaults.getDefaultLongClickListener(this);
    }

    @Override
    public boolean isSelectable() {
        return ListItem.ListItemDefaults.isDefaultSelectable(this);
    }

    @Override
    public ClickAction getLongClickListener() {
        return ListItem.ListItemDefaults.getDefaultClickListener(this);
    }

    public final String getBadge() {
        return this.badge;
    }

    public final String getSubtext() {
        return this.subtext;
    }

    public final String getDetail() {
        return this.detail;
    }

    public final String getHeadline() {
        return this.headline;
    }
}
