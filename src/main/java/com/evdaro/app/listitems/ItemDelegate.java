/*
 * Binds an IconLabelItem to a grid cell that shows a label, an icon and an optional lock badge.
 * The delegate claims IconLabelItem rows, asks for the SMALL span size of DynamicGridLayoutManager
 * and inflates list_item. The holder looks up its three views once and makes the whole cell
 * clickable through the base holder's click handling. setItem then fills each view on every bind.
 */
package com.evdaro.app.listitems;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.evdaro.app.base.viewmodel.IconLabelItem;
import com.evdaro.app.ui.base.list.AbstractListItem;
import com.evdaro.app.ui.base.list.ClickAction;
import com.evdaro.app.ui.base.list.DynamicGridLayoutManager;
import com.evdaro.app.ui.base.list.ListAdapter;
import com.evdaro.app.ui.base.list.ListItem;
import com.evdaro.app.ui.base.list.ListViewHolder;
import com.evdaro.care.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public class ItemDelegate extends AbstractListItem<IconLabelItem> {

    public ItemDelegate(int type) {
        super(type, DynamicGridLayoutManager.SpanSize.SMALL);
    }

    @Override
    public ListViewHolder<IconLabelItem> createViewHolder(
            ViewGroup parent,
            Function2<? super ClickAction, ? super Integer, Unit> clickListener,
            ListAdapter<?> adapter
    ) {
        return new ItemViewHolder(parent, R.layout.list_item, clickListener, adapter);
    }

    @Override
    public boolean canHandle(ListItem data) {
        return data instanceof IconLabelItem;
    }

    public static final class ItemViewHolder extends ListViewHolder<IconLabelItem> {
        private TextView label;
        private ImageView icon;
        private ImageView lockIcon;

        public ItemViewHolder(
                ViewGroup parent,
                int type,
                Function2<? super ClickAction, ? super Integer, Unit> clickListener,
                ListAdapter<?> adapter
        ) {
            super(parent, type, clickListener, adapter);

            View findViewById = this.itemView.findViewById(R.id.itemLabel);
            this.label = (TextView) findViewById;
            View findViewById2 = this.itemView.findViewById(R.id.itemIcon);
            this.icon = (ImageView) findViewById2;
            View findViewById3 = this.itemView.findViewById(R.id.itemLock);
            this.lockIcon = (ImageView) findViewById3;
            // The holder itself is the cell's click listener, so taps anywhere on the cell go to
            // the base holder's handler.
            this.itemView.setOnClickListener(this);
        }

        @Override
        public void setItem(IconLabelItem data) {
            super.setItem(data);
            this.label.setText(data.getLabel());
            // A drawable on the item takes priority. Otherwise getColor() is passed as a drawable
            // resource id.
            if (data.getIcon() != null) {
                this.icon.setImageDrawable(data.getIcon());
            } else {
                this.icon.setImageResource(data.getColor());
            }
            // Visibility is set in both branches because holders are reused, so a badge shown for
            // one item is cleared for the next. isCentered() decides whether the badge shows, and
            // isUnderlined() picks the unlocked or locked drawable, each with a matching content
            // description for accessibility.
            if (data.isCentered()) {
                this.lockIcon.setVisibility(View.VISIBLE);
                if (data.isUnderlined()) {
                    this.lockIcon.setImageResource(R.drawable.ic_content_unlocked);
                    this.lockIcon.setContentDescription(this.lockIcon.getContext().getString(R.string.unlock_icon));
                } else {
                    this.lockIcon.setImageResource(R.drawable.ic_content_locked);
                    this.lockIcon.setContentDescription(this.lockIcon.getContext().getString(R.string.lock_icon));
                }
            } else {
                // GONE rather than INVISIBLE, so the hidden badge takes no space in the cell.
                this.lockIcon.setVisibility(View.GONE);
            }
        }
    }
}
