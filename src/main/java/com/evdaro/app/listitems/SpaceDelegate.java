/*
 * Renders a SpacerItem as an empty row whose height and background come from the item. The
 * delegate claims SpacerItem rows and inflates list_item_spase. The holder has no child views and
 * does all its work in setItem, where it resizes the row and sets its background on each bind.
 */
package com.evdaro.app.listitems;

import android.view.ViewGroup;

import com.evdaro.app.base.viewmodel.SpacerItem;
import com.evdaro.app.ui.base.list.AbstractListItem;
import com.evdaro.app.ui.base.list.ClickAction;
import com.evdaro.app.ui.base.list.ListAdapter;
import com.evdaro.app.ui.base.list.ListItem;
import com.evdaro.app.ui.base.list.ListViewHolder;
import com.evdaro.care.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SpaceDelegate extends AbstractListItem<SpacerItem> {
    public SpaceDelegate(int type) {
        super(type, null, 2, null);
    }

    @Override
    public ListViewHolder<SpacerItem> createViewHolder(
            ViewGroup parent,
            Function2<? super ClickAction, ? super Integer, Unit> clickListener,
            ListAdapter<?> adapter
    ) {
        return new SpaceViewHolder(parent, R.layout.list_item_spase, clickListener, adapter);
    }

    @Override
    public boolean canHandle(ListItem data) {
        return data instanceof SpacerItem;
    }

    public static final class SpaceViewHolder extends ListViewHolder<SpacerItem> {
        public SpaceViewHolder(
                ViewGroup parent,
                int type,
                Function2<? super ClickAction, ? super Integer, Unit> clickListener,
                ListAdapter<?> adapter
        ) {
            super(parent, type, clickListener, adapter);
        }
        @Override
        public void setItem(SpacerItem data) {
            super.setItem(data);

            // The current params object is updated and assigned back, so the height
            // change goes through setLayoutParams.
            final ViewGroup.LayoutParams params = this.itemView.getLayoutParams();

            // LayoutParams.height is in pixels, or a negative MATCH_PARENT or WRAP_CONTENT
            // constant, so getResolvedPadding() is used directly as a pixel height.
            params.height = data.getResolvedPadding();

            // Background and height are both set on every bind so a reused spacer matches the
            // current item.
            this.itemView.setBackgroundResource(data.getBackgroundRes());
            this.itemView.setLayoutParams(params);
        }
    }
}
