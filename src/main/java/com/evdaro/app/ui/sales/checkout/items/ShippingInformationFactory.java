/*
 * Renders the checkout shipping card and chooses which sections and fields to show from the
 * delivery item's state and type. The factory claims only DeliveryItem rows. The holder finds its
 * views once and routes both a tap on the card and the edit button to one DebouncedClickListener
 * built with the holder. In bind it switches between an incomplete section and a content section,
 * and the delivery types PIS, STH and HAL each show a different mix of name, phone, appointment,
 * address and amount.
 */
package com.evdaro.app.ui.sales.checkout.items;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evdaro.app.ui.base.list.AbstractListItem;
import com.evdaro.app.ui.base.list.ClickAction;
import com.evdaro.app.ui.base.list.ListAdapter;
import com.evdaro.app.ui.base.list.ListItem;
import com.evdaro.app.ui.base.list.ListViewHolder;
import com.evdaro.app.ui.sales.checkout.choice.DeliveryItem;
import com.evdaro.app.util.DebouncedClickListener;
import com.evdaro.app.util.Money;
import com.evdaro.app.util.PhoneNumbers;
import com.evdaro.app.util.ViewExtensions;
import com.evdaro.care.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

/**
 * The int given to the constructor goes to the superclass; the holder always inflates
 * list_item_shipping_information.
 */
public final class ShippingInformationFactory extends AbstractListItem<DeliveryItem> {

    public ShippingInformationFactory(int layoutRes) {
        super(layoutRes, null);
    }

    @Override
    public ListViewHolder<DeliveryItem> createViewHolder(ViewGroup parent, Function2<? super ClickAction, ? super Integer, Unit> clickListener, ListAdapter<?> adapter) {
        return new ShippingInformationViewHolder(parent, R.layout.list_item_shipping_information, clickListener, adapter);
    }

    @Override
    public boolean canHandle(ListItem data) {
        return data instanceof DeliveryItem;
    }

    public static final class ShippingInformationViewHolder extends ListViewHolder<DeliveryItem> {

        private final LinearLayout contentSection;
        private final Button editButton;
        private final TextView incompleteLabelText;
        private final LinearLayout incompleteSection;
        private final TextView nameText;
        private final TextView phoneText;
        private final TextView addressText;
        private final TextView appointmentText;
        private final TextView cardTitleText;
        private final TextView shippingOptionText;
        private final TextView shippingAmountText;

        public ShippingInformationViewHolder(ViewGroup parent, int layoutRes, Function2<? super ClickAction, ? super Integer, Unit> clickListener, ListAdapter<?> adapter) {
            super(parent, layoutRes, clickListener, adapter);
            View findViewById = itemView.findViewById(R.id.cardTitle_tv);
            this.cardTitleText = (TextView) findViewById;
            View findViewById2 = itemView.findViewById(R.id.name_tv);
            this.nameText = (TextView) findViewById2;
            View findViewById3 = itemView.findViewById(R.id.phone_tv);
            this.phoneText = (TextView) findViewById3;
            View findViewById4 = itemView.findViewById(R.id.address_tv);
            this.addressText = (TextView) findViewById4;
            View findViewById5 = itemView.findViewById(R.id.appointment_tv);
            this.appointmentText = (TextView) findViewById5;
            View findViewById6 = itemView.findViewById(R.id.shippingOption_tv);
            this.shippingOptionText = (TextView) findViewById6;
            View findViewById7 = itemView.findViewById(R.id.shippingAmount_tv);
            this.shippingAmountText = (TextView) findViewById7;
            View findViewById8 = itemView.findViewById(R.id.content_section);
            this.contentSection = (LinearLayout) findViewById8;
            View findViewById9 = itemView.findViewById(R.id.incomplete_section);
            this.incompleteSection = (LinearLayout) findViewById9;
            View findViewById10 = itemView.findViewById(R.id.incompleteLabel_tv);
            this.incompleteLabelText = (TextView) findViewById10;
            View findViewById11 = itemView.findViewById(R.id.edit_button);
            this.editButton = (Button) findViewById11;
            // The card's click handler is a DebouncedClickListener given this holder; the edit
            // button below reuses it.
            itemView.setOnClickListener(new DebouncedClickListener(this));

            ViewExtensions.setClickAction(this.editButton, new Function1<View, Unit>() {
                @Override
                public Unit invoke(View it) {
                    // callOnClick runs the listener attached to itemView, so the edit button and a
                    // tap on the card reach the same handler.
                    itemView.callOnClick();
                    return Unit.INSTANCE;
                }

            });
        }

        /**
         * The card title is always set; every other view depends on the branch taken.
         */
        @Override
        public void bind(DeliveryItem data) {
            super.bind(data);
            this.cardTitleText.setText(data.getTitle());
            // The amount is hidden first and shown again only by the three typed branches, so a
            // reused row does not keep an earlier item's amount.
            this.shippingAmountText.setVisibility(View.GONE);
            // isDelivery true takes precedence over the type: only the incomplete section shows,
            // with the item's label, and no content field is set.
            if (data.isDelivery()) {
                this.contentSection.setVisibility(View.GONE);
                this.incompleteSection.setVisibility(View.VISIBLE);
                this.incompleteLabelText.setText(data.getIncompleteLabel());
            } else if (Intrinsics.areEqual(data.getDeliveryType(), "PIS")) {
                // Intrinsics.areEqual compares null-safely, so a null type matches no branch. PIS
                // shows address, option, appointment and amount, and hides name and phone.
                this.incompleteSection.setVisibility(View.GONE);
                this.contentSection.setVisibility(View.VISIBLE);
                this.nameText.setVisibility(View.GONE);
                this.phoneText.setVisibility(View.GONE);
                this.appointmentText.setVisibility(View.VISIBLE);
                this.addressText.setText(data.getAddress());
                this.shippingOptionText.setText(data.getShippingOption());
                this.appointmentText.setText(data.getAppointmentTime());

                TextView textView2 = this.shippingAmountText;
                String formattedtotalAmount = Money.Companion.format(data.getShippingAmount()).toString();
                textView2.setText(formattedtotalAmount);
                textView2.setVisibility(View.VISIBLE);
            } else if (Intrinsics.areEqual(data.getDeliveryType(), "STH")) {
                // STH shows name, formatted phone, address, option and amount, and hides the
                // appointment.
                this.incompleteSection.setVisibility(View.GONE);
                this.contentSection.setVisibility(View.VISIBLE);
                this.nameText.setVisibility(View.VISIBLE);
                this.phoneText.setVisibility(View.VISIBLE);
                this.appointmentText.setVisibility(View.GONE);
                this.nameText.setText(data.getName());
                this.phoneText.setText(PhoneNumbers.formatPhoneNumber(data.getPhone()));
                this.addressText.setText(data.getAddress());
                this.shippingOptionText.setText(data.getShippingOption());

                this.shippingAmountText.setText(Money.Companion.format(data.getShippingAmount()).toString());
                this.shippingAmountText.setVisibility(View.VISIBLE);
            } else if (Intrinsics.areEqual(data.getDeliveryType(), "HAL")) {
                this.incompleteSection.setVisibility(View.GONE);
                this.contentSection.setVisibility(View.VISIBLE);
                this.nameText.setVisibility(View.VISIBLE);
                this.phoneText.setVisibility(View.GONE);
                this.appointmentText.setVisibility(View.GONE);
                this.addressText.setVisibility(View.VISIBLE);
                this.nameText.setText(data.getName());
                this.addressText.setText(data.getAddress());
                this.shippingOptionText.setText(data.getShippingOption());
                this.shippingAmountText.setText(Money.Companion.format(data.getShippingAmount()).toString());
                this.shippingAmountText.setVisibility(View.VISIBLE);
            }
        }
    }
}
