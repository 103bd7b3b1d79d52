/*
 * Immutable list row for how an order reaches the customer. It holds a delivery type, a contact
 * name and phone, an address, a shipping option and amount, an appointment time, an
 * incomplete-state label and a long-press action. A single pickup flag chooses between the two
 * modes, and callers see it only in inverted form through isDelivery.
 */
package com.evdaro.app.ui.sales.checkout.choice;

import com.evdaro.app.ui.base.list.ClickAction;
import com.evdaro.app.ui.base.list.ListItem;

import java.math.BigDecimal;

public final class DeliveryItem implements ListItem {
    private final String deliveryType;
    private final String title;
    private final String name;
    private final String phone;
    private final String address;
    private final String shippingOption;
    /**
     * The shipping cost is kept as a BigDecimal so amounts keep exact decimal places; this class
     * only stores and returns it.
     */
    private final BigDecimal shippingAmount;
    private final String incompleteLabel;
    private final String appointmentTime;
    private final ClickAction action;
    /**
     * pickup has no getter of its own and is read only through isDelivery.
     */
    private final boolean pickup;

    public DeliveryItem(
        String deliveryType,
        String title,
        String name,
        String phone,
        String address,
        String shippingOption,
        BigDecimal shippingAmount,
        String incompleteLabel,
        String appointmentTime,
        ClickAction action,
        boolean pickup
    ) {
        this.deliveryType = deliveryType;
        this.title = title;
        this.name = name;
        this.phone = phone;
        this.address = address;
        this.shippingOption = shippingOption;
        this.shippingAmount = shippingAmount;
        this.incompleteLabel = incompleteLabel;
        this.appointmentTime = appointmentTime;
        this.action = action;
        this.pickup = pickup;
    }

    public final String getAddress() { return this.address; }
    public final String getAppointmentTime() { return this.appointmentTime; }
    public final String getName() { return this.name; }
    public final String getDeliveryType() { return this.deliveryType; }
    public final String getIncompleteLabel() { return this.incompleteLabel; }
    public final String getPhone() { return this.phone; }
    public final BigDecimal getShippingAmount() { return this.shippingAmount; }
    public final String getShippingOption() { return this.shippingOption; }
    public final String getTitle() { return this.title; }

    /**
     * Inverts the stored flag: pickup true gives false, and pickup false gives true.
     */
    public final boolean isDelivery() { return !this.pickup; }

    @Override
    public ClickAction getClickListener() { return ListItem.DefaultImpls.getDefaultClickListener(this); }

    @Override
    public boolean isSelectable() { return ListItem.DefaultImpls.isDefaultSelectable(this); }

    /**
     * Long-press runs the stored action, while plain click and selectability stay on the ListItem
     * defaults.
     */
    @Override
    public ClickAction getLongClickListener() { return this.action; }
}
