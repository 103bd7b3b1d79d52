/*
 * Shows an ActionItem2 as a formatted phone number with an expand icon. The holder registers
 * itself as the click listener of the whole row view. Each bind formats the item's text through
 * PhoneFormatter, and shows the icon only when the item has a long-click listener.
 */
package com.evdaro.app.listitems;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.evdaro.app.base.viewmodel.ActionItem2;
import com.evdaro.app.ui.base.list.AbstractListItem;
import com.evdaro.app.ui.base.list.ClickAction;
import com.evdaro.app.ui.base.list.ListAdapter;
import com.evdaro.app.ui.base.list.ListItem;
import com.evdaro.app.ui.base.list.ListViewHolder;
import com.evdaro.app.util.PhoneFormatter;
import com.evdaro.care.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class SubscriberSwitcherDelegate extends AbstractListItem<ActionItem2> {

    public SubscriberSwitcherDelegate(int viewType) {
        super(viewType, null, 2, null);
    }

    @Override
    public boolean canHandle(ListItem data) {
        return data instanceof ActionItem2;
    }

    @NotNull
    @Override
    public ListViewHolder<ActionItem2> createViewHolder(@NotNull ViewGroup parent, @Nullable Function2<? super ClickAction, ? super Integer, Unit> onClick, @NotNull ListAdapter<?> adapter) {
        return new SubscriberSwitcherViewHolder(parent, R.layout.list_item_subscriber_switcher, onClick, adapter);
    }

    public static final class SubscriberSwitcherViewHolder extends ListViewHolder<ActionItem2> {

        public SubscriberSwitcherViewHolder(@NotNull ViewGroup parent, int resId, @Nullable Function2<? super ClickAction, ? super Integer, Unit> onClick, @NotNull ListAdapter<?> adapter) {
            super(parent, resId, onClick, adapter);

            View phoneView = itemView.findViewById(R.id.subscriber_phone);
            subscriberPhone = (TextView) phoneView;

            View iconView = itemView.findViewById(R.id.expand_icon);
            expandIcon = (ImageView) iconView;

            // The whole row is registered, so a tap anywhere on it reaches the holder's click
            // handling, not just a tap on one child view.
            itemView.setOnClickListener(this);
        }

        private TextView subscriberPhone;
        private ImageView expandIcon;

        @Override
        public void setItem(@NotNull ActionItem2 data) {
            super.setItem(data);
            // The item's raw text goes through PhoneFormatter.formatPhoneNumber, so what is shown
            // depends on that formatter, not on how the item stores the number.
            subscriberPhone.setText(
                    PhoneFormatter.formatPhoneNumber(data.getText())
            );

            // A null long-click listener hides the icon with GONE, which also frees its space; any
            // other listener shows it. Visibility is set on every bind, so a recycled row does not
            // keep the previous state.
            expandIcon.setVisibility(data.getLongClickListener() == null ? View.GONE : View.VISIBLE);
        }
    }

}
