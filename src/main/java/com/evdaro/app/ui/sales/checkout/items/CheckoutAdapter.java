/*
 * Builds a ListAdapter for the checkout list by registering eight row delegates with the adapter's
 * delegates manager.
 */
package com.evdaro.app.ui.sales.checkout.items;

import com.evdaro.app.listitems.SectionHeaderDelegate2;
import com.evdaro.app.listitems.SectionHeaderLargeDelegate;
import com.evdaro.app.ui.base.list.AdapterDelegatesManager;
import com.evdaro.app.ui.base.list.ListAdapter;
import com.evdaro.app.ui.base.list.ListItem;

public final class CheckoutAdapter extends ListAdapter<ListItem> {
    public CheckoutAdapter() {
        AdapterDelegatesManager<ListItem> delegatesManager = getDelegatesManager();
        // View types 0 to 7 go out in registration order, one per delegate. SummaryAdapter and
        // TimeSlotAdapter reuse the same numbers for other delegates, so a number only carries
        // meaning within one adapter.
        delegatesManager.addDelegate(new SectionHeaderDelegate2(0));
        delegatesManager.addDelegate(new DeviceSummaryDelegate(1));
        delegatesManager.addDelegate(new PersonalInformationDelegate(2));
        delegatesManager.addDelegate(new ShippingInformationFactory(3));
        delegatesManager.addDelegate(new PaymentInformationDelegate(4));
        delegatesManager.addDelegate(new SubmitOrderDelegate(5));
        delegatesManager.addDelegate(new AutoUpgradeDelegate(6));
        delegatesManager.addDelegate(new SectionHeaderLargeDelegate(7));
    }
}
