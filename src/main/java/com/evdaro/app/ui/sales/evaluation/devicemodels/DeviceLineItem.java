/*
 * Describes a device offer row with a required description and two required actions. The title,
 * detail, icon, price, price label, badge, footer and image sub-items are all optional. It never
 * reports itself as selectable. selectAction is returned as the long-click listener, while
 * clickAction is exposed only through getClickAction. The class defines no equals or hashCode, so
 * two items compare by identity.
 */
package com.evdaro.app.ui.sales.evaluation.devicemodels;

import com.evdaro.app.ui.base.list.ClickAction;
import com.evdaro.app.ui.base.list.ListItem;
import java.math.BigDecimal;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class DeviceLineItem implements ListItem {

    private final String badge;

    private final ClickAction clickAction;

    private final String description;

    private final String detail;

    private final String footer;

    private final String icon;

    /**
     * A nullable amount with no scale or rounding applied here; priceLabel is a separate text that
     * may also be null.
     */
    private final BigDecimal price;

    private final String priceLabel;

    private final ClickAction selectAction;

    /**
     * Keeps the caller's list reference, and null passes straight through to getSubItems.
     */
    private final List<ImageItem> subItems;

    private final String title;

    /**
     * Only description, selectAction and clickAction go through checkNotNullParameter. Every other argument is
     * stored as given, so its getter returns null whenever null was passed in.
     */
    public DeviceLineItem(String title, String detail, String icon, BigDecimal price, String priceLabel, String description, ClickAction selectAction, String badge, ClickAction clickAction, List<ImageItem> subItems, String footer) {
        Intrinsics.checkNotNullParameter(description, "description");
        Intrinsics.checkNotNullParameter(selectAction, "selectAction");
        Intrinsics.checkNotNullParameter(clickAction, "clickAction");
        this.title = title;
        this.detail = detail;
        this.icon = icon;
        this.price = price;
        this.priceLabel = priceLabel;
        this.description = description;
        this.selectAction = selectAction;
        this.badge = badge;
        this.clickAction = clickAction;
        this.subItems = subItems;
        this.footer = footer;
    }

    @Override // com.evdaro.app.ui.base.list.ListItem
    public ClickAction getClickListener() {
        return ListItem.DefaultImpls.getClickListener(this);
    }

    public final String getTitle() {
        return this.title;
    }

    public final List<ImageItem> getSubItems() {
        return this.subItems;
    }

    /**
     * Always false, overriding the ListItem default regardless of which actions are present.
     */
    @Override // com.evdaro.app.ui.base.list.ListItem
    public boolean isSelectable() {
        return false;
    }

    /**
     * Returns selectAction, which the constructor's null check guarantees is non-null.
     */
    @Override // com.evdaro.app.ui.base.list.ListItem
    public ClickAction getLongClickListener() {
        return this.selectAction;
    }

    public final BigDecimal getPrice() {
        return this.price;
    }

    public final String getPriceLabel() {
        return this.priceLabel;
    }

    public final String getFooter() {
        return this.footer;
    }

    public final ClickAction getClickAction() {
        return this.clickAction;
    }

    public final String getDescription() {
        return this.description;
    }

    public final String getIcon() {
        return this.icon;
    }

    public final String getBadge() {
        return this.badge;
    }

    public final String getDetail() {
        return this.detail;
    }

    public final ClickAction getSelectAction() {
        return this.selectAction;
    }
}
