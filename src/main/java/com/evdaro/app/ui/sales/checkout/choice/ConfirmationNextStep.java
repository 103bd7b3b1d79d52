/*
 * Holds a single required line of text for a confirmation next-step row. It compares and hashes by
 * that text alone, so two steps with the same text are interchangeable in sets or list diffing.
 */
package com.evdaro.app.ui.sales.checkout.choice;

import com.evdaro.app.ui.base.list.ClickAction;
import com.evdaro.app.ui.base.list.ListItem;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ConfirmationNextStep implements ListItem {
    @NotNull
    private final String nextStepText;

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

    public ConfirmationNextStep(@NotNull String nextStepText) {
        Intrinsics.checkNotNullParameter(nextStepText, "nextStepText");
        this.nextStepText = nextStepText;
    }

    @NotNull
    public final String getNextStepText() {
        return this.nextStepText;
    }

    @Override
    public boolean equals(@Nullable Object other) {
        // Identity gives true at once. Otherwise the result is true only for another
        // ConfirmationNextStep whose text is equal.
        if (this != other) {
            boolean result;
            if (other instanceof ConfirmationNextStep) {
                if (Intrinsics.areEqual(this.nextStepText, ((ConfirmationNextStep) other).nextStepText)) {
                    result = true;
                    return result;
                }
            }
            result = false;
            return result;
        }
        return true;
    }

    @NotNull
    @Override
    public String toString() {
        return "ConfirmationNextStep(nextStepText=" + this.nextStepText + ")";
    }

    @Override
    public int hashCode() {
        // The hash is simply the text's own hash, which stays consistent with equals. For example,
        // two steps built from the same string give the same value.
        String str = this.nextStepText;
        return str != null ? str.hashCode() : 0;
    }
}
