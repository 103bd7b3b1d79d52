/*
 * Shows a home credit description as a single text row. The delegate claims HomeCreditDescription
 * items and creates a holder that inflates the description layout. The holder finds its text view
 * once in the constructor and, on each bind, sets it to the item's description.
 */
package com.evdaro.app.ui.sales.checkout.items;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evdaro.app.ui.base.list.AbstractListItem;
import com.evdaro.app.ui.base.list.ClickAction;
import com.evdaro.app.ui.base.list.ListAdapter;
import com.evdaro.app.ui.base.list.ListItem;
import com.evdaro.app.ui.base.list.ListViewHolder;
import com.evdaro.care.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class HomeCreditDescriptionDelegate extends AbstractListItem<HomeCreditDescription> {
   public HomeCreditDescriptionDelegate(int layoutID) {
      super(layoutID, null);
   }

   @Override
   public ListViewHolder<HomeCreditDescription> createViewHolder(ViewGroup parent, Function2<? super ClickAction, ? super Integer, Unit> clickHandler, ListAdapter<?> adapter) {
      // The layout is fixed here, whatever layoutID the delegate was built with.
      return new HomeCreditDescriptionDelegate.HomeCreditDescriptionHolder(parent, R.layout.list_item_home_credit_description, clickHandler, adapter);
   }

   @Override
   public boolean canHandle(ListItem data) {
      return data instanceof HomeCreditDescription;
   }

   public static final class HomeCreditDescriptionHolder extends ListViewHolder<HomeCreditDescription> {
      private TextView descriptionText;

      public HomeCreditDescriptionHolder(ViewGroup parent, int layoutID, Function2<? super ClickAction, ? super Integer, Unit> clickHandler, ListAdapter<?> adapter) {
         super(parent, layoutID, clickHandler, adapter);
         // The view is looked up once per holder; the holder is reused across items, so only bind
         // changes what it shows.
         View view = this.itemView.findViewById(R.id.hcDescription_tv);
         this.descriptionText = (TextView)view;
      }

      @Override
      public void bind(HomeCreditDescription data) {
         // The text is replaced on every bind, so a recycled holder never keeps the previous
         // item's description.
         this.descriptionText.setText(data.getHcDescription());
      }
   }
}
