/*
 * Shows a SimpleHeaderItem as one line of header text. The delegate claims items by type and
 * builds a SimpleHeaderViewHolder for list_item_simple_header. On each bind the holder finds the
 * headerMessage view and sets the item's message on it. The holder caches no views and adds no
 * click handling of its own.
 */
package com.evdaro.app.listitems;

import android.view.ViewGroup;
import android.widget.TextView;

import com.evdaro.app.ViewIds;
import com.evdaro.app.ui.base.list.AbstractListItem;
import com.evdaro.app.ui.base.list.ClickAction;
import com.evdaro.app.ui.base.list.ListAdapter;
import com.evdaro.app.ui.base.list.ListItem;
import com.evdaro.app.ui.base.list.ListViewHolder;
import com.evdaro.care.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class SimpleHeaderDelegate extends AbstractListItem<SimpleHeaderItem> {
    public SimpleHeaderDelegate(int viewType) {
        super(viewType, null, 2, null);
    }

    @Override
    public ListViewHolder<SimpleHeaderItem> createViewHolder(ViewGroup viewGroup, Function2<? super ClickAction, ? super Integer, Unit> clickListener, ListAdapter<?> adapter) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        Intrinsics.checkNotNullParameter(adapter, "adapter");
        return new SimpleHeaderViewHolder(viewGroup, R.layout.list_item_simple_header, clickListener, adapter);
    }

    @Override
    public boolean canHandle(ListItem listItem) {
        Intrinsics.checkNotNullParameter(listItem, "data");
        // Matches on type alone, so any SimpleHeaderItem is taken, whatever its message.
        return listItem instanceof SimpleHeaderItem;
    }

    public static final class SimpleHeaderViewHolder extends ListViewHolder<SimpleHeaderItem> {
        public SimpleHeaderViewHolder(ViewGroup viewGroup, int layoutId, Function2<? super ClickAction, ? super Integer, Unit> clickListener, ListAdapter<?> adapter) {
            super(viewGroup, layoutId, clickListener, adapter);
            Intrinsics.checkNotNullParameter(viewGroup, "parent");
            Intrinsics.checkNotNullParameter(adapter, "adapter");
        }

        @Override // com.evdaro.app.ui.base.list.ListViewHolder
        public void setItem(SimpleHeaderItem simpleHeaderItem) {
            Intrinsics.checkNotNullParameter(simpleHeaderItem, "data");
            super.setItem(simpleHeaderItem);
            // Looked up on every bind rather than cached. The check throws if headerMessage is not
            // in this layout, which would mean a mismatched layout id.
            TextView textView = (TextView) this.itemView.findViewById(ViewIds.headerMessage);
            Intrinsics.checkNotNullExpressionValue(textView, "itemView.headerMessage");
            // The message is set unchanged, so an empty or null message leaves the header row
            // blank.
            textView.setText(simpleHeaderItem.getMessage());
        }
    }
}
