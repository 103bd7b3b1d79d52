/*
 * Carries one usage bucket for a list: a name, its line items and two click actions supplied by
 * the caller.
 */
package com.evdaro.app.ui.usage.model;

import com.evdaro.app.ui.base.list.ClickAction;
import com.evdaro.app.ui.base.list.ListItem;
import com.evdaro.core.usage.entity.UsageLineItem;

import java.util.List;

public final class UsageBucketItem implements ListItem {
    private final String bucketName;
    private final List<UsageLineItem> lineItems;
    private final ClickAction sharedAlertAction;
    private final ClickAction viewDetailAction;

    /**
     * The list is stored as passed, not copied, so later changes the caller makes to it show
     * through getLineItems().
     */
    public UsageBucketItem(String bucketName, List<UsageLineItem> lineItems, ClickAction viewDetailAction, ClickAction sharedAlertAction) {
        this.bucketName = bucketName;
        this.lineItems = lineItems;
        this.viewDetailAction = viewDetailAction;
        this.sharedAlertAction = sharedAlertAction;
    }

    public final String getBucketName() {
        return this.bucketName;
    }

    public final List<UsageLineItem> getLineItems() {
        return this.lineItems;
    }

    public final ClickAction getSharedAlertAction() {
        return this.sharedAlertAction;
    }

    @Override
    public boolean isSelectable() {
        return ListItem.ListItemDefaults.isDefaultSelectable(this);
    }

    /**
     * Plain clicks fall back to the ListItem default. Only the long-click path returns an action
     * supplied by the caller.
     */
    @Override
    public ClickAction getClickListener() {
        return ListItem.ListItemDefaults.getDefaultClickListener(this);
    }

    @Override
    public ClickAction getLongClickListener() {
        return this.viewDetailAction;
    }
}
