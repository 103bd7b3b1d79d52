package com.evdaro.app.ui.sales.iconic.model;

import com.evdaro.app.ui.base.list.ClickAction;
import com.evdaro.app.ui.base.list.ListItem;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * Item describing a splash description view.
 *
 * @property imagePath optional (default empty) image URL to show in the image view.
 * @property text the text to display in the TextView.
 */
public final class SplashDescriptionItem implements ListItem {

    /**
     * There is no action field, so both listeners come from the ListItem defaults.
     */
    private final String imagePath;
    private final String text;

    public SplashDescriptionItem() {
        // 3 sets bits 1 and 2, so both imagePath and text default to an empty string.
        this(null, null, 3, null);
    }

    public SplashDescriptionItem(String imagePath, String text) {
        Intrinsics.checkNotNullParameter(imagePath, "imagePath");
        Intrinsics.checkNotNullParameter(text, "text");
        this.imagePath = imagePath;
        this.text = text;
    }

    // Each bit set in the mask replaces the matching argument with its default value.
    public SplashDescriptionItem(
            String imagePath,
            String text,
            int mask,
            DefaultConstructorMarker marker) {
        // Bit 1 is imagePath and bit 2 is text. For example, mask 1 keeps the text and drops the
        // image.
        this((mask & 1) != 0 ? "" : imagePath, (mask & 2) != 0 ? "" : text);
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
        return ListItem.ListItemDefaults.getDefaultClickListener(this);
    }

    public final String getImagePath() {
        return this.imagePath;
    }

    public final String getText() {
        return this.text;
    }

}
