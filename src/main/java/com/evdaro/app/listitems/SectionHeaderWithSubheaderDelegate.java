/*
 * Renders a PairItem as a section header with a subheader beneath it. The delegate claims PairItem
 * rows and inflates list_item_section_header_with_subheader. The holder looks up the header and
 * subheader views once, and each bind writes the item's first text into the header and its second
 * text into the subheader. This holder registers no click listener of its own.
 */
package com.evdaro.app.listitems;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evdaro.app.base.viewmodel.PairItem;
import com.evdaro.app.ui.base.list.AbstractListItem;
import com.evdaro.app.ui.base.list.ClickAction;
import com.evdaro.app.ui.base.list.ListAdapter;
import com.evdaro.app.ui.base.list.ListItem;
import com.evdaro.app.ui.base.list.ListViewHolder;
import com.evdaro.care.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SectionHeaderWithSubheaderDelegate extends AbstractListItem<PairItem> {
    public SectionHeaderWithSubheaderDelegate(int type) {
        super(type, null);
    }

    @Override
    public ListViewHolder<PairItem> createViewHolder(
            ViewGroup parent,
            Function2<? super ClickAction, ? super Integer, Unit> clickListener,
            ListAdapter<?> adapter
    ) {
        return new SectionHeaderWithSubheaderViewHolder(parent, R.layout.list_item_section_header_with_subheader, clickListener, adapter);
    }

    @Override
    public boolean canHandle(ListItem data) {
        return data instanceof PairItem;
    }

    public static final class SectionHeaderWithSubheaderViewHolder extends ListViewHolder<PairItem> {
        private TextView headerLabel;
        private TextView subheaderLabel;

        public SectionHeaderWithSubheaderViewHolder(
                ViewGroup parent,
                int type,
                Function2<? super ClickAction, ? super Integer, Unit> clickListener,
                ListAdapter<?> adapter
        ) {
            super(parent, type, clickListener, adapter);
            // Both ids are resolved once here so that binds do no view lookups. The headerLabel id
            // is the same one the single-header layout uses.
            View findViewById = this.itemView.findViewById(R.id.headerLabel);
            this.headerLabel = (TextView) findViewById;
            View findViewById2 = this.itemView.findViewById(R.id.subheaderLabel);
            this.subheaderLabel = (TextView) findViewById2;
        }

        @Override
        public void setItem(PairItem data) {
            super.setItem(data);
            // Both views are set on every bind, so no text from a previous PairItem remains on a
            // reused holder.
            this.headerLabel.setText(data.getFirstText());
            this.subheaderLabel.setText(data.getSecondText());
        }
    }
}
