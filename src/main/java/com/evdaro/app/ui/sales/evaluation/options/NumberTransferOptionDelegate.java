/*
 * Renders NumberTransferOption items as selectable rows with an optional offer section. canHandle
 * claims NumberTransferOption instances and createViewHolder inflates a fixed layout. setItem
 * finds each view by id on every bind instead of caching them. Selection and click routing follow
 * the base holder's isActionable(). The offer group is filled, wired to the item's button action
 * and shown only when that action is non-null, and is hidden otherwise.
 */
package com.evdaro.app.ui.sales.evaluation.options;

import android.annotation.SuppressLint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.evdaro.app.ViewIds;
import com.evdaro.app.ui.base.list.AbstractListItem;
import com.evdaro.app.ui.base.list.ClickAction;
import com.evdaro.app.ui.base.list.ListAdapter;
import com.evdaro.app.ui.base.list.ListItem;
import com.evdaro.app.ui.base.list.ListViewHolder;
import com.evdaro.app.util.ViewExtensions;
import com.evdaro.care.R;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class NumberTransferOptionDelegate
        extends AbstractListItem<NumberTransferOption> {

    /**
     * The layoutRes given here is not used for inflation; createViewHolder always uses
     * list_item_number_transfer_option.
     */
    public NumberTransferOptionDelegate(@LayoutRes int layoutRes) {
        super(layoutRes, null, 2, null);
    }

    @NotNull
    @Override
    public ListViewHolder<NumberTransferOption> createViewHolder(
            @NotNull ViewGroup parent,
            @Nullable final Function2<? super ClickAction, ? super Integer, Unit> actionListener,
            @NotNull ListAdapter<?> adapter) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        Intrinsics.checkNotNullParameter(adapter, "adapter");
        return new NumberTransferOptionHolder(
                parent, R.layout.list_item_number_transfer_option, actionListener, adapter);
    }

    @Override
    public boolean canHandle(@NotNull ListItem data) {
        Intrinsics.checkNotNullParameter(data, "data");
        // Returns false for every other ListItem type.
        return data instanceof NumberTransferOption;
    }

    @SuppressLint("NonConstantResourceId")
    public static final class NumberTransferOptionHolder
            extends ListViewHolder<NumberTransferOption> {

        /**
         * No views are cached in this holder, so every bind pays for the findViewById calls in
         * setItem.
         */
        public NumberTransferOptionHolder(
                @NotNull ViewGroup parent,
                @LayoutRes int layoutRes,
                @Nullable Function2<? super ClickAction, ? super Integer, Unit> actionListener,
                @NotNull ListAdapter<?> adapter) {
            super(parent, layoutRes, actionListener, adapter);
            Intrinsics.checkNotNullParameter(parent, "parent");
            Intrinsics.checkNotNullParameter(adapter, "adapter");
            setNotifyOnClick(true);
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void setItem(@NotNull final NumberTransferOption data) {
            Intrinsics.checkNotNullParameter(data, "data");
            super.setItem(data);
            View itemView = this.itemView;
            Intrinsics.checkNotNullExpressionValue(itemView, "itemView");
            ConstraintLayout constraintLayout =
                    (ConstraintLayout) itemView.findViewById(ViewIds.container);
            Intrinsics.checkNotNullExpressionValue(constraintLayout, "itemView.container");
            // The container's selected state equals isActionable(), and the click routing that
            // follows is its inverse. An actionable row loses its listener so taps do nothing,
            // while other rows send taps to this holder.
            constraintLayout.setSelected(isActionable());
            if (isActionable()) {
                itemView.setOnClickListener(null);
            } else {
                itemView.setOnClickListener(this);
            }
            View itemView2 = this.itemView;
            Intrinsics.checkNotNullExpressionValue(itemView2, "itemView");
            TextView label = (TextView) itemView2.findViewById(ViewIds.optionLabel);
            Intrinsics.checkNotNullExpressionValue(label, "itemView.optionLabel");
            label.setText(data.getOptionName());

            // The presence of this action alone decides the offer section; when it is null, the
            // two offer labels are ignored even if they hold text.
            Function0<Unit> offersButtonAction = data.getOffersButtonAction();
            LinearLayout offerGroup;
            int offerGroupVisibility;
            if (offersButtonAction != null) {
                View itemView3 = this.itemView;
                Intrinsics.checkNotNullExpressionValue(itemView3, "itemView");
                TextView offerLabel = (TextView) itemView3.findViewById(ViewIds.offerLabel);
                Intrinsics.checkNotNullExpressionValue(offerLabel, "itemView.offerLabel");
                offerLabel.setText(data.getOffersLabel());

                View itemView4 = this.itemView;
                Intrinsics.checkNotNullExpressionValue(itemView4, "itemView");
                // The button label text and the click handler below both go onto the same
                // offerDetailsLink view, which is looked up twice.
                TextView offerDetailsLabel = (TextView) itemView4.findViewById(ViewIds.offerDetailsLink);
                Intrinsics.checkNotNullExpressionValue(offerDetailsLabel, "itemView.offerDetailsLink");
                offerDetailsLabel.setText(data.getOffersButtonLabel());

                View itemView5 = this.itemView;
                Intrinsics.checkNotNullExpressionValue(itemView5, "itemView");
                TextView offerDetailsLink = (TextView) itemView5.findViewById(ViewIds.offerDetailsLink);
                Intrinsics.checkNotNullExpressionValue(offerDetailsLink, "itemView.offerDetailsLink");
                // The handler captures this bind's action, so each rebind installs a handler for
                // the new item's action. setOnClick receives a Function1 whose invoke forwards to
                // handleClick.
                ViewExtensions.setOnClick(
                        offerDetailsLink,
                        new Function1() {
                            public final void handleClick(@NotNull View it) {
                                Intrinsics.checkNotNullParameter(it, "it");
                                offersButtonAction.invoke();
                            }

                            @Override
                            public Object invoke(Object obj) {
                                handleClick((View) obj);
                                return Unit.INSTANCE;
                            }
                        });
                View itemView6 = this.itemView;
                Intrinsics.checkNotNullExpressionValue(itemView6, "itemView");
                offerGroup = (LinearLayout) itemView6.findViewById(ViewIds.offerGroup);
                Intrinsics.checkNotNullExpressionValue(offerGroup, "itemView.offerGroup");
                offerGroupVisibility = View.VISIBLE;
            } else {
                // When there is no action, the offer text views are not rewritten; hiding their
                // group keeps them off screen.
                View itemView7 = this.itemView;
                Intrinsics.checkNotNullExpressionValue(itemView7, "itemView");
                offerGroup = (LinearLayout) itemView7.findViewById(ViewIds.offerGroup);
                Intrinsics.checkNotNullExpressionValue(offerGroup, "itemView.offerGroup");
                // GONE, so the hidden group takes no layout space.
                offerGroupVisibility = View.GONE;
            }
            // A single call applies whichever group reference and visibility the branch above
            // chose.
            offerGroup.setVisibility(offerGroupVisibility);
        }
    }
}
