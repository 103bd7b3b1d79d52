/*
 * Renders one row of previous-plan usage: a category name and a used-units text taken straight
 * from a PreviousPlanDataItem. The delegate accepts only that type and builds holders that find
 * both text views once and refill them on each bind.
 */
package com.evdaro.app.ui.usage.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evdaro.app.ui.base.list.AbstractListItem;
import com.evdaro.app.ui.base.list.ClickAction;
import com.evdaro.app.ui.base.list.ListAdapter;
import com.evdaro.app.ui.base.list.ListItem;
import com.evdaro.app.ui.base.list.ListViewHolder;
import com.evdaro.app.ui.usage.model.PreviousPlanDataItem;
import com.evdaro.care.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class PreviousDataItemDelegate extends AbstractListItem<PreviousPlanDataItem> {

    /**
     * Keeps the two text views found at construction so each bind skips the lookup.
     */
    public static final class PreviousDataItemViewHolder extends ListViewHolder<PreviousPlanDataItem> {
        private TextView categoryNameText;
        private TextView usedUnitsText;

        public PreviousDataItemViewHolder(ViewGroup parent, int layoutId, Function2<? super ClickAction, ? super Integer, Unit> onItemClick, ListAdapter<?> adapter) {
            super(parent, layoutId, onItemClick, adapter);
            View categoryView = this.itemView.findViewById(R.id.categoryName);
            this.categoryNameText = (TextView) categoryView;
            View usedUnitsView = this.itemView.findViewById(R.id.usedUnits);
            this.usedUnitsText = (TextView) usedUnitsView;
        }

        @Override
        public void setItem(PreviousPlanDataItem data) {
            super.setItem(data);
            // Both strings are shown exactly as the item holds them, with no formatting applied
            // here.
            this.usedUnitsText.setText(data.getUsedUnits());
            this.categoryNameText.setText(data.getCategoryName());
        }
    }

    public PreviousDataItemDelegate(int layoutId) {
        // Passes null as the span size, leaving any span choice to the base class.
        super(layoutId, null);
    }

    @Override
    public boolean canHandle(ListItem data) {
        return data instanceof PreviousPlanDataItem;
    }

    @Override
    public ListViewHolder<PreviousPlanDataItem> createViewHolder(ViewGroup parent, Function2<? super ClickAction, ? super Integer, Unit> onItemClick, ListAdapter<?> adapter) {
        // Inflates previous_data_item whatever number was passed to the constructor.
        return new PreviousDataItemViewHolder(parent, R.layout.previous_data_item, onItemClick, adapter);
    }
}
