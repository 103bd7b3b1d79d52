/*
 * Delegate that turns any ValueItem into a section header row showing its value as text, using
 * list_item_action_section_header. It builds on LargeSpanDelegate rather than AbstractListItem.
 * Its holder looks up the label once when it is created and sets the label's text on every bind.
 */
package com.evdaro.app.listitems;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evdaro.app.base.viewmodel.ValueItem;
import com.evdaro.app.ui.base.list.ClickAction;
import com.evdaro.app.ui.base.list.ListAdapter;
import com.evdaro.app.ui.base.list.ListItem;
import com.evdaro.app.ui.base.list.ListViewHolder;
import com.evdaro.app.ui.billing.list.LargeSpanDelegate;

import com.evdaro.care.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class ActionSectionHeaderDelegate extends LargeSpanDelegate<ValueItem> {

    public ActionSectionHeaderDelegate(int viewType) {
        super(viewType);
    }

    @Override
    public ListViewHolder<ValueItem> createViewHolder(
            ViewGroup parent,
            Function2<? super ClickAction, ? super Integer, Unit> actionCallback,
            ListAdapter<?> listAdapter) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        Intrinsics.checkNotNullParameter(listAdapter, "adapter");
        return new ActionSectionHeaderViewHolder(parent, R.layout.list_item_action_section_header, actionCallback, listAdapter);
    }

    @Override
    public boolean canHandle(ListItem data) {
        Intrinsics.checkNotNullParameter(data, "data");
        // Every ValueItem is accepted; the value itself is not checked.
        return data instanceof ValueItem;
    }

    public static final class ActionSectionHeaderViewHolder extends ListViewHolder<ValueItem> {
        private final TextView headerLabel;

        public ActionSectionHeaderViewHolder(
                ViewGroup parent,
                int layoutId,
                Function2<? super ClickAction, ? super Integer, Unit> actionCallback,
                ListAdapter<?> listAdapter) {
            super(parent, layoutId, actionCallback, listAdapter);
            Intrinsics.checkNotNullParameter(parent, "parent");
            Intrinsics.checkNotNullParameter(listAdapter, "adapter");
            // Looked up once here so binds do not search the view tree. The not-null check throws
            // at creation if the layout has no headerLabel.
            View findViewById = itemView.findViewById(R.id.headerLabel);
            Intrinsics.checkNotNullExpressionValue(findViewById, "itemView.findViewById(R.id.headerLabel)");
            headerLabel = (TextView) findViewById;
        }

        @Override
        public void setItem(ValueItem data) {
            Intrinsics.checkNotNullParameter(data, "data");
            super.setItem(data);
            // Only the text is bound, and the holder sets no click listener on this row.
            headerLabel.setText(data.getValue());
        }
    }
}
