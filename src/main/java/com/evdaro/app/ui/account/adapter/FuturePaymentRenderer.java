/*
 * Binds FuturePaymentItem entries to a row holding one payment message. createViewHolder inflates
 * the future-payment layout, and setItem finds the message view by ViewIds.paymentMessage on each
 * bind. It then either passes the message, the link text and the link action to
 * ViewTextHelper.setLinkText, or sets the message as plain text. The linked form is used only when
 * the link text is non-blank and a link action exists.
 */
package com.evdaro.app.ui.account.adapter;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evdaro.app.ViewIds;
import com.evdaro.app.ui.account.card.FuturePaymentItem;
import com.evdaro.app.ui.base.list.AbstractListItem;
import com.evdaro.app.ui.base.list.ClickAction;
import com.evdaro.app.ui.base.list.ListAdapter;
import com.evdaro.app.ui.base.list.ListItem;
import com.evdaro.app.ui.base.list.ListViewHolder;
import com.evdaro.app.util.ViewTextHelper;
import com.evdaro.care.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class FuturePaymentRenderer extends AbstractListItem<FuturePaymentItem> {

    public FuturePaymentRenderer(int adapterDelegateLayoutRes) {
        super(adapterDelegateLayoutRes, null);
    }

    @Override
    public boolean canHandle(@NonNull ListItem data) {
        return data instanceof FuturePaymentItem;
    }

    @Override
    @NonNull
    public ListViewHolder<FuturePaymentItem> createViewHolder(
            @NonNull ViewGroup parent,
            @Nullable Function2<? super ClickAction, ? super Integer, Unit> clickListener,
            @NonNull ListAdapter<?> adapter) {
        return new FuturePaymentViewHolder(parent, R.layout.list_item_dashboard_future_payment,
                clickListener, adapter);
    }

    public static final class FuturePaymentViewHolder extends ListViewHolder<FuturePaymentItem> {
        /**
         * This holder caches no views; setItem looks up the message view again on every bind.
         */
        public FuturePaymentViewHolder(
                @NonNull ViewGroup parent,
                int itemLayout,
                @Nullable Function2<? super ClickAction, ? super Integer, Unit> clickListener,
                @NonNull ListAdapter<?> adapter) {
            super(parent, itemLayout, clickListener, adapter);
        }

        @Override
        public void setItem(@NonNull FuturePaymentItem data) {
            super.setItem(data);

            // The message contains a clickable link when both link text and link action are present.
            if (!kotlin.text.StringsKt.isBlank(data.getLinkText()) && data.getLinkAction() != null) {
                TextView paymentMessage = (TextView) itemView.findViewById(ViewIds.paymentMessage);
                ViewTextHelper.setLinkText(paymentMessage, data.getMessage(), data.getLinkText(), data.getLinkAction());
            } else {
                // otherwise the message is shown as plain text
                TextView paymentMessage1 = (TextView) itemView.findViewById(ViewIds.paymentMessage);
                // Plain setText replaces any linked text left on a recycled row by an earlier
                // bind.
                paymentMessage1.setText(data.getMessage());
            }
        }
    }
}
