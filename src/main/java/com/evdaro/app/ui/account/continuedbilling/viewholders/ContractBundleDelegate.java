/*
 * Renders ContractBundleItem rows: canHandle accepts only that item type, createViewHolder
 * inflates the bundle item layout into a ContractBundleViewHolder, and setItem writes the item's
 * label into that holder's text view. Each holder looks its text view up once and reuses it on
 * every rebind.
 */
package com.evdaro.app.ui.account.continuedbilling.viewholders;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evdaro.app.ui.account.continuedbilling.items.ContractBundleItem;
import com.evdaro.app.ui.base.list.AbstractListItem;
import com.evdaro.app.ui.base.list.ClickAction;
import com.evdaro.app.ui.base.list.ListAdapter;
import com.evdaro.app.ui.base.list.ListItem;
import com.evdaro.app.ui.base.list.ListViewHolder;
import com.evdaro.care.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class ContractBundleDelegate extends AbstractListItem<ContractBundleItem> {

    public ContractBundleDelegate(int viewType) {
        super(viewType, null, 2, null);
    }

    @Override
    public ListViewHolder<ContractBundleItem> createViewHolder(ViewGroup viewGroup, Function2<? super ClickAction, ? super Integer, Unit> clickListener, ListAdapter<?> listAdapter) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        Intrinsics.checkNotNullParameter(listAdapter, "adapter");
        return new ContractBundleViewHolder(viewGroup, R.layout.list_item_contract_bundle_item, clickListener, listAdapter);
    }

    @Override
    public boolean canHandle(ListItem listItem) {
        Intrinsics.checkNotNullParameter(listItem, "data");
        return listItem instanceof ContractBundleItem;
    }

    public static final class ContractBundleViewHolder extends ListViewHolder<ContractBundleItem> {
        private final TextView bundleNameView;

        /**
         * The view is found once here; checkNotNullExpressionValue throws if the layout has no
         * bundleName view, so a missing id fails when the holder is created rather than at bind
         * time.
         */
        public ContractBundleViewHolder(ViewGroup viewGroup, int layoutId, Function2<? super ClickAction, ? super Integer, Unit> clickListener, ListAdapter<?> listAdapter) {
            super(viewGroup, layoutId, clickListener, listAdapter);
            Intrinsics.checkNotNullParameter(viewGroup, "parent");
            Intrinsics.checkNotNullParameter(listAdapter, "adapter");
            View bundleName = this.itemView.findViewById(R.id.bundleName);
            Intrinsics.checkNotNullExpressionValue(bundleName, "itemView.findViewById(R.id.bundleName)");
            this.bundleNameView = (TextView) bundleName;
        }

        @Override // com.evdaro.app.ui.base.list.ListViewHolder
        public void setItem(ContractBundleItem contractBundleItem) {
            Intrinsics.checkNotNullParameter(contractBundleItem, "data");
            super.setItem(contractBundleItem);
            this.bundleNameView.setText(contractBundleItem.getLabel());
        }
    }
}
