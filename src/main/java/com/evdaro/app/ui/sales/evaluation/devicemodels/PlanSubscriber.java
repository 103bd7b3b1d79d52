/*
 * Holds one subscriber row for a plan list as display-ready strings: name, phone number, device
 * name and attributes, price, image reference and discount text, plus an optional action. Every
 * string must be non-null, and only the action may be null. Equality, hashing and toString cover
 * all eight fields, so two rows with the same texts and equal actions compare equal and hash
 * alike. The action is exposed as the long-click listener. The click listener and selectability
 * use ListItemDefaults.
 */
package com.evdaro.app.ui.sales.evaluation.devicemodels;

import com.evdaro.app.ui.base.list.ClickAction;
import com.evdaro.app.ui.base.list.ListItem;
import kotlin.jvm.internal.Intrinsics;

public final class PlanSubscriber implements ListItem {
    private final ClickAction action;
    private final String deviceAttributes;
    private final String deviceName;
    private final String image;
    private final String includesDiscount;
    private final String name;
    private final String phoneNumber;
    private final String price;

    /**
     * Any null string argument throws before fields are assigned. action is not checked and may be
     * null.
     */
    public PlanSubscriber(String name, String phoneNumber, String deviceName, String deviceAttributes, String price, String image, String includesDiscount, ClickAction action) {
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(phoneNumber, "phoneNumber");
        Intrinsics.checkNotNullParameter(deviceName, "deviceName");
        Intrinsics.checkNotNullParameter(deviceAttributes, "deviceAttributes");
        Intrinsics.checkNotNullParameter(price, "price");
        Intrinsics.checkNotNullParameter(image, "image");
        Intrinsics.checkNotNullParameter(includesDiscount, "includesDiscount");
        this.name = name;
        this.phoneNumber = phoneNumber;
        this.deviceName = deviceName;
        this.deviceAttributes = deviceAttributes;
        this.price = price;
        this.image = image;
        this.includesDiscount = includesDiscount;
        this.action = action;
    }

    @Override
    public ClickAction getClickListener() {
        return ListItem.ListItemDefaults.getDefaultClickListener(this);
    }

    @Override
    public boolean isSelectable() {
        return ListItem.ListItemDefaults.isDefaultSelectable(this);
    }

    @Override
    public ClickAction getLongClickListener() {
        // Long-press handling receives the stored action, which may be null. The click listener
        // does not use it.
        return this.action;
    }

    @Override
    public boolean equals(Object obj) {
        // Returns true at once for the same object. Otherwise the other object must be a
        // PlanSubscriber whose eight fields each match through null-tolerant Intrinsics.areEqual,
        // with the action compared by its own equals.
        if (this != obj) {
            if (obj instanceof PlanSubscriber) {
                PlanSubscriber planSubscriber = (PlanSubscriber) obj;
                if (Intrinsics.areEqual(this.name, planSubscriber.name) && Intrinsics.areEqual(this.phoneNumber, planSubscriber.phoneNumber) && Intrinsics.areEqual(this.deviceName, planSubscriber.deviceName) && Intrinsics.areEqual(this.deviceAttributes, planSubscriber.deviceAttributes) && Intrinsics.areEqual(this.price, planSubscriber.price) && Intrinsics.areEqual(this.image, planSubscriber.image) && Intrinsics.areEqual(this.includesDiscount, planSubscriber.includesDiscount) && Intrinsics.areEqual(this.action, planSubscriber.action)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    public final String getDeviceAttributes() {
        return this.deviceAttributes;
    }

    public final String getDeviceName() {
        return this.deviceName;
    }

    public final String getName() {
        return this.name;
    }

    public final String getImage() {
        return this.image;
    }

    @Override
    public int hashCode() {
        // Folds the fields in the same order as equals, with multiplier 31 and 0 for null, so
        // equal rows hash alike. With field hashes h0 to h7, the result is
        // ((((((h0*31+h1)*31+h2)*31+h3)*31+h4)*31+h5)*31+h6)*31+h7, wrapping on int overflow.
        String text = this.name;
        int result = (text != null ? text.hashCode() : 0) * 31;
        text = this.phoneNumber;
        result = (result + (text != null ? text.hashCode() : 0)) * 31;
        text = this.deviceName;
        result = (result + (text != null ? text.hashCode() : 0)) * 31;
        text = this.deviceAttributes;
        result = (result + (text != null ? text.hashCode() : 0)) * 31;
        text = this.price;
        result = (result + (text != null ? text.hashCode() : 0)) * 31;
        text = this.image;
        result = (result + (text != null ? text.hashCode() : 0)) * 31;
        text = this.includesDiscount;
        result = (result + (text != null ? text.hashCode() : 0)) * 31;
        ClickAction clickAction = this.action;
        return result + (clickAction != null ? clickAction.hashCode() : 0);
    }

    public final String getIncludesDiscount() {
        return this.includesDiscount;
    }

    public final String getPhoneNumber() {
        return this.phoneNumber;
    }

    public final String getPrice() {
        return this.price;
    }

    @Override
    public String toString() {
        // Prints every field in name=value form, including the phone number. A null action prints
        // as null.
        return "PlanSubscriber(name=" + this.name + ", phoneNumber=" + this.phoneNumber + ", deviceName=" + this.deviceName + ", deviceAttributes=" + this.deviceAttributes + ", price=" + this.price + ", image=" + this.image + ", includesDiscount=" + this.includesDiscount + ", action=" + this.action + ")";
    }
}
