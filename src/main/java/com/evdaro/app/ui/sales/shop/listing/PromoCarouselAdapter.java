/*
 * Shows promo ShopItems through PromoDelegate in a list longer than its data. With two or more
 * items it reports twice the item count and maps each adapter position back to a real item as
 * position modulo size. View type lookup, item lookup and binding all use that same mapping, so
 * they agree.
 */
package com.evdaro.app.ui.sales.shop.listing;

import com.evdaro.app.ui.base.list.ListAdapter;
import com.evdaro.app.ui.base.list.ListItem;
import com.evdaro.app.ui.base.list.ListViewHolder;

/**
 * Adapter for the promo carousel that loops its contents infinitely.
 */
public final class PromoCarouselAdapter extends ListAdapter<ListItem> {

    public PromoCarouselAdapter() {
        super();
        getDelegatesManager().addDelegate(new PromoDelegate(0));
    }

    @Override
    public int getItemCount() {
        if (getItems() == null || getItems().isEmpty()) {
            return 0;
        }

        // A single item is reported once, with no repeat.
        if (getItems().size() == 1) {
            return getItems().size();
        }

        // For example, three items give six positions, and position 4 maps to 4 % 3 = 1, the
        // second item.
        return getItems().size() * 2;
    }

    @Override
    public int getItemViewType(int position) {
        int realPosition = getItems().size() > 1 ? position % getItems().size() : position;
        return getDelegatesManager().getItemViewType(getItems().get(realPosition));
    }

    @Override
    public ListItem getItem(int position) {
        int realPosition = getItems().size() > 1 ? position % getItems().size() : position;
        return super.getItem(realPosition);
    }

    @Override
    public void onBindViewHolder(ListViewHolder<ListItem> holder, int position) {
        int realPosition = getItems().size() > 1 ? position % getItems().size() : position;
        super.onBindViewHolder(holder, realPosition);
    }
}
