/*
 * Immutable value for one feature row, holding an image path, title and description that must all
 * be non-null. Equality and hashing use all three fields, so two items with the same path and text
 * compare equal. Click and selection behaviour come from the ListItem defaults.
 */
package com.evdaro.app.ui.billing.editpayments;

import com.evdaro.app.ui.base.list.ClickAction;
import com.evdaro.app.ui.base.list.ListItem;

import kotlin.jvm.internal.Intrinsics;

public final class PaymentArrangementFeatureItem implements ListItem {
    private final String imagePath;
    private final String featureTitle;
    private final String featureDescription;

    public PaymentArrangementFeatureItem(String imagePath, String featureTitle, String featureDescription) {
        Intrinsics.checkNotNullParameter(imagePath, "imagePath");
        Intrinsics.checkNotNullParameter(featureTitle, "featureTitle");
        Intrinsics.checkNotNullParameter(featureDescription, "featureDescription");
        this.imagePath = imagePath;
        this.featureTitle = featureTitle;
        this.featureDescription = featureDescription;
    }

    public final String getFeatureDescription() {
        return this.featureDescription;
    }

    public final String getFeatureTitle() {
        return this.featureTitle;
    }

    public final String getImagePath() {
        return this.imagePath;
    }

    @Override
    public ClickAction getClickListener() {
        return ListItem.DefaultImpls.getClickListener(this);
    }

    @Override
    public boolean isSelectable() {
        return ListItem.DefaultImpls.isSelectable(this);
    }

    @Override
    public ClickAction getLongClickListener() {
        return ListItem.DefaultImpls.getLongClickListener(this);
    }

    /**
     * The same reference short-circuits to true; otherwise the other object must be of this class
     * and match on all three fields, checked in declaration order.
     */
    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (!(other instanceof PaymentArrangementFeatureItem)) return false;
            PaymentArrangementFeatureItem paymentArrangementFeatureItem = (PaymentArrangementFeatureItem) other;
            if (!Intrinsics.areEqual(this.imagePath, paymentArrangementFeatureItem.imagePath)) return false;
            if (!Intrinsics.areEqual(this.featureTitle, paymentArrangementFeatureItem.featureTitle)) return false;
            if (!Intrinsics.areEqual(this.featureDescription, paymentArrangementFeatureItem.featureDescription)) return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Folds the three field hashes with multiplier 31: for field hashes 97, 98 and 99 the
        // result is (97*31+98)*31+99 = 96354. The null branches are never taken, because the
        // constructor rejects null values.
        int hashCode = (this.imagePath != null ? this.imagePath.hashCode() : 0) * 31;
        int hashCode2 = (hashCode + (this.featureTitle != null ? this.featureTitle.hashCode() : 0)) * 31;
        return hashCode2 + (this.featureDescription != null ? this.featureDescription.hashCode() : 0);
    }

    @Override
    public String toString() {
        // Lists the fields in declaration order, for example
        // PaymentArrangementFeatureItem(imagePath=x, featureTitle=y, featureDescription=z).
        return "PaymentArrangementFeatureItem(imagePath=" + this.imagePath + ", featureTitle=" + this.featureTitle + ", featureDescription=" + this.featureDescription + ")";
    }
}
