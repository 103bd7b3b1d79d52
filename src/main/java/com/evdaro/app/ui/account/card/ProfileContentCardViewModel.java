/*
 * An immutable card model with a title, content text, a manageable flag and a required edit
 * ClickAction. The edit action is served as the long-click listener, while click and selectability
 * come from ListItemDefaults. Equality and hashing cover all four fields.
 */
package com.evdaro.app.ui.account.card;

import com.evdaro.app.ui.base.list.ClickAction;
import com.evdaro.app.ui.base.list.ListItem;
import kotlin.jvm.internal.Intrinsics;

public final class ProfileContentCardViewModel implements ListItem {
    private final String title;
    private final String content;
    /**
     * Read only through isManageable(). getLongClickListener returns the edit action whatever this
     * flag holds.
     */
    private final boolean manageable;
    private final ClickAction editAction;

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
        return this.editAction;
    }

    public final String getTitle() {
        return this.title;
    }

    public final String getContent() {
        return this.content;
    }

    public final boolean isManageable() {
        return this.manageable;
    }

    /**
     * Title, content and editAction must be non-null, and a null fails before any field is set. As
     * a result, getLongClickListener never returns null for a card built here.
     */
    public ProfileContentCardViewModel(String title, String content, boolean manageable, ClickAction editAction) {
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(content, "content");
        Intrinsics.checkNotNullParameter(editAction, "editAction");
        this.title = title;
        this.content = content;
        this.manageable = manageable;
        this.editAction = editAction;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof ProfileContentCardViewModel) {
                ProfileContentCardViewModel profileContentCardViewModel = (ProfileContentCardViewModel) other;
                // The boolean is compared with ==, and the strings and action null-safely through
                // Intrinsics.areEqual. The edit action's own equals decides whether two otherwise
                // identical cards match.
                if (Intrinsics.areEqual(this.title, profileContentCardViewModel.title) && Intrinsics.areEqual(this.content, profileContentCardViewModel.content) && this.manageable == profileContentCardViewModel.manageable && Intrinsics.areEqual(this.editAction, profileContentCardViewModel.editAction)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "ProfileContentCardViewModel(title=" + this.title + ", content=" + this.content + ", manageable=" + this.manageable + ", editAction=" + this.editAction + ")";
    }

    @Override
    public int hashCode() {
        String value = this.title;
        int rc = (value != null ? value.hashCode() : 0) * 31;
        value = this.content;
        rc = (rc + (value != null ? value.hashCode() : 0)) * 31;
        // The manageable flag adds 1 or 0 before the multiply. For example, rc 10 becomes
        // (10+1)*31 = 341 when manageable and 310 when not.
        rc = (rc + (this.manageable ? 1 : 0)) * 31;
        ClickAction clickAction = this.editAction;
        return rc + (clickAction != null ? clickAction.hashCode() : 0);
    }
}
