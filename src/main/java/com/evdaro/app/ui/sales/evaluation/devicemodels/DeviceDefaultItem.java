/*
 * Carries the data for one device on a device wall: its id and name, an optional rating, review
 * count and image, two labelled due amounts each with an optional struck-through amount, and a
 * wall label. It is an immutable value object. equals, hashCode and toString all cover the same
 * thirteen fields in declaration order, so instances with equal fields are interchangeable as keys
 * in hashed collections. It is Serializable, as is DeviceWallItemVM, which holds it.
 */
package com.evdaro.app.ui.sales.evaluation.devicemodels;

import java.io.Serializable;
import java.math.BigDecimal;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class DeviceDefaultItem implements Serializable {
    private final int featureIndex;
    private final String itemId;
    private final String itemName;
    /**
     * Nullable boxed rating compared through Float.equals, so NaN equals NaN while 0.0f and -0.0f
     * count as different.
     */
    private final Float itemRating;
    private final String reviewsCount;
    private final String itemImageUrl;
    private final String dueFirstLabel;
    private final BigDecimal dueFirstValue;
    /**
     * Optional struck-through amount shown beside dueFirstValue; unlike dueFirstValue it may be
     * null.
     */
    private final BigDecimal dueFirstStrikethrough;
    private final String dueSecondLabel;
    private final BigDecimal dueSecondValue;
    private final BigDecimal dueSecondStrikethrough;
    private final String hcDeviceWallLabel;

    /**
     * itemId, itemName, dueFirstLabel, dueFirstValue, dueSecondLabel, dueSecondValue and
     * hcDeviceWallLabel must be non-null or the constructor throws; itemRating, reviewsCount,
     * itemImageUrl and both strikethrough amounts may be null.
     */
    public DeviceDefaultItem(int featureIndex, String itemId, String itemName, Float itemRating, String reviewsCount, String itemImageUrl, String dueFirstLabel, BigDecimal dueFirstValue, BigDecimal dueFirstStrikethrough, String dueSecondLabel, BigDecimal dueSecondValue, BigDecimal dueSecondStrikethrough, String hcDeviceWallLabel) {
        Intrinsics.checkNotNullParameter(itemId, "itemId");
        Intrinsics.checkNotNullParameter(itemName, "itemName");
        Intrinsics.checkNotNullParameter(dueFirstLabel, "dueFirstLabel");
        Intrinsics.checkNotNullParameter(dueFirstValue, "dueFirstValue");
        Intrinsics.checkNotNullParameter(dueSecondLabel, "dueSecondLabel");
        Intrinsics.checkNotNullParameter(dueSecondValue, "dueSecondValue");
        Intrinsics.checkNotNullParameter(hcDeviceWallLabel, "hcDeviceWallLabel");
        this.featureIndex = featureIndex;
        this.itemId = itemId;
        this.itemName = itemName;
        this.itemRating = itemRating;
        this.reviewsCount = reviewsCount;
        this.itemImageUrl = itemImageUrl;
        this.dueFirstLabel = dueFirstLabel;
        this.dueFirstValue = dueFirstValue;
        this.dueFirstStrikethrough = dueFirstStrikethrough;
        this.dueSecondLabel = dueSecondLabel;
        this.dueSecondValue = dueSecondValue;
        this.dueSecondStrikethrough = dueSecondStrikethrough;
        this.hcDeviceWallLabel = hcDeviceWallLabel;
    }

    // Uses "" for hcDeviceWallLabel when its bit is set in the defaults mask
    public DeviceDefaultItem(int featureIndex, String itemId, String itemName, Float itemRating, String reviewsCount, String itemImageUrl, String dueFirstLabel, BigDecimal dueFirstValue, BigDecimal dueFirstStrikethrough, String dueSecondLabel, BigDecimal dueSecondValue, BigDecimal dueSecondStrikethrough, String hcDeviceWallLabel, int defaultsMask, DefaultConstructorMarker marker) {
        // Bit 4096 is 1 << 12, the thirteenth parameter, and is the only bit read. Example: mask
        // 4096 gives hcDeviceWallLabel "", while mask 0 keeps the argument. The chained
        // constructor checks for null after this substitution, so a null label is accepted only
        // when the bit is set.
        this(featureIndex, itemId, itemName, itemRating, reviewsCount, itemImageUrl, dueFirstLabel, dueFirstValue, dueFirstStrikethrough, dueSecondLabel, dueSecondValue, dueSecondStrikethrough, (defaultsMask & 4096) != 0 ? "" : hcDeviceWallLabel);
    }

    public final int getFeatureIndex() {
        return this.featureIndex;
    }

    public final String getItemId() {
        return this.itemId;
    }

    public final String getItemName() {
        return this.itemName;
    }

    public final Float getItemRating() {
        return this.itemRating;
    }

    public final String getReviewsCount() {
        return this.reviewsCount;
    }

    public final String getItemImageUrl() {
        return this.itemImageUrl;
    }

    public final String getDueFirstLabel() {
        return this.dueFirstLabel;
    }

    public final BigDecimal getDueFirstValue() {
        return this.dueFirstValue;
    }

    public final BigDecimal getDueFirstStrikethrough() {
        return this.dueFirstStrikethrough;
    }

    public final String getDueSecondLabel() {
        return this.dueSecondLabel;
    }

    public final BigDecimal getDueSecondValue() {
        return this.dueSecondValue;
    }

    public final BigDecimal getDueSecondStrikethrough() {
        return this.dueSecondStrikethrough;
    }

    public final String getHcDeviceWallLabel() {
        return this.hcDeviceWallLabel;
    }

    @Override
    public boolean equals(Object obj) {
        // Identity returns true at once; otherwise only another DeviceDefaultItem can be equal.
        if (this != obj) {
            if (obj instanceof DeviceDefaultItem) {
                DeviceDefaultItem deviceDefaultItem = (DeviceDefaultItem) obj;
                // Each field is compared null-safely through Intrinsics.areEqual. BigDecimal
                // equality is scale-sensitive, so amounts of 1.0 and 1.00 make two items unequal
                // even though the amounts compare as numerically equal.
                return this.featureIndex == deviceDefaultItem.featureIndex && Intrinsics.areEqual(this.itemId, deviceDefaultItem.itemId) && Intrinsics.areEqual(this.itemName, deviceDefaultItem.itemName) && Intrinsics.areEqual(this.itemRating, deviceDefaultItem.itemRating) && Intrinsics.areEqual(this.reviewsCount, deviceDefaultItem.reviewsCount) && Intrinsics.areEqual(this.itemImageUrl, deviceDefaultItem.itemImageUrl) && Intrinsics.areEqual(this.dueFirstLabel, deviceDefaultItem.dueFirstLabel) && Intrinsics.areEqual(this.dueFirstValue, deviceDefaultItem.dueFirstValue) && Intrinsics.areEqual(this.dueFirstStrikethrough, deviceDefaultItem.dueFirstStrikethrough) && Intrinsics.areEqual(this.dueSecondLabel, deviceDefaultItem.dueSecondLabel) && Intrinsics.areEqual(this.dueSecondValue, deviceDefaultItem.dueSecondValue) && Intrinsics.areEqual(this.dueSecondStrikethrough, deviceDefaultItem.dueSecondStrikethrough) && Intrinsics.areEqual(this.hcDeviceWallLabel, deviceDefaultItem.hcDeviceWallLabel);
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // A 31-multiplier chain: each step adds the next field's hash, counting null as 0, then
        // multiplies by 31. Integer.hashCode returns the int itself, so featureIndex 3 starts the
        // chain at 93.
        int featureHash = Integer.hashCode(this.featureIndex) * 31;
        String itemId = this.itemId;
        int labelHash = 0;
        int afterItemId = (featureHash + (itemId != null ? itemId.hashCode() : 0)) * 31;
        String itemName = this.itemName;
        int afterItemName = (afterItemId + (itemName != null ? itemName.hashCode() : 0)) * 31;
        Float itemRating = this.itemRating;
        int afterItemRating = (afterItemName + (itemRating != null ? itemRating.hashCode() : 0)) * 31;
        String reviewsCount = this.reviewsCount;
        int afterReviewsCount = (afterItemRating + (reviewsCount != null ? reviewsCount.hashCode() : 0)) * 31;
        String itemImageUrl = this.itemImageUrl;
        int afterItemImageUrl = (afterReviewsCount + (itemImageUrl != null ? itemImageUrl.hashCode() : 0)) * 31;
        String dueFirstLabel = this.dueFirstLabel;
        int afterDueFirstLabel = (afterItemImageUrl + (dueFirstLabel != null ? dueFirstLabel.hashCode() : 0)) * 31;
        BigDecimal dueFirstValue = this.dueFirstValue;
        int afterDueFirstValue = (afterDueFirstLabel + (dueFirstValue != null ? dueFirstValue.hashCode() : 0)) * 31;
        BigDecimal dueFirstStrikethrough = this.dueFirstStrikethrough;
        int afterDueFirstStrikethrough = (afterDueFirstValue + (dueFirstStrikethrough != null ? dueFirstStrikethrough.hashCode() : 0)) * 31;
        String dueSecondLabel = this.dueSecondLabel;
        int afterDueSecondLabel = (afterDueFirstStrikethrough + (dueSecondLabel != null ? dueSecondLabel.hashCode() : 0)) * 31;
        BigDecimal dueSecondValue = this.dueSecondValue;
        int afterDueSecondValue = (afterDueSecondLabel + (dueSecondValue != null ? dueSecondValue.hashCode() : 0)) * 31;
        BigDecimal dueSecondStrikethrough = this.dueSecondStrikethrough;
        int afterDueSecondStrikethrough = (afterDueSecondValue + (dueSecondStrikethrough != null ? dueSecondStrikethrough.hashCode() : 0)) * 31;
        String hcDeviceWallLabel = this.hcDeviceWallLabel;
        // The last field is added after the final multiply, so the chain multiplies by 31 twelve
        // times. Overflow in the multiplies wraps, as int arithmetic does.
        if (hcDeviceWallLabel != null) {
            labelHash = hcDeviceWallLabel.hashCode();
        }
        return afterDueSecondStrikethrough + labelHash;
    }

    @Override
    public String toString() {
        // Prints every field by name in declaration order; nullable fields that are unset print as
        // null.
        return "DeviceDefaultItem(featureIndex=" + this.featureIndex + ", itemId=" + this.itemId + ", itemName=" + this.itemName + ", itemRating=" + this.itemRating + ", reviewsCount=" + this.reviewsCount + ", itemImageUrl=" + this.itemImageUrl + ", dueFirstLabel=" + this.dueFirstLabel + ", dueFirstValue=" + this.dueFirstValue + ", dueFirstStrikethrough=" + this.dueFirstStrikethrough + ", dueSecondLabel=" + this.dueSecondLabel + ", dueSecondValue=" + this.dueSecondValue + ", dueSecondStrikethrough=" + this.dueSecondStrikethrough + ", hcDeviceWallLabel=" + this.hcDeviceWallLabel + ")";
    }
}
