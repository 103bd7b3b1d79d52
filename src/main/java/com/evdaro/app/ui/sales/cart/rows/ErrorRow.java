/*
 * Holds an error shown as a row in the cart list: an int code, a message and an optional
 * no-argument action. All three fields are final, so showing a different error needs a new row.
 */
package com.evdaro.app.ui.sales.cart.rows;

import com.evdaro.app.ui.base.list.ClickAction;
import com.evdaro.app.ui.base.list.ListItem;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ErrorRow implements ListItem {
    private final int errorCode;
    private final String errorMessage;
    /**
     * May be null, because only errorMessage is null-checked; getAction returns null when no
     * action was given.
     */
    private final Function0<Unit> action;

    public ErrorRow(int errorCode, String errorMessage, Function0<Unit> action) {
        Intrinsics.checkNotNullParameter(errorMessage, "errorMessage");
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
        this.action = action;
    }

    // Each set bit in mask replaces the matching argument with its default value.
    public ErrorRow(int errorCode, String errorMessage, Function0 action, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        // Only bit 4, for the third argument, is honored; errorCode and errorMessage are always
        // passed through. So mask 7 still keeps both of them and only drops the action to null.
        this(errorCode, errorMessage, (mask & 4) != 0 ? null : action);
    }

    @Override // com.evdaro.app.ui.base.list.ListItem
    public ClickAction getClickListener() {
        return ListItem.ListItemDefaults.getDefaultLongClickListener(this);
    }

    public final Function0<Unit> getAction() {
        return this.action;
    }

    public final int getErrorCode() {
        return this.errorCode;
    }

    public final String getErrorMessage() {
        return this.errorMessage;
    }

    @Override // com.evdaro.app.ui.base.list.ListItem
    public boolean isSelectable() {
        return ListItem.ListItemDefaults.isDefaultSelectable(this);
    }

    @Override // com.evdaro.app.ui.base.list.ListItem
    public ClickAction getLongClickListener() {
        return ListItem.ListItemDefaults.getDefaultClickListener(this);
    }
}
