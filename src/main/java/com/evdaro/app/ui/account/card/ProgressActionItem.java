/*
 * List item holding a text, a required action, an optional icon and a progress message. Only the
 * progress message can change after construction, through setProgressMessage, which rejects null
 * just as the constructor does; the other three fields are final. No equals or hashCode is
 * defined, so equality is by identity.
 */
package com.evdaro.app.ui.account.card;

import android.graphics.drawable.Drawable;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import com.evdaro.app.ui.base.list.ClickAction;
import com.evdaro.app.ui.base.list.ListItem;

public final class ProgressActionItem implements ListItem {
    private final Function0<Unit> action;
    private final Drawable icon;
    /**
     * Non-final because it is the one value callers may replace after construction.
     */
    private String progressMessage;
    private final String text;

    public ProgressActionItem(String text, Function0<Unit> action, Drawable icon, String progressMessage) {
        super();
        Intrinsics.checkNotNullParameter(text, "text");
        Intrinsics.checkNotNullParameter(action, "action");
        Intrinsics.checkNotNullParameter(progressMessage, "progressMessage");
        this.text = text;
        this.action = action;
        this.icon = icon;
        this.progressMessage = progressMessage;
    }

    @Override
    public ClickAction getClickListener() {
        return ListItem.ListItemDefaults.getDefaultLongClickListener(this);
    }

    @Override
    public boolean isSelectable() {
        return ListItem.ListItemDefaults.isDefaultSelectable(this);
    }

    @Override
    public ClickAction getLongClickListener() {
        return ListItem.ListItemDefaults.getDefaultClickListener(this);
    }

    public final Function0<Unit> getAction() {
        return this.action;
    }

    public final Drawable getIcon() {
        return this.icon;
    }

    public final String getProgressMessage() {
        return this.progressMessage;
    }

    public final String getText() {
        return this.text;
    }

    /**
     * "<set-?>" is the parameter name reported in the exception thrown when progressMessage is
     * null.
     */
    public final void setProgressMessage(String progressMessage) {
        Intrinsics.checkNotNullParameter(progressMessage, "<set-?>");
        this.progressMessage = progressMessage;
    }
}
