/*
 * Builds and binds list rows for CampaignImageItem. createViewHolder passes the image layout to a
 * new ImageViewHolder, and canHandle claims only CampaignImageItem instances. The holder finds its
 * image view once when built. On each setItem it asks Picasso to load the item's imagePath into
 * that view, showing the campaign default drawable until the image arrives.
 */
package com.evdaro.app.ui.sales.campaign.view;

import android.view.ViewGroup;
import android.widget.ImageView;

import com.evdaro.app.ui.base.list.AbstractListItem;
import com.evdaro.app.ui.base.list.ClickAction;
import com.evdaro.app.ui.base.list.ListAdapter;
import com.evdaro.app.ui.base.list.ListItem;
import com.evdaro.app.ui.base.list.ListViewHolder;
import com.evdaro.app.ui.sales.campaign.model.CampaignImageItem;
import com.evdaro.care.R;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class CampaignImageViewFactory extends AbstractListItem<CampaignImageItem> {

    public CampaignImageViewFactory(int itemId) {
        super(itemId, null, 2, null);
    }

    @Override
    public ListViewHolder<CampaignImageItem> createViewHolder(ViewGroup parent,
            Function2<? super ClickAction, ? super Integer, Unit> listener, ListAdapter<?> adapter) {
        return new ImageViewHolder(parent, R.layout.campaign_image_item, listener, adapter);
    }

    @Override
    public boolean canHandle(ListItem data) {
        return data instanceof CampaignImageItem;
    }

    public static final class ImageViewHolder extends ListViewHolder<CampaignImageItem> {

        /**
         * Looked up by the id image from another package's R class. Unlike the heading holders,
         * setItem has no null check for it.
         */
        private final ImageView imageView = itemView.findViewById(com.qualtrics.R.id.image);

        public ImageViewHolder(ViewGroup parent, int itemId,
                Function2<? super ClickAction, ? super Integer, Unit> listener, ListAdapter<?> adapter) {
            super(parent, itemId, listener, adapter);
        }

        @Override
        public void setItem(CampaignImageItem data) {
            super.setItem(data);
            // Picasso drops any earlier request aimed at the same ImageView when into is called,
            // so a reused holder does not show a stale image. A null path shows only the
            // placeholder.
            RequestCreator creator = Picasso.get().load(data.getImagePath());
            creator.placeholder(R.drawable.campaign_default);
            creator.into(imageView);
        }
    }
}
