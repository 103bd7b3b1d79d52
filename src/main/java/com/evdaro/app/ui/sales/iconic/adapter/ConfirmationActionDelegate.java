/*
 * Renders confirmation action rows. canHandle accepts only ConfirmationActionItem,
 * createViewHolder inflates the confirmation action layout, and each setItem call writes the
 * item's text and then either loads its image with Picasso or hides the image view. The holder
 * keeps no view references: it looks both views up in itemView by id on every bind, and it makes
 * the whole row clickable once, when it is built.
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
import com.evdaro.app.ui.sales.iconic.model.ConfirmationActionItem;
import com.evdaro.app.util.DebouncedClickListener;
import com.evdaro.care.R;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class ConfirmationActionDelegate extends
        AbstractListItem<ConfirmationActionItem> {

    public ConfirmationActionDelegate(int layoutId) {
        super(layoutId, null);
    }

    @Override
    public ListViewHolder<ConfirmationActionItem> createViewHolder(ViewGroup parent,
                                                                   Function2<? super ClickAction, ? super Integer, Unit> onItemClick,
                                                                   ListAdapter<?> adapter) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        Intrinsics.checkNotNullParameter(adapter, "adapter");
        // The layout resource is fixed here; the layoutId given to the constructor is not used for
        // inflation.
        return new ConfirmationActionHolder(parent, R.layout.list_item_iconic_confirmation_action,
                onItemClick, adapter);
    }

    @Override
    public boolean canHandle(ListItem data) {
        Intrinsics.checkNotNullParameter(data, "data");
        return data instanceof ConfirmationActionItem;
    }

    public static final class ConfirmationActionHolder extends
            ListViewHolder<ConfirmationActionItem> {
        public ConfirmationActionHolder(ViewGroup parent, int layoutId,
                                        Function2<? super ClickAction, ? super Integer, Unit> onItemClick,
                                        ListAdapter<?> adapter) {
            super(parent, layoutId, onItemClick, adapter);
            Intrinsics.checkNotNullParameter(parent, "parent");
            Intrinsics.checkNotNullParameter(adapter, "adapter");
            // Set once per holder, not per bind, so one listener serves every item this holder
            // later shows.
            this.itemView.setOnClickListener(new DebouncedClickListener(this));
        }

        @Override
        public void setItem(ConfirmationActionItem data) {
            Intrinsics.checkNotNullParameter(data, "data");
            super.setItem(data);
            View view = this.itemView;
            Intrinsics.checkNotNullExpressionValue(view, "itemView");
            TextView textView = (TextView) view.findViewById(ViewIds.actionText);
            Intrinsics.checkNotNullExpressionValue(textView, "itemView.actionText");
            textView.setText(data.getText());
            // Show the image only when a path is given.
            if (!StringsKt.isBlank(data.getImagePath())) {
                View view2 = this.itemView;
                Intrinsics.checkNotNullExpressionValue(view2, "itemView");
                ImageView imageView = (ImageView) view2.findViewById(ViewIds.actionImage);
                Intrinsics.checkNotNullExpressionValue(imageView, "itemView.actionImage");
                // Visibility is set back to VISIBLE before loading, since an earlier bind of this
                // holder may have left the view GONE.
                imageView.setVisibility(View.VISIBLE);
                // Picasso.get() returns the shared instance. The image is fetched asynchronously
                // and placed into the view when ready, with no placeholder or error image
                // configured.
                RequestCreator request = Picasso.get().load(data.getImagePath());
                View view3 = this.itemView;
                Intrinsics.checkNotNullExpressionValue(view3, "itemView");
                request.into((ImageView) view3.findViewById(ViewIds.actionImage));
                // Returning here keeps the hiding code below from running for an item that has an
                // image.
                return;
            }
            View view4 = this.itemView;
            Intrinsics.checkNotNullExpressionValue(view4, "itemView");
            ImageView imageView2 = (ImageView) view4.findViewById(ViewIds.actionImage);
            Intrinsics.checkNotNullExpressionValue(imageView2, "itemView.actionImage");
            // GONE removes the image from layout entirely, so the row does not keep empty space
            // for it.
            imageView2.setVisibility(View.GONE);
        }
    }
}
