/*
 * Holds the five text fields shown for one device and compares instances by value. equals checks
 * all five fields and hashCode mixes the same five, so equal objects hash alike. The class
 * implements Serializable, and the constructor rejects any null field.
 */
package com.evdaro.app.ui.sales.iconic.model;

import java.io.Serializable;

import kotlin.jvm.internal.Intrinsics;

/**
 * Data class for the information needed by the device view.
 *
 * @property itemId used to refer to the device.
 * @property deviceImagePath path of the device image.
 * @property name device name string.
 * @property priceLabel the label for the price.
 * @property priceValue the actual price shown.
 */
public final class IconicDeviceData implements Serializable {

    private final String deviceImagePath;
    private final String itemId;
    private final String name;
    private final String priceLabel;
    private final String priceValue;

    /**
     * Every argument must be non-null; a null raises an exception naming the parameter before any
     * field is set.
     */
    public IconicDeviceData(String itemId, String name, String deviceImagePath, String priceLabel,
                            String priceValue) {
        Intrinsics.checkNotNullParameter(itemId, "itemId");
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(deviceImagePath, "deviceImagePath");
        Intrinsics.checkNotNullParameter(priceLabel, "priceLabel");
        Intrinsics.checkNotNullParameter(priceValue, "priceValue");
        this.itemId = itemId;
        this.name = name;
        this.deviceImagePath = deviceImagePath;
        this.priceLabel = priceLabel;
        this.priceValue = priceValue;
    }

    public final String getDeviceImagePath() {
        return this.deviceImagePath;
    }

    public final String getItemId() {
        return this.itemId;
    }

    public final String getName() {
        return this.name;
    }

    public final String getPriceLabel() {
        return this.priceLabel;
    }

    public final String getPriceValue() {
        return this.priceValue;
    }

    @Override
    public String toString() {
        // The printed prefix is IconicDevice, not the class name, so log searches need that text.
        return "IconicDevice(itemId=" + this.itemId + ", name=" + this.name + ", deviceImagePath=" + this.deviceImagePath + ", priceLabel=" + this.priceLabel + ", priceValue=" + this.priceValue + ")";
    }

    @Override
    public int hashCode() {
        // Combines the fields in the usual 31-multiplier chain, ((((itemId*31 + name)*31 +
        // deviceImagePath)*31 + priceLabel)*31 + priceValue), with a null field counting as 0 and
        // int overflow simply wrapping. Example with every field "a" (hash 97): 97*31=3007,
        // +97=3104, *31=96224, +97=96321, *31=2985951, +97=2986048, *31=92567488, +97=92567585.
        String itemId = this.itemId;
        int priceValueHash = 0;
        int itemIdHash = (itemId != null ? itemId.hashCode() : 0) * 31;
        String name = this.name;
        int nameHash = (itemIdHash + (name != null ? name.hashCode() : 0)) * 31;
        String deviceImagePath = this.deviceImagePath;
        int imagePathHash = (nameHash + (deviceImagePath != null ? deviceImagePath.hashCode() : 0)) * 31;
        String priceLabel = this.priceLabel;
        int priceLabelHash = (imagePathHash + (priceLabel != null ? priceLabel.hashCode() : 0)) * 31;
        String priceValue = this.priceValue;
        if (priceValue != null) {
            priceValueHash = priceValue.hashCode();
        }
        return priceLabelHash + priceValueHash;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Only another IconicDeviceData can be equal; null or any other type falls through to
        // false.
        if (o instanceof IconicDeviceData) {
            IconicDeviceData iconicDevice = (IconicDeviceData) o;
            // Intrinsics.areEqual tolerates nulls, matching the null handling in hashCode, so two
            // objects equal here always produce the same hash.
            return Intrinsics.areEqual(this.itemId, iconicDevice.itemId)
                    && Intrinsics.areEqual(this.name, iconicDevice.name)
                    && Intrinsics.areEqual(this.deviceImagePath, iconicDevice.deviceImagePath)
                    && Intrinsics.areEqual(this.priceLabel, iconicDevice.priceLabel)
                    && Intrinsics.areEqual(this.priceValue, iconicDevice.priceValue);
        }
        return false;
    }

}
