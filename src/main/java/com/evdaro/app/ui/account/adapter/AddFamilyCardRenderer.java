/*
 * Binds MutableTitleIconItem entries to a clickable card showing a title, a subtitle and an icon
 * drawable. canHandle accepts only MutableTitleIconItem instances, and createViewHolder inflates
 * the add-family card layout. The holder looks up its three views once in its constructor, and
 * setItem fills them on each bind. The whole card is clickable, with the holder itself acting as
 * the row's click listener.
 */
package com.evdaro.app.ui.account.adapter;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evdaro.app.ui.account.card.MutableTitleIconItem;
import com.evdaro.app.ui.base.list.AbstractListItem;
import com.evdaro.app.ui.base.list.ClickAction;
import com.evdaro.app.ui.base.list.ListAdapter;
import com.evdaro.app.ui.base.list.ListItem;
import com.evdaro.app.ui.base.list.ListViewHolder;
import com.evdaro.care.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Renderer which shows a clickable card with a title, a subtitle and an icon drawable.
 */
public final class AddFamilyCardRenderer extends AbstractListItem<MutableTitleIconItem> {

    public AddFamilyCardRenderer(int adapterDelegateLayoutRes) {
        // The layout resource goes to the base class with null as the second argument;
        // createViewHolder below names its own fixed layout instead of reading this one.
        super(adapterDelegateLayoutRes, null);
    }

    @Override
    public boolean canHandle(@NonNull ListItem data) {
        // A plain type check is the only selection rule, so any MutableTitleIconItem, including a
        // subclass, is routed to this renderer.
        return data instanceof MutableTitleIconItem;
    }

    @Override
    @NonNull
    public ListViewHolder<MutableTitleIconItem> createViewHolder(
            @NonNull ViewGroup parent,
            @Nullable Function2<? super ClickAction, ? super Integer, Unit> clickListener,
            @NonNull ListAdapter<?> adapter) {
        return new AddFamilyCardViewHolder(
                parent,
                R.layout.list_item_dashboard_add_family_card,
                clickListener,
                adapter);
    }

    public static final class AddFamilyCardViewHolder extends ListViewHolder<MutableTitleIconItem> {
        private final TextView titleText;
        private final TextView subtitleText;
        private final ImageView iconImage;

        public AddFamilyCardViewHolder(
                @NonNull ViewGroup parent,
                int itemLayout,
                @Nullable Function2<? super ClickAction, ? super Integer, Unit> clickListener,
                @NonNull ListAdapter<?> adapter) {
            super(parent, itemLayout, clickListener, adapter);
            // Views are found once here and kept in final fields, so rebinding a recycled holder
            // does no further lookups.
            titleText = (TextView) itemView.findViewById(R.id.tvTitle);
            subtitleText = (TextView) itemView.findViewById(R.id.tvSubTitle);
            iconImage = (ImageView) itemView.findViewById(R.id.itemIcon);

            // This call compiles only because ListViewHolder implements View.OnClickListener,
            // since this class declares no listener of its own.
            itemView.setOnClickListener(this);
        }

        @Override
        public void setItem(@NonNull MutableTitleIconItem data) {
            super.setItem(data);
            // Title, subtitle and icon are written on every bind, so a recycled card never keeps
            // values from an earlier item.
            titleText.setText(data.getTitle());
            subtitleText.setText(data.getSubtitle());
            // A null drawable from getIcon clears the image instead of leaving the previous one.
            iconImage.setImageDrawable(data.getIcon());
        }
    }
}
