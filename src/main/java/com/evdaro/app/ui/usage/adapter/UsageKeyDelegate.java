/*
 * Shows a fixed usage-key block for each UsageKeyItem. The view holder binds nothing beyond what
 * its base class does, so all the visible content comes from the bottomsheet_usage_key layout
 * itself.
 */
package com.evdaro.app.ui.usage.adapter;

import android.view.ViewGroup;

import com.evdaro.app.ui.base.list.AbstractListItem;
import com.evdaro.app.ui.base.list.ClickAction;
import com.evdaro.app.ui.base.list.DynamicGridLayoutManager;
import com.evdaro.app.ui.base.list.ListAdapter;
import com.evdaro.app.ui.base.list.ListItem;
import com.evdaro.app.ui.base.list.ListViewHolder;
import com.evdaro.app.ui.usage.model.UsageKeyItem;
import com.evdaro.care.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class UsageKeyDelegate extends AbstractListItem<UsageKeyItem> {

    /**
     * Has no setItem override, so every key row looks the same whatever item is bound.
     */
    public static final class UsageKeyViewHolder extends ListViewHolder<UsageKeyItem> {
        public UsageKeyViewHolder(ViewGroup parent, int layoutId, Function2<? super ClickAction, ? super Integer, Unit> onItemClick, ListAdapter<?> adapter) {
            super(parent, layoutId, onItemClick, adapter);
        }
    }

    /**
     * Takes a span size so the list can choose this row's width; UsageListAdapter passes LARGE.
     */
    public UsageKeyDelegate(int layoutId, DynamicGridLayoutManager.SpanSize spanSize) {
        super(layoutId, spanSize);
    }

    @Override
    public boolean canHandle(ListItem data) {
        // Checks the type only; UsageKeyItem carries no data, so any instance fits.
        return data instanceof UsageKeyItem;
    }

    @Override
    public ListViewHolder<UsageKeyItem> createViewHolder(ViewGroup parent, Function2<? super ClickAction, ? super Integer, Unit> onItemClick, ListAdapter<?> adapter) {
        return new UsageKeyViewHolder(parent, R.layout.bottomsheet_usage_key, onItemClick, adapter);
    }
}
