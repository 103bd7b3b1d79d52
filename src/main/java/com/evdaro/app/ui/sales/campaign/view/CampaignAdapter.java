/*
 * List adapter for campaign screens that registers one view factory per campaign row type, from
 * headings through bullets and images to buttons. Each factory claims its own rows through a
 * canHandle type check and builds the matching view holder.
 */
package com.evdaro.app.ui.sales.campaign.view;

import com.evdaro.app.ui.base.list.AdapterDelegatesManager;
import com.evdaro.app.ui.base.list.ListAdapter;
import com.evdaro.app.ui.base.list.ListItem;

public final class CampaignAdapter extends ListAdapter<ListItem> {

    public CampaignAdapter() {
        super();
        AdapterDelegatesManager<ListItem> delegatesManager = getDelegatesManager();
        // Each number from 0 to 5 goes to the factory's AbstractListItem superclass as its item
        // id, one per factory.
        delegatesManager.addDelegate(new CampaignH1ViewFactory(0));
        delegatesManager.addDelegate(new CampaignH2ViewFactory(1));
        delegatesManager.addDelegate(new CampaignH3ViewFactory(2));
        delegatesManager.addDelegate(new CampaignBulletViewFactory(3));
        delegatesManager.addDelegate(new CampaignImageViewFactory(4));
        delegatesManager.addDelegate(new CampaignButtonViewFactory(5));
    }
}
