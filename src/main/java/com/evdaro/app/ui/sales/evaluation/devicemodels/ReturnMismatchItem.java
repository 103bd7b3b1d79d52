/*
 * Wraps a single mismatch message as a list row with value semantics: equality, hash and text form
 * all derive from that one string, and the ListItem members use the interface defaults.
 */
package com.evdaro.app.ui.sales.evaluation.devicemodels;

import com.evdaro.app.ui.base.list.ClickAction;
import com.evdaro.app.ui.base.list.ListItem;
import kotlin.jvm.internal.Intrinsics;

public final class ReturnMismatchItem implements ListItem {

    private final String mismatchText;

    public ReturnMismatchItem(String mismatchText) {
        Intrinsics.checkNotNullParameter(mismatchText, "mismatchText");
        this.mismatchText = mismatchText;
    }

    @Override // com.evdaro.app.ui.base.list.ListItem
    public ClickAction getClickListener() {
        return ListItem.DefaultImpls.getClickListener(this);
    }

    @Override // com.evdaro.app.ui.base.list.ListItem
    public boolean isSelectable() {
        return ListItem.DefaultImpls.isSelectable(this);
    }

    @Override // com.evdaro.app.ui.base.list.ListItem
    public ClickAction getLongClickListener() {
        return ListItem.DefaultImpls.getLongClickListener(this);
    }

    public final String getMismatchText() {
        return this.mismatchText;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            // Two items are equal exactly when their texts are equal under Intrinsics.areEqual.
            return ((obj instanceof ReturnMismatchItem) && Intrinsics.areEqual(this.mismatchText, ((ReturnMismatchItem) obj).mismatchText)) || obj == this;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // The hash is the string's own hash, so "ab" gives 97 * 31 + 98 = 3105. The null branch
        // yields 0.
        String mismatchText = this.mismatchText;
        if (mismatchText != null) {
            return mismatchText.hashCode();
        }
        return 0;
    }

    @Override
    public String toString() {
        return "ReturnMismatchItem(mismatchText=" + this.mismatchText + ")";
    }
}
