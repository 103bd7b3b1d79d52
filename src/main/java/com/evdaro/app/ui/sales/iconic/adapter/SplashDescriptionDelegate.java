/*
 * Renders splash description rows. canHandle accepts only SplashDescriptionItem, createViewHolder
 * inflates the splash description layout, and each setItem call writes the description text and
 * then either loads the item's image with Picasso or hides the image view. Both views are looked
 * up in itemView by id on every bind, and this holder sets no click listener.
 */
package com.evdaro.app.ui.sales.iconic.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.evdaro.app.ViewIds;
import com.evdaro.app.ui.base.list.AbstractListItem;
import com.evdaro.app.ui.base.list.ClickAction;
import com.evdaro.app.ui.base.list.ListAdapter;
import com.evdaro.app.ui.base.list.ListItem;
import com.evdaro.app.ui.base.list.ListViewHolder;
import com.evdaro.app.ui.sales.iconic.model.SplashDescriptionItem;
import com.evdaro.care.R;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class SplashDescriptionDelegate extends AbstractListItem<SplashDescriptionItem> {

    public SplashDescriptionDelegate(int layoutId) {
        super(layoutId, null);
    }

    @Override
    public ListViewHolder<SplashDescriptionItem> createViewHolder(ViewGroup parent,
                                                                  Function2<? super ClickAction, ? super Integer, Unit> onItemClick,
                                                                  ListAdapter<?> adapter) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        Intrinsics.checkNotNullParameter(adapter, "adapter");
        // The layout resource is fixed here; the constructor's layoutId is not used for inflation.
        return new SplashDescriptionHolder(parent, R.layout.list_item_iconic_splash_description,
                onItemClick, adapter);
    }

    @Override
    public boolean canHandle(ListItem data) {
        Intrinsics.checkNotNullParameter(data, "data");
        // Matching is by type alone, so every SplashDescriptionItem comes here, including one
        // built with the no-argument constructor.
        return data instanceof SplashDescriptionItem;
    }

    public static final class SplashDescriptionHolder extends ListViewHolder<SplashDescriptionItem> {
        public SplashDescriptionHolder(ViewGroup parent, int layoutId,
                                       Function2<? super ClickAction, ? super Integer, Unit> onItemClick,
                                       ListAdapter<?> adapter) {
            super(parent, layoutId, onItemClick, adapter);
            Intrinsics.checkNotNullParameter(parent, "parent");
            Intrinsics.checkNotNullParameter(adapter, "adapter");
        }

        @Override
        public void setItem(SplashDescriptionItem data) {
            Intrinsics.checkNotNullParameter(data, "data");
            super.setItem(data);
            View view = this.itemView;
            Intrinsics.checkNotNullExpressionValue(view, "itemView");
            TextView textView = (TextView) view.findViewById(ViewIds.descriptionText);
            Intrinsics.checkNotNullExpressionValue(textView, "itemView.descriptionText");
            textView.setText(data.getText());
            // Show the image only when a path is given.
            if (!StringsKt.isBlank(data.getImagePath())) {
                View view2 = this.itemView;
                Intrinsics.checkNotNullExpressionValue(view2, "itemView");
                ImageView imageView = (ImageView) view2.findViewById(ViewIds.descriptionImage);
                Intrinsics.checkNotNullExpressionValue(imageView, "itemView.descriptionImage");
                // Made visible again before loading, since an earlier bind of this holder may have
                // set it to GONE.
                imageView.setVisibility(View.VISIBLE);
                // Picasso fetches the image off the main thread and sets it into the view when
                // loaded; no placeholder or error drawable is configured.
                RequestCreator request = Picasso.get().load(data.getImagePath());
                View view3 = this.itemView;
                Intrinsics.checkNotNullExpressionValue(view3, "itemView");
                request.into((ImageView) view3.findViewById(ViewIds.descriptionImage));
                // The return skips the hiding code below when an image is being shown.
                return;
            }
            View view4 = this.itemView;
            Intrinsics.checkNotNullExpressionValue(view4, "itemView");
            ImageView imageView2 = (ImageView) view4.findViewById(ViewIds.descriptionImage);
            Intrinsics.checkNotNullExpressionValue(imageView2, "itemView.descriptionImage");
            // GONE takes the image out of the layout so the description does not keep blank space
            // for it.
            imageView2.setVisibility(View.GONE);
        }
    }
}
