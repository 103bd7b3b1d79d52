/*
 * Shows a DateItem as a checkable chip, using the same chip layout as SmallTimeChipDelegate but
 * with null span size. The holder sends taps on the whole row to the base class's internal click
 * listener with notify-on-click on. Each bind sets the chip text and checks the chip when
 * isActionable() returns true.
 */
package com.evdaro.app.ui.sales.checkout.items;

import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.chip.Chip;
import com.evdaro.app.ui.base.list.AbstractListItem;
import com.evdaro.app.ui.base.list.ClickAction;
import com.evdaro.app.ui.base.list.ListAdapter;
import com.evdaro.app.ui.base.list.ListItem;
import com.evdaro.app.ui.base.list.ListViewHolder;
import com.evdaro.app.ui.sales.checkout.choice.DateItem;
import com.evdaro.care.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class TimeChipDelegate extends AbstractListItem<DateItem> {
    public TimeChipDelegate(int viewType) {
        super(viewType, null);
    }

    @Override
    public ListViewHolder<DateItem> createViewHolder(ViewGroup parent, Function2<? super ClickAction, ? super Integer, Unit> clickListener, ListAdapter<?> adapter) {
        return new TimeChipViewHolder(parent, R.layout.list_item_sales_time_chip, clickListener, adapter);
    }

    @Override
    public boolean canHandle(ListItem data) {
        return data instanceof DateItem;
    }

    public static final class TimeChipViewHolder extends ListViewHolder<DateItem> {
        private Chip chip;

        public TimeChipViewHolder(ViewGroup parent, int viewType, Function2<? super ClickAction, ? super Integer, Unit> clickListener, ListAdapter<?> adapter) {
            super(parent, viewType, clickListener, adapter);
            View findViewById = this.itemView.findViewById(R.id.chip);
            this.chip = (Chip) findViewById;
            // The listener is set on itemView rather than on the chip.
            this.itemView.setOnClickListener(getInternalClickListener());
            setNotifyOnClick(true);
        }

        @Override
        public void setItem(DateItem data) {
            super.setItem(data);
            // Unlike the small time chip, no formatter is applied here, so getDate() is shown as
            // supplied.
            this.chip.setText(data.getDate());
            this.chip.setChecked(isActionable());
        }
    }
}
