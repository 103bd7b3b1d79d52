/*
 * Immutable row model for a device type, holding the title, an optional image URL and the
 * ClickAction to run when the row is chosen, with the list click hooks supplied through ListItem.
 */
package com.evdaro.app.ui.account.dialog;

import com.evdaro.app.ui.base.list.ClickAction;
import com.evdaro.app.ui.base.list.ListItem;
import com.evdaro.core.aem.entities.ShopDeviceType;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/** List item model for a device type. */
public final class DeviceTypeItem implements ListItem {
	private final ClickAction action;
	private final String imageUrl;
	private final String title;

	@NotNull
	@Override
	public ClickAction getClickListener() {
		return ListItem.ListItemDefaults.getDefaultLongClickListener(this);
	}

	@Override
	public boolean isSelectable() {
		return ListItem.ListItemDefaults.isDefaultSelectable(this);
	}

	@NotNull
	@Override
	public ClickAction getLongClickListener() {
		return this.action;
	}

	public DeviceTypeItem(@NotNull ShopDeviceType key, @NotNull String title,
	                      @Nullable String imageUrl, @NotNull ClickAction action) {
		Intrinsics.checkNotNullParameter(key, "key");
		Intrinsics.checkNotNullParameter(title, "title");
		Intrinsics.checkNotNullParameter(action, "action");
		this.title = title;
		// imageUrl may be null; DeviceTypeDelegate shows a fallback icon when it is null or empty.
		this.imageUrl = imageUrl;
		this.action = action;
	}

	public final String getImageUrl() {
		return this.imageUrl;
	}

	public final String getTitle() {
		return this.title;
	}
}
