/*
 * Carries a single non-null comment string for a list. It has no actions of its own, so all three
 * ListItem behaviours come from the interface defaults. Equality, hashing and toString depend only
 * on the comment text.
 */
package com.evdaro.app.base.viewmodel;

import com.evdaro.app.ui.base.list.ClickAction;
import com.evdaro.app.ui.base.list.ListItem;

import kotlin.jvm.internal.Intrinsics;

public final class ConfirmationComment implements ListItem {
    private final String comment;

    public ConfirmationComment(String comment) {
        Intrinsics.checkNotNullParameter(comment, "comment");
        this.comment = comment;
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

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            // Two instances are equal when their comment strings are equal, and any other type,
            // null included, gives false.
            return other instanceof ConfirmationComment ? Intrinsics.areEqual(this.comment, ((ConfirmationComment) other).comment) : false;
        }
        return true;
    }

    public final String getComment() {
        return this.comment;
    }

    @Override
    public int hashCode() {
        String str = this.comment;
        // The constructor rejects null, so this is the String hash of the comment; for example,
        // "ok" gives 3548.
        return str != null ? str.hashCode() : 0;
    }

    @Override
    public String toString() {
        return "ConfirmationComment(comment=" + this.comment + ")";
    }
}
