/*
 * Shows a LabelActionItem as a single radio button row. The delegate claims LabelActionItem rows
 * and inflates list_item_radio_item. The holder routes taps on the button to the base holder's
 * click handling and turns on setNotifyOnClick. On each bind, the button's text comes from the
 * item label and its checked state from the holder's isActionable().
 */
package com.evdaro.app.listitems;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import com.evdaro.app.base.viewmodel.LabelActionItem;
import com.evdaro.app.ui.base.list.AbstractListItem;
import com.evdaro.app.ui.base.list.ClickAction;
import com.evdaro.app.ui.base.list.ListAdapter;
import com.evdaro.app.ui.base.list.ListItem;
import com.evdaro.app.ui.base.list.ListViewHolder;
import com.evdaro.care.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class RadioButtonDelegate extends AbstractListItem<LabelActionItem> {
    public RadioButtonDelegate(int type) {
        super(type, null, 2, null);
    }

    @Override
    public ListViewHolder<LabelActionItem> createViewHolder(
            ViewGroup parent,
            Function2<? super ClickAction, ? super Integer, Unit> clickListener,
            ListAdapter<?> adapter
    ) {
        return new RadioButtonViewHolder(parent, R.layout.list_item_radio_item, clickListener, adapter);
    }

    @Override
    public boolean canHandle(ListItem data) {
        return data instanceof LabelActionItem;
    }

    public static final class RadioButtonViewHolder extends ListViewHolder<LabelActionItem> {
        private RadioButton radioButton;

        public RadioButtonViewHolder(
                ViewGroup parent,
                int type,
                Function2<? super ClickAction, ? super Integer, Unit> clickListener,
                ListAdapter<?> adapter
        ) {
            super(parent, type, clickListener, adapter);
            View findViewById = this.itemView.findViewById(R.id.selector_rb);
            this.radioButton = (RadioButton) findViewById;
            // Only the radio button, not the whole row, is wired to the holder's click handler.
            this.radioButton.setOnClickListener(this);
            setNotifyOnClick(true);
        }

        @Override
        public void setItem(LabelActionItem data) {
            super.setItem(data);
            // The checked state is reset on every bind, so a recycled holder does not keep the
            // previous row's selection.
            this.radioButton.setChecked(this.isActionable());
            this.radioButton.setText(data.getLabel());
        }
    }
}
