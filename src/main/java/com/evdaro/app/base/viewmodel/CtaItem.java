/*
 * Describes one call-to-action card: a hex colour, texts, three actions, enabled and visible
 * flags, a CTAComponent, an icon and an ordering value. The colour is parsed from its hex string
 * on each getColor call. Nothing is null-checked, so any reference field may be null.
 */
package com.evdaro.app.base.viewmodel;

import android.graphics.Color;
import android.graphics.drawable.Drawable;

import com.evdaro.app.ui.base.list.ClickAction;
import com.evdaro.app.ui.base.list.ListItem;
import com.evdaro.core.cta.entities.CTAComponent;

public final class CtaItem implements ListItem {
    private final String title;
    private final String colorHex;
    private final ClickAction tertiaryAction;
    private final Drawable icon;
    private final String subTitle;
    private final ClickAction primaryAction;
    private final ClickAction secondaryAction;
    private final int order;
    private final boolean visible;
    private final boolean enabled;
    private final CTAComponent ctaComponent;

    public CtaItem(String colorHex, String title, String subTitle, ClickAction primaryAction, ClickAction secondaryAction, ClickAction tertiaryAction, boolean enabled, boolean isVisible, CTAComponent ctaComponent, Drawable drawable, int ordering) {
        this.colorHex = colorHex;
        this.title = title;
        this.subTitle = subTitle;
        this.primaryAction = primaryAction;
        this.secondaryAction = secondaryAction;
        this.tertiaryAction = tertiaryAction;
        this.enabled = enabled;
        this.visible = isVisible;
        this.ctaComponent = ctaComponent;
        this.icon = drawable;
        this.order = ordering;
    }

    @Override
    public ClickAction getLongClickListener() {
        // A long press runs primaryAction. The secondary and tertiary actions are reachable only
        // through their getters.
        return this.primaryAction;
    }

    @Override
    public ClickAction getClickListener() {
        return ListItem.DefaultImpls.getClickListener(this);
    }

    @Override
    public boolean isSelectable() {
        return ListItem.DefaultImpls.isSelectable(this);
    }

    public final int getColor() {
        // Color.parseColor runs on every call and throws IllegalArgumentException for a string it
        // cannot parse. "#FF0000" gives 0xFFFF0000, with full alpha filled in.
        return Color.parseColor(this.colorHex);
    }

    public final CTAComponent getCtaComponent() {
        return this.ctaComponent;
    }

    public final ClickAction getSecondaryAction() {
        return this.secondaryAction;
    }

    public final Drawable getIcon() {
        return this.icon;
    }

    public final int getOrder() {
        return this.order;
    }

    public final String getSubTitle() {
        return this.subTitle;
    }

    public final ClickAction getTertiaryAction() {
        return this.tertiaryAction;
    }

    public final String getTitle() {
        return this.title;
    }

    public final boolean isEnabled() {
        return this.enabled;
    }

    /**
     * isVisible and getVisible read one field, as isEnabled and getEnabled do, so the two names
     * cannot disagree.
     */
    public final boolean isVisible() {
        return this.visible;
    }

    /** The flags under the property names the Kotlin delegate reads. */
    public final boolean getEnabled() {
        return this.enabled;
    }

    public final boolean getVisible() {
        return this.visible;
    }
}
