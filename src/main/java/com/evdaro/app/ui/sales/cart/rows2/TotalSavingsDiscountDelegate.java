/*
 * Shows one discount section as an item label, an optional note and a nested list of discount line
 * items. Unlike the plan holder, this holder looks up every view by id inside bind. Each bind also
 * sets a new LinearLayoutManager and attaches the holder's own CartTotalSavingsAdapter to the
 * nested RecyclerView. That adapter is created once per holder, so rebinding a recycled holder
 * changes only its items.
 */
package com.evdaro.app.ui.sales.cart.rows2;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evdaro.app.ViewIds;
import com.evdaro.app.ui.base.list.AbstractListItem;
import com.evdaro.app.ui.base.list.ClickAction;
import com.evdaro.app.ui.base.list.ListAdapter;
import com.evdaro.app.ui.base.list.ListItem;
import com.evdaro.app.ui.base.list.ListViewHolder;
import com.evdaro.app.ui.sales.cart.rows.DiscountSectionRow;
import com.evdaro.care.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class TotalSavingsDiscountDelegate extends AbstractListItem<DiscountSectionRow> {
    public TotalSavingsDiscountDelegate(final int layoutRes) {
        // The number goes to the superclass unchanged. The holder always inflates
        // list_item_total_savings_discount.
        super(layoutRes, null);
    }

    @Override
    public final ListViewHolder<DiscountSectionRow> createViewHolder(final ViewGroup viewGroup, final Function2<? super ClickAction, ? super Integer, Unit> clickListener, final ListAdapter<?> listAdapter) {
        return new TotalSavingsDiscountDelegate.TotalSavingsViewHolder(viewGroup, R.layout.list_item_total_savings_discount, clickListener, listAdapter);
    }

    @Override
    public boolean canHandle(final ListItem listItem) {
        // Because the test is instanceof, subclasses of DiscountSectionRow are accepted too.
        return listItem instanceof DiscountSectionRow;
    }

    public static final class TotalSavingsViewHolder extends ListViewHolder<DiscountSectionRow> {
        /**
         * One adapter per holder, kept across binds; only its items are replaced.
         */
        private final CartTotalSavingsAdapter discountAdapter;

        public TotalSavingsViewHolder(final ViewGroup viewGroup, final int layoutId, final Function2<? super ClickAction, ? super Integer, Unit> clickListener, final ListAdapter<?> listAdapter) {
            super(viewGroup, layoutId, clickListener, listAdapter);
            Intrinsics.checkParameterIsNotNull(viewGroup, "parent");
            Intrinsics.checkParameterIsNotNull(listAdapter, "adapter");
            this.discountAdapter = new CartTotalSavingsAdapter();
        }

        @Override
        public void bind(DiscountSectionRow discountSectionRow) {
            // hasNote stays true only when the note is neither null nor empty. A null or empty
            // note hides the view (GONE), and any text shows it (VISIBLE).
            boolean hasNote = true;
            Intrinsics.checkParameterIsNotNull(discountSectionRow, "data");
            // Ids come from ViewIds rather than R.id. Each lookup is checked as not-null and
            // throws if the layout lacks that view.
            TextView textView = (TextView)this.itemView.findViewById(ViewIds.itemLabel);
            Intrinsics.checkExpressionValueIsNotNull(textView, "itemView.itemLabel");
            textView.setText(discountSectionRow.getItemLabel());
            final CharSequence itemNoteLabel = discountSectionRow.getItemNoteLabel();
            // The textView variable is reused for the note view in the branches below, so after
            // this point it no longer refers to the item label.
            if (itemNoteLabel == null || itemNoteLabel.length() == 0) {
                hasNote = false;
            }
            if (!hasNote) {
                textView = (TextView)this.itemView.findViewById(ViewIds.itemNoteLabel);
                Intrinsics.checkExpressionValueIsNotNull(textView, "itemView.itemNoteLabel");
                textView.setVisibility(View.GONE);
            }
            else if (hasNote) {
                textView = (TextView)this.itemView.findViewById(ViewIds.itemNoteLabel);
                Intrinsics.checkExpressionValueIsNotNull(textView, "itemView.itemNoteLabel");
                // Visibility is set back to VISIBLE explicitly because a recycled holder may have
                // hidden this view while bound to an earlier row that had no note.
                textView.setText(discountSectionRow.getItemNoteLabel());
                final TextView textView2 = (TextView)this.itemView.findViewById(ViewIds.itemNoteLabel);
                Intrinsics.checkExpressionValueIsNotNull(textView2, "itemView.itemNoteLabel");
                textView2.setVisibility(View.VISIBLE);
            }
            final RecyclerView recyclerView = (RecyclerView)this.itemView.findViewById(ViewIds.discountContainer);
            Intrinsics.checkExpressionValueIsNotNull(recyclerView, "itemView.discountContainer");
            final View itemView = this.itemView;
            Intrinsics.checkExpressionValueIsNotNull(itemView, "itemView");
            final Context context = itemView.getContext();
            // A fresh LinearLayoutManager is created on every bind and replaces whichever one was
            // set before.
            recyclerView.setLayoutManager(new LinearLayoutManager(context));
            // The items are handed to the adapter before it is attached, so attaching it shows
            // this section's discount lines straight away.
            this.discountAdapter.setItems(discountSectionRow.getDiscountLineItems());
            final RecyclerView recyclerView2 = (RecyclerView)this.itemView.findViewById(ViewIds.discountContainer);
            Intrinsics.checkExpressionValueIsNotNull(recyclerView2, "itemView.discountContainer");
            recyclerView2.setAdapter(this.discountAdapter);
        }
    }
}
