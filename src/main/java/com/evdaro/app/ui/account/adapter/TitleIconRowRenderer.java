/*
 * Binds TitleIconRowItem entries to a clickable row with two text lines and a remotely loaded
 * icon. createViewHolder inflates the row layout. The holder caches the title, subtitle and icon
 * views and registers itself as the whole row's click handler, and setItem fills them on each
 * bind. getHobbesTitle goes to the title view and getTitle to the subtitle view. The icon is
 * fetched with Picasso when its string is non-empty; otherwise any pending request is cancelled
 * and the image is cleared.
 */
package com.evdaro.app.ui.account.adapter;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evdaro.app.ui.account.card.TitleIconRowItem;
import com.evdaro.app.ui.base.list.AbstractListItem;
import com.evdaro.app.ui.base.list.ClickAction;
import com.evdaro.app.ui.base.list.ListAdapter;
import com.evdaro.app.ui.base.list.ListItem;
import com.evdaro.app.ui.base.list.ListViewHolder;
import com.evdaro.care.R;
import com.squareup.picasso.Picasso;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class TitleIconRowRenderer extends AbstractListItem<TitleIconRowItem> {

    public TitleIconRowRenderer(int adapterDelegateLayoutRes) {
        super(adapterDelegateLayoutRes, null);
    }

    @Override
    public boolean canHandle(@NonNull ListItem data) {
        return data instanceof TitleIconRowItem;
    }

    @Override
    @NonNull
    public ListViewHolder<TitleIconRowItem> createViewHolder(
            @NonNull ViewGroup parent,
            @Nullable Function2<? super ClickAction, ? super Integer, Unit> clickListener,
            @NonNull ListAdapter<?> adapter) {
        return new TitleIconRowViewHolder(
                parent,
                R.layout.list_item_hobbes_item,
                clickListener,
                adapter);
    }

    public static final class TitleIconRowViewHolder extends ListViewHolder<TitleIconRowItem> {
        private final TextView titleText;
        private final TextView subtitleText;
        private final ImageView iconImage;

        public TitleIconRowViewHolder(
                @NonNull ViewGroup parent,
                int itemLayout,
                @Nullable Function2<? super ClickAction, ? super Integer, Unit> clickListener,
                @NonNull ListAdapter<?> adapter) {
            super(parent, itemLayout, clickListener, adapter);
            titleText = (TextView) itemView.findViewById(R.id.hobbesTitle);
            subtitleText = (TextView) itemView.findViewById(R.id.hobbesSubTitle);
            iconImage = (ImageView) itemView.findViewById(R.id.hobbesIcon);

            // As in the add-family card, the holder itself handles taps anywhere on the row.
            itemView.setOnClickListener(this);
        }

        @Override
        public void setItem(@NonNull TitleIconRowItem data) {
            super.setItem(data);
            titleText.setText(data.getHobbesTitle());
            subtitleText.setText(data.getTitle());
            // Only an empty string skips loading; any non-empty string is handed to Picasso.load
            // unchanged.
            if (data.getHobbesIcon().length() > 0) {
                // No placeholder or error drawable is configured for this load.
                Picasso.get().load(data.getHobbesIcon()).into(iconImage);
            } else {
                // Cancelling before clearing keeps a load started by an earlier bind from filling
                // the icon after it has been cleared.
                Picasso.get().cancelRequest(iconImage);
                iconImage.setImageDrawable(null);
            }
        }
    }
}
