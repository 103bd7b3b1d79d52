/*
 * Renders a MessageItem as a single text row in list_item_stores_not_found, showing the item's
 * message. Both store adapters register it as their last delegate.
 */
package com.evdaro.app.ui.store.list;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evdaro.app.ui.base.list.AbstractListItem;
import com.evdaro.app.ui.base.list.ClickAction;
import com.evdaro.app.ui.base.list.ListAdapter;
import com.evdaro.app.ui.base.list.ListItem;
import com.evdaro.app.ui.base.list.ListViewHolder;
import com.evdaro.app.ui.store.storeinfo.MessageItem;
import com.evdaro.care.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class StoresNotFoundDelegate extends AbstractListItem<MessageItem> {
   @Override
   public ListViewHolder<MessageItem> createViewHolder(ViewGroup parent, Function2<? super ClickAction, ? super Integer, Unit> onClick, ListAdapter<?> adapter) {
      Intrinsics.checkNotNullParameter(parent, "parent");
      Intrinsics.checkNotNullParameter(adapter, "adapter");
      return new StoresNotFoundDelegate.StoresNotFoundViewHolder(parent, R.layout.list_item_stores_not_found, onClick, adapter);
   }

   @Override
   public boolean canHandle(ListItem data) {
      Intrinsics.checkNotNullParameter(data, "data");
      // True only for MessageItem instances, including subclasses.
      return data instanceof MessageItem;
   }

   public StoresNotFoundDelegate(int viewType) {
      // Passes null as the second superclass argument, as StoreItemDelegate does.
      super(viewType, null);
   }

   public static final class StoresNotFoundViewHolder extends ListViewHolder<MessageItem> {
      private TextView messageView;

      @Override
      public void bind(MessageItem data) {
         Intrinsics.checkNotNullParameter(data, "data");
         super.bind(data);
         // The message text is replaced on every bind, so a reused holder shows the current item.
         this.messageView.setText(data.getMessage());
      }

      public StoresNotFoundViewHolder(ViewGroup parent, int layoutId, Function2<? super ClickAction, ? super Integer, Unit> onClick, ListAdapter<?> adapter) {
         // This constructor registers no click listener on the row, unlike the store row holders.
         super(parent, layoutId, onClick, adapter);
         Intrinsics.checkNotNullParameter(parent, "parent");
         Intrinsics.checkNotNullParameter(adapter, "adapter");
         // The lookup is checked non-null, so the layout must contain stores_not_found_tv.
         View view = this.itemView.findViewById(R.id.stores_not_found_tv);
         Intrinsics.checkNotNullExpressionValue(view, "itemView.findViewById(R.id.stores_not_found_tv)");
         this.messageView = (TextView)view;
      }
   }
}
