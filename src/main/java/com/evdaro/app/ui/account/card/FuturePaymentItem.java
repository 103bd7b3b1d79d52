/*
 * An immutable list row holding a message, the text of a link and an optional RunnableAction for
 * that link, with value equality over all three fields. Click behaviour and selectability are not
 * decided here; they come from ListItemDefaults.
 */
package com.evdaro.app.ui.account.card;

import com.evdaro.app.actions.RunnableAction;
import com.evdaro.app.ui.base.list.ClickAction;
import com.evdaro.app.ui.base.list.ListItem;
import kotlin.jvm.internal.Intrinsics;

public final class FuturePaymentItem implements ListItem {
    private final String message;
    private final String linkText;
    /**
     * May be null, since the constructor checks only message and linkText. A null action compares
     * equal to another null and adds 0 to the hash.
     */
    private final RunnableAction linkAction;

    @Override
    public ClickAction getClickListener() {
        return ListItemDefaults.getDefaultLongClickListener(this);
    }

    @Override
    public boolean isSelectable() {
        return ListItemDefaults.isDefaultSelectable(this);
    }

    @Override
    public ClickAction getLongClickListener() {
        return ListItemDefaults.getDefaultClickListener(this);
    }

    public final String getMessage() {
        return this.message;
    }

    public final String getLinkText() {
        return this.linkText;
    }

    public final RunnableAction getLinkAction() {
        return this.linkAction;
    }

    /**
     * A null message or linkText fails at once with an exception naming the parameter, before any
     * field is assigned.
     */
    public FuturePaymentItem(String message, String linkText, RunnableAction linkAction) {
        Intrinsics.checkNotNullParameter(message, "message");
        Intrinsics.checkNotNullParameter(linkText, "linkText");
        this.message = message;
        this.linkText = linkText;
        this.linkAction = linkAction;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof FuturePaymentItem) {
                FuturePaymentItem futurePaymentItem = (FuturePaymentItem) other;
                // Intrinsics.areEqual is null-safe, so two items with the same texts and no link
                // action are equal. hashCode mixes the same three fields, so equal items hash
                // alike.
                if (Intrinsics.areEqual(this.message, futurePaymentItem.message) && Intrinsics.areEqual(this.linkText, futurePaymentItem.linkText) && Intrinsics.areEqual(this.linkAction, futurePaymentItem.linkAction)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "FuturePaymentItem(message=" + this.message + ", linkText=" + this.linkText + ", linkAction=" + this.linkAction + ")";
    }

    @Override
    public int hashCode() {
        String value = this.message;
        // Each field is folded in with the 31 multiplier. For example, message "a" (hash 97) and
        // linkText "b" (hash 98) with no action give (97*31+98)*31 + 0 = 96255.
        int rc = (value != null ? value.hashCode() : 0) * 31;
        value = this.linkText;
        rc = (rc + (value != null ? value.hashCode() : 0)) * 31;
        RunnableAction runnableAction = this.linkAction;
        return rc + (runnableAction != null ? runnableAction.hashCode() : 0);
    }
}
