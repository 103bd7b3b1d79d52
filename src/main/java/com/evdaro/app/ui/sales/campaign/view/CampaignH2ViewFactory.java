/*
 * Builds and binds list rows for CampaignH2Item headings. createViewHolder gives a new
 * H2ViewHolder the h2 layout, and canHandle claims CampaignH2Item instances only. The holder
 * resolves its text view a single time at construction. Each later setItem first defers to the
 * base class, then writes the item's label into that view.
 */
package com.evdaro.app.ui.sales.campaign.view;

import android.view.ViewGroup;
import android.widget.TextView;

import com.evdaro.app.ui.base.list.AbstractListItem;
import com.evdaro.app.ui.base.list.ClickAction;
import com.evdaro.app.ui.base.list.ListAdapter;
import com.evdaro.app.ui.base.list.ListItem;
import com.evdaro.app.ui.base.list.ListViewHolder;
import com.evdaro.app.ui.sales.campaign.model.CampaignH2Item;
import com.evdaro.care.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class CampaignH2ViewFactory extends AbstractListItem<CampaignH2Item> {

    public CampaignH2ViewFactory(int itemId) {
        super(itemId, null, 2, null);
    }

    @Override
    public ListViewHolder<CampaignH2Item> createViewHolder(ViewGroup parent,
            Function2<? super ClickAction, ? super Integer, Unit> listener, ListAdapter<?> adapter) {
        return new H2ViewHolder(parent, R.layout.campaign_h2_item, listener, adapter);
    }

    @Override
    public boolean canHandle(ListItem data) {
        return data instanceof CampaignH2Item;
    }

    public static final class H2ViewHolder extends ListViewHolder<CampaignH2Item> {

        /**
         * Looked up once by the id message from another package's R class. It is null when the
         * layout lacks that view, and setItem then skips the text.
         */
        private final TextView messageView = itemView.findViewById(com.qualtrics.R.id.message);

        public H2ViewHolder(ViewGroup parent, int itemId,
                Function2<? super ClickAction, ? super Integer, Unit> listener, ListAdapter<?> adapter) {
            super(parent, itemId, listener, adapter);
        }

        @Override
        public void setItem(CampaignH2Item data) {
            super.setItem(data);
            if (messageView != null) {
                // Setting a null label leaves the TextView empty.
                messageView.setText(data.getLabel());
            }
        }
    }
}
