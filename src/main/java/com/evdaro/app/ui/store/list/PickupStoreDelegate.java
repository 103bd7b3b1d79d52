/*
 * Renders StoreInventoryInfoVO items as pickup store rows. canHandle claims items of that type,
 * and createViewHolder builds a PickupStoreViewHolder on the list_item_store_pickup layout. bind
 * fills in the name, the address, an optional distance and the inventory text. The span given to
 * the constructor goes both to AbstractListItem and to a field that getSpanSize returns.
 */
package com.evdaro.app.ui.store.list;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evdaro.app.ui.base.list.AbstractListItem;
import com.evdaro.app.ui.base.list.ClickAction;
import com.evdaro.app.ui.base.list.DynamicGridLayoutManager;
import com.evdaro.app.ui.base.list.ListAdapter;
import com.evdaro.app.ui.base.list.ListItem;
import com.evdaro.app.ui.base.list.ListViewHolder;
import com.evdaro.app.ui.store.storeinfo.StoreInventoryInfoVO;
import com.evdaro.care.R;

import java.util.Arrays;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.StringCompanionObject;

public final class PickupStoreDelegate extends AbstractListItem<StoreInventoryInfoVO> {
   /**
    * PickupStoresAdapter passes LARGE here.
    */
   private final DynamicGridLayoutManager.SpanSize layoutSpan;

   @Override
   public ListViewHolder<StoreInventoryInfoVO> createViewHolder(ViewGroup parent, Function2<? super ClickAction, ? super Integer, Unit> onClick, ListAdapter<?> adapter) {
      Intrinsics.checkNotNullParameter(parent, "parent");
      Intrinsics.checkNotNullParameter(adapter, "adapter");
      return new PickupStoreDelegate.PickupStoreViewHolder(parent, onClick, adapter);
   }

   @Override
   public boolean canHandle(ListItem data) {
      Intrinsics.checkNotNullParameter(data, "data");
      return data instanceof StoreInventoryInfoVO;
   }

   @Override
   public DynamicGridLayoutManager.SpanSize getSpanSize() {
      return this.layoutSpan;
   }

   public PickupStoreDelegate(int layoutId, DynamicGridLayoutManager.SpanSize layoutSpan) {
      super(layoutId, layoutSpan);
      this.layoutSpan = layoutSpan;
   }

   public static final class PickupStoreViewHolder extends ListViewHolder<StoreInventoryInfoVO> {
      private TextView storeName;
      private TextView storeAddress;
      private TextView storeDistance;
      private TextView inStockText;

      @Override
      public void bind(StoreInventoryInfoVO data) {
         Intrinsics.checkNotNullParameter(data, "data");
         super.bind(data);
         this.storeName.setText(data.getName());
         this.storeAddress.setText(data.getAddress());
         // Distance is shown only for non-favorite stores that have one; favorites and stores
         // without a distance hide the field.
         if (!data.isFavorite() && data.getDistance() != null) {
            this.storeDistance.setVisibility(View.VISIBLE);
            TextView distanceText = this.storeDistance;
            StringCompanionObject stringCompanion = StringCompanionObject.INSTANCE;
            View itemView = this.itemView;
            Intrinsics.checkNotNullExpressionValue(itemView, "itemView");
            // store_distance is used as a format string with the distance as its only argument.
            String format = itemView.getContext().getString(R.string.store_distance);
            Intrinsics.checkNotNullExpressionValue(format, "itemView.context.getStri\u2026(R.string.store_distance)");
            // Arrays.copyOf only copies the one-element argument array.
            String text = String.format(format, Arrays.copyOf(new Object[]{data.getDistance()}, 1));
            Intrinsics.checkNotNullExpressionValue(text, "java.lang.String.format(format, *args)");
            distanceText.setText(text);
         } else {
            // Both branches set the visibility, so a holder bound again for another store never
            // keeps the previous row's distance.
            this.storeDistance.setVisibility(View.GONE);
         }

         this.inStockText.setText(data.getInventoryDescription());
      }

      public PickupStoreViewHolder(ViewGroup parent, Function2<? super ClickAction, ? super Integer, Unit> onClick, ListAdapter<?> adapter) {
         // The layout is fixed here, while StoreItemDelegate passes one in.
         super(parent, R.layout.list_item_store_pickup, onClick, adapter);
         Intrinsics.checkNotNullParameter(parent, "parent");
         Intrinsics.checkNotNullParameter(adapter, "adapter");
         // Each lookup is checked non-null, so a layout missing any of these ids throws when the
         // holder is created.
         View view = this.itemView.findViewById(R.id.storeName);
         Intrinsics.checkNotNullExpressionValue(view, "itemView.findViewById(R.id.storeName)");
         this.storeName = (TextView)view;
         view = this.itemView.findViewById(R.id.storeAddress);
         Intrinsics.checkNotNullExpressionValue(view, "itemView.findViewById(R.id.storeAddress)");
         this.storeAddress = (TextView)view;
         view = this.itemView.findViewById(R.id.storeDistance);
         Intrinsics.checkNotNullExpressionValue(view, "itemView.findViewById(R.id.storeDistance)");
         this.storeDistance = (TextView)view;
         view = this.itemView.findViewById(R.id.inStock_tv);
         Intrinsics.checkNotNullExpressionValue(view, "itemView.findViewById(R.id.inStock_tv)");
         this.inStockText = (TextView)view;
         // Registers the holder itself as the row's click listener.
         this.itemView.setOnClickListener(this);
      }
   }
}
