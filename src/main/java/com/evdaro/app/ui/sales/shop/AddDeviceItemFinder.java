/*
 * Picks the account-tab action item used for adding a device out of a content response, for use in
 * a map step. It scans the items in order and returns the first whose id is ADD_DEVICE_BTN. A null
 * item list is treated as empty, and when nothing matches it returns an empty action item rather
 * than null.
 */
package com.evdaro.app.ui.sales.shop;

import com.evdaro.core.aem.entities.ActionItem;
import com.evdaro.core.aem.entities.ContentItems;

import io.reactivex.functions.Function;

import java.util.Iterator;

import kotlin.collections.CollectionsKt;

final class AddDeviceItemFinder<T, R>
implements Function<ContentItems, ActionItem> {
    public static final AddDeviceItemFinder f = new AddDeviceItemFinder();

    @Override
    public final ActionItem apply(ContentItems it) {
        Iterable<? extends ActionItem> items = it.getItems();
        Iterator<? extends ActionItem> iterator = (items == null ? CollectionsKt.<ActionItem>emptyList() : items).iterator();
        ActionItem found = null;
        while (iterator.hasNext()) {
            ActionItem candidate = iterator.next();
            if (candidate.getId() == ActionItem.ActionItemId.ADD_DEVICE_BTN) {
                found = candidate;
                break;
            }
        }
        return found == null ? ActionItem.Companion.makeEmpty() : found;
    }
}
