/*
 * Lookup table from an ActionItemId ordinal to a switch case number. PREVIOUS_USAGE reads 1 and
 * USAGE_KEY reads 2.
 */
package com.evdaro.app.ui.usage;

import com.evdaro.core.aem.entities.ActionItem;

/**
 * Maps action item IDs to switch case indices.
 */
public final class ActionItemIdSwitchMap {
	/**
	 * Sized to the enum's value count. Any id not set below reads 0, because new int arrays start
	 * zeroed.
	 */
	public static final int[] $SwitchMap$com$sprint$core$aem$entities$ActionItem$ActionItemId = new int[ActionItem.ActionItemId.values().length];

	static {
		$SwitchMap$com$sprint$core$aem$entities$ActionItem$ActionItemId[ActionItem.ActionItemId.PREVIOUS_USAGE.ordinal()] = 1;
		$SwitchMap$com$sprint$core$aem$entities$ActionItem$ActionItemId[ActionItem.ActionItemId.USAGE_KEY.ordinal()] = 2;
	}
}
