/*
 * List delegate that accepts TitleMessageItem rows and builds holders showing a coloured banner
 * with a title, a message and an optional arrow. canHandle picks out the item type,
 * createViewHolder builds the holder on list_item_account_banner, and setItem fills the views on
 * each bind.
 */
package com.evdaro.app.listitems;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.evdaro.app.ViewIds;
import com.evdaro.app.base.viewmodel.TitleMessageItem;
import com.evdaro.app.ui.base.list.AbstractListItem;
import com.evdaro.app.ui.base.list.ClickAction;
import com.evdaro.app.ui.base.list.ListAdapter;
import com.evdaro.app.ui.base.list.ListItem;
import com.evdaro.app.ui.base.list.ListViewHolder;

import com.evdaro.care.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class AccountBannerDelegate extends AbstractListItem<TitleMessageItem> {

    public AccountBannerDelegate(int viewType) {
        super(viewType, null, 2, null);
    }

    @Override
    public ListViewHolder<TitleMessageItem> createViewHolder(
            ViewGroup parent,
            Function2<? super ClickAction, ? super Integer, Unit> actionCallback,
            ListAdapter<?> listAdapter) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        Intrinsics.checkNotNullParameter(listAdapter, "adapter");
        // parent and adapter are null-checked, while the click callback is handed to the base
        // holder unchecked and may be null.
        return new AccountBannerViewHolder(parent, R.layout.list_item_account_banner, actionCallback, listAdapter);
    }

    @Override
    public boolean canHandle(ListItem data) {
        Intrinsics.checkNotNullParameter(data, "data");
        // Any TitleMessageItem is accepted; its contents are not inspected.
        return data instanceof TitleMessageItem;
    }

    public static final class AccountBannerViewHolder extends ListViewHolder<TitleMessageItem> {

        public AccountBannerViewHolder(
                ViewGroup parent,
                int layoutId,
                Function2<? super ClickAction, ? super Integer, Unit> actionCallback,
                ListAdapter<?> listAdapter) {
            super(parent, layoutId, actionCallback, listAdapter);
            Intrinsics.checkNotNullParameter(parent, "parent");
            Intrinsics.checkNotNullParameter(listAdapter, "adapter");
            // The whole row is the click target and the holder itself handles the click; no other
            // view in the row gets a listener.
            itemView.setOnClickListener(this);
        }

        @Override
        public void setItem(TitleMessageItem data) {
            Intrinsics.checkNotNullParameter(data, "data");
            // The base setItem runs before the row's views are filled.
            super.setItem(data);
            View itemView = this.itemView;
            Intrinsics.checkNotNullExpressionValue(itemView, "itemView");
            // getPriority() is used as a color resource id; ContextCompat.getColor throws
            // Resources.NotFoundException if it is not one.
            itemView.setBackgroundColor(ContextCompat.getColor(itemView.getContext(), data.getPriority()));
            View itemView2 = this.itemView;
            Intrinsics.checkNotNullExpressionValue(itemView2, "itemView");
            // Views are looked up by id on every bind rather than cached. A missing id returns
            // null and fails the not-null check that follows.
            TextView textView = (TextView) itemView2.findViewById(ViewIds.title);
            Intrinsics.checkNotNullExpressionValue(textView, "itemView.title");
            textView.setText(data.getTitle());
            View itemView3 = this.itemView;
            Intrinsics.checkNotNullExpressionValue(itemView3, "itemView");
            TextView textView2 = (TextView) itemView3.findViewById(ViewIds.message);
            Intrinsics.checkNotNullExpressionValue(textView2, "itemView.message");
            textView2.setText(data.getMessage());
            View itemView4 = this.itemView;
            Intrinsics.checkNotNullExpressionValue(itemView4, "itemView");
            ImageView imageView = (ImageView) itemView4.findViewById(ViewIds.arrow);
            Intrinsics.checkNotNullExpressionValue(imageView, "itemView.arrow");
            // The arrow is shown only when getAction() is non-null; GONE takes it out of the
            // layout so it leaves no empty space.
            imageView.setVisibility(data.getAction() == null ? View.GONE : View.VISIBLE);
        }
    }
}
