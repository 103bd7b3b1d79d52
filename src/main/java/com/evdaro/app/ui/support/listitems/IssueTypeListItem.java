/*
 * List row for one issue type, holding a title, a select action, a sub-issue text and a code, all
 * required to be non-null. Only the sub-issue can change after construction, through setSubIssue.
 * equals and hashCode compare all four fields by value.
 */
package com.evdaro.app.ui.support.listitems;

import com.evdaro.app.ui.base.list.ClickAction;
import com.evdaro.app.ui.base.list.ListItem;

import kotlin.jvm.internal.Intrinsics;

public final class IssueTypeListItem implements ListItem {

    public IssueTypeListItem(String title,
                             ClickAction selectAction,
                             String subIssue,
                             String code) {
    Intrinsics.checkNotNullParameter(title, "title");
    Intrinsics.checkNotNullParameter(selectAction, "selectAction");
    Intrinsics.checkNotNullParameter(subIssue, "subIssue");
    Intrinsics.checkNotNullParameter(code, "code");
    this.title = title;
    this.selectAction = selectAction;
    this.subIssue = subIssue;
    this.code = code;


    }

    @Override
    public boolean isSelectable() {
    return ListItem.ListItemDefaults.isDefaultSelectable(this);
    }

    @Override
    public ClickAction getClickListener() {
    return ListItem.ListItemDefaults.getDefaultLongClickListener(this);
    }

    @Override
    public ClickAction getLongClickListener() {
    return selectAction;
    }


    private String title;
    public final String getTitle() {
        return this.title;
    }


    /**
     * There is no getter for this field; it is exposed only through getLongClickListener.
     */
    private ClickAction selectAction;

    private String subIssue;
    public final String getSubIssue() {
        return this.subIssue;
    }
    /**
     * Rejects null like the constructor does. It changes a value that equals and hashCode depend
     * on, so the item's hash differs after the call.
     */
    public final void setSubIssue(String subIssue){
        Intrinsics.checkNotNullParameter(subIssue, "<set-?>");
        this.subIssue = subIssue;
    }

    /**
     * The code has no getter and takes part only in equals, hashCode and toString.
     */
    private String code;

    public int hashCode() {
        // The hash works out as ((title*31 + action)*31 + subIssue)*31 + code, with nulls counting
        // as 0. Field hashes 1, 2, 3 and 4 give ((31+2)*31+3)*31+4 = 31810.
        String text = this.title;
        int result = (text != null ? text.hashCode() : 0) * 31;
        ClickAction clickAction = this.selectAction;
        result = (result + (clickAction != null ? clickAction.hashCode() : 0)) * 31;
        text = this.subIssue;
        result = (result + (text != null ? text.hashCode() : 0)) * 31;
        text = this.code;
        return result + (text != null ? text.hashCode() : 0);
    }

    public boolean equals(final Object obj) {
        boolean equal;
        // The same instance returns true straight away. Otherwise break is reached only when all
        // four fields match, and every other path returns false.
        if (this != obj) {
            compare: {
                if (obj instanceof IssueTypeListItem) {
                    IssueTypeListItem other = (IssueTypeListItem)obj;
                    if (Intrinsics.areEqual(this.title, other.title) && Intrinsics.areEqual(this.selectAction, other.selectAction) && Intrinsics.areEqual(this.subIssue, other.subIssue) && Intrinsics.areEqual(this.code, other.code)) {
                        break compare;
                    }
                }

                equal = false;
                return equal;
            }
        }

        equal = true;
        return equal;
    }

    public String toString() {
        return "IssueTypeListItem(title=" + this.title + ", selectAction=" + this.selectAction + ", subIssue=" + this.subIssue + ", code=" + this.code + ")";
    }
}
