/*
 * Renders ContractsListDescription rows as a single text view: canHandle accepts only that item
 * type, createViewHolder inflates the description layout, and the holder writes the description
 * string into its cached view on each bind.
 */
package com.evdaro.app.ui.account.continuedbilling.viewholders;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evdaro.app.ui.account.continuedbilling.items.ContractsListDescription;
import com.evdaro.app.ui.base.list.AbstractListItem;
import com.evdaro.app.ui.base.list.ClickAction;
import com.evdaro.app.ui.base.list.ListAdapter;
import com.evdaro.app.ui.base.list.ListItem;
import com.evdaro.app.ui.base.list.ListViewHolder;
import com.evdaro.care.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class ContractsDescriptionDelegate extends AbstractListItem<ContractsListDescription> {
    public ContractsDescriptionDelegate(int viewType) {
        // ContractsListAdapter registers this delegate with view type 1.
        super(viewType, null, 2, null);
    }

    @Override
    public ListViewHolder<ContractsListDescription> createViewHolder(ViewGroup viewGroup, Function2<? super ClickAction, ? super Integer, Unit> clickListener, ListAdapter<?> listAdapter) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        Intrinsics.checkNotNullParameter(listAdapter, "adapter");
        return new ContractsDescriptionViewHolder(viewGroup, R.layout.list_item_contracts_description, clickListener, listAdapter);
    }

    @Override
    public boolean canHandle(ListItem listItem) {
        Intrinsics.checkNotNullParameter(listItem, "data");
        return listItem instanceof ContractsListDescription;
    }

    public static final class ContractsDescriptionViewHolder extends ListViewHolder<ContractsListDescription> {
        private final TextView descriptionView;

        /**
         * The description view is looked up once per holder; if the layout lacks that id,
         * checkNotNullExpressionValue throws here, when the holder is created.
         */
        public ContractsDescriptionViewHolder(ViewGroup viewGroup, int layoutId, Function2<? super ClickAction, ? super Integer, Unit> clickListener, ListAdapter<?> listAdapter) {
            super(viewGroup, layoutId, clickListener, listAdapter);
            Intrinsics.checkNotNullParameter(viewGroup, "parent");
            Intrinsics.checkNotNullParameter(listAdapter, "adapter");
            View description = this.itemView.findViewById(R.id.description);
            Intrinsics.checkNotNullExpressionValue(description, "itemView.findViewById(R.id.description)");
            this.descriptionView = (TextView) description;
        }

        @Override
        public void setItem(ContractsListDescription contractsListDescription) {
            Intrinsics.checkNotNullParameter(contractsListDescription, "data");
            super.setItem(contractsListDescription);
            this.descriptionView.setText(contractsListDescription.getDescription());
        }
    }
}
