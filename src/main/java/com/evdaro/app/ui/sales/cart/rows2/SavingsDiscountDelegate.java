/*
 * Shows a DiscountGroupRow as a savings card: a header with package type and device name above a
 * nested list of discount lines. The delegate accepts any DiscountGroupRow. Each holder keeps one
 * CartDetailAdapter2 for the lifetime of the holder, and bind gives it the row's discount items
 * and attaches it to the nested RecyclerView.
 */
package com.evdaro.app.ui.sales.cart.rows2;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evdaro.app.ViewIds;
import com.evdaro.app.ui.base.list.AbstractListItem;
import com.evdaro.app.ui.base.list.ClickAction;
import com.evdaro.app.ui.base.list.ListAdapter;
import com.evdaro.app.ui.base.list.ListItem;
import com.evdaro.app.ui.base.list.ListViewHolder;
import com.evdaro.app.ui.sales.cart.rows.DiscountGroupRow;
import com.evdaro.care.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SavingsDiscountDelegate extends AbstractListItem<DiscountGroupRow> {
   public SavingsDiscountDelegate(int layoutResId) {
      super(layoutResId, null);
   }

   @Override
   public ListViewHolder<DiscountGroupRow> createViewHolder(ViewGroup parent, Function2<? super ClickAction, ? super Integer, Unit> onItemClick, ListAdapter<?> adapter) {
      return new SavingsDiscountDelegate.SavingsDiscountViewHolder(parent, R.layout.list_item_total_savings_discount_card, onItemClick, adapter);
   }

   @Override
   public boolean canHandle(ListItem data) {
      return data instanceof DiscountGroupRow;
   }

   public static final class SavingsDiscountViewHolder extends ListViewHolder<DiscountGroupRow> {
      /**
       * Made once per holder and reused across binds, so binding another row replaces the items in
       * this adapter rather than creating a new one.
       */
      private final CartDetailAdapter2 discountAdapter;

      public SavingsDiscountViewHolder(ViewGroup parent, int layoutResId, Function2<? super ClickAction, ? super Integer, Unit> onItemClick, ListAdapter<?> adapter) {
         super(parent, layoutResId, onItemClick, adapter);
         this.discountAdapter = new CartDetailAdapter2();
      }

      @Override
      public void bind(DiscountGroupRow data) {
         View itemView = this.itemView;
         TextView textView = (TextView)itemView.findViewById(ViewIds.packageType);
         textView.setText(data.getPackageType());
         textView = (TextView)itemView.findViewById(ViewIds.deviceName);
         textView.setText(data.getDeviceName());
         LinearLayout header = (LinearLayout)itemView.findViewById(ViewIds.header);
         short hasPackageType;
         // The header shows only when the package type and the device name are both non-empty. For
         // example, type "Phone" with an empty device name gives hasPackageType 1, showHeader 0
         // and visibility 8, so the header is hidden.
         if (data.getPackageType().length() > 0) {
            hasPackageType = 1;
         } else {
            hasPackageType = 0;
         }

         byte showHeader;
         if (hasPackageType != 0 && data.getDeviceName().length() > 0) {
            showHeader = 1;
         } else {
            showHeader = 0;
         }

         int headerVisibility;
         if (showHeader != 0) {
            // 0 is View.VISIBLE and 8 is View.GONE.
            headerVisibility = 0;
         } else {
            headerVisibility = 8;
         }

         header.setVisibility(headerVisibility);
         RecyclerView discountRecycler = (RecyclerView)itemView.findViewById(ViewIds.deviceDiscountContainer);
         Context context = itemView.getContext();
         // A new LinearLayoutManager is set on every bind and lays the discount lines out
         // vertically.
         discountRecycler.setLayoutManager(new LinearLayoutManager(context));
         // The items are set before the adapter is attached, so the nested list first draws with
         // the new row's discounts.
         this.discountAdapter.setItems(data.getDiscountItems());
         discountRecycler = (RecyclerView)itemView.findViewById(ViewIds.deviceDiscountContainer);
         discountRecycler.setAdapter(this.discountAdapter);
      }
   }
}
