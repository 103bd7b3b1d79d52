/*
 * Binds a cart summary row for an accessory package. The delegate accepts only PackageDetailsItem
 * rows and creates AccessoryHolder views. On each bind, the holder fills the package type, image,
 * name, quantity and due-today fields from the item. Every view is looked up from itemView at bind
 * time rather than cached. The image and quantity views are set in both branches so that a
 * recycled row does not keep what an earlier item put there. The more-options button hands the
 * button view, package id and popup options back to a callback carried by the item itself.
 */
package com.evdaro.app.ui.sales.cart.rows2;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.core.content.ContextCompat;

import com.evdaro.app.ViewIds;
import com.evdaro.app.ui.base.list.AbstractListItem;
import com.evdaro.app.ui.base.list.ClickAction;
import com.evdaro.app.ui.base.list.ListAdapter;
import com.evdaro.app.ui.base.list.ListItem;
import com.evdaro.app.ui.base.list.ListViewHolder;
import com.evdaro.app.ui.sales.cart.rows.PackageDetailsItem;
import com.evdaro.app.util.ViewExtensions;
import com.evdaro.care.R;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

public final class AccessoryDelegate extends AbstractListItem<PackageDetailsItem> {
    /**
     * The adapters pass small sequential numbers here; the layout actually inflated is the fixed
     * one chosen in createViewHolder.
     */
    public AccessoryDelegate(int layoutRes) {
        super(layoutRes, null);
    }

    @Override
    public boolean canHandle(ListItem data) {
        return data instanceof PackageDetailsItem;
    }

    @Override
    public ListViewHolder<PackageDetailsItem> createViewHolder(ViewGroup parent, Function2<? super ClickAction, ? super Integer, Unit> onAction, ListAdapter<?> adapter) {
        return new AccessoryHolder(parent, R.layout.list_item_cart_summary_accessory, onAction, adapter);
    }

    public static final class AccessoryHolder extends ListViewHolder<PackageDetailsItem> {
        public AccessoryHolder(ViewGroup parent, int layoutRes, Function2<? super ClickAction, ? super Integer, Unit> onAction, ListAdapter<?> adapter) {
            super(parent, layoutRes, onAction, adapter);
        }

        @Override
        public void setItem(final PackageDetailsItem data) {
            super.setItem(data);

            View root = itemView;
            ((TextView) root.findViewById(ViewIds.packageType)).setText(data.getPackageType());

            // A path that is empty or only whitespace skips the network load and sets the
            // placeholder directly. When a path is present, Picasso shows the same placeholder
            // until the download finishes.
            if (!StringsKt.isBlank(data.getAccessoryImagePath())) {
                RequestCreator _creator = Picasso.get().load(data.getAccessoryImagePath());
                _creator.placeholder(R.drawable.ic_upgrade_phone_placeholder);
                root = itemView;
                _creator.into((ImageView) root.findViewById(ViewIds.accessoryImage));
            } else {
                root = itemView;
                ImageView accessoryImage = (ImageView) root.findViewById(ViewIds.accessoryImage);
                root = itemView;
                accessoryImage.setImageDrawable(ContextCompat.getDrawable(root.getContext(), R.drawable.ic_upgrade_phone_placeholder));
            }

            root = itemView;
            ((TextView) root.findViewById(ViewIds.accessoryName)).setText(data.getAccessoryName());

            // The quantity is only shown for more than one item.
            if (data.getQuantity() <= 1) {
                // Both views are hidden here, not just left alone. Otherwise a holder last bound
                // to, say, quantity 3 would still show its label and the value 3 for a row whose
                // quantity is 1 or 0.
                root = itemView;
                TextView quantityView = (TextView) root.findViewById(ViewIds.quantityLabel);
                quantityView.setVisibility(View.GONE);
                root = itemView;
                quantityView = (TextView) root.findViewById(ViewIds.quantityValue);
                quantityView.setVisibility(View.GONE);
            } else {
                // For quantity 3 the value view shows "3", and both views are made visible again,
                // undoing a GONE left by an earlier bind.
                root = itemView;
                TextView quantityView = (TextView) root.findViewById(ViewIds.quantityLabel);
                quantityView.setText(data.getQuantityLabel());
                root = itemView;
                quantityView = (TextView) root.findViewById(ViewIds.quantityValue);
                quantityView.setText(String.valueOf(data.getQuantity()));
                root = itemView;
                quantityView = (TextView) root.findViewById(ViewIds.quantityLabel);
                quantityView.setVisibility(View.VISIBLE);
                root = itemView;
                quantityView = (TextView) root.findViewById(ViewIds.quantityValue);
                quantityView.setVisibility(View.VISIBLE);
            }

            root = itemView;
            ((TextView) root.findViewById(ViewIds.dueTodayLabel)).setText(data.getDueTodayLabel());
            root = itemView;
            ((TextView) root.findViewById(ViewIds.dueTodayValue)).setText(data.getDueTodayAmount());

            root = itemView;
            AppCompatImageButton moreOptionsButton = (AppCompatImageButton) root.findViewById(ViewIds.moreOptionsBtn);

            // A new listener is built on every bind so that it captures this bind's data. The
            // click is routed to the item's own show-more-options action rather than to the
            // holder's onAction callback.
            final class MoreOptionsClickListener extends Lambda<Unit> implements Function1<View, Unit> {
                MoreOptionsClickListener() {
                    super(1);
                }

                /**
                 * The button is fetched again from itemView at click time and passed with the
                 * package id and popup options, so the action receives the button view together
                 * with the package it belongs to.
                 */
                public final void onClick(View it) {
                    data.getShowMoreOptionsAction().invoke(
                        (AppCompatImageButton) itemView.findViewById(ViewIds.moreOptionsBtn),
                        data.getPackageId(),
                        data.getPopupOptions());
                }

                /**
                 * Satisfies the Function1 contract taken by ViewExtensions.setOnClick, returning
                 * Unit once the click work is done.
                 */
                @Override
                public Unit invoke(View view) {
                    onClick(view);
                    return Unit.INSTANCE;
                }
            }
            ViewExtensions.setOnClick(moreOptionsButton, new MoreOptionsClickListener());
        }
    }
}
