/*
 * Delegate that shows any TextItem2 as a large section header. It inflates
 * list_item_section_header_large and puts the item's text into a single label, which the holder
 * finds once at construction and updates on each bind.
 */
package com.evdaro.app.listitems;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evdaro.app.base.viewmodel.TextItem2;
import com.evdaro.app.ui.base.list.AbstractListItem;
import com.evdaro.app.ui.base.list.ClickAction;
import com.evdaro.app.ui.base.list.ListAdapter;
import com.evdaro.app.ui.base.list.ListItem;
import com.evdaro.app.ui.base.list.ListViewHolder;

import com.evdaro.care.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class SectionHeaderLargeDelegate extends AbstractListItem<TextItem2> {

    public SectionHeaderLargeDelegate(int viewType) {
        super(viewType, null, 2, null);
    }

    @Override
    public ListViewHolder<TextItem2> createViewHolder(
            ViewGroup parent,
            Function2<? super ClickAction, ? super Integer, Unit> actionCallback,
            ListAdapter<?> listAdapter) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        Intrinsics.checkNotNullParameter(listAdapter, "adapter");
        // parent and adapter are null-checked, while the click callback is passed on unchecked.
        return new SectionHeaderLargeViewHolder(parent, R.layout.list_item_section_header_large, actionCallback, listAdapter);
    }

    @Override
    public boolean canHandle(ListItem data) {
        Intrinsics.checkNotNullParameter(data, "data");
        // Any TextItem2 is accepted. The text itself is not checked, so empty text gives an empty
        // header.
        return data instanceof TextItem2;
    }

    public static final class SectionHeaderLargeViewHolder extends ListViewHolder<TextItem2> {
        /**
         * Set once in the constructor and reused for every item the recycled holder shows.
         */
        private TextView headerLabel;

        public SectionHeaderLargeViewHolder(
                ViewGroup parent,
                int layoutId,
                Function2<? super ClickAction, ? super Integer, Unit> actionCallback,
                ListAdapter<?> listAdapter) {
            super(parent, layoutId, actionCallback, listAdapter);
            Intrinsics.checkNotNullParameter(parent, "parent");
            Intrinsics.checkNotNullParameter(listAdapter, "adapter");
            // The not-null check throws at construction if the layout lacks headerLabel, so a
            // missing id fails as soon as the first holder is created.
            View findViewById = itemView.findViewById(R.id.headerLabel);
            Intrinsics.checkNotNullExpressionValue(findViewById, "itemView.findViewById(R.id.headerLabel)");
            headerLabel = (TextView) findViewById;
        }

        @Override
        public void setItem(TextItem2 data) {
            Intrinsics.checkNotNullParameter(data, "data");
            // Replaces the label text on each bind, so a recycled holder never shows the previous
            // item's text.
            headerLabel.setText(data.getText());
        }
    }
}
