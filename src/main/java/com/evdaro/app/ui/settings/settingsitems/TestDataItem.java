/*
 * Immutable list entry holding a phone number and environment label for the test-data list, plus
 * the two actions the list framework reads for clicks.
 */
package com.evdaro.app.ui.settings.settingsitems;

import com.evdaro.app.ui.base.list.ClickAction;
import com.evdaro.app.ui.base.list.ListItem;

public final class TestDataItem implements ListItem {

	private final String phone;
	private final String environment;
	private final ClickAction itemAction;
	private final ClickAction swipeItemAction;

	public TestDataItem(String phone,
						String environment,
						ClickAction itemAction,
						ClickAction swipeItemAction) {

		this.phone = phone;
		this.environment = environment;
		this.itemAction = itemAction;
		this.swipeItemAction = swipeItemAction;
	}

	@Override
	public boolean isSelectable() {
		// Selectability is whatever the ListItem default decides for this item.
		return ListItemDefaults.isDefaultSelectable(this);
	}

	@Override
	public ClickAction getClickListener() {
		// A plain click runs the action passed in as swipeItemAction.
		return swipeItemAction;
	}

	@Override
	public ClickAction getLongClickListener() {
		// A long click runs the action passed in as itemAction.
		return itemAction;
	}

	public String getEnvironment() {
		return environment;
	}

	public String getPhone() {
		return phone;
	}
}
