/*
 * Shows a SimpleBulletItem as a row with a bullet icon and a message. canHandle claims every
 * SimpleBulletItem, createViewHolder always inflates list_item_simple_bullet, and bind sets the
 * icon, falling back to a default dot, and then the message text.
 */
package com.evdaro.app.listitems;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.evdaro.app.ViewIds;
import com.evdaro.app.ui.base.list.AbstractListItem;
import com.evdaro.app.ui.base.list.ClickAction;
import com.evdaro.app.ui.base.list.ListAdapter;
import com.evdaro.app.ui.base.list.ListItem;
import com.evdaro.app.ui.base.list.ListViewHolder;
import com.evdaro.care.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SimpleBulletDelegate extends AbstractListItem<SimpleBulletItem> {

    public static final class SimpleBulletViewHolder extends ListViewHolder<SimpleBulletItem> {
        public SimpleBulletViewHolder(ViewGroup parent, int layoutResId, Function2<? super ClickAction, ? super Integer, Unit> clickListener, ListAdapter<?> adapter) {
            super(parent, layoutResId, clickListener, adapter);
        }

        @Override
        public void bind(SimpleBulletItem data) {
            super.bind(data);
            // A null icon shows the layout's own dot, so a recycled row does not keep the icon from
            // its previous item.
            if (data.getIcon() != null) {
                ((ImageView) this.itemView.findViewById(ViewIds.bulletIcon)).setImageResource(data.getIcon().intValue());
            } else {
                ((ImageView) this.itemView.findViewById(ViewIds.bulletIcon)).setImageResource(R.drawable.ic_green_dot);
            }
            // Both views are found again on every bind. The layout must contain bulletIcon and
            // bulletMessage with these view types.
            TextView textView = (TextView) this.itemView.findViewById(ViewIds.bulletMessage);
            textView.setText(data.getMessage());
        }
    }

    public SimpleBulletDelegate(int layout) {
        super(layout, null, 2, null);
    }

    @Override
    public ListViewHolder<SimpleBulletItem> createViewHolder(ViewGroup parent, Function2<? super ClickAction, ? super Integer, Unit> clickListener, ListAdapter<?> adapter) {
        // The constructor's layout goes only to the base class; this inflates the simple-bullet
        // layout.
        return new SimpleBulletViewHolder(parent, R.layout.list_item_simple_bullet, clickListener, adapter);
    }

    @Override
    public boolean canHandle(ListItem data) {
        return data instanceof SimpleBulletItem;
    }
}
