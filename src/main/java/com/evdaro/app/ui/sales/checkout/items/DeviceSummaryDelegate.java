/*
 * Shows a DeviceSummary as a card with a title, one label and one value formatted as money. The
 * delegate accepts any DeviceSummary and builds its holder on the device-summary layout with null
 * span size. The holder finds its three text views once. On every bind it calls the base setItem
 * and then fills all three views.
 */
package com.evdaro.app.ui.sales.checkout.items;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evdaro.app.ui.base.list.AbstractListItem;
import com.evdaro.app.ui.base.list.ClickAction;
import com.evdaro.app.ui.base.list.ListAdapter;
import com.evdaro.app.ui.base.list.ListItem;
import com.evdaro.app.ui.base.list.ListViewHolder;
import com.evdaro.app.ui.sales.checkout.choice.DeviceSummary;
import com.evdaro.app.util.Money;
import com.evdaro.care.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class DeviceSummaryDelegate extends AbstractListItem<DeviceSummary> {
    public DeviceSummaryDelegate(int viewType) {
        super(viewType, null);
    }

    @Override
    public ListViewHolder<DeviceSummary> createViewHolder(ViewGroup parent, Function2<? super ClickAction, ? super Integer, Unit> clickListener, ListAdapter<?> adapter) {
        return new DeviceSummaryViewHolder(parent, R.layout.list_item_device_summary, clickListener, adapter);
    }

    @Override
    public boolean canHandle(ListItem data) {
        return data instanceof DeviceSummary;
    }

    public static final class DeviceSummaryViewHolder extends ListViewHolder<DeviceSummary> {
        private TextView labelText;
        private TextView titleText;
        private TextView valueText;

        public DeviceSummaryViewHolder(ViewGroup parent, int viewType, Function2<? super ClickAction, ? super Integer, Unit> clickListener, ListAdapter<?> adapter) {
            super(parent, viewType, clickListener, adapter);
            // The ids are looked up once per holder, and each cast assumes that id is a TextView
            // in list_item_device_summary.
            View findViewById = this.itemView.findViewById(R.id.cardTitle_tv);
            this.titleText = (TextView) findViewById;
            View findViewById2 = this.itemView.findViewById(R.id.valueLabel1_tv);
            this.labelText = (TextView) findViewById2;
            View findViewById3 = this.itemView.findViewById(R.id.value1_tv);
            this.valueText = (TextView) findViewById3;
        }

        @Override
        public void setItem(DeviceSummary data) {
            super.setItem(data);
            this.titleText.setText(data.getTitle());
            this.labelText.setText(data.getValue1Label());
            // getValue1() goes through Money.Companion.format and then toString, so the text shown
            // is what that formatter produces, not the raw value.
            this.valueText.setText(Money.Companion.format(data.getValue1()).toString());
        }
    }
}
