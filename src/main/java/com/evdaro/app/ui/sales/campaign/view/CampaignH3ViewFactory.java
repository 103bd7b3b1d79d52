/*
 * Builds and binds list rows for CampaignH3Item headings. createViewHolder passes the h3 layout to
 * a new H3ViewHolder, and canHandle accepts only CampaignH3Item instances. The holder keeps a
 * reference to its text view from construction. Every setItem calls the base class first, then
 * shows the item's label there.
 */
package com.evdaro.app.ui.sales.campaign.view;

import android.view.ViewGroup;
import android.widget.TextView;

import com.evdaro.app.ui.base.list.AbstractListItem;
import com.evdaro.app.ui.base.list.ClickAction;
import com.evdaro.app.ui.base.list.ListAdapter;
import com.evdaro.app.ui.base.list.ListItem;
import com.evdaro.app.ui.base.list.ListViewHolder;
import com.evdaro.app.ui.sales.campaign.model.CampaignH3Item;
import com.evdaro.care.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class CampaignH3ViewFactory extends AbstractListItem<CampaignH3Item> {

    public CampaignH3ViewFactory(int itemId) {
        super(itemId, null, 2, null);
    }

    @Override
    public ListViewHolder<CampaignH3Item> createViewHolder(ViewGroup parent,
            Function2<? super ClickAction, ? super Integer, Unit> listener, ListAdapter<?> adapter) {
        return new H3ViewHolder(parent, R.layout.campaign_h3_item, listener, adapter);
    }

    @Override
    public boolean canHandle(ListItem data) {
        return data instanceof CampaignH3Item;
    }

    public static final class H3ViewHolder extends ListViewHolder<CampaignH3Item> {

        /**
         * Taken from another package's R class under the id message when the holder is built. A
         * layout without that view leaves it null, so setItem does not touch the text.
         */
        private final TextView messageView = itemView.findViewById(com.qualtrics.R.id.message);

        public H3ViewHolder(ViewGroup parent, int itemId,
                Function2<? super ClickAction, ? super Integer, Unit> listener, ListAdapter<?> adapter) {
            super(parent, itemId, listener, adapter);
        }

        @Override
        public void setItem(CampaignH3Item data) {
            super.setItem(data);
            if (messageView != null) {
                // A null label is shown as empty text.
                messageView.setText(data.getLabel());
            }
        }
    }
}
