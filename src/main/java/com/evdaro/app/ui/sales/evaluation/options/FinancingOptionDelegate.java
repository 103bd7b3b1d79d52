/*
 * Binds a promo offer to a financing option row. The delegate claims PromoOfferItem data and
 * creates a FinancingOptionViewHolder, whose setItem fills in today's price, an optional monthly
 * block, the name and summary, and an offer link. Each view that setItem toggles gets its
 * visibility set on every bind, so a holder reused for another item keeps nothing from the last
 * one. A struck-through base price is hidden when its discount equals the value it goes with. The
 * offer link runs the item's own click handler through OfferActionCallback.
 */
package com.evdaro.app.ui.sales.evaluation.options;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evdaro.app.ViewIds;
import com.evdaro.app.actions.RunnableAction;
import com.evdaro.app.ui.base.list.AbstractListItem;
import com.evdaro.app.ui.base.list.ListAdapter;
import com.evdaro.app.ui.base.list.ListItem;
import com.evdaro.app.ui.base.list.ListViewHolder;
import com.evdaro.app.ui.base.list.ClickAction;
import com.evdaro.app.ui.sales.evaluation.devicemodels.PromoOfferItem;
import com.evdaro.app.util.AppLogger;
import com.evdaro.app.util.Money;
import com.evdaro.app.util.ViewTextHelper;
import com.evdaro.care.R;

import java.math.BigDecimal;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class FinancingOptionDelegate extends AbstractListItem<PromoOfferItem> {

    public FinancingOptionDelegate(int viewType) {
        super(viewType, null);
    }

    /**
     * Inflates the financing option layout and passes the click listener and adapter to the holder
     * unchanged.
     */
    @Override
    public ListViewHolder<PromoOfferItem> createViewHolder(ViewGroup parent, Function2<? super ClickAction, ? super Integer, Unit> clickListener, ListAdapter<?> adapter) {
        return new FinancingOptionViewHolder(parent, R.layout.list_item_device_financing_option, clickListener, adapter);
    }

    /**
     * Claims any PromoOfferItem by runtime type, subclasses included; null and other items fall to
     * other delegates.
     */
    @Override
    public boolean canHandle(ListItem data) {
        return data instanceof PromoOfferItem;
    }

    public static final class FinancingOptionViewHolder extends ListViewHolder<PromoOfferItem> {

        /**
         * Turns on click notification and makes the holder the row's first click listener; setItem
         * may remove it later.
         */
        public FinancingOptionViewHolder(ViewGroup parent, int layout, Function2<? super ClickAction, ? super Integer, Unit> clickListener, ListAdapter<?> adapter) {
            super(parent, layout, clickListener, adapter);
            setNotifyOnClick(true);
            itemView.setOnClickListener(this);
        }

        /**
         * Hides the three monthly text views and the divider together, so no empty monthly block
         * is left from an earlier bind when the offer count is missing or not positive.
         */
        private void hideMonthlyFields() {
            TextView view = itemView.findViewById(ViewIds.monthlyNewValue);
            view.setVisibility(View.GONE);
            view = itemView.findViewById(ViewIds.monthlyBaseValue);
            view.setVisibility(View.GONE);
            view = itemView.findViewById(ViewIds.monthlyLabel);
            view.setVisibility(View.GONE);

            View v = itemView.findViewById(ViewIds.horizontalDivider);
            v.setVisibility(View.GONE);
        }

        @Override
        public void setItem(PromoOfferItem data) {
            super.setItem(data);

            // An actionable item marks the container as selected and drops the row's click
            // listener; any other item gets the holder back as listener, which matters because an
            // earlier bind of the same holder may have cleared it.
            View view = itemView.findViewById(ViewIds.container);
            view.setSelected(isActionable());
            if (isActionable()) {
                itemView.setOnClickListener(null);

            } else {
                itemView.setOnClickListener(this);
            }

            // The financing promo label is hidden on every bind, and nothing in this method shows
            // it again.
            TextView view1 = itemView.findViewById(ViewIds.financingPromoLabel);
            view1.setVisibility(View.GONE);
            view1 = itemView.findViewById(ViewIds.todayValue);
            String msg = Money.Companion.formatAmount(data.getTodayValue()).toString();
            view1.setText(msg);

            // Hides the struck base when both today amounts are null, or when both are present and
            // numerically equal (49.99 and 49.990 count as equal). Any other pair, including one
            // null and one present, shows the discount as a struck-through base.
            if (data.getTodayValue() == null ? data.getTodayDiscount() == null : data.getTodayDiscount() != null
                    && data.getTodayValue().compareTo(data.getTodayDiscount()) == 0) {
                view1 = itemView.findViewById(ViewIds.todayBaseValue);
                view1.setVisibility(View.GONE);
            } else {
                // Strike-through paint is applied before the text is set, and the view is made
                // visible because an earlier bind may have hidden it.
                ViewTextHelper.INSTANCE
                        .strikeThroughPaint(itemView.findViewById(ViewIds.todayBaseValue));
                view1 = itemView.findViewById(ViewIds.todayBaseValue);
                view1.setText(Money.Companion.formatAmount(data.getTodayDiscount()).toString());
                view1 = itemView.findViewById(ViewIds.todayBaseValue);
                view1.setVisibility(View.VISIBLE);
            }

            view1 = itemView.findViewById(ViewIds.todayLabel);
            view1.setText(data.getTodayLabel());

            // The offer count is cut down to an int: 12 shows the monthly block, while null, 0, a
            // negative count or 0.9 (which becomes 0) hides it through hideMonthlyFields.
            Number amt = data.getOfferCount();
            if (amt != null) {
                int ct = amt.intValue();
                AppLogger.logDebug("amk", "DURATION " + ct + " for " + data.getName());
                if (ct > 0) {
                    // All four monthly views are made visible again because an earlier bind of
                    // this holder may have hidden them.
                    view1 = itemView.findViewById(ViewIds.monthlyNewValue);
                    view1.setVisibility(View.VISIBLE);
                    view1 = itemView.findViewById(ViewIds.monthlyBaseValue);
                    view1.setVisibility(View.VISIBLE);
                    view1 = itemView.findViewById(ViewIds.monthlyLabel);
                    view1.setVisibility(View.VISIBLE);

                    view = itemView.findViewById(ViewIds.horizontalDivider);
                    view.setVisibility(View.VISIBLE);

                    view1 = itemView.findViewById(ViewIds.monthlyNewValue);
                    view1.setText(Money.Companion.formatAmount(data.getMonthlyValue()).toString());
                    view1 = itemView.findViewById(ViewIds.monthlyLabel);
                    view1.setText(data.getMonthlyLabel());
                    BigDecimal decimal = data.getMonthlyDiscount();
                    // A null discount, or one equal to the monthly value, hides the struck base.
                    // Values are compared numerically, so 10.0 and 10.00 count as equal and the
                    // base is hidden.
                    if (decimal != null && (data.getMonthlyValue() == null
                            || decimal.compareTo(data.getMonthlyValue()) != 0)) {
                        ViewTextHelper.INSTANCE
                                .strikeThroughPaint(itemView.findViewById(ViewIds.monthlyBaseValue));
                        view1 = itemView.findViewById(ViewIds.monthlyBaseValue);
                        view1.setText(Money.Companion.formatAmount(decimal).toString());
                        view1 = itemView.findViewById(ViewIds.monthlyBaseValue);
                        view1.setVisibility(View.VISIBLE);
                    } else {
                        view1 = itemView.findViewById(ViewIds.monthlyBaseValue);
                        view1.setVisibility(View.GONE);
                    }
                } else {
                    hideMonthlyFields();
                }
            } else {
                hideMonthlyFields();
            }

            view1 = itemView.findViewById(ViewIds.optionLabel);
            view1.setText(data.getName());

            view1 = itemView.findViewById(ViewIds.optionDescription);
            view1.setText(data.getSummary());

            // The offer group is shown only when there are promo items. The link text starts with
            // their count, so 3 items and the label "offers available" give "3 offers available".
            // That text goes to setLinkText together with the details label and a RunnableAction
            // that wraps OfferActionCallback for this item.
            if (!data.getPromoItems().isEmpty()) {
                view = itemView.findViewById(ViewIds.offerGroup);
                view.setVisibility(View.VISIBLE);
                view1 = itemView.findViewById(ViewIds.deviceOfferLabel);
                ViewTextHelper.setLinkText(view1, data.getPromoItems().size()
                        + " " + data.getOfferAvailableLabel(), data.getOfferDetailsLabel(),
                        new RunnableAction(new OfferActionCallback(data)));
            } else {
                view = itemView.findViewById(ViewIds.offerGroup);
                view.setVisibility(View.GONE);
            }
        }
    }
}
