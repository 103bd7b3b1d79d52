/*
 * Describes a list row pairing key text with an image path and a required action that the list
 * receives as its long-click listener. The row is never selectable, and it defines no equals, so
 * two rows compare by identity.
 */
package com.evdaro.app.ui.sales.evaluation.devicemodels;

import com.evdaro.app.ui.base.list.ClickAction;
import com.evdaro.app.ui.base.list.ListItem;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.internal.Intrinsics;

/**
 * List item showing a key image with its text
 * */
public final class KeyItem implements ListItem {
    private final String keyImagePath;
    private final String keyText;
    private final ClickAction itemAction;

    public KeyItem(@NotNull String keyText, @NotNull String keyImagePath, @NotNull ClickAction itemAction) {
        Intrinsics.checkNotNullParameter(keyText, "keyText");
        Intrinsics.checkNotNullParameter(keyImagePath, "keyImagePath");
        Intrinsics.checkNotNullParameter(itemAction, "itemAction");
        // Fields are filled crosswise from the arguments and the getters read them crosswise, so
        // getKeyText returns the keyText argument and getKeyImagePath the keyImagePath argument.
        this.keyImagePath = keyText;
        this.keyText = keyImagePath;
        this.itemAction = itemAction;
    }

    @Override
    public ClickAction getClickListener() {
        return ListItem.ListItemDefaults.getDefaultLongClickListener(this);
    }

    @Override
    public boolean isSelectable() {
        return false;
    }

    @Override
    public ClickAction getLongClickListener() {
        return itemAction;
    }

    public final String getKeyImagePath() {
        return keyText;
    }

    public final String getKeyText() {
        return keyImagePath;
    }
}
