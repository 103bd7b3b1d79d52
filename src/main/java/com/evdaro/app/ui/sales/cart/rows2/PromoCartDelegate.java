package com.evdaro.app.ui.sales.cart.rows2;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import com.evdaro.app.ui.base.list.AbstractListItem;
import com.evdaro.app.ui.base.list.ClickAction;
import com.evdaro.app.ui.base.list.ListAdapter;
import com.evdaro.app.ui.base.list.ListItem;
import com.evdaro.app.ui.base.list.ListViewHolder;
import com.evdaro.app.ui.sales.cart.rows.TitleAmountItem;
import com.evdaro.app.util.ViewExtensions;
import com.evdaro.care.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Renders TitleAmountItem rows as promo rows, with a deals icon and, when the item has more info,
 * an info icon.
 */
public final class PromoCartDelegate extends AbstractListItem<TitleAmountItem> {
    public PromoCartDelegate(int layoutId) {
        super(layoutId, null);
    }

    @Override
    public boolean canHandle(ListItem data) {
        return data instanceof TitleAmountItem;
    }

    @Override
    public ListViewHolder<TitleAmountItem> createViewHolder(ViewGroup parent, Function2<? super ClickAction, ? super Integer, Unit> clickHandler, ListAdapter<?> adapter) {
        // The holder always inflates the promo layout, whatever layoutId this delegate was built
        // with.
        return new PromoViewHolder(parent, R.layout.list_item_device_summary_promo, clickHandler, adapter);
    }

    /**
     * View Holder for displaying a promo row.
     */
    public static final class PromoViewHolder extends ListViewHolder<TitleAmountItem> {
        private final TextView titleText;
        private final TextView amountText;
        /**
         * Both icons are loaded once per holder and reused on every bind.
         */
        private final Drawable infoIcon;
        private final Drawable dealsIcon;

        public PromoViewHolder(ViewGroup parent, int layoutId, Function2<? super ClickAction, ? super Integer, Unit> clickHandler, ListAdapter<?> adapter) {
            super(parent, layoutId, clickHandler, adapter);

            View titleView = itemView.findViewById(R.id.title_tv);
            titleText = (TextView) titleView;

            View amountView = itemView.findViewById(R.id.amount_tv);
            amountText = (TextView) amountView;

            int color = ContextCompat.getColor(itemView.getContext(), com.qualtrics.R.color.colorAccent);

            // mutable drawable of info icon with accent color
            infoIcon = ContextCompat.getDrawable(itemView.getContext(), R.drawable.ic_information);
            // mutate() gives this drawable its own state, so the tint does not spread to other
            // drawables loaded from ic_information.
            DrawableCompat.setTint(infoIcon.mutate(), color);

            // non-mutable deals icon
            dealsIcon = ContextCompat.getDrawable(itemView.getContext(), R.drawable.ic_deals_icon);
        }

        @Override
        public void bind(TitleAmountItem data) {
            titleText.setText(data.getTitle());
            amountText.setText(data.getAmount());

            // The long-click listener decides both the icons and what a plain click on the title
            // does.
            if (data.getLongClickListener() == null) {
                // There is no more info for this item, so no info icon needed.
                titleText.setCompoundDrawablesRelativeWithIntrinsicBounds(dealsIcon, null, null, null);

                // No action to run, so no-op.
                ViewExtensions.setOnClick(titleText, NoOpClickHandler.INSTANCE);
            } else {
                // There is more info for this item, so both deals icon and info icon are needed.
                // Deals icon - to show a promo
                // Info icon - to show that more info is available
                titleText.setCompoundDrawablesRelativeWithIntrinsicBounds(dealsIcon, null, infoIcon, null);

                // Clicking the title runs the item's action.
                ViewExtensions.setOnClick(titleText, new ItemActionClickHandler(data));
            }
        }
    }
}
