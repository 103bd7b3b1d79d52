/*
 * Renders a FlexOptionItem as a selectable option card showing label, amount, suffix, description
 * and a label/value pair. The delegate claims FlexOptionItem instances and builds FlexOptionHolder
 * with a fixed flex-option layout. Each bind marks the container as selected when the holder is
 * actionable, and sets the row listener according to that flag. Views are looked up by id on every
 * bind rather than cached.
 */
package com.evdaro.app.ui.sales.evaluation.options;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.evdaro.app.ViewIds;
import com.evdaro.app.ui.base.list.AbstractListItem;
import com.evdaro.app.ui.base.list.ClickAction;
import com.evdaro.app.ui.base.list.ListAdapter;
import com.evdaro.app.ui.base.list.ListItem;
import com.evdaro.app.ui.base.list.ListViewHolder;
import com.evdaro.app.ui.sales.evaluation.devicemodels.FlexOptionItem;
import com.evdaro.app.util.Money;
import com.evdaro.care.R;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class FlexOptionDelegate2 extends AbstractListItem<FlexOptionItem> {

    public static final class FlexOptionHolder extends ListViewHolder<FlexOptionItem> {

        /**
         * The click listener is reset on each bind because holders are reused: an actionable row
         * has its listener removed, while any other row uses the holder itself as the listener.
         */
        @Override
        public void setItem(final FlexOptionItem data) {
            super.setItem(data);
            ConstraintLayout constraintLayout = (ConstraintLayout) this.itemView.findViewById(ViewIds.container);
            // The selected state drives the container's selected appearance and matches the
            // actionable flag checked just below.
            constraintLayout.setSelected(this.isActionable());
            if (this.isActionable()) {
                this.itemView.setOnClickListener(null);
            } else {
                // Passing this works because the holder is a View.OnClickListener; with
                // notify-on-click enabled in the constructor, the base holder handles the click.
                this.itemView.setOnClickListener(this);
            }
            final TextView optionNameLabel = (TextView) this.itemView.findViewById(ViewIds.optionNameLabel);
            optionNameLabel.setText(data.getLabel());
            final TextView amount = (TextView) this.itemView.findViewById(ViewIds.amount);
            // The raw amount is wrapped with Money.fromAmount, and its toString() output is the
            // displayed text.
            amount.setText(Money.fromAmount(data.getAmount()).toString());
            final TextView amountSuffix = (TextView) this.itemView.findViewById(ViewIds.amountSuffix);
            amountSuffix.setText(data.getAmountSuffix());
            final TextView optionDescription = (TextView) this.itemView.findViewById(ViewIds.optionDescription);
            optionDescription.setText(data.getDescription());
            final TextView optionLabel = (TextView) this.itemView.findViewById(ViewIds.optionLabel);
            optionLabel.setText(data.getFlexOptionLabel());
            final TextView optionValue = (TextView) this.itemView.findViewById(ViewIds.optionValue);
            optionValue.setText(data.getFlexOptionValue());
        }

        /**
         * FlexOptionHolder to bind FlexOptionItem data into layout view
         * @param parent - Parent View
         * @param layoutRes - Layout resource id
         * @param clickHandler - ClickHandler callback
         * @param adapter - ListAdapter
         */
        public FlexOptionHolder(@NotNull final ViewGroup parent,
                                @LayoutRes final int layoutRes,
                                @Nullable final Function2<? super ClickAction, ? super Integer, Unit> clickHandler,
                                @NotNull final ListAdapter<?> adapter) {
            super(parent, layoutRes, clickHandler, adapter);
            // Enables the base holder's click notification that the listener set in setItem relies
            // on.
            setNotifyOnClick(true);
        }
    }

    @Override
    public boolean canHandle(@NotNull final ListItem data) {
        // Claims only FlexOptionItem instances.
        return data instanceof FlexOptionItem;
    }

    @NotNull
    @Override
    public ListViewHolder<FlexOptionItem> createViewHolder(@NotNull final ViewGroup parent,
                                                 @Nullable
                                                 final Function2<? super ClickAction, ? super Integer, Unit> clickHandler,
                                                 @NotNull
                                                 final ListAdapter<?> adapter) {
        // Always inflates the second flex-option layout, whatever id the delegate was constructed
        // with.
        return new FlexOptionHolder(parent,
                R.layout.list_item_sales_flex_option2, clickHandler, adapter);
    }

    public FlexOptionDelegate2(@LayoutRes final int layoutResId) {
        // Uses the four-argument superclass constructor instead of the two-argument one used by
        // the other delegates here.
        super(layoutResId, null, 2,null);
    }
}
