/*
 * Maps four ActionItem types to small case numbers, so a switch over the type can index an int
 * array by ordinal instead of comparing enum values.
 */
package com.evdaro.app.util;

import com.evdaro.core.aem.entities.ActionItem;

public final class ActionItemMapper {
    // Switch table for ActionItem.ActionItemType, indexed by ordinal
    public static final int[] $SwitchMap$com$sprint$core$aem$entities$ActionItem$ActionItemType = new int[ActionItem.ActionItemType.values().length];

    static {
        // Numbers run 1 to 4 in the order webview20, webview, external, call.
        $SwitchMap$com$sprint$core$aem$entities$ActionItem$ActionItemType[ActionItem.ActionItemType.webview20.ordinal()] = 1;
        $SwitchMap$com$sprint$core$aem$entities$ActionItem$ActionItemType[ActionItem.ActionItemType.webview.ordinal()] = 2;
        $SwitchMap$com$sprint$core$aem$entities$ActionItem$ActionItemType[ActionItem.ActionItemType.external.ordinal()] = 3;
        $SwitchMap$com$sprint$core$aem$entities$ActionItem$ActionItemType[ActionItem.ActionItemType.call.ordinal()] = 4;
    }
}
