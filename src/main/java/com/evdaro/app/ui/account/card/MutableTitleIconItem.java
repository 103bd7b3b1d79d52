/*
 * List item with a title, subtitle, icon and ClickAction held in non-final fields. The getters
 * return these fields, and the long-click listener is the stored action. equals is not overridden,
 * so equality is by identity.
 */
package com.evdaro.app.ui.account.card;

import android.graphics.drawable.Drawable;

import com.evdaro.app.ui.base.list.ClickAction;
import com.evdaro.app.ui.base.list.ListItem;

public final class MutableTitleIconItem implements ListItem {
	private ClickAction action;
	private Drawable icon;
	private String subtitle;
	private String title;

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
		return this.action;
	}

	public final Drawable getIcon() {
		return this.icon;
	}

	public final String getSubtitle() {
		return this.subtitle;
	}

	public final String getTitle() {
		return this.title;
	}
}
