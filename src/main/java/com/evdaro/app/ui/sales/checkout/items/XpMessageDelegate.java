/*
 * Renders a TitleMessageItem as an optional image plus a title and a message. The delegate matches
 * by type and builds its holder on the message layout. The holder keeps no view fields and looks
 * up each view by its ViewIds id on every bind. It shows the image and loads it with Picasso only
 * when the image path is not blank, and hides it otherwise.
 */
package com.evdaro.app.ui.sales.checkout.items;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.evdaro.app.ViewIds;
import com.evdaro.app.ui.base.list.AbstractListItem;
import com.evdaro.app.ui.base.list.ClickAction;
import com.evdaro.app.ui.base.list.ListAdapter;
import com.evdaro.app.ui.base.list.ListItem;
import com.evdaro.app.ui.base.list.ListViewHolder;
import com.evdaro.app.ui.sales.checkout.choice.TitleMessageItem;
import com.evdaro.care.R;
import com.squareup.picasso.Picasso;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.text.StringsKt;

public final class XpMessageDelegate extends AbstractListItem<TitleMessageItem> {
    public XpMessageDelegate(int viewType) {
        // leaves the span size at the base class's default
        super(viewType, null, 2, null);
    }

    @Override
    public ListViewHolder<TitleMessageItem> createViewHolder(ViewGroup parent, Function2<? super ClickAction, ? super Integer, Unit> clickListener, ListAdapter<?> adapter) {
        return new XpMessageViewHolder(parent, R.layout.list_item_confirmation_xp_message, clickListener, adapter);
    }

    @Override
    public boolean canHandle(ListItem data) {
        return data instanceof TitleMessageItem;
    }

    public static final class XpMessageViewHolder extends ListViewHolder<TitleMessageItem> {
        public XpMessageViewHolder(ViewGroup parent, int viewType, Function2<? super ClickAction, ? super Integer, Unit> clickListener, ListAdapter<?> adapter) {
            super(parent, viewType, clickListener, adapter);
        }

        @Override
        public void setItem(TitleMessageItem data) {
            super.setItem(data);
            // isBlank treats empty and whitespace-only paths alike, so a path of "  " hides the
            // image. Visibility is set in both branches, so a rebound row does not keep the
            // previous item's setting.
            if (!StringsKt.isBlank(data.getImagePath())) {
                View itemView = this.itemView;
                ImageView imageView = (ImageView) itemView.findViewById(ViewIds.image);
                imageView.setVisibility(View.VISIBLE);
                View itemView2 = this.itemView;
                // Picasso.get() returns the shared Picasso instance, and load(...).into(...)
                // fetches the image at the path and sets it on the ImageView when it is ready.
                Picasso.get().load(data.getImagePath()).into((ImageView) itemView2.findViewById(ViewIds.image));
            } else {
                View itemView3 = this.itemView;
                ImageView imageView2 = (ImageView) itemView3.findViewById(ViewIds.image);
                imageView2.setVisibility(View.GONE);
            }
            View itemView4 = this.itemView;
            // The title and message are set on every bind, whichever image branch ran.
            TextView textView = (TextView) itemView4.findViewById(ViewIds.titleText);
            textView.setText(data.getTitle());
            View itemView5 = this.itemView;
            TextView textView2 = (TextView) itemView5.findViewById(ViewIds.messageText);
            textView2.setText(data.getMessage());
        }
    }
}
