/*
 * Renders PaymentArrangementFeatureItem rows in a delegating list adapter. canHandle claims only
 * items of that type, createViewHolder builds a holder for each row, and the holder fills an
 * image, title and description when an item is bound. The image loads asynchronously through
 * Picasso from the item's path, with a placeholder drawable shown until it arrives.
 */
package com.evdaro.app.ui.billing.editpayments;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.evdaro.care.R;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import com.evdaro.app.ui.base.list.AbstractListItem;
import com.evdaro.app.ui.base.list.ClickAction;
import com.evdaro.app.ui.base.list.ListAdapter;
import com.evdaro.app.ui.base.list.ListItem;
import com.evdaro.app.ui.base.list.ListViewHolder;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function2;

public final class PaymentArrangementFeatureDelegate extends AbstractListItem<PaymentArrangementFeatureItem> {

    public PaymentArrangementFeatureDelegate(int layoutResId) {
        super(layoutResId, null, 2, null);
    }

    @Override
    public ListViewHolder<PaymentArrangementFeatureItem> createViewHolder(ViewGroup parent, Function2<? super ClickAction, ? super Integer, Unit> itemListener, ListAdapter<?> adapter) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        Intrinsics.checkNotNullParameter(adapter, "adapter");
        // The holder always inflates list_item_payment_arrangement_feature; the layoutResId given
        // to this delegate's constructor is not used here.
        return new PaymentArrangementFeatureViewHolder(parent, R.layout.list_item_payment_arrangement_feature, itemListener, adapter);
    }

    @Override
    public boolean canHandle(ListItem data) {
        Intrinsics.checkNotNullParameter(data, "data");
        return data instanceof PaymentArrangementFeatureItem;
    }

    public static final class PaymentArrangementFeatureViewHolder extends ListViewHolder<PaymentArrangementFeatureItem> {
        private final ImageView featureImage;
        private final TextView featureTitle;
        private final TextView featureDescription;

        public PaymentArrangementFeatureViewHolder(ViewGroup parent, int layoutResId, Function2<? super ClickAction, ? super Integer, Unit> itemListener, ListAdapter<?> adapter) {
            super(parent, layoutResId, itemListener, adapter);
            Intrinsics.checkNotNullParameter(parent, "parent");
            Intrinsics.checkNotNullParameter(adapter, "adapter");
            // Only the image lookup is checked for null. The title and description views are cast
            // as found, so a layout without them fails later in setItem.
            View viewById = this.itemView.findViewById(R.id.featureImage);
            Intrinsics.checkNotNullExpressionValue(viewById, "itemView.findViewById(R.id.featureImage)");
            this.featureImage = (ImageView) viewById;
            this.featureTitle = (TextView) this.itemView.findViewById(R.id.featureTitle);
            this.featureDescription = (TextView) this.itemView.findViewById(R.id.featureDescription);
        }

        @Override
        public void setItem(PaymentArrangementFeatureItem data) {
            Intrinsics.checkNotNullParameter(data, "data");
            // The base holder's setItem runs before the views here are filled.
            super.setItem(data);
            // Picasso loads the path off the main thread and places the result into featureImage;
            // the placeholder drawable is shown while the request is in progress.
            RequestCreator requestCreator = Picasso.get().load(data.getImagePath());
            requestCreator.placeholder(R.drawable.ic_sprint_logo);
            requestCreator.into(this.featureImage);
            this.featureTitle.setText(data.getFeatureTitle());
            this.featureDescription.setText(data.getFeatureDescription());
        }
    }
}
