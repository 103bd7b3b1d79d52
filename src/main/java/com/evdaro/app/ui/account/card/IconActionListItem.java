/*
 * An immutable list row with a required title, an optional subtitle and icon, highlight and
 * dismiss flags, and two optional ClickActions. The primary action is reachable only through
 * getLongClickListener. The plain click listener and selectability come from ListItemDefaults, and
 * the secondary action has its own getter. A second constructor fills in defaults for the
 * arguments flagged in a bit mask.
 */
package com.evdaro.app.ui.account.card;

import android.graphics.drawable.Drawable;
import com.evdaro.app.ui.base.list.ClickAction;
import com.evdaro.app.ui.base.list.ListItem;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class IconActionListItem implements ListItem {
    private final String title;
    private final String subtitle;
    private final Drawable icon;
    private final boolean highlighted;
    private final boolean dismissible;
    private final ClickAction primaryAction;
    private final ClickAction secondaryAction;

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
        return this.primaryAction;
    }

    public final String getTitle() {
        return this.title;
    }

    public final String getSubtitle() {
        return this.subtitle;
    }

    public final Drawable getIcon() {
        return this.icon;
    }

    public final boolean isHighlighted() {
        return this.highlighted;
    }

    public final boolean isDismissible() {
        return this.dismissible;
    }

    public final ClickAction getSecondaryAction() {
        return this.secondaryAction;
    }

    /**
     * Only title is null-checked; subtitle, icon and both actions may be null.
     */
    public IconActionListItem(String title, String subtitle, Drawable icon, boolean highlighted, boolean dismissible, ClickAction primaryAction, ClickAction secondaryAction) {
        Intrinsics.checkNotNullParameter(title, "title");
        this.title = title;
        this.subtitle = subtitle;
        this.icon = icon;
        this.highlighted = highlighted;
        this.dismissible = dismissible;
        this.primaryAction = primaryAction;
        this.secondaryAction = secondaryAction;
    }

    // Applies default values to the arguments whose bits are set in mask.
    public IconActionListItem(String title, String subtitle, Drawable icon, boolean highlighted, boolean dismissible, ClickAction primaryAction, ClickAction secondaryAction, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        // Bit n of mask stands for the parameter at zero-based position n: 4 is icon, 8 is
        // highlighted, 16 is dismissible and 64 is secondaryAction. With mask 68 (4 + 64), icon
        // and secondaryAction become null while the passed flags are kept. Subtitle (bit 1) and
        // primaryAction (bit 5) have no default and always pass through.
        this(title, subtitle, (mask & 4) != 0 ? null : icon, (mask & 8) != 0 ? false : highlighted, (mask & 16) != 0 ? false : dismissible, primaryAction, (mask & 64) != 0 ? null : secondaryAction);
    }
}
