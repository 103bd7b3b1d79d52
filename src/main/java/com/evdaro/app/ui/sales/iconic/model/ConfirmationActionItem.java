package com.evdaro.app.ui.sales.iconic.model;

import com.evdaro.app.ui.base.list.ClickAction;
import com.evdaro.app.ui.base.list.ListItem;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * Item describing a confirmation action.
 *
 * @property text the text to display in the action.
 * @property imagePath optional (default empty) image URL to show in the image view.
 * @property action optional (default `null`) action to perform when clicking on the item.
 */
public final class ConfirmationActionItem implements ListItem {

    private final ClickAction action;
    private final String imagePath;
    private final String text;

    /**
     * 7 sets bits 1, 2 and 4, so all three arguments take their defaults: empty image path, empty
     * text and a null action.
     */
    public ConfirmationActionItem() {
        this(null, null, null, 7, null);
    }

    /**
     * action may be null. The holder hides the image when imagePath is empty.
     */
    public ConfirmationActionItem(String imagePath, String text, ClickAction action) {
        Intrinsics.checkNotNullParameter(imagePath, "imagePath");
        Intrinsics.checkNotNullParameter(text, "text");
        this.imagePath = imagePath;
        this.text = text;
        this.action = action;
    }

    // Each bit set in the mask replaces the matching argument with its default value.
    public ConfirmationActionItem(
            String imagePath,
            String text,
            ClickAction action,
            int mask,
            DefaultConstructorMarker marker) {
        // Bits follow parameter order: 1 is imagePath, 2 is text, 4 is action. For example, mask 5
        // keeps only the given text.
        this((mask & 1) != 0 ? "" : imagePath, (mask & 2) != 0 ? "" : text, (mask & 4) != 0 ? null : action);
    }

    @Override
    public boolean isSelectable() {
        return ListItem.ListItemDefaults.isDefaultSelectable(this);
    }

    @Override
    public ClickAction getClickListener() {
        return ListItem.ListItemDefaults.getDefaultLongClickListener(this);
    }

    @Override
    public ClickAction getLongClickListener() {
        return this.action;
    }

    public final String getImagePath() {
        return this.imagePath;
    }

    public final String getText() {
        return this.text;
    }

}
