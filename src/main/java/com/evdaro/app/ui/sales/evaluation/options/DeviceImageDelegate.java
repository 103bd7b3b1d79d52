/*
 * Shows one device image per list row, loaded by Picasso from the ImageItem2's image path. The
 * delegate claims ImageItem2 instances and creates DeviceImageHolder with a fixed image layout.
 * The holder finds its ImageView once and reloads it on each bind. A failed load falls back to a
 * placeholder drawable, and an empty path clears the view instead of loading anything.
 */
package com.evdaro.app.ui.sales.evaluation.options;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.LayoutRes;

import com.evdaro.app.ui.base.list.AbstractListItem;
import com.evdaro.app.ui.base.list.ClickAction;
import com.evdaro.app.ui.base.list.ListAdapter;
import com.evdaro.app.ui.base.list.ListItem;
import com.evdaro.app.ui.base.list.ListViewHolder;
import com.evdaro.app.ui.sales.evaluation.devicemodels.ImageItem2;
import com.evdaro.care.R;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class DeviceImageDelegate extends AbstractListItem<ImageItem2> {

    /**
     * The image view is resolved once in the constructor and reused for every item bound to this
     * holder.
     */
    public static final class DeviceImageHolder extends ListViewHolder<ImageItem2> {

        @NotNull
        private final ImageView imageView;

        @Override
        public void setItem(final ImageItem2 data) {
            boolean imagePathAvailable = data.getImagePath().length() > 0;
            if (imagePathAvailable) {
                RequestCreator requestCreator = Picasso.get().load(data.getImagePath());
                // If the download or decode fails, Picasso puts the placeholder drawable into the
                // view in place of the image.
                requestCreator.error(R.drawable.ic_upgrade_phone_placeholder);
                requestCreator.into(this.imageView);
            } else {
                // Cancelling first stops an earlier request on this recycled view from landing
                // later; clearing the drawable then removes the image left over from the previous
                // item.
                Picasso.get().cancelRequest(this.imageView);
                this.imageView.setImageDrawable(null);
            }
        }

        public DeviceImageHolder(@NotNull final ViewGroup parent,
                                 @LayoutRes final int layoutResId,
                                 @Nullable
                                 final Function2<? super ClickAction, ? super Integer, Unit> clickHandler,
                                 @NotNull final ListAdapter<?> adapter) {
            super(parent, layoutResId, clickHandler, adapter);
            View viewById = this.itemView.findViewById(R.id.device_image);
            this.imageView = (ImageView) viewById;
        }
    }

    @Override
    public boolean canHandle(@NotNull final ListItem data) {
        // Claims only ImageItem2 instances.
        return data instanceof ImageItem2;
    }

    @NotNull
    @Override
    public ListViewHolder<ImageItem2> createViewHolder(@NotNull final ViewGroup parent,
                                                 @Nullable
                                                 final Function2<? super ClickAction, ? super Integer, Unit> clickHandler,
                                                 @NotNull final ListAdapter<?> adapter) {
        // Always inflates the device-detail image layout.
        return new DeviceImageHolder(parent, R.layout.list_item_device_detail_image,
                clickHandler, adapter);
    }

    public DeviceImageDelegate(@LayoutRes final int layoutResId) {
        super(layoutResId, null);
    }
}
