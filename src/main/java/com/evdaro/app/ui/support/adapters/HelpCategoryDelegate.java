/*
 * Renders one help category as an icon button with a label inside a list, and sends taps on either
 * the row or its button down one click path. The delegate claims SupportHelpCategoryVM instances
 * and creates a holder inflated from support_helpcategory_listitem. The holder looks up its two
 * views once in its constructor and refreshes them on each bind.
 */
package com.evdaro.app.ui.support.adapters;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;
import com.evdaro.app.ui.base.list.AbstractListItem;
import com.evdaro.app.ui.base.list.ClickAction;
import com.evdaro.app.ui.base.list.ListAdapter;
import com.evdaro.app.ui.base.list.ListItem;
import com.evdaro.app.ui.base.list.ListViewHolder;
import com.evdaro.app.ui.support.listitems.SupportHelpCategoryVM;
import com.evdaro.app.util.DebouncedClickListener;
import com.evdaro.care.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class HelpCategoryDelegate
        extends AbstractListItem<SupportHelpCategoryVM> {

    /**
     * The integer goes straight to the superclass with a null second argument. The inflated layout
     * is fixed by createViewHolder, not by this value.
     */
    public HelpCategoryDelegate(int layoutId) {
        super(layoutId, null);
    }

    @Override
    public ListViewHolder<SupportHelpCategoryVM> createViewHolder(ViewGroup parent, Function2<? super ClickAction, ? super Integer, Unit> listener, ListAdapter<?> adapter) {
        return new HelpCategoryViewHolder(parent, R.layout.support_helpcategory_listitem, listener, adapter);
    }

    @Override
    public boolean canHandle(ListItem listItem) {
        return listItem instanceof SupportHelpCategoryVM;
    }

    public static final class HelpCategoryViewHolder extends ListViewHolder<SupportHelpCategoryVM> {

        private MaterialButton categoryButton;
        private TextView categoryLabelView;

        public HelpCategoryViewHolder(ViewGroup parent, int res, Function2<? super ClickAction, ? super Integer, Unit> listener, ListAdapter<?> adapter) {
            super(parent, res, listener, adapter);
            View view = this.itemView.findViewById(R.id.categoryButton);
            this.categoryButton = (MaterialButton) view;
            View view2 = this.itemView.findViewById(R.id.categoryLabel);
            this.categoryLabelView = (TextView) view2;
            // The row's listener is a DebouncedClickListener built around this holder, so row taps
            // reach the holder's own click handling through that wrapper.
            this.itemView.setOnClickListener(new DebouncedClickListener(this));
            // Button taps are routed through the item view's click handling
            this.categoryButton.setOnClickListener((v) -> HelpCategoryViewHolder.this.itemView.callOnClick());
        }

        @Override
        public void setItem(SupportHelpCategoryVM data) {
            super.setItem(data);
            // Both values are set again on every bind because a recycled holder still shows the
            // previous item's icon and label until they are overwritten.
            categoryButton.setIconResource(data.getIconResourceId());
            categoryLabelView.setText(data.getLabel());
        }
    }
}
