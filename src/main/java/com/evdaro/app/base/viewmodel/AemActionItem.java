/*
 * Holds one action entry for a list: an id, a title, a subtitle, a click action and an icon. The
 * same action object is both the long-click listener and the result of getClickAction. The plain
 * click listener and selectability come from the ListItem defaults. Equality and hashing compare
 * all five fields by value.
 */
package com.evdaro.app.base.viewmodel;

import android.graphics.drawable.Drawable;

import com.evdaro.app.ui.base.list.ClickAction;
import com.evdaro.app.ui.base.list.ListItem;
import com.evdaro.core.aem.entities.ActionItem;

import kotlin.jvm.internal.Intrinsics;

public final class AemActionItem implements ListItem {
    private final String title;
    private final ClickAction itemAction;
    private final Drawable iconDrawable;
    private final String subTitle;
    private final ActionItem.ActionItemId actionItemId;

    public AemActionItem(ActionItem.ActionItemId id, String title, String subTitle, ClickAction itemAction, Drawable iconDrawable) {
        // Only the id is checked. Title, subtitle, action and icon may each be null, and equals,
        // hashCode and toString all accept that.
        Intrinsics.checkNotNullParameter(id, "id");
        this.actionItemId = id;
        this.title = title;
        this.subTitle = subTitle;
        this.itemAction = itemAction;
        this.iconDrawable = iconDrawable;
    }

    /**
     * A long press runs itemAction, the same object getClickAction returns.
     */
    @Override
    public ClickAction getLongClickListener() {
        return this.itemAction;
    }

    public final ClickAction getClickAction() {
        return this.itemAction;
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
            if (other instanceof AemActionItem) {
                AemActionItem object = (AemActionItem) other;
                // areEqual treats two nulls as equal and otherwise calls equals, so a difference
                // in any one of the five fields makes the items unequal.
                if (Intrinsics.areEqual(this.actionItemId, object.actionItemId) && Intrinsics.areEqual(this.title, object.title) && Intrinsics.areEqual(this.subTitle, object.subTitle) && Intrinsics.areEqual(this.itemAction, object.itemAction) && Intrinsics.areEqual(this.iconDrawable, object.iconDrawable)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    public final Drawable getIconDrawable() {
        return this.iconDrawable;
    }

    public final ActionItem.ActionItemId getActionItemId() {
        return this.actionItemId;
    }

    public final String getSubTitle() {
        return this.subTitle;
    }

    @Override
    public int hashCode() {
        int iconHash = 0;
        ActionItem.ActionItemId actionItemId = this.actionItemId;
        // This uses multiplier 31 and a null adds 0, giving id*31^4 + title*31^3 + subTitle*31^2 +
        // action*31 + icon with int wraparound. For example, an id hashing to 1, title "a" (97)
        // and the rest null give 923521 + 2889727 = 3813248.
        int idHash = (actionItemId != null ? actionItemId.hashCode() : 0) * 0x1F;
        String title = this.title;
        int titleHash = (idHash + (title != null ? title.hashCode() : 0)) * 0x1F;
        String subTitle = this.subTitle;
        int subTitleHash = (titleHash + (subTitle != null ? subTitle.hashCode() : 0)) * 0x1F;
        ClickAction itemAction = this.itemAction;
        int actionHash = (subTitleHash + (itemAction != null ? itemAction.hashCode() : 0)) * 0x1F;
        Drawable iconDrawable = this.iconDrawable;
        if (iconDrawable != null) {
            iconHash = iconDrawable.hashCode();
        }
        return actionHash + iconHash;
    }

    public final String getTitle() {
        return this.title;
    }

    @Override
    public String toString() {
        return "AemActionItem(id=" + this.actionItemId + ", title=" + this.title + ", subTitle=" + this.subTitle + ", itemAction=" + this.itemAction + ", iconDrawable=" + this.iconDrawable + ")";
    }
}
