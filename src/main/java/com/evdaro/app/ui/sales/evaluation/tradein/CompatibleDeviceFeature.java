/*
 * Immutable list item holding one feature row's image path, title and description, which
 * CompatibleDeviceFeatureDelegate reads when it binds a row.
 */
package com.evdaro.app.ui.sales.evaluation.tradein;

import com.evdaro.app.ui.base.list.ClickAction;
import com.evdaro.app.ui.base.list.ListItem;

public final class CompatibleDeviceFeature implements ListItem {

    private final String featureDescription;
    private final String featureTitle;
    private final String imagePath;

    /**
     * Arguments arrive in image, title, description order, which differs from the order the fields
     * are declared in. The delegate calls length() on the image path, so passing null for it
     * throws a NullPointerException when the row is bound.
     */
    public CompatibleDeviceFeature(String imagePath, String featureTitle,
            String featureDescription) {
        this.imagePath = imagePath;
        this.featureTitle = featureTitle;
        this.featureDescription = featureDescription;
    }

    public final String getImagePath() {
        return this.imagePath;
    }

    public final String getFeatureDescription() {
        return this.featureDescription;
    }

    public final String getFeatureTitle() {
        return this.featureTitle;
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
}
