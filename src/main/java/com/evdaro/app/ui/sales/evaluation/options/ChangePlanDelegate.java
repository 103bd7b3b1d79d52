/*
 * Shows one subscriber's plan-change card: a device image, name and device, phone number, device
 * attributes and an optional price, above a collapsible nested list of service details. The
 * delegate matches ChangePlanDetailsSubscriber items, and each holder reuses one
 * DeviceOptionsAdapter for the nested list. On bind, the item's collapsed flag sets the arrow and
 * list visibility. A header click listener flips both the views and that flag, so expand state
 * lives on the item, not in the holder. Items with no service details lose the arrow and get a
 * do-nothing header listener.
 */
package com.evdaro.app.ui.sales.evaluation.options;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evdaro.app.ViewIds;
import com.evdaro.app.ui.base.list.AbstractListItem;
import com.evdaro.app.ui.base.list.ClickAction;
import com.evdaro.app.ui.base.list.ListAdapter;
import com.evdaro.app.ui.base.list.ListItem;
import com.evdaro.app.ui.base.list.ListViewHolder;
import com.evdaro.app.ui.sales.evaluation.devicemodels.ChangePlanDetailsSubscriber;
import com.evdaro.app.util.ViewTextHelper;
import com.evdaro.care.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ChangePlanDelegate extends AbstractListItem<ChangePlanDetailsSubscriber> {
    public ChangePlanDelegate(int viewType) {
        super(viewType, null, 2, null);
    }

    @Override
    public boolean canHandle(ListItem listItem) {
        return listItem instanceof ChangePlanDetailsSubscriber;
    }

    @Override
    public ListViewHolder<ChangePlanDetailsSubscriber> createViewHolder(ViewGroup viewGroup, Function2<? super ClickAction, ? super Integer, Unit> onItemClick, ListAdapter<?> listAdapter) {
        return new ChangePlanViewHolder(viewGroup, R.layout.list_item_change_plan_detail, onItemClick, listAdapter);
    }

    public static final class ChangePlanViewHolder extends ListViewHolder<ChangePlanDetailsSubscriber> {
        private final DeviceOptionsAdapter featuresAdapter;

        public ChangePlanViewHolder(ViewGroup viewGroup, int layoutRes, Function2<? super ClickAction, ? super Integer, Unit> onItemClick, ListAdapter<?> listAdapter) {
            super(viewGroup, layoutRes, onItemClick, listAdapter);
            // The whole card forwards clicks to the base holder, which acts as the listener; the
            // header area gets its own listener in setItem.
            this.itemView.setOnClickListener(this);
            // One nested adapter per holder; setItem swaps its items rather than building a new
            // adapter.
            this.featuresAdapter = new DeviceOptionsAdapter();
        }

        @Override
        public void setItem(ChangePlanDetailsSubscriber changePlanDetailsSubscriber) {
            super.setItem(changePlanDetailsSubscriber);
            // The arrow is shown only when the item has a long-click action; the empty-details
            // check at the end of setItem can still hide it afterwards.
            if (changePlanDetailsSubscriber.getLongClickListener() == null) {
                ImageView imageView = (ImageView) this.itemView.findViewById(ViewIds.arrow);
                imageView.setVisibility(View.GONE);
            } else {
                ImageView arrowView = (ImageView) this.itemView.findViewById(ViewIds.arrow);
                arrowView.setVisibility(View.VISIBLE);
            }
            // For an empty image URL, any pending load for this recycled view is cancelled first,
            // so a late request for a previous item cannot overwrite the placeholder.
            if (changePlanDetailsSubscriber.getImage().length() == 0) {
                com.squareup.picasso.Picasso.get().cancelRequest((ImageView) this.itemView.findViewById(ViewIds.deviceImage));
                ((ImageView) this.itemView.findViewById(ViewIds.deviceImage)).setImageResource(R.drawable.ic_upgrade_phone_placeholder);
            } else {
                // A non-empty URL loads through Picasso, and the placeholder is shown if loading
                // fails.
                com.squareup.picasso.RequestCreator request = com.squareup.picasso.Picasso.get().load(changePlanDetailsSubscriber.getImage());
                request.error(R.drawable.ic_upgrade_phone_placeholder);
                request.into((ImageView) this.itemView.findViewById(ViewIds.deviceImage));
            }
            TextView textView = (TextView) this.itemView.findViewById(ViewIds.subscriberName);
            // Name and device join with a possessive; for example, name "A" and device "Phone"
            // give "A's Phone".
            textView.setText(changePlanDetailsSubscriber.getName() + "'s " + changePlanDetailsSubscriber.getDeviceName());
            TextView phoneNumberView = (TextView) this.itemView.findViewById(ViewIds.phoneNumber);
            phoneNumberView.setText(changePlanDetailsSubscriber.getPhoneNumber());
            TextView attributesView = (TextView) this.itemView.findViewById(ViewIds.deviceStorageAndColor);
            attributesView.setText(changePlanDetailsSubscriber.getDeviceAttributes());
            // A null price hides the price view rather than showing empty text, and the visible
            // branch restores it on recycled holders.
            if (changePlanDetailsSubscriber.getPrice() != null) {
                TextView priceView = (TextView) this.itemView.findViewById(ViewIds.price);
                priceView.setVisibility(View.VISIBLE);
                TextView priceTextView = (TextView) this.itemView.findViewById(ViewIds.price);
                priceTextView.setText(changePlanDetailsSubscriber.getPrice());
            } else {
                TextView priceView = (TextView) this.itemView.findViewById(ViewIds.price);
                priceView.setVisibility(View.GONE);
            }
            this.featuresAdapter.setItems(changePlanDetailsSubscriber.getServiceDetailsItems());
            RecyclerView recyclerView = (RecyclerView) this.itemView.findViewById(ViewIds.subscriberFeaturesList);
            // A new vertical LinearLayoutManager and the same adapter are set on every bind.
            recyclerView.setLayoutManager(new LinearLayoutManager(this.itemView.getContext()));
            RecyclerView featuresList = (RecyclerView) this.itemView.findViewById(ViewIds.subscriberFeaturesList);
            featuresList.setAdapter(this.featuresAdapter);
            // Apply the item's own collapsed state so a recycled holder does not keep another item's look.
            boolean collapsed = changePlanDetailsSubscriber.isCollapsed();
            ((ImageView) this.itemView.findViewById(ViewIds.arrow)).setImageResource(collapsed ? R.drawable.ic_carrot_down : R.drawable.ic_carrot_up);
            this.itemView.findViewById(ViewIds.subscriberFeaturesLayout).setVisibility(collapsed ? 8 : 0);
            // Tapping the header toggles the features list and flips the arrow.
            ((ConstraintLayout) this.itemView.findViewById(ViewIds.details_change_plan)).setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    // The flag is read before it is toggled. A collapsed item expands and shows
                    // the up arrow, an expanded one collapses and shows the down arrow, and only
                    // then is the flag inverted, so later binds match what is on screen.
                    if (changePlanDetailsSubscriber.isCollapsed()) {
                        ((ImageView) ChangePlanViewHolder.this.itemView.findViewById(ViewIds.arrow)).setImageResource(R.drawable.ic_carrot_up);
                        ViewTextHelper viewTextHelper = ViewTextHelper.instance;
                        View rootView = ChangePlanViewHolder.this.itemView;
                        LinearLayout linearLayout = (LinearLayout) rootView.findViewById(ViewIds.subscriberFeaturesLayout);
                        viewTextHelper.expand(linearLayout);
                    } else {
                        ((ImageView) ChangePlanViewHolder.this.itemView.findViewById(ViewIds.arrow)).setImageResource(R.drawable.ic_carrot_down);
                        ViewTextHelper viewTextHelper = ViewTextHelper.instance;
                        View rootView = ChangePlanViewHolder.this.itemView;
                        LinearLayout linearLayout = (LinearLayout) rootView.findViewById(ViewIds.subscriberFeaturesLayout);
                        viewTextHelper.collapse(linearLayout);
                    }
                    changePlanDetailsSubscriber.setCollapsed(!changePlanDetailsSubscriber.isCollapsed());
                }
            });
            // This runs after the toggle listener is set and replaces it. With no service details,
            // the arrow is hidden and header taps do nothing, even if a long-click action made the
            // arrow visible earlier.
            if (changePlanDetailsSubscriber.getServiceDetailsItems().isEmpty()) {
                ImageView arrowView = (ImageView) this.itemView.findViewById(ViewIds.arrow);
                arrowView.setVisibility(View.GONE);
                ((ConstraintLayout) this.itemView.findViewById(ViewIds.details_change_plan)).setOnClickListener(EmptyClickListener.INSTANCE);
            }
        }

        /**
         * Shared no-op listener put in place of the toggle; it holds no state, so one INSTANCE
         * serves every holder.
         */
        public static final class EmptyClickListener implements View.OnClickListener {
            public static final EmptyClickListener INSTANCE = new EmptyClickListener();

            private EmptyClickListener() {
            }

            public final void onClick(View view) {
            }
        }
    }
}
