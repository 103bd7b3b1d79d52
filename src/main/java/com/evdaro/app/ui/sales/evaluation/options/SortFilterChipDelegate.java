/*
 * Renders LabelItem entries as Material chips. canHandle claims LabelItem instances,
 * createViewHolder inflates a fixed chip layout, and the holder keeps the Chip found by R.id.chip.
 * Each bind installs a new click handler on the row and then sets the chip's text and checked
 * state. The handler runs the base click handling first, then runs the item's long-click action
 * only if the chip ends up checked.
 */
package com.evdaro.app.ui.sales.evaluation.options;

import android.annotation.SuppressLint;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;

import com.google.android.material.chip.Chip;
import com.evdaro.app.ui.base.list.AbstractListItem;
import com.evdaro.app.ui.base.list.ClickAction;
import com.evdaro.app.ui.base.list.ListAdapter;
import com.evdaro.app.ui.base.list.ListItem;
import com.evdaro.app.ui.base.list.ListViewHolder;
import com.evdaro.app.ui.sales.evaluation.devicemodels.LabelItem;
import com.evdaro.app.util.ViewExtensions;
import com.evdaro.care.R;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class SortFilterChipDelegate extends AbstractListItem<LabelItem> {

    /**
     * Uses the two-argument base constructor, unlike the other delegates here. The layoutRes is
     * still not the layout the holder inflates.
     */
    public SortFilterChipDelegate(@LayoutRes int layoutRes) {
        super(layoutRes, null);
    }

    @NotNull
    @Override
    public ListViewHolder<LabelItem> createViewHolder(
            @NotNull ViewGroup parent,
            @Nullable final Function2<? super ClickAction, ? super Integer, Unit> actionListener,
            @NotNull ListAdapter<?> adapter) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        Intrinsics.checkNotNullParameter(adapter, "adapter");
        return new SortFilterChipHolder(
                parent, R.layout.list_item_sort_filter_chip, actionListener, adapter);
    }

    @Override
    public boolean canHandle(@NotNull ListItem data) {
        Intrinsics.checkNotNullParameter(data, "data");
        return data instanceof LabelItem;
    }

    @SuppressLint("NonConstantResourceId")
    public static final class SortFilterChipHolder extends ListViewHolder<LabelItem> {

        /**
         * Found once in the constructor; the not-null check fails construction if the layout has
         * no R.id.chip view.
         */
        private Chip chip;

        public SortFilterChipHolder(
                @NotNull ViewGroup parent,
                @LayoutRes int layoutRes,
                @Nullable final Function2<? super ClickAction, ? super Integer, Unit> actionListener,
                @NotNull ListAdapter<?> adapter) {
            super(parent, layoutRes, actionListener, adapter);
            Intrinsics.checkNotNullParameter(parent, "parent");
            Intrinsics.checkNotNullParameter(adapter, "adapter");

            View view = itemView.findViewById(R.id.chip);
            Intrinsics.checkNotNullExpressionValue(view, "itemView.findViewById(R.id.chip)");
            this.chip = (Chip) view;
            setNotifyOnClick(true);
        }

        /**
         * The handler is replaced on every bind and closes over this bind's data, so a reused
         * holder acts on its current item.
         */
        @Override
        public void setItem(@NotNull final LabelItem data) {
            Intrinsics.checkNotNullParameter(data, "data");
            super.setItem(data);
            View itemView = this.itemView;
            Intrinsics.checkNotNullExpressionValue(itemView, "itemView");
            ViewExtensions.setOnClick(
                    itemView,
                    new Function1() {
                        public final void handleClick(@NotNull View it) {
                            Intrinsics.checkNotNullParameter(it, "it");

                            // The base onClick runs first, so isChecked is read only after
                            // anything that call changes. The item's action then runs only for a
                            // checked chip, and a null long-click listener is skipped.
                            SortFilterChipHolder.super.onClick(it);
                            if (getChip().isChecked()) {
                                ClickAction longClickListener = data.getLongClickListener();
                                if (longClickListener != null) {
                                    longClickListener.execute();
                                }
                            }
                        }

                        @Override
                        public Object invoke(Object obj) {
                            handleClick((View) obj);
                            return Unit.INSTANCE;
                        }
                    });
            chip.setText(data.getLabel());
            // The checked state mirrors isActionable() of the base holder.
            chip.setChecked(isActionable());
        }

        /**
         * Used by the click handler to read the chip's checked state at tap time.
         */
        public final Chip getChip() {
            return this.chip;
        }
    }
}
