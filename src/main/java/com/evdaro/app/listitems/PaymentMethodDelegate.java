/*
 * Delegate that shows each ContactItem as a selectable payment method row. The row has a radio
 * button labelled with the nickname, an icon found by its drawable name, a short name and a
 * bracketed note from R.string.expired_lower. The holder looks up its four views once in its
 * constructor and refills them on each setItem. Clicks on the radio button or anywhere on the row
 * both go to the holder.
 */
package com.evdaro.app.listitems;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.evdaro.app.base.viewmodel.ContactItem;
import com.evdaro.app.ui.base.list.AbstractListItem;
import com.evdaro.app.ui.base.list.ClickAction;
import com.evdaro.app.ui.base.list.ListAdapter;
import com.evdaro.app.ui.base.list.ListItem;
import com.evdaro.app.ui.base.list.ListViewHolder;

import com.evdaro.care.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class PaymentMethodDelegate extends AbstractListItem<ContactItem> {

    public PaymentMethodDelegate(int viewType) {
        super(viewType, null, 2, null);
    }

    @Override
    public ListViewHolder<ContactItem> createViewHolder(
            ViewGroup parent,
            Function2<? super ClickAction, ? super Integer, Unit> actionCallback,
            ListAdapter<?> listAdapter) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        Intrinsics.checkNotNullParameter(listAdapter, "adapter");
        // parent and adapter are null-checked, while the click callback is passed on unchecked.
        return new PaymentMethodViewHolder(parent, R.layout.list_item_radio_item_payment_method, actionCallback, listAdapter);
    }

    @Override
    public boolean canHandle(ListItem data) {
        Intrinsics.checkNotNullParameter(data, "data");
        // Any ContactItem is accepted.
        return data instanceof ContactItem;
    }

    public static final class PaymentMethodViewHolder extends ListViewHolder<ContactItem> {
        private RadioButton radioButton;
        private ImageView icon;
        private TextView shortName;
        private TextView expiredMessage;

        public PaymentMethodViewHolder(
                ViewGroup parent,
                int layoutId,
                Function2<? super ClickAction, ? super Integer, Unit> actionCallback,
                ListAdapter<?> adapter) {
            super(parent, layoutId, actionCallback, adapter);
            Intrinsics.checkNotNullParameter(parent, "parent");
            Intrinsics.checkNotNullParameter(adapter, "adapter");
            // Each of the four views is looked up once, and its not-null check throws at creation
            // if the layout lacks that id.
            View findViewById = itemView.findViewById(R.id.selector);
            Intrinsics.checkNotNullExpressionValue(findViewById, "itemView.findViewById(R.id.selector)");
            radioButton = (RadioButton) findViewById;
            View findViewById2 = itemView.findViewById(R.id.method_icon_iv);
            Intrinsics.checkNotNullExpressionValue(findViewById2, "itemView.findViewById(R.id.method_icon_iv)");
            icon = (ImageView) findViewById2;
            View findViewById3 = itemView.findViewById(R.id.method_short_name_tv);
            Intrinsics.checkNotNullExpressionValue(findViewById3, "itemView.findViewById(R.id.method_short_name_tv)");
            shortName = (TextView) findViewById3;
            View findViewById4 = itemView.findViewById(R.id.method_expired_message);
            Intrinsics.checkNotNullExpressionValue(findViewById4, "itemView.findViewById(R.id.method_expired_message)");
            expiredMessage = (TextView) findViewById4;
            // The radio button and the row both send their clicks to the same holder, so they are
            // handled the same way.
            radioButton.setOnClickListener(this);
            itemView.setOnClickListener(this);
            setNotifyOnClick(true);
        }

        @Override
        public void setItem(ContactItem data) {
            Intrinsics.checkNotNullParameter(data, "data");
            super.setItem(data);
            radioButton.setText(data.getNickname());
            // The checked state comes from the holder's isActionable(), not from the ContactItem.
            // It is set on every bind, so a recycled row does not keep the previous item's check.
            radioButton.setChecked(isActionable());
            ImageView imageView = icon;
            Resources resources = imageView.getContext().getResources();
            // getIdentifier returns 0 when no drawable has the name given by iconName.
            String iconName = data.getIconName();
            Context context = icon.getContext();
            Intrinsics.checkNotNullExpressionValue(context, "icon.context");
            // Icon drawable is looked up by its resource name
            imageView.setImageResource(resources.getIdentifier(iconName, "drawable", context.getPackageName()));
            shortName.setText(data.getShortName());
            Context stringContext = icon.getContext();
            Intrinsics.checkNotNullExpressionValue(stringContext, "icon.context");
            // The note is the same for every row and is rebuilt on each bind as the resource text
            // in round brackets; a resource value X becomes "(X)".
            String string = stringContext.getResources().getString(R.string.expired_lower);
            Intrinsics.checkNotNullExpressionValue(string, "icon.context.resources.g…g(R.string.expired_lower)");
            expiredMessage.setText("(" + string + ")");
            // Whether the note shows depends only on isExpanded(); GONE takes it out of the
            // layout.
            expiredMessage.setVisibility(data.isExpanded() ? View.VISIBLE : View.GONE);
        }
    }
}
