/*
 * Shows a SubscriberItem as a row with a formatted phone number, a device line and a radio button
 * labelled with the nickname. The delegate picks items by type and builds a SubscriberViewHolder.
 * That holder caches the three views once and registers itself as the click listener for both the
 * row and the radio button. Each bind refills the text and sets the radio button's checked state
 * from isActionable.
 */
package com.evdaro.app.listitems;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import com.evdaro.app.core.ui.items.SubscriberItem;
import com.evdaro.app.ui.base.list.AbstractListItem;
import com.evdaro.app.ui.base.list.ClickAction;
import com.evdaro.app.ui.base.list.ListAdapter;
import com.evdaro.app.ui.base.list.ListItem;
import com.evdaro.app.ui.base.list.ListViewHolder;
import com.evdaro.app.util.PhoneNumbers;
import com.evdaro.care.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class SubscriberDelegate extends AbstractListItem<SubscriberItem> {
    public SubscriberDelegate(int viewType) {
        super(viewType, null, 2, null);
    }

    @Override
    public ListViewHolder<SubscriberItem> createViewHolder(ViewGroup viewGroup, Function2<? super ClickAction, ? super Integer, Unit> clickListener, ListAdapter<?> adapter) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        Intrinsics.checkNotNullParameter(adapter, "adapter");
        return new SubscriberViewHolder(viewGroup, R.layout.list_item_subscriber, clickListener, adapter);
    }

    @Override
    public boolean canHandle(ListItem listItem) {
        Intrinsics.checkNotNullParameter(listItem, "data");
        return listItem instanceof SubscriberItem;
    }

    public static final class SubscriberViewHolder extends ListViewHolder<SubscriberItem> {
        private TextView deviceView;
        private TextView phoneNumberView;
        private RadioButton selectorButton;

        public SubscriberViewHolder(ViewGroup viewGroup, int layoutId, Function2<? super ClickAction, ? super Integer, Unit> clickListener, ListAdapter<?> adapter) {
            super(viewGroup, layoutId, clickListener, adapter);
            Intrinsics.checkNotNullParameter(viewGroup, "parent");
            Intrinsics.checkNotNullParameter(adapter, "adapter");
            // Each lookup throws at construction if its id is missing, so all three fields are set
            // before any bind.
            View findViewById = this.itemView.findViewById(R.id.subscriber_phone_number);
            Intrinsics.checkNotNullExpressionValue(findViewById, "itemView.findViewById(R.….subscriber_phone_number)");
            this.phoneNumberView = (TextView) findViewById;
            View findViewById2 = this.itemView.findViewById(R.id.subscriber_device);
            Intrinsics.checkNotNullExpressionValue(findViewById2, "itemView.findViewById(R.id.subscriber_device)");
            this.deviceView = (TextView) findViewById2;
            View findViewById3 = this.itemView.findViewById(R.id.selector);
            Intrinsics.checkNotNullExpressionValue(findViewById3, "itemView.findViewById(R.id.selector)");
            this.selectorButton = (RadioButton) findViewById3;
            // The row and the radio button share one listener, the holder itself, so a tap on
            // either goes through the same base-class handling.
            this.itemView.setOnClickListener(this);
            this.selectorButton.setOnClickListener(this);
            setNotifyOnClick(true);
        }

        @Override
        public void setItem(SubscriberItem subscriberItem) {
            Intrinsics.checkNotNullParameter(subscriberItem, "data");
            super.setItem(subscriberItem);
            TextView textView = this.phoneNumberView;
            // Defaults to GONE and turns VISIBLE only when a code is present. Both cases set the
            // visibility, so a recycled row does not keep the previous row's state.
            int visibility = View.GONE;
            if (subscriberItem.getCode() != null) {
                // For example, a null code hides the number, while a non-null code is passed
                // through PhoneNumbers.formatPhoneNumber before display.
                this.phoneNumberView.setText(PhoneNumbers.formatPhoneNumber(subscriberItem.getCode()));
                visibility = View.VISIBLE;
            }
            textView.setVisibility(visibility);
            this.deviceView.setText(subscriberItem.getDevice());
            this.selectorButton.setText(subscriberItem.getNickname());
            // The checked state comes from the base holder's isActionable, not from any field of
            // the item.
            this.selectorButton.setChecked(isActionable());
        }
    }
}
