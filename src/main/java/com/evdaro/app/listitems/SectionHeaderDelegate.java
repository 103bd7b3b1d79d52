/*
 * Shows an IconTextItem as a large section header: its text in a label, with its icon tinted and
 * placed on one side of the label according to the icon's gravity. canHandle claims every
 * IconTextItem, and createViewHolder always inflates list_item_section_header_large.
 */
package com.evdaro.app.listitems;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.core.widget.TextViewCompat;

import com.evdaro.app.base.viewmodel.IconTextItem;
import com.evdaro.app.ui.base.list.AbstractListItem;
import com.evdaro.app.ui.base.list.ClickAction;
import com.evdaro.app.ui.base.list.ListAdapter;
import com.evdaro.app.ui.base.list.ListItem;
import com.evdaro.app.ui.base.list.ListViewHolder;
import com.evdaro.care.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SectionHeaderDelegate extends AbstractListItem<IconTextItem> {

    public static final class SectionHeaderViewHolder extends ListViewHolder<IconTextItem> {
        private TextView headerLabel;

        public SectionHeaderViewHolder(ViewGroup parent, int layoutResId, Function2<? super ClickAction, ? super Integer, Unit> clickListener, ListAdapter<?> adapter) {
            super(parent, layoutResId, clickListener, adapter);
            View findViewById = this.itemView.findViewById(R.id.headerLabel);
            this.headerLabel = (TextView) findViewById;
        }

        @Override
        public void bind(IconTextItem data) {
            // This holder does not call super.bind; it only sets the label text and the icon.
            this.headerLabel.setText(data.getText());
            View view = this.itemView;
            // If the resource does not resolve, getDrawable returns null and the block is skipped,
            // so the label keeps the compound drawables it already had.
            Drawable resDrawable = AppCompatResources.getDrawable(view.getContext(), data.getIcon().getDrawableRes());
            if (resDrawable != null) {
                // The drawable is wrapped before tinting so the tint is applied through the compat
                // wrapper on all API levels.
                Drawable wrapping = DrawableCompat.wrap(resDrawable);
                View view2 = this.itemView;
                wrapping.setTint(view2.getResources().getColor(data.getIcon().getColorRes()));
                // gravity: 3 = left, 48 = top, 5 = right, 80 = bottom
                int iconDirection = data.getIcon().getGravity();
                // The relative setter places drawables at start, top, end and bottom, so gravity 3
                // goes to the start side, which is the right side in right-to-left layouts. Any
                // other gravity, such as 17, gives four nulls and clears the icon.
                TextViewCompat.setCompoundDrawablesRelativeWithIntrinsicBounds(this.headerLabel,
                        iconDirection == 3 ? wrapping : null, iconDirection == 48 ? wrapping : null,
                        iconDirection == 5 ? wrapping : null, iconDirection == 80 ? wrapping : null);
            }
        }
    }

    public SectionHeaderDelegate(int layout) {
        super(layout, null, 2, null);
    }

    @Override
    public ListViewHolder<IconTextItem> createViewHolder(ViewGroup parent, Function2<? super ClickAction, ? super Integer, Unit> clickListener, ListAdapter<?> adapter) {
        return new SectionHeaderViewHolder(parent, R.layout.list_item_section_header_large, clickListener, adapter);
    }

    @Override
    public boolean canHandle(ListItem data) {
        return data instanceof IconTextItem;
    }
}
