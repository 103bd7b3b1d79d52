/*
 * Renders icon action cards in a list. The adapter asks canHandle whether a ListItem is an
 * IconActionListItem, then createViewHolder inflates the action card layout. setItem fills the
 * title, subtitle and icon on each bind, and shows or hides the info icon and the manage label
 * from the item's flags. Each bind resets every optional view either way, so a recycled holder
 * never keeps the previous card's state.
 */
package com.evdaro.app.ui.account.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.LayoutRes;

import com.evdaro.app.ui.account.card.IconActionListItem;
import com.evdaro.app.ui.base.list.AbstractListItem;
import com.evdaro.app.ui.base.list.ClickAction;
import com.evdaro.app.ui.base.list.ListAdapter;
import com.evdaro.app.ui.base.list.ListItem;
import com.evdaro.app.ui.base.list.ListViewHolder;
import com.evdaro.care.R;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ActionCardDelegate extends AbstractListItem<IconActionListItem> {


    public ActionCardDelegate(int viewType) {
        // second argument left at its default value
        super(viewType, null, 2, null);
    }

    @Override
    public boolean canHandle(@NotNull ListItem data) {
        // Only IconActionListItem instances are accepted, so other list items fall through to
        // other delegates.
        return data instanceof IconActionListItem;
    }

    @NotNull
    @Override
    public ListViewHolder<IconActionListItem> createViewHolder(@NotNull ViewGroup parent, @Nullable Function2<? super ClickAction, ? super Integer, Unit> onItemAction, @NotNull ListAdapter<?> adapter) {

        // The click callback and the owning adapter are passed straight to the holder's base
        // class.
        return new ActionCardViewHolder(parent, R.layout.list_item_dashboard_action_card, onItemAction, adapter);
    }

    public static final class ActionCardViewHolder extends ListViewHolder<IconActionListItem> {
        
        private final ImageView infoIcon;
        private final ImageView itemIcon;
        private final TextView manageText;
        private final TextView subtitleText;
        private final TextView titleText;

        public ActionCardViewHolder(@NotNull ViewGroup parent, @LayoutRes int layoutId, @Nullable Function2<? super ClickAction, ? super Integer, Unit> onItemAction, @NotNull ListAdapter<?> adapter) {
            super(parent, layoutId, onItemAction, adapter);
            // View lookups happen once per holder here, not on every bind.
            this.titleText = (TextView) itemView.findViewById(R.id.tvTitle);

            this.subtitleText = (TextView) itemView.findViewById(R.id.tvSubTitle);

            this.itemIcon = (ImageView) itemView.findViewById(R.id.itemIcon);

            this.manageText = (TextView) itemView.findViewById(R.id.manage);

            this.infoIcon = (ImageView) itemView.findViewById(R.id.infoIcon);

            // The holder itself is registered as the click listener for the whole card, so taps
            // outside the info icon go to the base holder's click handling.
            itemView.setOnClickListener(this);
        }

        @Override
        public void setItem(@NotNull IconActionListItem data) {
            super.setItem(data);
            this.titleText.setText(data.getTitle());
            this.subtitleText.setText(data.getSubtitle());

            // A dismissible card shows the info icon wired to the secondary action; otherwise the
            // listener is cleared so a recycled holder does not keep a previous card's listener.
            if (data.isDismissible()) {
                this.infoIcon.setVisibility(View.VISIBLE);
                this.infoIcon.setOnClickListener(new ActionCardClickListener(data));
            } else {
                this.infoIcon.setVisibility(View.GONE);
                this.infoIcon.setOnClickListener(null);
            }
            this.itemIcon.setImageDrawable(data.getIcon());
            // The manage label is visible only for highlighted cards.
            if (data.isHighlighted()) {
                this.manageText.setVisibility(View.VISIBLE);
            } else {
                this.manageText.setVisibility(View.GONE);
            }
        }
    }
}
