/*
 * Renders a header row whose only content is the value of a ValueItem. The delegate claims any
 * ValueItem, so in a list that registers it, every ValueItem can be drawn as this header.
 */
package com.evdaro.app.ui.usage.adapter;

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

public final class PreviousPlanHeaderDelegate extends AbstractListItem<ValueItem> {

    public static final class PreviousPlanHeaderViewHolder extends ListViewHolder<ValueItem> {
        private TextView usageHeaderText;

        public PreviousPlanHeaderViewHolder(ViewGroup parent, int layoutId, Function2<? super ClickAction, ? super Integer, Unit> onItemClick, ListAdapter<?> adapter) {
            super(parent, layoutId, onItemClick, adapter);
            View headerView = this.itemView.findViewById(R.id.usageHeader);
            this.usageHeaderText = (TextView) headerView;
        }

        @Override
        public void setItem(ValueItem data) {
            super.setItem(data);
            // The text comes from getValue() unchanged.
            this.usageHeaderText.setText(data.getValue());
        }
    }

    public PreviousPlanHeaderDelegate(int layoutId) {
        // Passes null as the span size, as PreviousDataItemDelegate does.
        super(layoutId, null);
    }

    @Override
    public boolean canHandle(ListItem data) {
        // Matches every ValueItem instance; nothing narrower is checked.
        return data instanceof ValueItem;
    }

    @Override
    public ListViewHolder<ValueItem> createViewHolder(ViewGroup parent, Function2<? super ClickAction, ? super Integer, Unit> onItemClick, ListAdapter<?> adapter) {
        return new PreviousPlanHeaderViewHolder(parent, R.layout.previous_plan_header, onItemClick, adapter);
    }
}
