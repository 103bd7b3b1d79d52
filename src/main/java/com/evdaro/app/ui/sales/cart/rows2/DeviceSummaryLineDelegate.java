/*
 * Renders one priced line of the device summary: the delegate claims any PriceLineItem, and its
 * holder shows one or two text lines and a formatted amount. When the item carries a nested
 * action, the holder also adds a tinted info icon and a click handler to the first line.
 */
package com.evdaro.app.ui.sales.cart.rows2;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import com.evdaro.app.ui.base.list.AbstractListItem;
import com.evdaro.app.ui.base.list.ClickAction;
import com.evdaro.app.ui.base.list.ListAdapter;
import com.evdaro.app.ui.base.list.ListItem;
import com.evdaro.app.ui.base.list.ListViewHolder;
import com.evdaro.app.ui.sales.cart.rows.PriceLineItem;
import com.evdaro.app.util.CurrencyFormatter;
import com.evdaro.app.util.ViewExtensions;
import com.evdaro.care.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class DeviceSummaryLineDelegate
extends AbstractListItem<PriceLineItem> {
    public DeviceSummaryLineDelegate(int viewType) {
        super(viewType, null);
    }

    @Override
    public ListViewHolder<PriceLineItem> createViewHolder(ViewGroup parent, Function2<? super ClickAction, ? super Integer, Unit> clickListener, ListAdapter<?> listAdapter) {
        return new DeviceSummaryLineViewHolder(parent, R.layout.list_item_device_summary_line_item, clickListener, listAdapter);
    }

    @Override
    public boolean canHandle(ListItem listItem) {
        if (listItem instanceof PriceLineItem) {
            return true;
        }
        return false;
    }

    public static final class DeviceSummaryLineViewHolder
    extends ListViewHolder<PriceLineItem> {
        private final TextView amountText;
        private final Drawable infoIcon;
        private final TextView line1Text;
        private final TextView line2Text;

        public DeviceSummaryLineViewHolder(ViewGroup parent, int layoutId, Function2<? super ClickAction, ? super Integer, Unit> clickListener, ListAdapter<?> listAdapter) {
            super(parent, layoutId, clickListener, listAdapter);
            View view = this.itemView.findViewById(R.id.line1_tv);
            this.line1Text = (TextView) view;
            view = this.itemView.findViewById(R.id.line2_tv);
            this.line2Text = (TextView) view;
            view = this.itemView.findViewById(R.id.amount_tv);
            this.amountText = (TextView) view;
            view = this.itemView;
            // The accent color and the icon are resolved once per holder, not on every bind, from
            // the item view's context.
            int accentColor = ContextCompat.getColor(view.getContext(), com.qualtrics.R.color.colorAccent);
            view = this.itemView;
            this.infoIcon = ContextCompat.getDrawable(view.getContext(), R.drawable.ic_information);
            Drawable icon = this.infoIcon;
            if (icon != null) {
                // mutate gives this holder its own drawable state, so the tint does not change
                // other users of the same icon resource; a null drawable is simply left untinted.
                DrawableCompat.setTint(icon.mutate(), accentColor);
            }
        }

        @Override
        public void bind(PriceLineItem priceLineItem) {
            super.bind(priceLineItem);
            this.line1Text.setText(priceLineItem.getLine1Text());
            CharSequence line2 = priceLineItem.getLine2Text();
            // Null and zero-length text are treated alike: an empty line2, for example, clears the
            // text and sets GONE, so the row collapses to one line instead of leaving a blank gap.
            boolean isEmpty = line2 == null || line2.length() == 0;
            if (isEmpty) {
                this.line2Text.setText("");
                this.line2Text.setVisibility(View.GONE);
            } else {
                this.line2Text.setText(priceLineItem.getLine2Text());
                this.line2Text.setVisibility(View.VISIBLE);
            }
            if (priceLineItem.getPrice() != null) {
                // A null price shows an empty amount rather than a formatted zero.
                this.amountText.setText(CurrencyFormatter.Companion.format(priceLineItem.getPrice()).toString());
            } else {
                this.amountText.setText("");
            }
            // Both branches reset the icon and the click state, so a recycled holder that once
            // showed a nested item loses the icon, the listener and clickability when it is bound
            // to a plain line.
            if (priceLineItem.getNestedItem() != null) {
                this.line1Text.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, this.infoIcon, null);
                ViewExtensions.onClick(this.line1Text, new ItemClickListener(priceLineItem));
            } else {
                this.line1Text.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null);
                this.line1Text.setOnClickListener(null);
                this.line1Text.setClickable(false);
            }
        }

    }

}
