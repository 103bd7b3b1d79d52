/*
 * Describes one subscriber line for a change-plan screen: name and number, the device with its
 * attributes, price and image, a discount text, a nested list of service detail rows, a collapsed
 * flag and an optional action. The item behaves as a value, because equals, hashCode and toString
 * cover all ten fields, including the mutable collapsed flag. The action passed in is returned as
 * the long-click listener, while click and selectable behaviour come from the ListItem defaults.
 */
package com.evdaro.app.ui.sales.evaluation.devicemodels;

import com.evdaro.app.ui.base.list.ClickAction;
import com.evdaro.app.ui.base.list.ListItem;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class ChangePlanDetailsSubscriber implements ListItem {

    private final ClickAction action;

    /**
     * This is the only field with a setter, and it takes part in equals and hashCode, so toggling
     * it changes the item's equality and hash. An item held in a hash-based collection must not be
     * toggled while it is there, or lookups will miss it.
     */
    private boolean collapsed;

    private final String deviceAttributes;

    private final String deviceName;

    private final String image;

    private final String includesDiscount;

    private final String name;

    private final String phoneNumber;

    private final String price;

    /**
     * Compared and hashed through List.equals and List.hashCode, so two subscribers whose detail
     * rows are equal and in the same order count as equal.
     */
    private List<ListItem> serviceDetailsItems;

    /**
     * action is the only argument not passed to checkNotNullParameter, so it may be null. The getter and hashCode
     * both cope with a null action.
     */
    public ChangePlanDetailsSubscriber(String name, String phoneNumber, String deviceName, String deviceAttributes, String price, String image, String includesDiscount, boolean collapsed, List<ListItem> serviceDetailsItems, ClickAction action) {
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(phoneNumber, "phoneNumber");
        Intrinsics.checkNotNullParameter(deviceName, "deviceName");
        Intrinsics.checkNotNullParameter(deviceAttributes, "deviceAttributes");
        Intrinsics.checkNotNullParameter(price, "price");
        Intrinsics.checkNotNullParameter(image, "image");
        Intrinsics.checkNotNullParameter(includesDiscount, "includesDiscount");
        Intrinsics.checkNotNullParameter(serviceDetailsItems, "serviceDetailsItems");
        this.name = name;
        this.phoneNumber = phoneNumber;
        this.deviceName = deviceName;
        this.deviceAttributes = deviceAttributes;
        this.price = price;
        this.image = image;
        this.includesDiscount = includesDiscount;
        this.collapsed = collapsed;
        this.serviceDetailsItems = serviceDetailsItems;
        this.action = action;
    }

    @Override // com.evdaro.app.ui.base.list.ListItem
    public ClickAction getClickListener() {
        return ListItem.DefaultImpls.getClickListener(this);
    }

    @Override // com.evdaro.app.ui.base.list.ListItem
    public boolean isSelectable() {
        return ListItem.DefaultImpls.isSelectable(this);
    }

    /**
     * Returns the constructor's action unchanged; this is null when no action was passed.
     */
    @Override // com.evdaro.app.ui.base.list.ListItem
    public ClickAction getLongClickListener() {
        return this.action;
    }

    public final String getName() {
        return this.name;
    }

    public final String getPhoneNumber() {
        return this.phoneNumber;
    }

    public final String getDeviceName() {
        return this.deviceName;
    }

    public final String getDeviceAttributes() {
        return this.deviceAttributes;
    }

    public final String getPrice() {
        return this.price;
    }

    public final String getImage() {
        return this.image;
    }

    public final boolean isCollapsed() {
        return this.collapsed;
    }

    public final void setCollapsed(boolean collapsed) {
        this.collapsed = collapsed;
    }

    public final List<ListItem> getServiceDetailsItems() {
        return this.serviceDetailsItems;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            // After the identity check, each of the ten fields is compared in constructor order,
            // so two items that differ only in collapsed or only in action are not equal.
            return ((obj instanceof ChangePlanDetailsSubscriber) && Intrinsics.areEqual(this.name, ((ChangePlanDetailsSubscriber) obj).name) && Intrinsics.areEqual(this.phoneNumber, ((ChangePlanDetailsSubscriber) obj).phoneNumber) && Intrinsics.areEqual(this.deviceName, ((ChangePlanDetailsSubscriber) obj).deviceName) && Intrinsics.areEqual(this.deviceAttributes, ((ChangePlanDetailsSubscriber) obj).deviceAttributes) && Intrinsics.areEqual(this.price, ((ChangePlanDetailsSubscriber) obj).price) && Intrinsics.areEqual(this.image, ((ChangePlanDetailsSubscriber) obj).image) && Intrinsics.areEqual(this.includesDiscount, ((ChangePlanDetailsSubscriber) obj).includesDiscount) && this.collapsed == ((ChangePlanDetailsSubscriber) obj).collapsed && Intrinsics.areEqual(this.serviceDetailsItems, ((ChangePlanDetailsSubscriber) obj).serviceDetailsItems) && Intrinsics.areEqual(this.action, ((ChangePlanDetailsSubscriber) obj).action)) || obj == this;
        }
        return true;
    }

    @Override
    public int hashCode() {
        String name = this.name;
        int i = 0;
        // Folds the fields in constructor order with a multiply-by-31 chain, where a null field
        // counts as 0 and collapsed counts as 1 or 0. The collapsed term is multiplied by 31 twice
        // more before the action hash is added, so flipping collapsed from false to true raises
        // the hash by 961, wrapping on overflow.
        int result = (name != null ? name.hashCode() : 0) * 31;
        String phoneNumber = this.phoneNumber;
        result = (result + (phoneNumber != null ? phoneNumber.hashCode() : 0)) * 31;
        String deviceName = this.deviceName;
        result = (result + (deviceName != null ? deviceName.hashCode() : 0)) * 31;
        String deviceAttributes = this.deviceAttributes;
        result = (result + (deviceAttributes != null ? deviceAttributes.hashCode() : 0)) * 31;
        String price = this.price;
        result = (result + (price != null ? price.hashCode() : 0)) * 31;
        String image = this.image;
        result = (result + (image != null ? image.hashCode() : 0)) * 31;
        String includesDiscount = this.includesDiscount;
        result = (result + (includesDiscount != null ? includesDiscount.hashCode() : 0)) * 31;
        result = (result + (this.collapsed ? 1 : 0)) * 31;
        List<ListItem> list = this.serviceDetailsItems;
        result = (result + (list != null ? list.hashCode() : 0)) * 31;
        ClickAction clickAction = this.action;
        if (clickAction != null) {
            i = clickAction.hashCode();
        }
        return result + i;
    }

    @Override
    public String toString() {
        // The list is printed through its own toString, so nested rows appear inline and a long
        // list produces a long string.
        return "ChangePlanDetailsSubscriber(name=" + this.name + ", phoneNumber=" + this.phoneNumber + ", deviceName=" + this.deviceName + ", deviceAttributes=" + this.deviceAttributes + ", price=" + this.price + ", image=" + this.image + ", includesDiscount=" + this.includesDiscount + ", collapsed=" + this.collapsed + ", serviceDetailsItems=" + this.serviceDetailsItems + ", action=" + this.action + ")";
    }
}
