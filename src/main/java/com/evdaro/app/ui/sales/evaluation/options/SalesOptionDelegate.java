/*
 * Renders an AmountActionItem as a selectable sale-option card with a label, description, an
 * optional amount with its label, and an optional savings amount with a badge. The delegate claims
 * AmountActionItem instances and builds SalesOptionHolder with a fixed sales-option layout. On
 * each bind the holder marks the container as selected when it is actionable and chooses the row's
 * click behaviour. A non-actionable row with a second action runs that action directly through
 * SalesOptionClickListener. Otherwise the row notifies the base holder and passes the primary
 * action and adapter position to the click handler. Optional parts are shown or hidden explicitly
 * on every bind.
 */
package com.evdaro.app.ui.sales.evaluation.options;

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
import com.evdaro.app.ui.sales.evaluation.devicemodels.AmountActionItem;
import com.evdaro.app.util.Money;
import com.evdaro.care.R;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SalesOptionDelegate extends AbstractListItem<AmountActionItem> {

    public static final class SalesOptionHolder extends ListViewHolder<AmountActionItem> {

        @Override
        public void setItem(final AmountActionItem data) {
            super.setItem(data);
            // Selected state mirrors the actionable flag, the same flag that decides the click
            // wiring below.
            ConstraintLayout constraintLayout = (ConstraintLayout) this.itemView.findViewById(ViewIds.container);
            constraintLayout.setSelected(this.isActionable());
            if (this.isActionable()) {
                // An actionable row loses any listener left from an earlier bind, so tapping it
                // does nothing.
                this.itemView.setOnClickListener(null);
            } else {
                ClickAction secondAction = data.getSecondAction();
                if (secondAction != null) {
                    // A second action takes priority over the click handler: it runs directly,
                    // with no item-click notification and no handler call.
                    this.itemView.setOnClickListener(new SalesOptionClickListener(
                            secondAction));
                } else {
                    this.itemView.setOnClickListener(new View.OnClickListener() {
                        public final void onClick(View view) {
                            // Notifies the base holder first, then calls the handler; a null
                            // handler means only the notification happens.
                            dispatchClick(SalesOptionHolder.this);
                            Function2<ClickAction, Integer, Unit> handler = SalesOptionHolder.this.getClickListener();
                            if (handler != null) {
                                // The position is read at click time, not at bind time, so it
                                // reflects where the row is when it is tapped.
                                handler.invoke(data.getPrimaryAction(), SalesOptionHolder.this.getAdapterPosition());
                            }
                        }

                    });
                }
            }
            final TextView optionLabel = (TextView) this.itemView.findViewById(ViewIds.optionLabel);
            optionLabel.setText(data.getLabel());
            final TextView optionDescription = (TextView) this.itemView.findViewById(ViewIds.optionDescription);
            optionDescription.setText(data.getDescription());
            final TextView amountLabel = (TextView) this.itemView.findViewById(ViewIds.amountLabel);
            // The amount label text is always set, but the branch below decides whether it is
            // visible.
            amountLabel.setText(data.getAmountLabel());
            // A null amount hides both the amount and its label; a non-null amount formats through
            // Money and shows both, reversing any hiding from an earlier bind.
            if (data.getAmount() != null) {
                final TextView amount = (TextView) this.itemView.findViewById(ViewIds.amount);
                amount.setText(Money.fromAmount(data.getAmount()).toString());

                final TextView amount2 = (TextView) this.itemView.findViewById(ViewIds.amount);
                amount2.setVisibility(View.VISIBLE);

                final TextView amountLabel2 = (TextView) this.itemView.findViewById(ViewIds.amountLabel);
                amountLabel2.setVisibility(View.VISIBLE);
            } else {
                final TextView amount3 = (TextView) this.itemView.findViewById(ViewIds.amount);
                amount3.setVisibility(View.GONE);
                final TextView amountLabel3 = (TextView) this.itemView.findViewById(ViewIds.amountLabel);
                amountLabel3.setVisibility(View.GONE);
            }
            // The savings group (divider, amount, label) is shown or hidden as one unit, keyed
            // only on the secondary amount. The savings label shows the badge text, not a
            // formatted amount.
            if (data.getSecondaryAmount() != null) {
                final View priceDivider = this.itemView.findViewById(ViewIds.priceDivider);
                priceDivider.setVisibility(View.VISIBLE);
                final TextView savingAmount = (TextView) this.itemView.findViewById(ViewIds.savingAmount);
                savingAmount.setVisibility(View.VISIBLE);
                final TextView savingAmount2 = (TextView) this.itemView.findViewById(ViewIds.savingAmount);
                savingAmount2.setText(Money.fromAmount(data.getSecondaryAmount()).toString());
                final TextView savingLabel = (TextView) this.itemView.findViewById(ViewIds.savingLabel);
                savingLabel.setVisibility(View.VISIBLE);
                final TextView savingLabel2 = (TextView) this.itemView.findViewById(ViewIds.savingLabel);
                savingLabel2.setText(data.getBadgeText());
            } else {
                final View priceDivider2 = this.itemView.findViewById(ViewIds.priceDivider);
                priceDivider2.setVisibility(View.GONE);
                final TextView savingAmount3 = (TextView) this.itemView.findViewById(ViewIds.savingAmount);
                savingAmount3.setVisibility(View.GONE);
                final TextView savingLabel3 = (TextView) this.itemView.findViewById(ViewIds.savingLabel);
                savingLabel3.setVisibility(View.GONE);
            }
        }

        /**
         * Static helper used by the anonymous row listener to trigger the holder's item-click
         * notification.
         */
        public static final void dispatchClick(final SalesOptionHolder salesOptionHolder) {
            salesOptionHolder.notifyItemClicked();
        }

        /**
         * Holder to bind AmountActionItem data into layout view
         * @param parent - Parent View
         * @param layoutRes - Layout resource id
         * @param clickHandler - ClickHandler callback
         * @param adapter - ListAdapter
         */
        public SalesOptionHolder(@NotNull final ViewGroup parent,
                                 @LayoutRes final int layoutRes,
                                 @Nullable
                                 final Function2<? super ClickAction, ? super Integer, Unit> clickHandler,
                                 @NotNull final ListAdapter<?> adapter) {
            super(parent, layoutRes, clickHandler, adapter);
        }
    }

    @Override
    public boolean canHandle(@NotNull final ListItem data) {
        // Claims only AmountActionItem instances.
        return data instanceof AmountActionItem;
    }

    @NotNull
    @Override
    public ListViewHolder<AmountActionItem> createViewHolder(@NotNull final ViewGroup parent,
                                                 @Nullable
                                                 final Function2<? super ClickAction, ? super Integer, Unit> clickHandler,
                                                 @NotNull final ListAdapter<?> adapter) {
        // Always inflates the sales-option layout, whatever id the delegate was constructed with.
        return new SalesOptionHolder(parent,
                R.layout.list_item_sales_option, clickHandler, adapter);
    }

    /**
     * AmountActionItem Delegate
     * @param layoutResId - Layout resource id
     */
    public SalesOptionDelegate(@LayoutRes final int layoutResId) {
        super(layoutResId, null);
    }
}
