/*
 * Base class for delegates whose rows always take the LARGE span size; subclasses supply only the
 * view type.
 */
package com.evdaro.app.ui.billing.list;

import com.evdaro.app.ui.base.list.AbstractListItem;
import com.evdaro.app.ui.base.list.DynamicGridLayoutManager;
import com.evdaro.app.ui.base.list.ListItem;

public abstract class LargeSpanDelegate<T extends ListItem> extends AbstractListItem<T> {
    public LargeSpanDelegate(int viewType) {
        super(viewType, DynamicGridLayoutManager.SpanSize.LARGE);
    }
}
