package com.evdaro.app.ui.base.list;

public interface ListItem {

	ClickAction getClickListener();

	boolean isSelectable();

	ClickAction getLongClickListener();

	/** An item has no swipe action unless it says otherwise. */
	default ClickAction getSwipeAction() {
		return null;
	}

	/** An item is enabled unless it says otherwise. */
	default boolean isEnabled() {
		return true;
	}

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

	/**
	 * The same defaults under the names the list items call them by. An item is clickable when it
	 * has a click action.
	 */
	final class DefaultImpls {

		public static ClickAction getClickListener(ListItem $this) {
			return ListItemDefaults.getDefaultClickListener($this);
		}

		public static boolean isSelectable(ListItem $this) {
			return ListItemDefaults.isDefaultSelectable($this);
		}

		public static ClickAction getLongClickListener(ListItem $this) {
			return ListItemDefaults.getDefaultLongClickListener($this);
		}

		public static ClickAction getDefaultClickListener(ListItem $this) {
			return ListItemDefaults.getDefaultClickListener($this);
		}

		public static boolean isDefaultSelectable(ListItem $this) {
			return ListItemDefaults.isDefaultSelectable($this);
		}

		public static ClickAction getDefaultLongClickListener(ListItem $this) {
			return ListItemDefaults.getDefaultLongClickListener($this);
		}

		public static boolean isClickable(ListItem $this) {
			return $this.getClickListener() != null;
		}
	}
}
