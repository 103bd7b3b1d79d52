/*
 * List adapter whose delegate manager gets one feature-row delegate at construction, so it can
 * render PaymentArrangementFeatureItem entries.
 */
package com.evdaro.app.ui.billing.editpayments;

import com.evdaro.app.ui.base.list.ListAdapter;
import com.evdaro.app.ui.base.list.ListItem;

public final class PaymentArrangementFeatureAdapter extends ListAdapter<ListItem> {

    {
        getDelegatesManager().addDelegate(new PaymentArrangementFeatureDelegate(0));
    }
}
