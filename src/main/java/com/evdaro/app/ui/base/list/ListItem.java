package com.evdaro.app.ui.base.list;

public interface ListItem {

	ClickAction getClickListener();

	boolean isSelectable();

	ClickAction getLongClickListener();

	/**
	 * By default an item has no click action, no long-click action and is not selectable.
	 */
	final class ListItemDefaults {

		public static ClickAction getDefaultClickListener(ListItem $this) {
			return null;
		}

		public static boolean isDefaultSelectable(ListItem $this) {
			return false;
		}

		public static ClickAction getDefaultLongClickListener(ListItem $this) {
			return null;
		}
	}
}
