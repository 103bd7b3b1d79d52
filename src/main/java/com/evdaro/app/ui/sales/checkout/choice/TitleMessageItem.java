/*
 * Carries a title, a message and an image path for one list row. All three are required to be
 * non-null, though nothing here checks that they are non-empty or that the path resolves.
 */
package com.evdaro.app.ui.sales.checkout.choice;

import com.evdaro.app.ui.base.list.ClickAction;
import com.evdaro.app.ui.base.list.ListItem;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class TitleMessageItem implements ListItem {
    @NotNull
    private final String title;
    @NotNull
    private final String message;
    /**
     * Held as a plain string. Nothing here loads the image or checks that it exists.
     */
    @NotNull
    private final String imagePath;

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

    public TitleMessageItem(@NotNull String title, @NotNull String message, @NotNull String imagePath) {
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(message, "message");
        Intrinsics.checkNotNullParameter(imagePath, "imagePath");
        this.title = title;
        this.message = message;
        this.imagePath = imagePath;
    }

    @NotNull
    public final String getTitle() {
        return this.title;
    }

    @NotNull
    public final String getMessage() {
        return this.message;
    }

    @NotNull
    public final String getImagePath() {
        return this.imagePath;
    }
}
