/*
 * An immutable list row that holds a message and an optional ClickAction, and counts two rows as
 * equal when both the action and the message match. The action is handed out as the long-click
 * listener, while the plain click listener and isSelectable fall back to the ListItem defaults.
 */
package com.evdaro.app.ui.billing.expresspay.items;

import com.evdaro.app.ui.base.list.ClickAction;
import com.evdaro.app.ui.base.list.ListItem;

import kotlin.jvm.internal.Intrinsics;

public final class ExpressPayItem implements ListItem {
    private final ClickAction buttonAction;
    private final String message;

    /**
     * The message must be non-null or checkNotNullParameter throws; the action is not checked and
     * may be null.
     */
    public ExpressPayItem(ClickAction clickAction, String message) {
        Intrinsics.checkNotNullParameter(message, "message");
        this.buttonAction = clickAction;
        this.message = message;
    }

    @Override // com.evdaro.app.ui.base.list.ListItem
    public ClickAction getClickListener() {
        return ListItem.DefaultImpls.getClickListener(this);
    }

    @Override // com.evdaro.app.ui.base.list.ListItem
    public boolean isSelectable() {
        return ListItem.DefaultImpls.isClickable(this);
    }

    public final String getMessage() {
        return this.message;
    }

    /**
     * Returns the stored action as it is, null included, rather than the interface default.
     */
    @Override // com.evdaro.app.ui.base.list.ListItem
    public ClickAction getLongClickListener() {
        return this.buttonAction;
    }

    @Override
    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof ExpressPayItem) {
                ExpressPayItem other = (ExpressPayItem) o;
                if (Intrinsics.areEqual(this.buttonAction, other.buttonAction) && Intrinsics.areEqual(this.message, other.message)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        ClickAction buttonAction = this.buttonAction;
        // Combines the two hashes as action times 31 plus message, with a null action counting as
        // 0, so with no action the result is just message.hashCode().
        int result = (buttonAction != null ? buttonAction.hashCode() : 0) * 31;
        String message = this.message;
        return result + (message != null ? message.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "ExpressPayItem(buttonAction=" + this.buttonAction + ", message=" + this.message + ")";
    }
}
