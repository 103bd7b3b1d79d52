/*
 * Renders a ValueItem as a section header. The delegate claims ValueItem rows and inflates
 * list_item_section_header. The holder looks up headerLabel once, registers no click listener of
 * its own, and on each bind shows the item's value in that label.
 */
package com.evdaro.app.listitems;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evdaro.app.base.viewmodel.ValueItem;
import com.evdaro.app.ui.base.list.AbstractListItem;
import com.evdaro.app.ui.base.list.ClickAction;
import com.evdaro.app.ui.base.list.ListAdapter;
import com.evdaro.app.ui.base.list.ListItem;
import com.evdaro.app.ui.base.list.ListViewHolder;
import com.evdaro.care.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SectionHeaderDelegate2 extends AbstractListItem<ValueItem> {
    public SectionHeaderDelegate2(int type) {
        super(type, null);
    }

    @Override
    public ListViewHolder<ValueItem> createViewHolder(
            ViewGroup parent,
            Function2<? super ClickAction, ? super Integer, Unit> clickListener,
            ListAdapter<?> adapter
    ) {
        return new SectionHeaderViewHolder(parent, R.layout.list_item_section_header, clickListener, adapter);
    }

    @Override
    public boolean canHandle(ListItem data) {
        return data instanceof ValueItem;
    }

    public static final class SectionHeaderViewHolder extends ListViewHolder<ValueItem> {
        private TextView label;

        public SectionHeaderViewHolder(
                ViewGroup parent,
                int type,
                Function2<? super ClickAction, ? super Integer, Unit> clickListener,
                ListAdapter<?> adapter
        ) {
            super(parent, type, clickListener, adapter);
            // headerLabel must exist in the inflated layout. Otherwise findViewById returns null
            // and setItem then fails.
            View findViewById = this.itemView.findViewById(R.id.headerLabel);
            this.label = (TextView) findViewById;
        }

        @Override
        public void setItem(ValueItem data) {
            super.setItem(data);
            // setText replaces any text left from a previous bind of this reused holder.
            this.label.setText(data.getValue());
        }
    }
}
