/*
 * Binds ExpressBillingCard items to a card with a header, a message and an action button.
 * createViewHolder inflates the express billing layout. The holder caches its three views once,
 * and setItem copies the card's strings into them and wires the button to the card's own action
 * callback. The button is removed from the layout when its text is empty, so such a card shows
 * only the header and message.
 */
package com.evdaro.app.ui.account.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evdaro.app.ui.account.card.ExpressBillingCard;
import com.evdaro.app.ui.base.list.AbstractListItem;
import com.evdaro.app.ui.base.list.ClickAction;
import com.evdaro.app.ui.base.list.ListAdapter;
import com.evdaro.app.ui.base.list.ListItem;
import com.evdaro.app.ui.base.list.ListViewHolder;
import com.evdaro.care.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Card UI renderer for the express billing card with a header, a message and an action button.
 */
public final class ExpressBillingCardRenderer extends AbstractListItem<ExpressBillingCard> {

    public ExpressBillingCardRenderer(int adapterDelegateLayoutRes) {
        // As in the other renderers, the layout passed here is not the one createViewHolder
        // inflates.
        super(adapterDelegateLayoutRes, null);
    }

    @Override
    public boolean canHandle(@NonNull ListItem data) {
        return data instanceof ExpressBillingCard;
    }

    @Override
    @NonNull
    public ListViewHolder<ExpressBillingCard> createViewHolder(
            @NonNull ViewGroup parent,
            @Nullable Function2<? super ClickAction, ? super Integer, Unit> clickListener,
            @NonNull ListAdapter<?> adapter) {
        return new ExpressBillingCardViewHolder(parent,
                R.layout.list_item_dashboard_express_billing_card, clickListener, adapter);
    }

    public static final class ExpressBillingCardViewHolder
            extends ListViewHolder<ExpressBillingCard> {

        private final TextView headerText;
        private final TextView messageText;
        private final Button actionButton;

        public ExpressBillingCardViewHolder(
                @NonNull ViewGroup parent,
                int itemLayout,
                @Nullable Function2<? super ClickAction, ? super Integer, Unit> clickListener,
                @NonNull ListAdapter<?> adapter) {

            // No listener is set on itemView here, so the card body itself does not respond to
            // taps; only the button does.
            super(parent, itemLayout, clickListener, adapter);
            headerText = (TextView) itemView.findViewById(R.id.header_tv);
            messageText = (TextView) itemView.findViewById(R.id.message_tv);
            actionButton = (Button) itemView.findViewById(R.id.action_button);
        }

        @Override
        public void setItem(@NonNull ExpressBillingCard data) {
            super.setItem(data);
            headerText.setText(data.getHeader());
            messageText.setText(data.getMessage());
            actionButton.setText(data.getButtonText());
            // A fresh listener is installed on every bind and replaces the old one, so a recycled
            // holder runs the action of the card currently bound.
            actionButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View it) {
                    // Calls the card's own no-argument action; the adapter's clickListener given
                    // to the constructor plays no part in this button.
                    data.getButtonAction().invoke();
                }
            });
            // Visibility follows the text length: "" gives GONE, while any non-empty text, even a
            // single space, gives VISIBLE.
            actionButton.setVisibility(data.getButtonText().length() == 0
                    ? View.GONE : View.VISIBLE);
        }
    }

}
