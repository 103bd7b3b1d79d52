/*
 * Renders an AgreementPromoItem as a list row with a radio button whose checked state follows the
 * holder's actionable flag and whose text is the item's name. The delegate claims only
 * AgreementPromoItem instances and builds AgreementHolder with a fixed agreement layout. Row
 * clicks go through a DebouncedClickListener that wraps the holder. A tap on the radio itself is
 * routed to the row's click, so both paths reach the same debounced listener.
 */
package com.evdaro.app.ui.sales.evaluation.options;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.annotation.LayoutRes;

import com.evdaro.app.ui.base.list.AbstractListItem;
import com.evdaro.app.ui.base.list.ClickAction;
import com.evdaro.app.ui.base.list.ListAdapter;
import com.evdaro.app.ui.base.list.ListItem;
import com.evdaro.app.ui.base.list.ListViewHolder;
import com.evdaro.app.ui.sales.evaluation.devicemodels.AgreementPromoItem;
import com.evdaro.app.util.DebouncedClickListener;
import com.evdaro.app.util.ViewExtensions;
import com.evdaro.care.R;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class AgreementDelegate extends AbstractListItem<AgreementPromoItem> {
    /**
     * Holder for one agreement row; the radio button is looked up once in the constructor and
     * reused on every bind.
     */
    public static final class AgreementHolder extends ListViewHolder<AgreementPromoItem> {

        @NotNull
        private RadioButton agreementRadio;

        @Override
        public void setItem(final AgreementPromoItem data) {
            // The base bind runs first; the radio's checked state below comes from isActionable(),
            // not from a field of data.
            super.setItem(data);
            this.agreementRadio.setChecked(this.isActionable());
            this.agreementRadio.setText(data.getName());

            // Clicks on the radio button are forwarded to the whole row
            ViewExtensions.setOnClick(this.agreementRadio, new Function1<View, Unit>() {

                @Override
                public Unit invoke(View it) {
                    // callOnClick fires the row's own listener, which is the
                    // DebouncedClickListener set in the constructor, so a radio tap is debounced
                    // and reported exactly like a row tap.
                    itemView.callOnClick();
                    return Unit.INSTANCE;
                }
            });

        }

        /**
         * Holder to bind AgreementPromoItem data into layout view
         * @param parent - Parent View
         * @param layoutRes - Layout resource id
         * @param clickHandler - click handler callback
         * @param adapter - ListAdapter
         */
        public AgreementHolder(@NotNull final ViewGroup parent,
                               @LayoutRes final int layoutRes,
                               @Nullable
                             final Function2<? super ClickAction, ? super Integer, Unit> clickHandler,
                             @NotNull final ListAdapter<?> adapter) {
            super(parent, layoutRes, clickHandler, adapter);
            View viewById = this.itemView.findViewById(R.id.agreement_rb);
            this.agreementRadio = (RadioButton) viewById;
            // Turns on the base holder's click notification before the debounced listener is
            // attached with this holder as its target.
            setNotifyOnClick(true);
            this.itemView.setOnClickListener(new DebouncedClickListener(this));
        }
    }

    @Override
    public boolean canHandle(@NotNull final ListItem data) {
        // Plain type check; any other ListItem subtype is left to the adapter's other delegates.
        return data instanceof AgreementPromoItem;
    }

    @NotNull
    @Override
    public ListViewHolder<AgreementPromoItem> createViewHolder(@NotNull ViewGroup parent,
                                               @Nullable
                                                     final Function2<? super ClickAction, ? super Integer, Unit> clickHandler,
                                               @NotNull final ListAdapter<?> adapter) {
        // The holder always inflates the agreement layout resource, whatever id the delegate was
        // constructed with.
        return new AgreementHolder(parent, R.layout.list_item_sales_device_agreement, clickHandler,
                adapter);
    }

    public AgreementDelegate(@LayoutRes int layoutResId) {
        super(layoutResId, null);
    }
}
