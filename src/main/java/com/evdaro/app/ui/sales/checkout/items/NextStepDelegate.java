/*
 * Renders a ConfirmationNextStep as a single line of text. The delegate matches by type and builds
 * its holder on the next-step layout with null span size. The holder caches its one TextView and
 * sets it to the item's next-step text on each bind.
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
import com.evdaro.app.ui.sales.checkout.choice.ConfirmationNextStep;
import com.evdaro.care.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class NextStepDelegate extends AbstractListItem<ConfirmationNextStep> {
    public NextStepDelegate(int viewType) {
        super(viewType, null);
    }

    @Override
    public ListViewHolder<ConfirmationNextStep> createViewHolder(ViewGroup parent, Function2<? super ClickAction, ? super Integer, Unit> clickListener, ListAdapter<?> adapter) {
        return new NextStepViewHolder(parent, R.layout.list_item_confirmation_next_step, clickListener, adapter);
    }

    @Override
    public boolean canHandle(ListItem data) {
        return data instanceof ConfirmationNextStep;
    }

    public static final class NextStepViewHolder extends ListViewHolder<ConfirmationNextStep> {
        private TextView text;

        public NextStepViewHolder(ViewGroup parent, int viewType, Function2<? super ClickAction, ? super Integer, Unit> clickListener, ListAdapter<?> adapter) {
            super(parent, viewType, clickListener, adapter);
            View findViewById = this.itemView.findViewById(R.id.nextStep_tv);
            this.text = (TextView) findViewById;
        }

        @Override
        public void setItem(ConfirmationNextStep data) {
            // The base setItem runs first, and then the text is overwritten on every bind, so a
            // reused holder never keeps an earlier item's text.
            super.setItem(data);
            this.text.setText(data.getNextStepText());
        }
    }
}
