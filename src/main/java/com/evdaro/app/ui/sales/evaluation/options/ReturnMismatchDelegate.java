/*
 * Renders a return-mismatch row. The delegate claims ReturnMismatchItem data and creates a holder
 * from the return-mismatch layout, and each bind copies the item's mismatch text into a single
 * text view.
 */
package com.evdaro.app.ui.sales.evaluation.options;

import android.view.ViewGroup;
import android.widget.TextView;

import com.evdaro.app.ViewIds;
import com.evdaro.app.ui.base.list.AbstractListItem;
import com.evdaro.app.ui.base.list.ListAdapter;
import com.evdaro.app.ui.base.list.ListItem;
import com.evdaro.app.ui.base.list.ListViewHolder;
import com.evdaro.app.ui.base.list.ClickAction;
import com.evdaro.app.ui.sales.evaluation.devicemodels.ReturnMismatchItem;
import com.evdaro.care.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ReturnMismatchDelegate extends AbstractListItem<ReturnMismatchItem> {

    public ReturnMismatchDelegate(int viewType) {
        super(viewType, null);
    }

    /**
     * Passes the click listener and adapter through unchanged; the holder adds no listener of its
     * own.
     */
    @Override
    public ListViewHolder<ReturnMismatchItem> createViewHolder(ViewGroup parent, Function2<? super ClickAction, ? super Integer, Unit> clickListener, ListAdapter<?> adapter) {
        return new ReturnMismatchViewHolder(parent, R.layout.list_item_return_mismatch, clickListener, adapter);
    }

    /**
     * The check is by runtime type, so subclasses are claimed too, and a null item gives false.
     */
    @Override
    public boolean canHandle(ListItem data) {
        return data instanceof ReturnMismatchItem;
    }

    public static final class ReturnMismatchViewHolder extends ListViewHolder<ReturnMismatchItem> {
        /**
         * Unlike the financing and key holders, this constructor sets no click listener on the
         * row.
         */
        public ReturnMismatchViewHolder(ViewGroup parent, int layout, Function2<? super ClickAction, ? super Integer, Unit> clickListener, ListAdapter<?> adapter) {
            super(parent, layout, clickListener, adapter);
        }

        @Override
        public void setItem(ReturnMismatchItem data) {
            // Calls the base binding first, then looks up the text view on every bind instead of
            // keeping it in a field.
            super.setItem(data);
            TextView view = itemView.findViewById(ViewIds.mismatchMessage);
            view.setText(data.getMismatchText());
        }

    }
}
