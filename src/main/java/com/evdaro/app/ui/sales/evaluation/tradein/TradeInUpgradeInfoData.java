/*
 * Immutable holder for the data of a trade-in upgrade screen: the device image, name, options and
 * phone number, a header text and a list of step rows. Equality, hashing and toString cover all
 * six fields. Two instances are equal when their strings are equal and their step lists are equal
 * element by element.
 */
package com.evdaro.app.ui.sales.evaluation.tradein;

import com.evdaro.app.ui.base.list.ListItem;

import java.util.List;
import java.util.Objects;

public final class TradeInUpgradeInfoData {
    private final String deviceImage;
    private final String deviceName;
    private final String deviceOptions;
    private final String devicePhoneNumber;
    private final String tradeInHeader;
    private final List<ListItem> tradeInSteps;

    /**
     * Accepts a list of any ListItem subtype and keeps the same reference, typed as List<ListItem>
     * through an unchecked cast. Later changes to the caller's list therefore show through this
     * object.
     */
    public TradeInUpgradeInfoData(String deviceImage, String deviceName, String deviceOptions,
                                  String devicePhoneNumber, String tradeInHeader,
                                  List<? extends ListItem> tradeInSteps) {
        this.deviceImage = deviceImage;
        this.deviceName = deviceName;
        this.deviceOptions = deviceOptions;
        this.devicePhoneNumber = devicePhoneNumber;
        this.tradeInHeader = tradeInHeader;
        this.tradeInSteps = (List<ListItem>) tradeInSteps;
    }

    public final String getDeviceImage() {
        return deviceImage;
    }

    public final String getDeviceName() {
        return deviceName;
    }

    public final String getDeviceOptions() {
        return deviceOptions;
    }

    public final String getDevicePhoneNumber() {
        return devicePhoneNumber;
    }

    public final String getTradeInHeader() {
        return tradeInHeader;
    }

    /**
     * Returns the stored list itself, not a copy.
     */
    public final List<ListItem> getTradeInSteps() {
        return tradeInSteps;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof TradeInUpgradeInfoData)) {
            return false;
        }
        TradeInUpgradeInfoData other = (TradeInUpgradeInfoData) o;
        // The step lists are compared with List.equals, which checks elements in order, so the
        // same steps in a different order are not equal.
        return Objects.equals(deviceImage, other.deviceImage)
                && Objects.equals(deviceName, other.deviceName)
                && Objects.equals(deviceOptions, other.deviceOptions)
                && Objects.equals(devicePhoneNumber, other.devicePhoneNumber)
                && Objects.equals(tradeInHeader, other.tradeInHeader)
                && Objects.equals(tradeInSteps, other.tradeInSteps);
    }

    @Override
    public int hashCode() {
        // If all six fields are null the hash is 0. The step list adds its List.hashCode, which
        // depends on the order of its elements.
        int result = deviceImage != null ? deviceImage.hashCode() : 0;
        result = result * 31 + (deviceName != null ? deviceName.hashCode() : 0);
        result = result * 31 + (deviceOptions != null ? deviceOptions.hashCode() : 0);
        result = result * 31 + (devicePhoneNumber != null ? devicePhoneNumber.hashCode() : 0);
        result = result * 31 + (tradeInHeader != null ? tradeInHeader.hashCode() : 0);
        result = result * 31 + (tradeInSteps != null ? tradeInSteps.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "TradeInUpgradeInfoData(deviceImage=" + deviceImage + ", deviceName=" + deviceName
                + ", deviceOptions=" + deviceOptions + ", devicePhoneNumber=" + devicePhoneNumber
                + ", tradeInHeader=" + tradeInHeader + ", tradeInSteps=" + tradeInSteps + ")";
    }
}
