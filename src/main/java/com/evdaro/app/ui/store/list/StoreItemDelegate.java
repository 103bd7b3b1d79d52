/*
 * Renders StoreInfoVO items as store rows in list_item_store. The holder shows the name, the
 * address, a distance for non-favorite stores, and five service icons (sales, repair, bill pay,
 * Spanish, open now) whose visibility follows the item's flags. The constructor looks up the views
 * once and tints all five icons through ViewTextHelper; bind then changes only text and
 * visibility. The open-now icon has no field and is found through ViewIds.open_now_icon each time
 * it is needed.
 */
package com.evdaro.app.ui.store.list;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.evdaro.app.ViewIds;
import com.evdaro.app.ui.base.list.AbstractListItem;
import com.evdaro.app.ui.base.list.ClickAction;
import com.evdaro.app.ui.base.list.ListAdapter;
import com.evdaro.app.ui.base.list.ListItem;
import com.evdaro.app.ui.base.list.ListViewHolder;
import com.evdaro.app.ui.store.storeinfo.StoreInfoVO;
import com.evdaro.app.util.ViewTextHelper;
import com.evdaro.care.R;
import com.evdaro.core.findAStore.entities.ImoStoreInfo;

import java.util.Arrays;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.StringCompanionObject;

public final class StoreItemDelegate extends AbstractListItem<StoreInfoVO> {
   @Override
   public ListViewHolder<StoreInfoVO> createViewHolder(ViewGroup parent, Function2<? super ClickAction, ? super Integer, Unit> onClick, ListAdapter<?> adapter) {
      Intrinsics.checkNotNullParameter(parent, "parent");
      Intrinsics.checkNotNullParameter(adapter, "adapter");
      // The layout is chosen here and passed into the holder's constructor.
      return new StoreItemDelegate.StoreItemViewHolder(parent, R.layout.list_item_store, onClick, adapter);
   }

   @Override
   public boolean canHandle(ListItem data) {
      Intrinsics.checkNotNullParameter(data, "data");
      // True only for StoreInfoVO instances, including subclasses.
      return data instanceof StoreInfoVO;
   }

   public StoreItemDelegate(int viewType) {
      // Passes null as the second superclass argument, where PickupStoreDelegate passes its span;
      // getSpanSize is not overridden here.
      super(viewType, null);
   }

   public static final class StoreItemViewHolder extends ListViewHolder<StoreInfoVO> {
      private TextView storeName;
      private TextView storeAddress;
      private TextView storeDistance;
      private ImageView paymentIcon;
      private ImageView salesIcon;
      private ImageView repairIcon;
      private ImageView spanishIcon;

      @Override
      public void bind(StoreInfoVO data) {
         Intrinsics.checkNotNullParameter(data, "data");
         super.bind(data);
         this.storeName.setText(data.getName());
         this.storeAddress.setText(data.getAddress());
         // Favorite stores hide the distance, and every other store shows it.
         if (data.isFavorite()) {
            this.storeDistance.setVisibility(View.GONE);
         } else {
            this.storeDistance.setVisibility(View.VISIBLE);
            TextView distanceText = this.storeDistance;
            StringCompanionObject stringCompanion = StringCompanionObject.INSTANCE;
            View itemView = this.itemView;
            Intrinsics.checkNotNullExpressionValue(itemView, "itemView");
            // store_distance is used as a format string with the distance as its only argument.
            String format = itemView.getContext().getString(R.string.store_distance);
            Intrinsics.checkNotNullExpressionValue(format, "itemView.context.getStri\u2026(R.string.store_distance)");
            String text = String.format(format, Arrays.copyOf(new Object[]{data.getDistance()}, 1));
            Intrinsics.checkNotNullExpressionValue(text, "java.lang.String.format(format, *args)");
            distanceText.setText(text);
         }

         // 0 and 8 are View.VISIBLE and View.GONE, so an icon whose flag is false takes no space.
         // Each icon is set on every bind, so a reused holder does not keep another store's icons.
         this.salesIcon.setVisibility(data.isSales() ? 0 : 8);
         this.repairIcon.setVisibility(data.isRepair() ? 0 : 8);
         this.paymentIcon.setVisibility(data.isBillPay() ? 0 : 8);
         this.spanishIcon.setVisibility(data.isSpanish() ? 0 : 8);
         View itemView = this.itemView;
         Intrinsics.checkNotNullExpressionValue(itemView, "itemView");
         // Found again on every bind instead of being kept in a field. The lookup is checked
         // non-null, so a layout without this id throws here.
         ImageView openNowIcon = (ImageView)itemView.findViewById(ViewIds.open_now_icon);
         Intrinsics.checkNotNullExpressionValue(openNowIcon, "itemView.open_now_icon");
         ImoStoreInfo info = data.getImoStoreInfo();
         // A store with no ImoStoreInfo counts as not open now, which hides the icon.
         openNowIcon.setVisibility(info != null && info.isOpenNow() ? 0 : 8);
      }

      public StoreItemViewHolder(ViewGroup parent, int layoutId, Function2<? super ClickAction, ? super Integer, Unit> onClick, ListAdapter<?> adapter) {
         // The null checks follow super because the super call must come first.
         super(parent, layoutId, onClick, adapter);
         Intrinsics.checkNotNullParameter(parent, "parent");
         Intrinsics.checkNotNullParameter(adapter, "adapter");
         // Every lookup is checked non-null, so a layout missing any of these ids fails when the
         // holder is built.
         View view = this.itemView.findViewById(R.id.storeName);
         Intrinsics.checkNotNullExpressionValue(view, "itemView.findViewById(R.id.storeName)");
         this.storeName = (TextView)view;
         view = this.itemView.findViewById(R.id.storeAddress);
         Intrinsics.checkNotNullExpressionValue(view, "itemView.findViewById(R.id.storeAddress)");
         this.storeAddress = (TextView)view;
         view = this.itemView.findViewById(R.id.storeDistance);
         Intrinsics.checkNotNullExpressionValue(view, "itemView.findViewById(R.id.storeDistance)");
         this.storeDistance = (TextView)view;
         view = this.itemView.findViewById(R.id.payment_icon);
         Intrinsics.checkNotNullExpressionValue(view, "itemView.findViewById(R.id.payment_icon)");
         this.paymentIcon = (ImageView)view;
         view = this.itemView.findViewById(R.id.sales_icon);
         Intrinsics.checkNotNullExpressionValue(view, "itemView.findViewById(R.id.sales_icon)");
         this.salesIcon = (ImageView)view;
         view = this.itemView.findViewById(R.id.repair_icon);
         Intrinsics.checkNotNullExpressionValue(view, "itemView.findViewById(R.id.repair_icon)");
         this.repairIcon = (ImageView)view;
         view = this.itemView.findViewById(R.id.spanish_icon);
         Intrinsics.checkNotNullExpressionValue(view, "itemView.findViewById(R.id.spanish_icon)");
         this.spanishIcon = (ImageView)view;
         // Registers the holder itself as the row's click listener.
         this.itemView.setOnClickListener(this);
         // Each icon is tinted once here with the row's context; bind never tints and only toggles
         // visibility.
         ViewTextHelper helper = ViewTextHelper.INSTANCE;
         View itemView = this.itemView;
         Intrinsics.checkNotNullExpressionValue(itemView, "itemView");
         Context context = itemView.getContext();
         Intrinsics.checkNotNullExpressionValue(context, "itemView.context");
         helper.tintIcon(context, this.salesIcon);
         helper = ViewTextHelper.INSTANCE;
         itemView = this.itemView;
         Intrinsics.checkNotNullExpressionValue(itemView, "itemView");
         context = itemView.getContext();
         Intrinsics.checkNotNullExpressionValue(context, "itemView.context");
         helper.tintIcon(context, this.repairIcon);
         helper = ViewTextHelper.INSTANCE;
         itemView = this.itemView;
         Intrinsics.checkNotNullExpressionValue(itemView, "itemView");
         context = itemView.getContext();
         Intrinsics.checkNotNullExpressionValue(context, "itemView.context");
         helper.tintIcon(context, this.paymentIcon);
         helper = ViewTextHelper.INSTANCE;
         itemView = this.itemView;
         Intrinsics.checkNotNullExpressionValue(itemView, "itemView");
         context = itemView.getContext();
         Intrinsics.checkNotNullExpressionValue(context, "itemView.context");
         helper.tintIcon(context, this.spanishIcon);
         // The open-now icon has no field, so it is looked up here for tinting and again in every
         // bind.
         helper = ViewTextHelper.INSTANCE;
         itemView = this.itemView;
         Intrinsics.checkNotNullExpressionValue(itemView, "itemView");
         context = itemView.getContext();
         Intrinsics.checkNotNullExpressionValue(context, "itemView.context");
         itemView = this.itemView;
         Intrinsics.checkNotNullExpressionValue(itemView, "itemView");
         ImageView openNowIcon = (ImageView)itemView.findViewById(ViewIds.open_now_icon);
         Intrinsics.checkNotNullExpressionValue(openNowIcon, "itemView.open_now_icon");
         helper.tintIcon(context, openNowIcon);
      }
   }
}
