/*
 * Immutable list item describing a dependent device: an image of any object type, a device name
 * and a phone number, all of which must be non-null. Equality and hashing use the three values in
 * that order. Click and selection behaviour come from ListItem.ListItemDefaults.
 */
package com.evdaro.app.ui.account.card;

import com.evdaro.app.ui.base.list.ClickAction;
import com.evdaro.app.ui.base.list.ListItem;

import kotlin.jvm.internal.Intrinsics;

public final class DependentContractsVM implements ListItem {
    /**
     * Typed as Object, so this value's own equals and hashCode decide whether two items match; the
     * class places no other constraint on what it holds.
     */
    private final Object deviceImage;
    private final String deviceName;
    private final String phoneNumber;

    public DependentContractsVM(Object deviceImage, String deviceName, String phoneNumber) {
        super();
        Intrinsics.checkNotNullParameter(deviceImage, "deviceImage");
        Intrinsics.checkNotNullParameter(deviceName, "deviceName");
        Intrinsics.checkNotNullParameter(phoneNumber, "phoneNumber");
        this.deviceImage = deviceImage;
        this.deviceName = deviceName;
        this.phoneNumber = phoneNumber;
    }

    @Override
    public ClickAction getClickListener() {
        return ListItem.ListItemDefaults.getDefaultLongClickListener(this);
    }

    @Override
    public boolean isSelectable() {
        return ListItem.ListItemDefaults.isDefaultSelectable(this);
    }

    @Override
    public ClickAction getLongClickListener() {
        return ListItem.ListItemDefaults.getDefaultClickListener(this);
    }

    @Override
    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof DependentContractsVM) {
                DependentContractsVM other = (DependentContractsVM)o;
                // All three fields must match; the image is compared with its own equals, and the
                // strings are compared by content.
                if (Intrinsics.areEqual(this.deviceImage, other.deviceImage) && Intrinsics.areEqual(this.deviceName, other.deviceName) && Intrinsics.areEqual(this.phoneNumber, other.phoneNumber)) {
                    return true;
                }
            }
            return false;
        } else {
            return true;
        }
    }

    public final Object getDeviceImage() {
        return this.deviceImage;
    }

    public final String getDeviceName() {
        return this.deviceName;
    }

    public final String getPhoneNumber() {
        return this.phoneNumber;
    }

    @Override
    public int hashCode() {
        // Gives (imageHash*31 + nameHash)*31 + phoneHash, weighting the fields in the same order
        // equals checks them. Because the constructor rejects nulls, each term is the field's own
        // hashCode and the zero fallbacks never add anything.
        Object image = this.deviceImage;
        int phoneHash = 0;
        int result = ((image == null ? 0 : image.hashCode()) * 0x1F + (this.deviceName == null ? 0 : this.deviceName.hashCode()));
        String phone = this.phoneNumber;
        if(phone != null) {
            phoneHash = phone.hashCode();
        }
        return result * 0x1F + phoneHash;
    }

    @Override
    public String toString() {
        return "DependentContractsVM(deviceImage=" + this.deviceImage + ", deviceName=" + this.deviceName + ", phoneNumber=" + this.phoneNumber + ")";
    }
}
