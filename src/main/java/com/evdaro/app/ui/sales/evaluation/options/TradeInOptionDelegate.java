/*
 * Renders TradeInOption entries as selectable rows showing the option label. canHandle claims
 * TradeInOption instances, createViewHolder inflates a fixed layout, and setItem finds the
 * container and label by id on each bind. The container's selected state follows isActionable(),
 * and taps reach this holder only while the row is not actionable.
 */
package com.evdaro.app.ui.sales.evaluation.options;

import android.annotation.SuppressLint;
import android.view.View;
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
import com.evdaro.care.R;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class TradeInOptionDelegate extends AbstractListItem<TradeInOption> {

    /**
     * The layoutRes given here is not used for inflation; the holder always uses
     * list_item_tradein_option.
     */
    public TradeInOptionDelegate(@LayoutRes int layoutRes) {
        super(layoutRes, null, 2, null);
    }

    @NotNull
    @Override
    public ListViewHolder<TradeInOption> createViewHolder(
            @NotNull ViewGroup parent,
            @Nullable final Function2<? super ClickAction, ? super Integer, Unit> actionListener,
            @NotNull ListAdapter<?> adapter) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        Intrinsics.checkNotNullParameter(adapter, "adapter");
        return new TradeInOptionHolder(
                parent, R.layout.list_item_tradein_option, actionListener, adapter);
    }

    @Override
    public boolean canHandle(@NotNull ListItem data) {
        Intrinsics.checkNotNullParameter(data, "data");
        // Returns false for every other ListItem type.
        return data instanceof TradeInOption;
    }

    @SuppressLint("NonConstantResourceId")
    public static final class TradeInOptionHolder extends ListViewHolder<TradeInOption> {

        public TradeInOptionHolder(
                @NotNull ViewGroup parent,
                @LayoutRes int layoutRes,
                @Nullable Function2<? super ClickAction, ? super Integer, Unit> actionListener,
                @NotNull ListAdapter<?> adapter) {
            super(parent, layoutRes, actionListener, adapter);
            Intrinsics.checkNotNullParameter(parent, "parent");
            Intrinsics.checkNotNullParameter(adapter, "adapter");
            // The listener is attached at construction, so the row responds even before its first
            // bind. setItem then clears or re-attaches it per item.
            itemView.setOnClickListener(this);
            setNotifyOnClick(true);
        }

        @Override
        public void setItem(@NotNull TradeInOption data) {
            Intrinsics.checkNotNullParameter(data, "data");
            super.setItem(data);
            View itemView = this.itemView;
            Intrinsics.checkNotNullExpressionValue(itemView, "itemView");
            ConstraintLayout constraintLayout =
                    (ConstraintLayout) itemView.findViewById(ViewIds.container);
            Intrinsics.checkNotNullExpressionValue(constraintLayout, "itemView.container");
            // Selected styling equals isActionable(), and the click routing below is its inverse.
            constraintLayout.setSelected(isActionable());
            View itemView2 = this.itemView;
            Intrinsics.checkNotNullExpressionValue(itemView2, "itemView");
            TextView textView = (TextView) itemView2.findViewById(ViewIds.optionLabel);
            Intrinsics.checkNotNullExpressionValue(textView, "itemView.optionLabel");
            textView.setText(data.getOptionLabel());
            // The local itemView is the same object as this.itemView, so the change applies to the
            // whole row. An actionable row stops responding, while other rows send taps to this
            // holder.
            if (isActionable()) {
                itemView.setOnClickListener(null);
            } else {
                itemView.setOnClickListener(this);
            }
        }
    }
}
