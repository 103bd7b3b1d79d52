/*
 * Shows a CardItem as a row with a radio button and up to two labels. The holder sends radio taps
 * to itself and turns on click notification. On each bind it writes the title and labels, hides
 * any empty label, and checks the radio when the base holder reports the row as actionable. If the
 * row is actionable, bind also runs the item's long-click action with its title and value.
 */
package com.evdaro.app.listitems;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import com.evdaro.app.actions.ArgsAction;
import com.evdaro.app.base.viewmodel.CardItem;
import com.evdaro.app.ui.base.list.AbstractListItem;
import com.evdaro.app.ui.base.list.ClickAction;
import com.evdaro.app.ui.base.list.ListAdapter;
import com.evdaro.app.ui.base.list.ListItem;
import com.evdaro.app.ui.base.list.ListViewHolder;
import com.evdaro.care.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ServiceDelegate extends AbstractListItem<CardItem> {

    public ServiceDelegate(int itemLayout) {
        super(itemLayout, null);
    }

    @Override
    public ListViewHolder<CardItem> createViewHolder(ViewGroup parent, Function2<? super ClickAction, ? super Integer, Unit> clickListener, ListAdapter<?> adapter) {
        return new ServiceViewHolder(parent, R.layout.list_service_item, clickListener, adapter);
    }

    @Override
    public boolean canHandle(ListItem data) {
        return data instanceof CardItem;
    }

    public static final class ServiceViewHolder extends ListViewHolder<CardItem> {
        private final RadioButton radioButton;
        private final TextView label1View;
        private final TextView label2View;

        public ServiceViewHolder(ViewGroup parent, int layoutResId, Function2<? super ClickAction, ? super Integer, Unit> clickListener, ListAdapter<?> adapter) {
            super(parent, layoutResId, clickListener, adapter);

            View findViewById = itemView.findViewById(R.id.selector_rb);
            this.radioButton = (RadioButton) findViewById;

            View findViewById2 = itemView.findViewById(R.id.service_label1);
            this.label1View = (TextView) findViewById2;

            View findViewById3 = itemView.findViewById(R.id.service_label2);
            this.label2View = (TextView) findViewById3;

            RadioButton radioButton2 = this.radioButton;
            // Taps on the radio button, not on the whole row, go to this holder's click handling.
            radioButton2.setOnClickListener(this);

            setNotifyOnClick(true);
        }

        @Override
        public void bind(CardItem data) {
            super.bind(data);
            this.radioButton.setText(data.getCardData().getTitle());
            // An empty label hides its view. A non-empty one sets the text and makes the view
            // visible again.
            if (data.getCardData().getLabel1().length() == 0) {
                this.label1View.setVisibility(View.GONE);
            } else {
                this.label1View.setText(data.getCardData().getLabel1());
                this.label1View.setVisibility(View.VISIBLE);
            }
            if (data.getCardData().getLabel2().length() == 0) {
                this.label2View.setVisibility(View.GONE);
            } else {
                this.label2View.setText(data.getCardData().getLabel2());
                this.label2View.setVisibility(View.VISIBLE);
            }
            if (isActionable()) {
                // Runs during bind, not on a tap, so every rebind of an actionable row, including
                // after scrolling, executes the action again. A null action is skipped.
                ArgsAction it = data.getLongClickListener();
                if (it != null) {
                    it.withArgs(data.getCardData().getTitle(), data.getCardData().getValue());
                    it.execute();
                }
            }
            // The checked state follows isActionable on every bind, so a recycled holder never
            // keeps the previous item's check.
            this.radioButton.setChecked(isActionable());
        }
    }
}
