/*
 * Renders a support component row with a title, subtitle and icon, plus either a call-to-action
 * arrow or a lock indicator. canHandle matches ComponentListItem instances, and a holder inflated
 * from list_item_component binds them. The holder caches its five views once and sends row taps to
 * its own click handling. On each bind it decides from the item where the icon comes from and
 * whether the arrow or the lock is shown.
 */
package com.evdaro.app.ui.support.adapters;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.evdaro.app.ui.base.list.AbstractListItem;
import com.evdaro.app.ui.base.list.ClickAction;
import com.evdaro.app.ui.base.list.ListAdapter;
import com.evdaro.app.ui.base.list.ListItem;
import com.evdaro.app.ui.base.list.ListViewHolder;
import com.evdaro.app.ui.support.listitems.ComponentListItem;
import com.evdaro.care.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SupportItemDelegate extends AbstractListItem<ComponentListItem> {

    public SupportItemDelegate(int layoutId) {
        super(layoutId, null);
    }

    @Override
    public ListViewHolder<ComponentListItem> createViewHolder(ViewGroup parent, Function2<? super ClickAction, ? super Integer, Unit> listener, ListAdapter<?> adapter) {
        return new SupportItemViewHolder(parent, R.layout.list_item_component, listener, adapter);
    }

    @Override
    public boolean canHandle(ListItem listItem) {
        return listItem instanceof ComponentListItem;
    }

    public static final class SupportItemViewHolder extends ListViewHolder<ComponentListItem> {

        private TextView titleView;
        private ImageView iconView;
        private TextView subtitleView;
        private ImageView ctaArrowView;
        private ImageView lockIconView;

        public SupportItemViewHolder(ViewGroup parent, int res, Function2<? super ClickAction, ? super Integer, Unit> listener, ListAdapter<?> adapter) {
            super(parent, res, listener, adapter);
            View view = this.itemView.findViewById(R.id.tvTitle);
            this.titleView = (TextView) view;
            View view2 = this.itemView.findViewById(R.id.itemIcon);
            this.iconView = (ImageView) view2;
            View view3 = this.itemView.findViewById(R.id.tvSubTitle);
            this.subtitleView = (TextView) view3;
            View view4 = this.itemView.findViewById(R.id.ctaArrow);
            this.ctaArrowView = (ImageView) view4;
            View view5 = this.itemView.findViewById(R.id.lock_icon);
            this.lockIconView = (ImageView) view5;
            // Only the row itself gets a listener; the arrow and lock images have no listeners of
            // their own here.
            this.itemView.setOnClickListener(this);
        }

        @Override
        public void setItem(ComponentListItem data) {
            super.setItem(data);
            titleView.setText(data.getTitle());
            subtitleView.setText(data.getSubTitle());
            // A ready drawable takes precedence; the resource id is used only when getDrawable()
            // returns null.
            Drawable componentIconDrawable = data.getDrawable();
            if (componentIconDrawable != null) {
                iconView.setImageDrawable(componentIconDrawable);
            } else {
                iconView.setImageResource(data.getIconResourceId());
            }
            // Protected items show a lock state instead of the call-to-action arrow
            if (data.isProtected()) {
                // For example, a protected item that is not unlocked shows ic_content_locked with
                // the arrow GONE. An unprotected item shows the arrow and hides the lock whatever
                // isUnlocked() returns.
                if (data.isUnlocked()) {
                    lockIconView.setImageResource(R.drawable.ic_content_unlocked);
                } else {
                    lockIconView.setImageResource(R.drawable.ic_content_locked);
                }
                ctaArrowView.setVisibility(View.GONE);
                lockIconView.setVisibility(View.VISIBLE);
            } else {
                // Both visibilities are set in each branch because a recycled holder may still
                // show the lock or the arrow left over from a previous item.
                ctaArrowView.setVisibility(View.VISIBLE);
                lockIconView.setVisibility(View.GONE);
            }
        }
    }
}
