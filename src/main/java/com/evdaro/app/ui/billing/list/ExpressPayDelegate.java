/*
 * Renders the express pay card, which has a message line and a make-payment button. The delegate
 * claims ExpressPayItem entries and takes its span size from the caller. The holder finds its two
 * views once; bind then picks the message text and shows or hides the button depending on whether
 * the item supplies an action. A ClickThrottle per holder filters rapid repeated taps on the
 * button.
 */
package com.evdaro.app.ui.billing.list;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.evdaro.app.ui.base.list.AbstractListItem;
import com.evdaro.app.ui.base.list.ClickAction;
import com.evdaro.app.ui.base.list.DynamicGridLayoutManager;
import com.evdaro.app.ui.base.list.ListAdapter;
import com.evdaro.app.ui.base.list.ListItem;
import com.evdaro.app.ui.base.list.ListViewHolder;
import com.evdaro.app.ui.billing.expresspay.items.ExpressPayItem;
import com.evdaro.app.util.ClickThrottle;
import com.evdaro.care.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class ExpressPayDelegate extends AbstractListItem<ExpressPayItem> {

    public ExpressPayDelegate(int viewType, DynamicGridLayoutManager.SpanSize spanSize) {
        super(viewType, spanSize);
        // spanSize is required here, unlike the delegates that pass null to get the base default.
        Intrinsics.checkNotNullParameter(spanSize, "spanSize");
    }

    @Override
    public ListViewHolder<ExpressPayItem> createViewHolder(ViewGroup parent, Function2<? super ClickAction, ? super Integer, Unit> clickHandler, ListAdapter<?> adapter) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        Intrinsics.checkNotNullParameter(adapter, "adapter");
        return new ExpressPayViewHolder(parent, R.layout.expresspay_delegate, clickHandler, adapter);
    }

    @Override
    public boolean canHandle(ListItem data) {
        Intrinsics.checkNotNullParameter(data, "data");
        return data instanceof ExpressPayItem;
    }

    public static final class ExpressPayViewHolder extends ListViewHolder<ExpressPayItem> {

        private Button makePaymentButton;

        private TextView messageText;

        /**
         * There is one throttle per holder and it is kept across rebinds, so its interval is
         * shared by every item this holder shows.
         */
        private final ClickThrottle throttle = new ClickThrottle();

        public ExpressPayViewHolder(ViewGroup parent, int layout, Function2<?
                super ClickAction, ? super Integer, Unit> clickHandler, ListAdapter<?> adapter) {
            super(parent, layout, clickHandler, adapter);
            Intrinsics.checkNotNullParameter(parent, "parent");
            Intrinsics.checkNotNullParameter(adapter, "adapter");
            View viewById = itemView.findViewById(R.id.makePaymentButton);
            Intrinsics.checkNotNullExpressionValue(viewById, "itemView.findViewById(R.id.makePaymentButton)");
            makePaymentButton = (Button) viewById;
            View viewById2 = itemView.findViewById(R.id.messageText);
            Intrinsics.checkNotNullExpressionValue(viewById2, "itemView.findViewById(R.id.messageText)");
            messageText = (TextView) viewById2;
        }

        @Override
        public void bind(final ExpressPayItem data) {
            Intrinsics.checkNotNullParameter(data, "data");
            super.bind(data);
            // A zero-length message falls back to the make-payment label resource; any other
            // message is shown as given.
            boolean hasMessage = true;
            if (data.getMessage().length() == 0) {
                hasMessage = false;
            }
            if (!hasMessage) {
                messageText.setText(R.string.express_pay_make_payment_label);
            } else {
                messageText.setText(data.getMessage());
            }
            // With no action the button is hidden. With an action, the listener is set again on
            // each bind so that it captures the current item rather than one bound earlier.
            if (data.getLongClickListener() != null) {
                makePaymentButton.setVisibility(View.VISIBLE);
                makePaymentButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View view) {
                        // Taps inside the throttle interval are dropped. The action is read again
                        // at click time and runs only if it is still present.
                        if (throttle.isIntervalElapsed()) {
                            ClickAction action = data.getLongClickListener();
                            if (action != null) {
                                action.execute();
                            }
                        }
                    }
                });
            } else {
                makePaymentButton.setVisibility(View.GONE);
            }
        }
    }
}
