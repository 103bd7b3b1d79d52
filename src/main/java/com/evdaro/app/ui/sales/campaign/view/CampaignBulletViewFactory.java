/*
 * Builds and binds the list rows for CampaignBulletItem. createViewHolder gives a new
 * BulletViewHolder the bullet layout. On each bind, setItem fills the label and sub-label and then
 * picks the bullet image. For ICON it starts a Picasso load of the item's icon with a green-dot
 * placeholder. For every other style it cancels any pending Picasso request on the image view and
 * restores the drawable the layout started with. Because holders are reused, this reset keeps an
 * icon meant for an earlier row from showing on a dot or digit row.
 */
package com.evdaro.app.ui.sales.campaign.view;

import android.graphics.drawable.Drawable;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.evdaro.app.ui.base.list.AbstractListItem;
import com.evdaro.app.ui.base.list.ClickAction;
import com.evdaro.app.ui.base.list.ListAdapter;
import com.evdaro.app.ui.base.list.ListItem;
import com.evdaro.app.ui.base.list.ListViewHolder;
import com.evdaro.app.ui.sales.campaign.model.CampaignBulletItem;
import com.evdaro.care.R;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class CampaignBulletViewFactory extends AbstractListItem<CampaignBulletItem> {

    public CampaignBulletViewFactory(int itemId) {
        super(itemId, null, 2, null);
    }

    @Override
    public ListViewHolder<CampaignBulletItem> createViewHolder(ViewGroup parent,
            Function2<? super ClickAction, ? super Integer, Unit> listener, ListAdapter<?> adapter) {
        return new BulletViewHolder(parent, R.layout.campaign_bullet_item, listener, adapter);
    }

    @Override
    public boolean canHandle(ListItem data) {
        // A null item is never claimed, since instanceof is false for null.
        return data instanceof CampaignBulletItem;
    }

    public static final class BulletViewHolder extends ListViewHolder<CampaignBulletItem> {

        private final ImageView bulletImage = itemView.findViewById(R.id.bullet);

        /**
         * Captured once, when the holder is built and before any Picasso load. It therefore keeps
         * the layout's own bullet drawable for the default branch to put back.
         */
        private final Drawable defaultBullet = bulletImage.getDrawable();

        private final TextView message = itemView.findViewById(com.qualtrics.R.id.message);

        private final TextView subMessage = itemView.findViewById(R.id.subMessage);

        public BulletViewHolder(ViewGroup parent, int itemId,
                Function2<? super ClickAction, ? super Integer, Unit> listener,
                ListAdapter<?> adapter) {
            super(parent, itemId, listener, adapter);
        }

        @Override
        public void setItem(CampaignBulletItem data) {
            super.setItem(data);
            // findViewById returns null when the layout has no such view, and these checks then
            // simply skip that text.
            if (this.message != null) {
                message.setText(data.getLabel());
            }
            if (subMessage != null) {
                subMessage.setText(data.getSubLabel());
            }
            // DOT and DIGIT both fall to the default branch. A null bulletType throws
            // NullPointerException here.
            switch (data.getBulletType()) {
                case ICON:
                    RequestCreator creator = Picasso.get().load(data.getIcon());
                    creator.placeholder(R.drawable.ic_green_dot);
                    creator.into(bulletImage);
                    break;
                default:
                    // Cancelling first keeps a load started for an earlier ICON item on this
                    // reused view from landing after the default drawable is restored.
                    Picasso.get().cancelRequest(bulletImage);
                    bulletImage.setImageDrawable(defaultBullet);
                    break;
            }
        }
    }
}
