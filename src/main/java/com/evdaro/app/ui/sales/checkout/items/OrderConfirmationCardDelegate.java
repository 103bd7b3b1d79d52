/*
 * Renders an order confirmation card that contains its own nested list. The delegate claims
 * ItemList items. Each holder builds one CheckoutAdapter, attaches it to the card's RecyclerView
 * with a vertical LinearLayoutManager, and on bind hands that adapter the item's child items. Taps
 * inside the nested list go to the single shared ActionRunner rather than to the clickHandler
 * given to the holder; the runner executes the tapped child's ClickAction when one is present.
 */
package com.evdaro.app.ui.sales.checkout.items;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evdaro.app.ViewIds;
import com.evdaro.app.dialog.CheckoutAdapter;
import com.evdaro.app.ui.base.list.AbstractListItem;
import com.evdaro.app.ui.base.list.ClickAction;
import com.evdaro.app.ui.base.list.ListAdapter;
import com.evdaro.app.ui.base.list.ListItem;
import com.evdaro.app.ui.base.list.ListViewHolder;
import com.evdaro.app.ui.sales.checkout.choice.ItemList;
import com.evdaro.care.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class OrderConfirmationCardDelegate extends AbstractListItem<ItemList> {
   public OrderConfirmationCardDelegate(int layoutID) {
      super(layoutID, null, 2, null);
   }

   @Override
   public ListViewHolder<ItemList> createViewHolder(ViewGroup parent, Function2<? super ClickAction, ? super Integer, Unit> clickHandler, ListAdapter<?> adapter) {
      return new OrderConfirmationCardDelegate.OrderConfirmationCardHolder(parent, R.layout.list_item_order_confirmation_card, clickHandler, adapter);
   }

   @Override
   public boolean canHandle(ListItem data) {
      return data instanceof ItemList;
   }

   // Runs the tapped item's action, if it has one.
   static final class ActionRunner extends Lambda implements Function2 {
      /**
       * One instance serves every holder, since run keeps no state between calls.
       */
      public static final OrderConfirmationCardDelegate.ActionRunner instance = new OrderConfirmationCardDelegate.ActionRunner();

      ActionRunner() {
         super(2);
      }

      /**
       * The position is ignored. A null action does nothing, so a tap on a child without an action
       * has no effect.
       */
      public final void run(ClickAction action, int position) {
         if(action != null) {
            action.execute();
         }

      }

      @Override
      public Object invoke(Object action, Object position) {
         // Bridges the untyped Function2 call to run; the casts expect a ClickAction or null and a
         // Number position, and any other argument types throw ClassCastException.
         this.run((ClickAction)action, ((Number)position).intValue());
         return Unit.INSTANCE;
      }
   }

   public static final class OrderConfirmationCardHolder extends ListViewHolder<ItemList> {
      /**
       * One nested adapter per holder, reused for every ItemList the holder is bound to.
       */
      private final CheckoutAdapter itemAdapter;

      public OrderConfirmationCardHolder(ViewGroup parent, int layoutID, Function2<? super ClickAction, ? super Integer, Unit> clickHandler, ListAdapter<?> adapter) {
         super(parent, layoutID, clickHandler, adapter);
         CheckoutAdapter contentAdapter = new CheckoutAdapter();
         // The click listener is set before the adapter is attached to the RecyclerView.
         contentAdapter.setClickListener(OrderConfirmationCardDelegate.ActionRunner.instance);
         this.itemAdapter = contentAdapter;
         View view = this.itemView;
         // The RecyclerView is looked up twice, once to set the adapter and once to set the layout
         // manager; a RecyclerView with no layout manager lays out no children, so both steps are
         // needed.
         RecyclerView cardContent = (RecyclerView)view.findViewById(ViewIds.cardContent);
         cardContent.setAdapter(this.itemAdapter);
         view = this.itemView;
         cardContent = (RecyclerView)view.findViewById(ViewIds.cardContent);
         LinearLayoutManager layoutManager = new LinearLayoutManager(this.itemView.getContext());
         cardContent.setLayoutManager(layoutManager);
      }

      @Override
      public void bind(ItemList data) {
         super.bind(data);
         // Replaces the nested list's contents with this item's children; how the list refreshes
         // is left to CheckoutAdapter.
         this.itemAdapter.setItems(data.getItems());
      }
   }
}
