/*
 * Carries the data for one contract row: phone number, device name and image, contract name and
 * remaining text, amount, period, a nested list of bundle rows and a long-press action. Instances
 * are plain values, equal and hashed over all nine fields, and the row's view holder reads them
 * through the getters. A plain click uses the ListItem default, while a long press returns the
 * stored action.
 */
package com.evdaro.app.ui.account.continuedbilling.items;

import com.evdaro.app.ui.base.list.ClickAction;
import com.evdaro.app.ui.base.list.ListItem;
import com.evdaro.app.ui.base.list.ListItem.ListItemDefaults;

import java.math.BigDecimal;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class ContractItem implements ListItem {

    private final String phoneNumber;
    private final String deviceName;
    /**
     * Kept as Object because the view holder accepts two forms. An Integer is used as a drawable
     * resource id, and a non-empty String goes to an image request. Any other value leaves the
     * image view empty.
     */
    private final Object deviceImage;
    private final String contractName;
    private final String contractRemaining;
    /**
     * Amount is a BigDecimal, so equality here also compares scale: 10.0 and 10.00 make two
     * otherwise identical items unequal.
     */
    private final BigDecimal amount;
    private final String period;
    /**
     * Rows shown in the nested bundle list; the view holder hands this list to its bundle adapter
     * only when it is non-empty.
     */
    private final List<ListItem> bundleItems;
    /**
     * Returned by getLongClickListener; it may be null because the constructor does not check it.
     */
    private final ClickAction action;
    /**
     * contractRemaining, bundleItems and action are the only arguments not passed to checkNotNullParameter. The view
     * holder treats a null or empty contractRemaining, and a null or empty bundleItems, as absent
     * and hides their views.
     */
    public ContractItem(String phoneNumber, String deviceName, Object deviceImage, String contractName, String contractRemaining, BigDecimal amount, String period, List<? extends ListItem> bundleItems, ClickAction action) {
        Intrinsics.checkNotNullParameter(phoneNumber, "phoneNumber");
        Intrinsics.checkNotNullParameter(deviceName, "deviceName");
        Intrinsics.checkNotNullParameter(deviceImage, "deviceImage");
        Intrinsics.checkNotNullParameter(contractName, "contractName");
        Intrinsics.checkNotNullParameter(amount, "amount");
        Intrinsics.checkNotNullParameter(period, "period");
        this.phoneNumber = phoneNumber;
        this.deviceName = deviceName;
        this.deviceImage = deviceImage;
        this.contractName = contractName;
        this.contractRemaining = contractRemaining;
        this.amount = amount;
        this.period = period;
        // The cast keeps the very list object the caller passed rather than a copy, so later
        // changes to that list show through getBundleItems.
        this.bundleItems = (List<ListItem>) bundleItems;
        this.action = action;
    }

    @Override // com.evdaro.app.ui.base.list.ListItem
    public ClickAction getClickListener() {
        return ListItemDefaults.getDefaultClickListener(this);
    }

    @Override // com.evdaro.app.ui.base.list.ListItem
    public boolean isSelectable() {
        return ListItemDefaults.isDefaultSelectable(this);
    }


    /**
     * Unlike the click listener here and in the other item types shown, the long-press listener is
     * the caller's action rather than the default, and it is null when none was given.
     */
    @Override // com.evdaro.app.ui.base.list.ListItem
    public ClickAction getLongClickListener() {
        return this.action;
    }

    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof ContractItem) {
                ContractItem contractItem = (ContractItem) o;
                // All nine fields must match under equals, including action, so two items with the
                // same data but different action objects are unequal unless the action type
                // defines its own equality.
                if (Intrinsics.areEqual(this.phoneNumber, contractItem.phoneNumber) && Intrinsics.areEqual(this.deviceName, contractItem.deviceName) && Intrinsics.areEqual(this.deviceImage, contractItem.deviceImage) && Intrinsics.areEqual(this.contractName, contractItem.contractName) && Intrinsics.areEqual(this.contractRemaining, contractItem.contractRemaining) && Intrinsics.areEqual(this.amount, contractItem.amount) && Intrinsics.areEqual(this.period, contractItem.period) && Intrinsics.areEqual(this.bundleItems, contractItem.bundleItems) && Intrinsics.areEqual(this.action, contractItem.action)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    public final BigDecimal getAmount() {
        return this.amount;
    }

    public final List<ListItem> getBundleItems() {
        return this.bundleItems;
    }

    public final String getContractName() {
        return this.contractName;
    }

    public final String getContractRemaining() {
        return this.contractRemaining;
    }

    public final Object getDeviceImage() {
        return this.deviceImage;
    }

    public final String getDeviceName() {
        return this.deviceName;
    }

    public final String getPeriod() {
        return this.period;
    }

    public final String getPhoneNumber() {
        return this.phoneNumber;
    }

    /**
     * Folds the fields in the same order as equals, multiplying by 31 before adding each next
     * field: with field hashes h1 to h9 the result is (((h1*31+h2)*31+h3)...)*31+h9, wrapping on
     * int overflow.
     */
    public int hashCode() {
        String phoneNumber = this.phoneNumber;
        int i = 0;
        // Null fields count as 0; only contractRemaining, bundleItems and action can actually be
        // null.
        int hashCode = (phoneNumber != null ? phoneNumber.hashCode() : 0) * 31;
        String deviceName = this.deviceName;
        int hashCode2 = (hashCode + (deviceName != null ? deviceName.hashCode() : 0)) * 31;
        Object deviceImage = this.deviceImage;
        int hashCode3 = (hashCode2 + (deviceImage != null ? deviceImage.hashCode() : 0)) * 31;
        String contractName = this.contractName;
        int hashCode4 = (hashCode3 + (contractName != null ? contractName.hashCode() : 0)) * 31;
        String contractRemaining = this.contractRemaining;
        int hashCode5 = (hashCode4 + (contractRemaining != null ? contractRemaining.hashCode() : 0)) * 31;
        BigDecimal amount = this.amount;
        int hashCode6 = (hashCode5 + (amount != null ? amount.hashCode() : 0)) * 31;
        String period = this.period;

        int hashCode7 = (hashCode6 + (period != null ? period.hashCode() : 0)) * 31;
        List<ListItem> bundleItems = this.bundleItems;
        int hashCode8 = (hashCode7 + (bundleItems != null ? bundleItems.hashCode() : 0)) * 31;
        ClickAction action = this.action;
        if (action != null) {
            i = action.hashCode();
        }
        // i stays 0 when action is null, matching the null-as-0 rule used for the other fields.
        return hashCode8 + i;
    }

    public String toString() {
        return "ContractItem(phoneNumber=" + this.phoneNumber + ", deviceName=" + this.deviceName + ", deviceImage=" + this.deviceImage + ", contractName=" + this.contractName + ", contractRemaining=" + this.contractRemaining + ", amount=" + this.amount + ", period=" + this.period + ", bundleItems=" + this.bundleItems + ", action=" + this.action + ")";
    }
}
