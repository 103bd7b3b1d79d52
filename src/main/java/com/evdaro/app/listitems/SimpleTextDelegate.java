/*
 * Shows a SimpleTextItem as a single block of text. The delegate accepts items by type and builds
 * a SimpleTextViewHolder for list_item_simple_text. Each bind looks up the message view and copies
 * the item's message into it. There is no per-holder state, so rebinding a recycled holder only
 * overwrites that text.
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

public final class SimpleTextDelegate extends AbstractListItem<SimpleTextItem> {
    public SimpleTextDelegate(int viewType) {
        super(viewType, null, 2, null);
    }

    @Override
    public ListViewHolder<SimpleTextItem> createViewHolder(ViewGroup viewGroup, Function2<? super ClickAction, ? super Integer, Unit> clickListener, ListAdapter<?> adapter) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        Intrinsics.checkNotNullParameter(adapter, "adapter");
        return new SimpleTextViewHolder(viewGroup, R.layout.list_item_simple_text, clickListener, adapter);
    }

    @Override
    public boolean canHandle(ListItem listItem) {
        Intrinsics.checkNotNullParameter(listItem, "data");
        // This is a type check only, so every SimpleTextItem lands here.
        return listItem instanceof SimpleTextItem;
    }

    public static final class SimpleTextViewHolder extends ListViewHolder<SimpleTextItem> {
        public SimpleTextViewHolder(ViewGroup viewGroup, int layoutId, Function2<? super ClickAction, ? super Integer, Unit> clickListener, ListAdapter<?> adapter) {
            super(viewGroup, layoutId, clickListener, adapter);
            Intrinsics.checkNotNullParameter(viewGroup, "parent");
            Intrinsics.checkNotNullParameter(adapter, "adapter");
        }

        @Override // com.evdaro.app.ui.base.list.ListViewHolder
        public void setItem(SimpleTextItem simpleTextItem) {
            Intrinsics.checkNotNullParameter(simpleTextItem, "data");
            super.setItem(simpleTextItem);
            // Found again on each bind instead of being held in a field; a missing message view
            // makes the check throw.
            TextView textView = (TextView) this.itemView.findViewById(ViewIds.message);
            Intrinsics.checkNotNullExpressionValue(textView, "itemView.message");
            // Whatever the item holds is shown as is, and a null message shows as empty text.
            textView.setText(simpleTextItem.getMessage());
        }
    }
}
