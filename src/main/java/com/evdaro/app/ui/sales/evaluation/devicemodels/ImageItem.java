/*
 * Pairs an optional image source with a required caption and an optional action. The action is
 * returned as the row's long-click listener, while click and selectable behaviour use the ListItem
 * defaults.
 */
package com.evdaro.app.ui.sales.evaluation.devicemodels;

import com.evdaro.app.ui.base.list.ClickAction;
import com.evdaro.app.ui.base.list.ListItem;
import kotlin.jvm.internal.Intrinsics;

public final class ImageItem implements ListItem {

    private final ClickAction action;

    private final String imageCaption;

    private final String imageSource;

    /**
     * Only imageCaption goes through checkNotNullParameter. imageSource and action may be null.
     */
    public ImageItem(String imageSource, String imageCaption, ClickAction action) {
        Intrinsics.checkNotNullParameter(imageCaption, "imageCaption");
        this.imageSource = imageSource;
        this.imageCaption = imageCaption;
        this.action = action;
    }

    @Override
    public ClickAction getClickListener() {
        return ListItem.DefaultImpls.getClickListener(this);
    }

    @Override
    public boolean isSelectable() {
        return ListItem.DefaultImpls.isSelectable(this);
    }

    /**
     * Returns the constructor's action unchanged, which is null when none was given. There is no
     * setter, so the action stays fixed for the item's life.
     */
    @Override
    public ClickAction getLongClickListener() {
        return this.action;
    }

    public final String getImageCaption() {
        return this.imageCaption;
    }

    public final String getImageSource() {
        return this.imageSource;
    }
}
