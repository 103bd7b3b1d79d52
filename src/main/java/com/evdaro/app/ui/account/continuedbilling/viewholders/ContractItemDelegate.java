/*
 * Turns ContractItem values into contract rows: canHandle accepts only ContractItem,
 * createViewHolder inflates the contract row layout, and setItem fills a cached set of views from
 * the item each time a holder is bound or rebound. Each holder owns a ContractBundleAdapter that
 * draws the item's bundle rows in a nested vertical list, shown or hidden together through a
 * ConstraintLayout Group. Because holders are reused, setItem resets or overwrites each view it
 * shows.
 */
package com.evdaro.app.ui.account.continuedbilling.viewholders;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evdaro.app.ui.account.continuedbilling.items.ContractItem;
import com.evdaro.app.ui.base.list.AbstractListItem;
import com.evdaro.app.ui.base.list.ClickAction;
import com.evdaro.app.ui.base.list.ListAdapter;
import com.evdaro.app.ui.base.list.ListItem;
import com.evdaro.app.ui.base.list.ListViewHolder;
import com.evdaro.app.util.Money;
import com.evdaro.care.R;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class ContractItemDelegate extends AbstractListItem<ContractItem> {
    public ContractItemDelegate(int viewType) {
        super(viewType, null, 2, null);
    }

    @Override
    public ListViewHolder<ContractItem> createViewHolder(ViewGroup viewGroup, Function2<? super ClickAction, ? super Integer, Unit> clickListener, ListAdapter<?> listAdapter) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        Intrinsics.checkNotNullParameter(listAdapter, "adapter");
        return new ContractItemViewHolder(viewGroup, R.layout.list_item_contract_item, clickListener, listAdapter);
    }

    @Override
    public boolean canHandle(ListItem listItem) {
        Intrinsics.checkNotNullParameter(listItem, "data");
        return listItem instanceof ContractItem;
    }

    public static final class ContractItemViewHolder extends ListViewHolder<ContractItem> {
        /**
         * Created once per holder and reused for every item bound to it; its contents are replaced
         * only when the new item has bundle rows.
         */
        private final ContractBundleAdapter bundleItemsAdapter;
        /**
         * Setting this Group's visibility shows or hides, as one, the bundle section views it
         * references.
         */
        private final Group bundleGroupView;
        private final RecyclerView bundleItemsView;
        private final ImageView deviceImageView;
        private final TextView deviceNameView;
        private final TextView contractNameView;
        private final TextView contractRemainingView;
        private final TextView amountView;
        private final TextView periodView;

        /**
         * Each findViewById result is checked and cast once here so binding does no lookups; a
         * missing id throws when the holder is created.
         */
        public ContractItemViewHolder(ViewGroup viewGroup, int layoutId, Function2<? super ClickAction, ? super Integer, Unit> clickListener, ListAdapter<?> listAdapter) {
            super(viewGroup, layoutId, clickListener, listAdapter);
            Intrinsics.checkNotNullParameter(viewGroup, "parent");
            Intrinsics.checkNotNullParameter(listAdapter, "adapter");

            View deviceImage = this.itemView.findViewById(R.id.deviceImage);
            Intrinsics.checkNotNullExpressionValue(deviceImage, "itemView.findViewById(R.id.deviceImage)");
            this.deviceImageView = (ImageView) deviceImage;
            View deviceName = this.itemView.findViewById(R.id.deviceName);
            Intrinsics.checkNotNullExpressionValue(deviceName, "itemView.findViewById(R.id.deviceName)");
            this.deviceNameView = (TextView) deviceName;

            View contractName = this.itemView.findViewById(R.id.contractName);
            Intrinsics.checkNotNullExpressionValue(contractName, "itemView.findViewById(R.id.contractName)");
            this.contractNameView = (TextView) contractName;

            View contractRemaining = this.itemView.findViewById(R.id.contractRemaining);
            Intrinsics.checkNotNullExpressionValue(contractRemaining, "itemView.findViewById(R.id.contractRemaining)");
            this.contractRemainingView = (TextView) contractRemaining;

            View amount = this.itemView.findViewById(R.id.amount);
            Intrinsics.checkNotNullExpressionValue(amount, "itemView.findViewById(R.id.amount)");
            this.amountView = (TextView) amount;

            View period = this.itemView.findViewById(R.id.period);
            Intrinsics.checkNotNullExpressionValue(period, "itemView.findViewById(R.id.period)");
            this.periodView = (TextView) period;

            View bundleGroup = this.itemView.findViewById(R.id.bundleGroup);
            Intrinsics.checkNotNullExpressionValue(bundleGroup, "itemView.findViewById(R.id.bundleGroup)");
            this.bundleGroupView = (Group) bundleGroup;

            View bundleItems = this.itemView.findViewById((R.id.bundleItems));
            Intrinsics.checkNotNullExpressionValue(bundleItems, "itemView.findViewById((R.id.bundleItems))");
            this.bundleItemsView = (RecyclerView) bundleItems;
            this.bundleItemsAdapter = new ContractBundleAdapter();
            // Passing this requires the holder to be a View.OnClickListener; taps anywhere on the
            // row go to the holder.
            this.itemView.setOnClickListener(this);
        }

        @Override
        public void setItem(ContractItem contractItem) {
            Intrinsics.checkNotNullParameter(contractItem, "data");
            super.setItem(contractItem);
            boolean noBundleItems = true;
            // The two image branches exclude each other. For any other type, or an empty String,
            // the image view is left cleared.
            Picasso.get().cancelRequest(this.deviceImageView);
            // Cancelling any pending Picasso load first stops an image requested for a previous
            // item from arriving after this bind and overwriting the new picture.
            this.deviceImageView.setImageDrawable(null);
            if (contractItem.getDeviceImage() instanceof Integer) {
                // Integer values are used as drawable resource ids.
                this.deviceImageView.setImageResource(((Number) contractItem.getDeviceImage()).intValue());
            }


            // A string is loaded asynchronously by Picasso; if that load fails, the placeholder
            // drawable is shown instead.
            if (contractItem.getDeviceImage() instanceof String && ((CharSequence) contractItem.getDeviceImage()).length() > 0) {
                RequestCreator request = Picasso.get().load((String) contractItem.getDeviceImage());
                request.error(R.drawable.ic_upgrade_phone_placeholder);
                request.into(this.deviceImageView);
            }

            this.deviceNameView.setText(contractItem.getDeviceName());

            // Both text rows use the same rule: null or empty hides the view with GONE so it takes
            // no space, otherwise the text is set and the view made visible again, which matters
            // when a recycled holder had hidden it.
            if (contractItem.getContractName() == null || contractItem.getContractName().length() == 0) {
                this.contractNameView.setVisibility(View.GONE);
            } else {
                this.contractNameView.setText(contractItem.getContractName());
                this.contractNameView.setVisibility(View.VISIBLE);
            }

            if (contractItem.getContractRemaining() == null || contractItem.getContractRemaining().length() == 0) {
                this.contractRemainingView.setVisibility(View.GONE);
            } else {
                this.contractRemainingView.setText(contractItem.getContractRemaining());
                this.contractRemainingView.setVisibility(View.VISIBLE);
            }

            // The BigDecimal goes through Money.of before display, so the shown text comes from
            // Money's toString rather than from the raw BigDecimal.
            this.amountView.setText(Money.Companion.of(contractItem.getAmount()).toString());
            this.periodView.setText(contractItem.getPeriod());
            // The layout manager and adapter are attached again on every bind, with a new
            // LinearLayoutManager each time, laying the bundle rows out vertically.
            this.bundleItemsView.setLayoutManager(new LinearLayoutManager(this.itemView.getContext()));
            this.bundleItemsView.setAdapter(this.bundleItemsAdapter);
            // Example: null or an empty list leaves noBundleItems true and hides the group; a list
            // of two ContractBundleItem rows sets it false, so both rows go to the adapter and the
            // group becomes visible.
            if (contractItem.getBundleItems() != null && !contractItem.getBundleItems().isEmpty()) {
                noBundleItems = false;
            }
            // When hidden, the adapter keeps the previous item's rows, but they are not seen
            // because the whole group is GONE.
            if (noBundleItems) {
                this.bundleGroupView.setVisibility(View.GONE);
            } else {
                this.bundleItemsAdapter.setItems(contractItem.getBundleItems());
                this.bundleGroupView.setVisibility(View.VISIBLE);
            }
        }
    }
}
