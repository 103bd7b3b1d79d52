/*
 * Supplies the list delegate and view holder for button cards. canHandle claims only
 * ButtonCardItem rows, createViewHolder inflates the button card layout, and the holder writes the
 * item's title into its text view on each setItem call.
 */
package com.evdaro.app.ui.sales.iconic.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evdaro.app.ui.base.list.AbstractListItem;
import com.evdaro.app.ui.base.list.ClickAction;
import com.evdaro.app.ui.base.list.ListAdapter;
import com.evdaro.app.ui.base.list.ListItem;
import com.evdaro.app.ui.base.list.ListViewHolder;
import com.evdaro.app.ui.sales.iconic.model.ButtonCardItem;
import com.evdaro.app.util.DebouncedClickListener;
import com.evdaro.care.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class ButtonCardDelegate extends AbstractListItem<ButtonCardItem> {

    /**
     * The layoutId goes to AbstractListItem together with null. createViewHolder below does not
     * read it and always inflates its own fixed layout.
     */
    public ButtonCardDelegate(int layoutId) {
        super(layoutId, null);
    }

    @Override
    public ListViewHolder<ButtonCardItem> createViewHolder(ViewGroup parent,
                                                           Function2<? super ClickAction, ? super Integer, Unit> onItemClick,
                                                           ListAdapter<?> adapter) {
        // A null parent or adapter fails at once with an exception naming the parameter, before
        // any view holder is built.
        Intrinsics.checkNotNullParameter(parent, "parent");
        Intrinsics.checkNotNullParameter(adapter, "adapter");
        return new ButtonCardHolder(parent, R.layout.list_item_iconic_button_card, onItemClick, adapter);
    }

    @Override
    public boolean canHandle(ListItem data) {
        Intrinsics.checkNotNullParameter(data, "data");
        // Matching is by type alone, so every ButtonCardItem goes to this delegate whatever its
        // title.
        return data instanceof ButtonCardItem;
    }

    public static final class ButtonCardHolder extends ListViewHolder<ButtonCardItem> {
        /**
         * Looked up once in the constructor and reused on every bind, unlike the other holders in
         * this package, which search itemView on each setItem.
         */
        private final TextView cardTextView;

        public ButtonCardHolder(ViewGroup parent, int layoutId,
                                Function2<? super ClickAction, ? super Integer, Unit> onItemClick,
                                ListAdapter<?> adapter) {
            super(parent, layoutId, onItemClick, adapter);
            Intrinsics.checkNotNullParameter(parent, "parent");
            Intrinsics.checkNotNullParameter(adapter, "adapter");
            View findViewById = this.itemView.findViewById(R.id.cardText);
            Intrinsics.checkNotNullExpressionValue(findViewById, "itemView.findViewById(R.id.cardText)");
            this.cardTextView = (TextView) findViewById;
            // The whole row is made clickable, with the listener built from this holder rather
            // than from any one item.
            this.itemView.setOnClickListener(new DebouncedClickListener(this));
        }

        @Override
        public void setItem(ButtonCardItem data) {
            Intrinsics.checkNotNullParameter(data, "data");
            super.setItem(data);
            this.cardTextView.setText(data.getTitle());
        }
    }
}
