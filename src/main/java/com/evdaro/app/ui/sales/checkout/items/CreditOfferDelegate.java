/*
 * Renders a credit offer card in the checkout list. The delegate accepts HomeCreditOffer2 items
 * and creates a holder that inflates the home credit offer layout, caching its six labels and two
 * buttons once in the constructor. On bind the holder copies each text from the offer into its
 * view and attaches debounced click listeners to both buttons. Each listener passes the bound
 * offer to that offer's own continue or details action. Listeners are replaced on every bind, so a
 * recycled holder fires the actions of the item it currently shows.
 */
package com.evdaro.app.ui.sales.checkout.items;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.evdaro.app.ui.base.list.AbstractListItem;
import com.evdaro.app.ui.base.list.ClickAction;
import com.evdaro.app.ui.base.list.ListAdapter;
import com.evdaro.app.ui.base.list.ListItem;
import com.evdaro.app.ui.base.list.ListViewHolder;
import com.evdaro.app.ui.sales.checkout.choice.HomeCreditOffer2;
import com.evdaro.app.util.ViewExtensions;
import com.evdaro.care.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class CreditOfferDelegate extends AbstractListItem<HomeCreditOffer2> {
   public CreditOfferDelegate(int layoutID) {
      super(layoutID, null);
   }

   @Override
   public ListViewHolder<HomeCreditOffer2> createViewHolder(ViewGroup parent, Function2<? super ClickAction, ? super Integer, Unit> clickHandler, ListAdapter<?> adapter) {
      // The layout is fixed here, whatever layoutID the delegate was built with.
      return new CreditOfferDelegate.CreditOfferHolder(parent, R.layout.list_item_home_credit_offer, clickHandler, adapter);
   }

   @Override
   public boolean canHandle(ListItem data) {
      return data instanceof HomeCreditOffer2;
   }

   public static final class CreditOfferHolder extends ListViewHolder<HomeCreditOffer2> {
      private final TextView recommendedLabel;
      private final TextView offerName;
      private final TextView dueTodayLabel;
      private final TextView dueTodayValue;
      private final TextView dueMonthlyLabel;
      private final TextView dueMonthlyValue;
      private final Button continueButton;
      private final Button detailsButton;

      public CreditOfferHolder(ViewGroup parent, int layoutID, Function2<? super ClickAction, ? super Integer, Unit> clickHandler, ListAdapter<?> adapter) {
         super(parent, layoutID, clickHandler, adapter);
         // Views are found once per holder so that bind does no lookups; each cast assumes the
         // view behind that id is of the field's widget type, and a different type throws
         // ClassCastException while the holder is being built.
         View view = this.itemView.findViewById(R.id.recommendedLabel_tv);
         this.recommendedLabel = (TextView)view;
         view = this.itemView.findViewById(R.id.offerName_tv);
         this.offerName = (TextView)view;
         view = this.itemView.findViewById(R.id.dueTodayLabel_tv);
         this.dueTodayLabel = (TextView)view;
         view = this.itemView.findViewById(R.id.dueTodayValue_tv);
         this.dueTodayValue = (TextView)view;
         view = this.itemView.findViewById(R.id.dueMonthlyLabel_tv);
         this.dueMonthlyLabel = (TextView)view;
         view = this.itemView.findViewById(R.id.dueMonthlyValue_tv);
         this.dueMonthlyValue = (TextView)view;
         view = this.itemView.findViewById(R.id.continue_btn);
         this.continueButton = (Button)view;
         view = this.itemView.findViewById(R.id.details_btn);
         this.detailsButton = (Button)view;
      }

      @Override
      public void bind(final HomeCreditOffer2 data) {
         this.recommendedLabel.setText(data.getRecommendedLabel());
         this.offerName.setText(data.getOfferName());
         this.dueTodayLabel.setText(data.getDueTodayLabel());
         this.dueTodayValue.setText(data.getDueTodayValue());
         this.dueMonthlyLabel.setText(data.getDueMonthlyLabel());
         this.dueMonthlyValue.setText(data.getDueMonthlyValue());
         this.continueButton.setText(data.getContinueButtonText());
         // The lambda captures the offer bound at this moment, so a tap runs that offer's continue
         // action with the offer itself as its argument; a later bind replaces this listener.
         ViewExtensions.setDebouncedClickListener(this.continueButton, it -> {
            data.getContinueAction().invoke(data);
            return Unit.INSTANCE;
         });
         this.detailsButton.setText(data.getDetailsButtonText());
         // The details button follows the same pattern, passing the bound offer to the offer's
         // details action.
         ViewExtensions.setDebouncedClickListener(this.detailsButton, it -> {
            data.getDetailsAction().invoke(data);
            return Unit.INSTANCE;
         });
      }
   }
}
