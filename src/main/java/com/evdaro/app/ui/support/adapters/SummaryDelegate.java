/*
 * Displays a support summary heading in a list row. canHandle accepts SupportSummaryVM instances,
 * and createViewHolder inflates the support_summary layout. The holder finds its summaryTitle text
 * view once at construction and sets it from the item's title on every bind. This holder attaches
 * no click listener.
 */
package com.evdaro.app.ui.support.adapters;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evdaro.app.ui.base.list.AbstractListItem;
import com.evdaro.app.ui.base.list.ClickAction;
import com.evdaro.app.ui.base.list.ListAdapter;
import com.evdaro.app.ui.base.list.ListItem;
import com.evdaro.app.ui.base.list.ListViewHolder;
import com.evdaro.app.ui.support.listitems.SupportSummaryVM;
import com.evdaro.care.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SummaryDelegate extends AbstractListItem<SupportSummaryVM> {

    public SummaryDelegate(int layoutId) {
        super(layoutId, null);
    }

    @Override
    public ListViewHolder<SupportSummaryVM> createViewHolder(ViewGroup parent, Function2<? super ClickAction, ? super Integer, Unit> listener, ListAdapter<?> adapter) {
        return new SummaryViewHolder(parent, R.layout.support_summary, listener, adapter);
    }

    @Override
    public boolean canHandle(ListItem listItem) {
        return listItem instanceof SupportSummaryVM;
    }

    public static final class SummaryViewHolder extends ListViewHolder<SupportSummaryVM> {

        private TextView summaryTextView;

        public SummaryViewHolder(ViewGroup parent, int res, Function2<? super ClickAction, ? super Integer, Unit> listener, ListAdapter<?> adapter) {
            super(parent, res, listener, adapter);
            View view = this.itemView.findViewById(R.id.summaryTitle);
            this.summaryTextView = (TextView) view;
        }

        @Override
        public void setItem(SupportSummaryVM data) {
            super.setItem(data);
            // Setting the title on each bind overwrites whatever text a recycled holder showed for
            // an earlier item.
            summaryTextView.setText(data.getTitle());
        }
    }
}
