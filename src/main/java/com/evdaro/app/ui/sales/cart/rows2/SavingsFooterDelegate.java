/*
 * Shows a ThreeColumnRow as the footer of a savings card, with a label and two value columns. The
 * delegate accepts any ThreeColumnRow. Its holder looks up its text views by id on each bind and
 * sets no click listener of its own.
 */
package com.evdaro.app.ui.sales.cart.rows2;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evdaro.app.ViewIds;
import com.evdaro.app.ui.base.list.AbstractListItem;
import com.evdaro.app.ui.base.list.ClickAction;
import com.evdaro.app.ui.base.list.ListAdapter;
import com.evdaro.app.ui.base.list.ListItem;
import com.evdaro.app.ui.base.list.ListViewHolder;
import com.evdaro.app.ui.sales.cart.rows.ThreeColumnRow;
import com.evdaro.care.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SavingsFooterDelegate extends AbstractListItem<ThreeColumnRow> {
   public SavingsFooterDelegate(int layoutResId) {
      super(layoutResId, null);
   }

   @Override
   public ListViewHolder<ThreeColumnRow> createViewHolder(ViewGroup parent, Function2<? super ClickAction, ? super Integer, Unit> onItemClick, ListAdapter<?> adapter) {
      // The holder always inflates the savings footer layout, whatever layoutResId this delegate
      // was built with.
      return new SavingsFooterDelegate.SavingsFooterViewHolder(parent, R.layout.list_item_total_savings_discount_card_footer, onItemClick, adapter);
   }

   @Override
   public boolean canHandle(ListItem data) {
      return data instanceof ThreeColumnRow;
   }

   public static final class SavingsFooterViewHolder extends ListViewHolder<ThreeColumnRow> {
      public SavingsFooterViewHolder(ViewGroup parent, int layoutResId, Function2<? super ClickAction, ? super Integer, Unit> onItemClick, ListAdapter<?> adapter) {
         super(parent, layoutResId, onItemClick, adapter);
      }

      @Override
      public void bind(ThreeColumnRow data) {
         // Each bind sets all three texts, so a recycled footer never keeps an old value. The
         // views are found again on every call instead of being kept in fields.
         View itemView = this.itemView;
         TextView textView = (TextView)itemView.findViewById(ViewIds.rowLabel);
         textView.setText(data.getRowLabel());
         textView = (TextView)itemView.findViewById(ViewIds.columnOneValue);
         textView.setText(data.getColumnOneValue());
         textView = (TextView)itemView.findViewById(ViewIds.columnTwoValue);
         textView.setText(data.getColumnTwoValue());
      }
   }
}
