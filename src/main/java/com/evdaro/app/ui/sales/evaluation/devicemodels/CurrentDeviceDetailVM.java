/*
 * Holds the current device's details for a list row: an optional description, a model name, a plan
 * name, a further text and a preview URL. It has value semantics over all five strings and no
 * actions of its own, and the three ListItem members use the interface defaults.
 */
package com.evdaro.app.ui.sales.evaluation.devicemodels;

import com.evdaro.app.ui.base.list.ClickAction;
import com.evdaro.app.ui.base.list.ListItem;
import kotlin.jvm.internal.Intrinsics;

public final class CurrentDeviceDetailVM implements ListItem {

    /**
     * This field may be null. equals, hashCode and toString all handle that: a null description
     * adds 0 to the hash and prints as "null".
     */
    private final String description;

    private final String modelName;

    private final String other;

    private final String planName;

    private final String previewUrl;

    /**
     * description is the only argument not passed to checkNotNullParameter. The other four go through it before
     * assignment.
     */
    public CurrentDeviceDetailVM(String description, String modelName, String planName, String other, String previewUrl) {
        Intrinsics.checkNotNullParameter(modelName, "modelName");
        Intrinsics.checkNotNullParameter(planName, "planName");
        Intrinsics.checkNotNullParameter(other, "other");
        Intrinsics.checkNotNullParameter(previewUrl, "previewUrl");
        this.description = description;
        this.modelName = modelName;
        this.planName = planName;
        this.other = other;
        this.previewUrl = previewUrl;
    }

    @Override // com.evdaro.app.ui.base.list.ListItem
    public ClickAction getClickListener() {
        return ListItem.DefaultImpls.getClickListener(this);
    }

    @Override // com.evdaro.app.ui.base.list.ListItem
    public boolean isSelectable() {
        return ListItem.DefaultImpls.isSelectable(this);
    }

    @Override // com.evdaro.app.ui.base.list.ListItem
    public ClickAction getLongClickListener() {
        return ListItem.DefaultImpls.getLongClickListener(this);
    }

    public final String getDescription() {
        return this.description;
    }

    public final String getModelName() {
        return this.modelName;
    }

    public final String getOther() {
        return this.other;
    }

    public final String getPlanName() {
        return this.planName;
    }

    public final String getPreviewUrl() {
        return this.previewUrl;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            // Compares all five strings with null-safe Intrinsics.areEqual, so two items that both
            // have a null description and matching other fields are equal.
            return ((obj instanceof CurrentDeviceDetailVM) && Intrinsics.areEqual(this.description, ((CurrentDeviceDetailVM) obj).description) && Intrinsics.areEqual(this.modelName, ((CurrentDeviceDetailVM) obj).modelName) && Intrinsics.areEqual(this.planName, ((CurrentDeviceDetailVM) obj).planName) && Intrinsics.areEqual(this.other, ((CurrentDeviceDetailVM) obj).other) && Intrinsics.areEqual(this.previewUrl, ((CurrentDeviceDetailVM) obj).previewUrl)) || obj == this;
        }
        return true;
    }

    @Override
    public int hashCode() {
        String description = this.description;
        int i = 0;
        // Each earlier field ends up scaled by one more power of 31. With a null description the
        // hash is 31^3*h(modelName) + 31^2*h(planName) + 31*h(other) + h(previewUrl), wrapping on
        // overflow.
        int result = (description != null ? description.hashCode() : 0) * 31;
        String modelName = this.modelName;
        result = (result + (modelName != null ? modelName.hashCode() : 0)) * 31;
        String planName = this.planName;
        result = (result + (planName != null ? planName.hashCode() : 0)) * 31;
        String other = this.other;
        result = (result + (other != null ? other.hashCode() : 0)) * 31;
        String previewUrl = this.previewUrl;
        if (previewUrl != null) {
            i = previewUrl.hashCode();
        }
        return result + i;
    }

    @Override
    public String toString() {
        return "CurrentDeviceDetailVM(description=" + this.description + ", modelName=" + this.modelName + ", planName=" + this.planName + ", other=" + this.other + ", previewUrl=" + this.previewUrl + ")";
    }
}
