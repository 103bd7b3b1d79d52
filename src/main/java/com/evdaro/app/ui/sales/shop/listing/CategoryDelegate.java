/*
 * Turns ShopFilter items into category rows. The delegate accepts any ShopFilter and inflates
 * list_item_shop_category into a CategoryViewHolder. On each bind the holder loads the filter's
 * icon URL through Picasso and shows the filter's name. Taps on the row go through a
 * DebouncedClickListener built around the holder.
 */
package com.evdaro.app.ui.sales.shop.listing;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.evdaro.app.ui.base.list.AbstractListItem;
import com.evdaro.app.ui.base.list.ClickAction;
import com.evdaro.app.ui.base.list.ListAdapter;
import com.evdaro.app.ui.base.list.ListItem;
import com.evdaro.app.ui.base.list.ListViewHolder;
import com.evdaro.app.ui.sales.shop.model.ShopFilter;
import com.evdaro.app.util.DebouncedClickListener;
import com.evdaro.care.R;
import com.squareup.picasso.Picasso;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Delegate item for category chips.
 */
public final class CategoryDelegate extends AbstractListItem<ShopFilter> {

    /**
     * CategoryAdapter registers this delegate with type 0, and the null is passed to the base
     * constructor unchanged.
     */
    public CategoryDelegate(int type) {
        super(type, null);
    }

    @Override
    public ListViewHolder<ShopFilter> createViewHolder(ViewGroup parent,
                                                       Function2<? super ClickAction, ? super Integer, Unit> onClick,
                                                       ListAdapter<?> adapter) {
        return new CategoryViewHolder(parent, R.layout.list_item_shop_category, onClick, adapter);
    }

    @Override
    public boolean canHandle(ListItem data) {
        // Only ShopFilter instances match, so any other ListItem is left to other delegates.
        return data instanceof ShopFilter;
    }

    /**
     * Holder that knows how to bind the shop category layout.
     */
    public static final class CategoryViewHolder extends ListViewHolder<ShopFilter> {

        private ImageView icon;

        private TextView nameView;

        public CategoryViewHolder(ViewGroup parent, int layout,
                                  Function2<? super ClickAction, ? super Integer, Unit> clickListener,
                                  ListAdapter<?> adapter) {
            super(parent, layout, clickListener, adapter);

            // Both views are looked up once here and reused for every item this holder is recycled
            // into.
            icon = itemView.findViewById(R.id.categoryIcon);
            nameView = itemView.findViewById(R.id.filterName);

            itemView.setOnClickListener(new DebouncedClickListener(this));
        }

        @Override
        public void bind(ShopFilter data) {
            super.bind(data);

            // getIconUrl() must not be null. An empty URL skips loading, and the icon is
            // cleared.
            if (data.getIconUrl().length() > 0) {
                // Picasso cancels any earlier request for the same ImageView before it starts this
                // one, so a recycled row ends up showing the newest icon.
                Picasso.get().load(data.getIconUrl()).into(icon);
            } else {
                // Cancelling first stops an older load from filling the icon after it has been
                // cleared.
                Picasso.get().cancelRequest(icon);
                icon.setImageDrawable(null);
            }

            nameView.setText(data.getName());
        }
    }
}
