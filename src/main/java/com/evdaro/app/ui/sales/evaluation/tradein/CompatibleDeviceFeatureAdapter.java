package com.evdaro.app.ui.sales.evaluation.tradein;

import com.evdaro.app.ui.base.list.ListAdapter;
import com.evdaro.app.ui.base.list.ListItem;

/**
 * Adapter for the list of compatible device features.
 */
public final class CompatibleDeviceFeatureAdapter extends ListAdapter<ListItem> {

    /**
     * Creates a new instance of the CompatibleDeviceFeatureAdapter.
     */
    public CompatibleDeviceFeatureAdapter() {
        // Only CompatibleDeviceFeature items match this single delegate.
        getDelegatesManager().addDelegate(new CompatibleDeviceFeatureDelegate(0));
    }
}
