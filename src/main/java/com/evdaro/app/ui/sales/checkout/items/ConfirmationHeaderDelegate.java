/*
 * Renders a checkout header row. The delegate claims any HeaderItem in the list and creates a
 * holder that inflates the order-confirmation header layout. On each bind the holder sets the
 * header text and shows the header icon only when the item is highlighted. Both views are looked
 * up by id on every bind rather than cached in the holder.
 */
package com.evdaro.app.ui.sales.checkout.items;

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
import com.evdaro.app.ui.sales.checkout.choice.HeaderItem;
import com.evdaro.care.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ConfirmationHeaderDelegate extends AbstractListItem<HeaderItem> {
   public ConfirmationHeaderDelegate(int layoutID) {
      super(layoutID, null, 2, null);
   }

   @Override
   public ListViewHolder<HeaderItem> createViewHolder(ViewGroup parent, Function2<? super ClickAction, ? super Integer, Unit> clickHandler, ListAdapter<?> adapter) {
      // The layoutID given to the constructor is not used here; the holder always inflates the
      // confirmation header layout.
      return new ConfirmationHeaderDelegate.ConfirmationHeaderHolder(parent, R.layout.list_item_order_confirmation_header, clickHandler, adapter);
   }

   @Override
   public boolean canHandle(ListItem data) {
      // The adapter routes items to a delegate by this check; a null item is not a HeaderItem, so
      // it is rejected.
      return data instanceof HeaderItem;
   }

   public static final class ConfirmationHeaderHolder extends ListViewHolder<HeaderItem> {
      public ConfirmationHeaderHolder(ViewGroup parent, int layoutID, Function2<? super ClickAction, ? super Integer, Unit> clickHandler, ListAdapter<?> adapter) {
         super(parent, layoutID, clickHandler, adapter);
      }

      @Override
      public void bind(HeaderItem data) {
         // Runs the base class's bind before this holder fills its own views.
         super.bind(data);
         View view = this.itemView;
         TextView headerText = (TextView)view.findViewById(ViewIds.headerText);
         headerText.setText(data.getHeader());
         view = this.itemView;
         ImageView headerIcon = (ImageView)view.findViewById(ViewIds.headerIcon);
         int visibility;
         // A plain header's icon is GONE, so it takes no space.
         if(data.isHighlighted()) {
            visibility = View.VISIBLE;
         } else {
            visibility = View.GONE;
         }

         // Visibility is set on every bind because holders are recycled: a holder that last showed
         // a highlighted header must hide the icon when it is rebound to a plain one.
         headerIcon.setVisibility(visibility);
      }
   }
}
