/*
 * Shows a TimeItem as a checkable chip that takes the SMALL grid span. Taps on the whole row go to
 * the base class's internal click listener, with notify-on-click turned on. Each bind formats the
 * item's time with an "h:mm a" pattern and checks the chip when isActionable() returns true.
 */
package com.evdaro.app.ui.sales.checkout.items;

import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.chip.Chip;
import com.evdaro.app.ui.base.list.AbstractListItem;
import com.evdaro.app.ui.base.list.ClickAction;
import com.evdaro.app.ui.base.list.DynamicGridLayoutManager;
import com.evdaro.app.ui.base.list.ListAdapter;
import com.evdaro.app.ui.base.list.ListItem;
import com.evdaro.app.ui.base.list.ListViewHolder;
import com.evdaro.app.ui.sales.checkout.choice.TimeItem;
import com.evdaro.care.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import org.threeten.bp.format.DateTimeFormatter;

public final class SmallTimeChipDelegate extends AbstractListItem<TimeItem> {
    public SmallTimeChipDelegate(int viewType) {
        super(viewType, DynamicGridLayoutManager.SpanSize.SMALL);
    }

    @Override
    public ListViewHolder<TimeItem> createViewHolder(ViewGroup parent, Function2<? super ClickAction, ? super Integer, Unit> clickListener, ListAdapter<?> adapter) {
        return new SmallTimeChipViewHolder(parent, R.layout.list_item_sales_time_chip, clickListener, adapter);
    }

    @Override
    public boolean canHandle(ListItem data) {
        return data instanceof TimeItem;
    }

    public static final class SmallTimeChipViewHolder extends ListViewHolder<TimeItem> {
        private Chip chip;
        private final DateTimeFormatter formatter;

        public SmallTimeChipViewHolder(ViewGroup parent, int viewType, Function2<? super ClickAction, ? super Integer, Unit> clickListener, ListAdapter<?> adapter) {
            super(parent, viewType, clickListener, adapter);
            View findViewById = this.itemView.findViewById(R.id.chip);
            this.chip = (Chip) findViewById;
            // One formatter is built per holder and reused on every bind. The pattern gives a
            // 12-hour clock with minutes and an AM/PM marker, so 14:05 shows as 2:05 PM in an
            // English locale.
            this.formatter = DateTimeFormatter.ofPattern("h:mm a");
            // The click listener is set on itemView rather than on the chip, and
            // setNotifyOnClick(true) is set on the base class right after it.
            this.itemView.setOnClickListener(getInternalClickListener());
            setNotifyOnClick(true);
        }

        @Override
        public void setItem(TimeItem data) {
            super.setItem(data);
            this.chip.setText(this.formatter.format(data.getTime()));
            this.chip.setChecked(isActionable());
        }
    }
}
