/*
 * Binds ShopCategoryItem entries into Material chips inflated from list_item_sort_filter_chip. The
 * delegate accepts any ShopCategoryItem. Its holder sets the chip label and marks the chip checked
 * from the base holder's isActionable(). Under a FlexboxLayoutManager it also lets each chip grow
 * to share its row's spare width. The holder itself is set as the row's click listener.
 */
package com.evdaro.app.ui.sales.shop.listing;

import android.view.ViewGroup;

import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.material.chip.Chip;
import com.evdaro.app.ui.base.list.AbstractListItem;
import com.evdaro.app.ui.base.list.ClickAction;
import com.evdaro.app.ui.base.list.ListAdapter;
import com.evdaro.app.ui.base.list.ListItem;
import com.evdaro.app.ui.base.list.ListViewHolder;
import com.evdaro.app.ui.sales.shop.model.ShopCategoryItem;
import com.evdaro.care.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Delegate item for the chip/sort filter UI.
 */
public final class SortFilterDelegate extends AbstractListItem<ShopCategoryItem> {

    public SortFilterDelegate(int type) {
        super(type, null, 2, null);
    }

    @Override
    public ListViewHolder<ShopCategoryItem> createViewHolder(ViewGroup parent,
                                                             Function2<? super ClickAction, ? super Integer, Unit> onClick,
                                                             ListAdapter<?> adapter) {
        return new SortFilterViewHolder(parent,
                R.layout.list_item_sort_filter_chip,
                onClick,
                adapter
);
    }

    @Override
    public boolean canHandle(ListItem data) {
        // Only ShopCategoryItem matches, so other items fall to other delegates.
        return data instanceof ShopCategoryItem;
    }

    public static final class SortFilterViewHolder extends ListViewHolder<ShopCategoryItem> {

        private Chip chip;

        public SortFilterViewHolder(ViewGroup parent, int layout,
                                    Function2<? super ClickAction, ? super Integer, Unit> clickListener,
                                    ListAdapter<?> adapter) {
            super(parent, layout, clickListener, adapter);

            chip = itemView.findViewById(R.id.chip);
            itemView.setOnClickListener(this);
            setNotifyOnClick(true);
        }

        @Override
        public void bind(ShopCategoryItem data) {
            super.bind(data);

            chip.setText(data.getLabel());
            // The checked state comes from isActionable(), not from the item, so it follows the
            // base holder's state at bind time.
            chip.setChecked(isActionable());

            // Let the chip grow to fill its flexbox row
            ViewGroup.LayoutParams params = chip.getLayoutParams();
            // The params are flexbox params only when the list uses FlexboxLayoutManager, and
            // under any other layout manager the grow value is left unset.
            if (params instanceof FlexboxLayoutManager.LayoutParams) {
                FlexboxLayoutManager.LayoutParams flexParams = (FlexboxLayoutManager.LayoutParams) params;
                // A grow of 1 on every chip splits a line's leftover width evenly: with two chips
                // and 40px spare, each chip gains 20px.
                flexParams.setFlexGrow(1f);
            }
        }
    }
}
