/*
 * Shows a TypedItemRow in the cart list as one tappable message line. The delegate accepts any
 * TypedItemRow and builds a CartActionViewHolder, which shows the row's subtitle on each bind and
 * handles taps on the whole row through its inherited click handling.
 */
package com.evdaro.app.ui.sales.cart.rows2;

import android.view.ViewGroup;
import android.widget.TextView;

import com.evdaro.app.ui.base.list.AbstractListItem;
import com.evdaro.app.ui.base.list.ClickAction;
import com.evdaro.app.ui.base.list.ListAdapter;
import com.evdaro.app.ui.base.list.ListItem;
import com.evdaro.app.ui.base.list.ListViewHolder;
import com.evdaro.app.ui.sales.cart.rows.TypedItemRow;
import com.evdaro.care.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class CartActionDelegate extends AbstractListItem<TypedItemRow> {
   public CartActionDelegate(int layoutResId) {
      super(layoutResId, null, 2, null);
   }

   @Override
   public ListViewHolder<TypedItemRow> createViewHolder(ViewGroup parent, Function2<? super ClickAction, ? super Integer, Unit> onItemClick, ListAdapter<?> adapter) {
      // The holder always inflates the cart action layout, whatever layoutResId this delegate was
      // built with.
      return new CartActionDelegate.CartActionViewHolder(parent, R.layout.list_item_cart_action_item, onItemClick, adapter);
   }

   @Override
   public boolean canHandle(ListItem data) {
      return data instanceof TypedItemRow;
   }

   public static final class CartActionViewHolder extends ListViewHolder<TypedItemRow> {
      /**
       * This runs after the super constructor, so itemView already exists. It yields null when the
       * layout has no view with this id, which bind checks.
       */
      private final TextView actionMessage = (TextView)itemView.findViewById(R.id.actionMessage);

      public CartActionViewHolder(ViewGroup parent, int layoutResId, Function2<? super ClickAction, ? super Integer, Unit> onItemClick, ListAdapter<?> adapter) {
         super(parent, layoutResId, onItemClick, adapter);
         // Passing this makes the holder itself the click listener for the whole row.
         this.itemView.setOnClickListener(this);
      }

      @Override
      public void bind(TypedItemRow data) {
         // The super call runs before the text is set, so whatever the base class does on bind
         // happens first.
         super.bind(data);
         TextView message = this.actionMessage;
         if (message != null) {
            message.setText(data.getSubtitle());
         }

      }
   }
}
