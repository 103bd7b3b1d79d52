/*
 * Holds one non-null image path for a list row that is never selectable and has no long-click
 * action; its plain click listener is resolved by the ListItem defaults with this row.
 */
package com.evdaro.app.ui.sales.evaluation.devicemodels;

import com.evdaro.app.ui.base.list.ClickAction;
import com.evdaro.app.ui.base.list.ListItem;
import kotlin.jvm.internal.Intrinsics;

public final class ImageItem2 implements ListItem {
    private final String imagePath;

    @Override
    public ClickAction getClickListener() {
        return ListItem.ListItemDefaults.getDefaultLongClickListener(this);
    }

    @Override
    public boolean isSelectable() {
        return false;
    }

    public ImageItem2(String imagePath) {
        Intrinsics.checkNotNullParameter(imagePath, "imagePath");
        this.imagePath = imagePath;
    }

    /**
     * Always null, so the row offers no long-click action of its own.
     */
    @Override
    public ClickAction getLongClickListener() {
        return null;
    }

    public final String getImagePath() {
        return this.imagePath;
    }
}
