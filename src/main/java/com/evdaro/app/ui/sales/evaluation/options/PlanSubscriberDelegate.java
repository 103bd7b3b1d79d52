/*
 * Renders a PlanSubscriber row with a device image, subscriber name, phone number, device name and
 * attributes, an optional discount line, an optional price and a chevron arrow. The holder keeps
 * only the details layout and looks up each child by its ViewIds value on every bind. Each
 * optional view is set to shown or hidden in both branches of its check, so a recycled holder
 * never keeps visibility left over from an earlier item. Taps on the row go to the holder itself.
 */
package com.evdaro.app.ui.sales.evaluation.options;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.evdaro.app.ViewIds;
import com.evdaro.app.ui.base.list.AbstractListItem;
import com.evdaro.app.ui.base.list.ClickAction;
import com.evdaro.app.ui.base.list.ListAdapter;
import com.evdaro.app.ui.base.list.ListItem;
import com.evdaro.app.ui.base.list.ListViewHolder;
import com.evdaro.app.ui.sales.evaluation.devicemodels.PlanSubscriber;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import com.evdaro.care.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class PlanSubscriberDelegate extends AbstractListItem<PlanSubscriber> {

    public PlanSubscriberDelegate(int spanSize) {
        super(spanSize, null);
    }

    @NonNull
    @Override
    public ListViewHolder<PlanSubscriber> createViewHolder(@NonNull ViewGroup parent, @Nullable Function2<? super ClickAction, ? super Integer, Unit> onClickListener, @NonNull ListAdapter<?> adapter) {
        return new PlanSubscriberViewHolder(
                parent,
                R.layout.list_item_plan_subscriber,
                onClickListener,
                adapter
        );
    }

    @Override
    public boolean canHandle(@NonNull ListItem data) {
        return data instanceof PlanSubscriber;
    }

    public static final class PlanSubscriberViewHolder extends ListViewHolder<PlanSubscriber> {

        private final ConstraintLayout details;

        /**
         * Instantiates a new View holder.
         *
         * @param layoutId the id of the inflated layout.
         * @param parent   the parent view group.
         */
        public PlanSubscriberViewHolder(@NonNull ViewGroup parent, int layoutId, @Nullable Function2<? super ClickAction, ? super Integer, Unit> onClickListener, @NonNull ListAdapter<?> adapter) {
            super(parent, layoutId, onClickListener, adapter);
            details = itemView.findViewById(R.id.details);
            // The holder is its own click listener, so the base class's click handling receives
            // taps on the whole row.
            itemView.setOnClickListener(this);
        }

        @Override
        public void bind(@NonNull PlanSubscriber data) {
            super.bind(data);

            // The arrow appears only when the item has a long-click action; a null action hides it
            // with GONE, which also removes its space.
            if (data.getLongClickListener() == null) {
                ImageView arrowView = details.findViewById(ViewIds.arrow);
                arrowView.setVisibility(View.GONE);
            } else {
                ImageView arrowView = details.findViewById(ViewIds.arrow);
                arrowView.setVisibility(View.VISIBLE);
            }

            // An empty image string cancels any pending Picasso load on the image view first, so a
            // load started for an earlier item cannot finish later and replace the placeholder.
            if (data.getImage().length() == 0) {
                Picasso.get().cancelRequest((ImageView) details.findViewById(ViewIds.deviceImage));
                ((ImageView) details.findViewById(ViewIds.deviceImage)).setImageResource(R.drawable.ic_upgrade_phone_placeholder);
            } else {
                // No placeholder is set for the load, only the error drawable, so the view shows
                // whatever it held until the new image arrives.
                RequestCreator requestCreator = Picasso.get().load(data.getImage());
                requestCreator.error(R.drawable.ic_upgrade_phone_placeholder);
                requestCreator.into((ImageView) details.findViewById(ViewIds.deviceImage));
            }

            ((TextView) details.findViewById(ViewIds.subscriberName)).setText(data.getName());
            ((TextView) details.findViewById(ViewIds.phoneNumber)).setText(data.getPhoneNumber());
            ((TextView) details.findViewById(ViewIds.deviceName)).setText(data.getDeviceName());
            ((TextView) details.findViewById(ViewIds.deviceStorageAndColor)).setText(data.getDeviceAttributes());

            // The discount line is hidden for null or empty text; for example, a value of "" hides
            // it, and any non-empty text makes it visible with that text.
            if (data.getIncludesDiscount() == null || data.getIncludesDiscount().length() == 0) {
                ((TextView) details.findViewById(ViewIds.includesDiscount)).setVisibility(View.GONE);
            } else {
                ((TextView) details.findViewById(ViewIds.includesDiscount)).setVisibility(View.VISIBLE);
                ((TextView) details.findViewById(ViewIds.includesDiscount)).setText(data.getIncludesDiscount());
            }

            // Only null hides the price; an empty price string keeps the view visible with empty
            // text.
            if (data.getPrice() != null) {
                ((TextView) details.findViewById(ViewIds.price)).setVisibility(View.VISIBLE);
                ((TextView) details.findViewById(ViewIds.price)).setText(data.getPrice());
            } else {
                ((TextView) details.findViewById(ViewIds.price)).setVisibility(View.GONE);
            }
        }
    }
}
