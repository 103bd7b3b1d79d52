/*
 * Binds ShopItem promos into list_item_shop_promo_item rows, as used by PromoCarouselAdapter. The
 * holder sets the title and shows one of two image views, chosen by isEnabled(). It loads the
 * image URL into that view with Picasso and copies the subtitle into both images' content
 * descriptions. It also wires the row and the legal info icon to the item's primary and secondary
 * actions. Visibility and click handlers are set again on each bind, since holders are reused for
 * other items.
 */
package com.evdaro.app.ui.sales.shop.listing;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.evdaro.app.ui.base.list.AbstractListItem;
import com.evdaro.app.ui.base.list.ClickAction;
import com.evdaro.app.ui.base.list.ListAdapter;
import com.evdaro.app.ui.base.list.ListItem;
import com.evdaro.app.ui.base.list.ListViewHolder;
import com.evdaro.app.ui.sales.shop.model.ShopItem;
import com.evdaro.app.util.ViewExtensions;
import com.evdaro.care.R;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Delegate item for promotional content.
 */
public final class PromoDelegate extends AbstractListItem<ShopItem> {

    public PromoDelegate(int type) {
        super(type, null);
    }

    @Override
    public ListViewHolder<ShopItem> createViewHolder(ViewGroup parent,
                                                     Function2<? super ClickAction, ? super Integer, Unit> onClick,
                                                     ListAdapter<?> adapter) {
        return new PromoViewHolder(parent, R.layout.list_item_shop_promo_item, onClick, adapter);
    }

    @Override
    public boolean canHandle(ListItem data) {
        return data instanceof ShopItem;
    }

    /**
     * Holder that shows promo item contents (carousel + device wall versions).
     */
    public static final class PromoViewHolder extends ListViewHolder<ShopItem> {

        private TextView titleView;

        private ImageView carouselImage;

        private ImageView deviceWallImage;

        private ImageView legalInfoImage;

        public PromoViewHolder(ViewGroup parent, int layout,
                               Function2<? super ClickAction, ? super Integer, Unit> clickListener,
                               ListAdapter<?> adapter) {
            super(parent, layout, clickListener, adapter);

            titleView = itemView.findViewById(R.id.promoTitle);
            carouselImage = itemView.findViewById(R.id.promoImageCarousel);
            deviceWallImage = itemView.findViewById(R.id.promoImageDeviceWall);
            legalInfoImage = itemView.findViewById(R.id.legalInfo);
        }

        @Override
        public void bind(ShopItem data) {
            super.bind(data);

            titleView.setText(data.getTitle());

            // Show either the device wall image or the carousel image, never both.
            ImageView visibleImage;
            ImageView hiddenImage;
            // An enabled item uses the device wall image, and any other item uses the carousel
            // image.
            if (data.isEnabled()) {
                visibleImage = deviceWallImage;
                hiddenImage = carouselImage;
            } else {
                visibleImage = carouselImage;
                hiddenImage = deviceWallImage;
            }

            // Both visibilities are set on every bind because a recycled holder may still show the
            // other image from its previous item.
            visibleImage.setVisibility(View.VISIBLE);
            hiddenImage.setVisibility(View.GONE);

            // getImgUrl() must not be null. An empty URL skips loading, and the visible image
            // is cleared.
            if (data.getImgUrl().length() > 0) {
                RequestCreator request = Picasso.get().load(data.getImgUrl());
                // fit() resizes the image to the view's measured bounds, so Picasso waits for
                // layout before it decodes.
                request.fit();
                request.into(visibleImage);
            } else {
                // Cancelling a pending load keeps an earlier request from drawing into the image
                // after it has been cleared.
                Picasso.get().cancelRequest(visibleImage);
                visibleImage.setImageDrawable(null);
            }

            String promoSubtitle = data.getSubtitle();
            // A null subtitle leaves both content descriptions as they are.
            if (promoSubtitle != null) {
                carouselImage.setContentDescription(promoSubtitle);
                deviceWallImage.setContentDescription(promoSubtitle);
            }

            // Tapping the item runs its primary action, if any
            ViewExtensions.setOnClick(itemView, it -> {
                // This runs at tap time, using the data from the bind that set this listener, and
                // a null primary action makes the tap do nothing.
                ClickAction primaryAction = data.getPrimaryAction();
                if (primaryAction != null) {
                    primaryAction.execute();
                }
                return Unit.INSTANCE;
            });

            // The legal info icon is shown only when a secondary action exists
            ClickAction secondaryAction = data.getSecondaryAction();
            if (secondaryAction != null) {
                ViewExtensions.setOnClick(legalInfoImage, it -> {
                    // The action is read again from data at tap time, not taken from the local
                    // variable.
                    data.getSecondaryAction().execute();
                    return Unit.INSTANCE;
                });
                legalInfoImage.setVisibility(View.VISIBLE);
            } else {
                legalInfoImage.setVisibility(View.GONE);
            }
        }
    }
}
