/*
 * Renders TradeInStep entries as display-only rows showing a step number and its label. canHandle
 * claims TradeInStep instances, createViewHolder inflates a fixed layout, and setItem writes both
 * text views by id on each bind. The holder neither attaches a click listener nor calls
 * setNotifyOnClick.
 */
package com.evdaro.app.ui.sales.evaluation.options;

import android.annotation.SuppressLint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.LayoutRes;

import com.evdaro.app.ViewIds;
import com.evdaro.app.ui.base.list.AbstractListItem;
import com.evdaro.app.ui.base.list.ClickAction;
import com.evdaro.app.ui.base.list.ListAdapter;
import com.evdaro.app.ui.base.list.ListItem;
import com.evdaro.app.ui.base.list.ListViewHolder;
import com.evdaro.app.ui.sales.evaluation.devicemodels.TradeInStep;
import com.evdaro.care.R;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class TradeInStepDelegate extends AbstractListItem<TradeInStep> {

    /**
     * The layoutRes given here is not used for inflation; the holder always uses
     * list_item_trade_in_step.
     */
    public TradeInStepDelegate(@LayoutRes int layoutRes) {
        super(layoutRes, null, 2, null);
    }

    @NotNull
    @Override
    public ListViewHolder<TradeInStep> createViewHolder(
            @NotNull ViewGroup parent,
            @Nullable final Function2<? super ClickAction, ? super Integer, Unit> actionListener,
            @NotNull ListAdapter<?> adapter) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        Intrinsics.checkNotNullParameter(adapter, "adapter");
        return new TradeInStepHolder(
                parent, R.layout.list_item_trade_in_step, actionListener, adapter);
    }

    @Override
    public boolean canHandle(@NotNull ListItem data) {
        Intrinsics.checkNotNullParameter(data, "data");
        // Returns false for every other ListItem type.
        return data instanceof TradeInStep;
    }

    @SuppressLint("NonConstantResourceId")
    public static final class TradeInStepHolder extends ListViewHolder<TradeInStep> {

        /**
         * Unlike the other option holders in this package, there is no click setup here.
         */
        public TradeInStepHolder(
                @NotNull ViewGroup parent,
                @LayoutRes int layoutRes,
                @Nullable Function2<? super ClickAction, ? super Integer, Unit> actionListener,
                @NotNull ListAdapter<?> adapter) {
            super(parent, layoutRes, actionListener, adapter);
            Intrinsics.checkNotNullParameter(parent, "parent");
            Intrinsics.checkNotNullParameter(adapter, "adapter");
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void setItem(@NotNull TradeInStep data) {
            Intrinsics.checkNotNullParameter(data, "data");
            super.setItem(data);
            View itemView = this.itemView;
            Intrinsics.checkNotNullExpressionValue(itemView, "itemView");
            TextView textView = (TextView) itemView.findViewById(ViewIds.stepIndexLabel);
            Intrinsics.checkNotNullExpressionValue(textView, "itemView.stepIndexLabel");
            // The index is turned into text with String.valueOf, so step 3 shows as "3" with no
            // formatting or localisation.
            textView.setText(String.valueOf(data.getStepIndex()));
            View itemView2 = this.itemView;
            Intrinsics.checkNotNullExpressionValue(itemView2, "itemView");
            textView = (TextView) itemView2.findViewById(ViewIds.stepLabel);
            Intrinsics.checkNotNullExpressionValue(textView, "itemView.stepLabel");
            textView.setText(data.getStepLabel());
        }
    }
}
