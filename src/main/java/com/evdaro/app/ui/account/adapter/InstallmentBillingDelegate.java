/*
 * Shows an installment agreement as one card in a delegate-based list. The delegate claims only
 * InstallmentAgreementCard items and gives each a ViewHolder built on the card_installment_billing
 * layout. ViewHolder.bind fills the static labels, five optional label/value lines, the tax text,
 * the device image, the phone number and a nested bundle list, and it calls bindActions last.
 * bindActions sets the action buttons' visibility and click handlers from the card's pending state
 * and from which actions are non-null. Holders are recycled, so every bind step sets visibility in
 * both directions and does not rely on what an earlier card left behind.
 */
package com.evdaro.app.ui.account.adapter;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import com.evdaro.app.ViewIds;
import com.evdaro.app.resources.ResourceHelper;
import com.evdaro.app.ui.account.card.InstallmentAgreementCard;
import com.evdaro.app.ui.account.continuedbilling.viewholders.ContractBundleAdapter;
import com.evdaro.app.ui.base.list.AbstractListItem;
import com.evdaro.app.ui.base.list.ClickAction;
import com.evdaro.app.ui.base.list.ListAdapter;
import com.evdaro.app.ui.base.list.ListItem;
import com.evdaro.app.ui.base.list.ListViewHolder;
import com.evdaro.app.util.PhoneNumbers;
import com.evdaro.app.util.ViewExtensions;
import com.evdaro.care.R;

public final class InstallmentBillingDelegate extends AbstractListItem<InstallmentAgreementCard> {
   /**
    * The caller supplies the view type, which must be distinct from the other delegates' types in
    * the same adapter.
    */
   public InstallmentBillingDelegate(int viewType) {
      super(viewType, null);
   }

   /**
    * Passes the layout id, the shared click handler and the owning adapter to a new ViewHolder,
    * which does the binding.
    */
   @Override
   public ListViewHolder<InstallmentAgreementCard> createViewHolder(ViewGroup parent, Function2<? super ClickAction,? super Integer,Unit> clickHandler, ListAdapter<?> adapter) {
      return new InstallmentBillingDelegate.ViewHolder(parent, R.layout.card_installment_billing, clickHandler, adapter);
   }

   /**
    * Returns true only for InstallmentAgreementCard instances, so no other item type is routed to
    * this delegate's holder.
    */
   @Override
   public boolean canHandle(ListItem data) {
      boolean handled;
      if (data instanceof InstallmentAgreementCard) {
         handled = true;
      } else {
         handled = false;
      }

      return handled;
   }

   /**
    * Holds values resolved once per holder in the constructor and reused on every bind, plus the
    * nested bundle adapter, which lives as long as the holder.
    */
   public static final class ViewHolder extends ListViewHolder<InstallmentAgreementCard> {
      /**
       * One adapter per holder. It is reattached to the nested RecyclerView on each bind and
       * refilled only when the card has bundle items.
       */
      private final ContractBundleAdapter bundleAdapter;
      /**
       * May be null if the drawable cannot be resolved, which is why tintIcon checks it before
       * tinting.
       */
      private final Drawable greenDotDrawable;
      private final int greenColor;
      /**
       * Used only to look up string resources for the fixed labels in bind.
       */
      private ResourceHelper phoneFormatter;
      private final int yellowColor;

      /**
       * Colors and the drawable are read through the item view's context, and the ResourceHelper
       * through the parent's context.
       */
      public ViewHolder(ViewGroup parent, int layoutId, Function2<? super ClickAction,? super Integer,Unit> clickHandler, ListAdapter<?> adapter) {
         super(parent, layoutId, clickHandler, adapter);
         this.bundleAdapter = new ContractBundleAdapter();
         View itemView = this.itemView;
         this.yellowColor = ContextCompat.getColor(itemView.getContext(), R.color.yellow);
         itemView = this.itemView;
         this.greenColor = ContextCompat.getColor(itemView.getContext(), R.color.green);
         itemView = this.itemView;
         this.greenDotDrawable = ContextCompat.getDrawable(itemView.getContext(), R.drawable.ic_green_dot);
         Context context = parent.getContext();
         this.phoneFormatter = new ResourceHelper(context);
      }

      private final void bindActions(final InstallmentAgreementCard card) {
         Button button;
         // The icon is tinted yellow for a pending card and green otherwise. In the pending
         // branch, view and purchase are always hidden, and cancel shows only when the card is
         // cancelable.
         if (card.isPending()) {
            // A pending agreement can at most be cancelled
            this.tintIcon(this.yellowColor);
            button = (Button)this.itemView.findViewById(ViewIds.viewContractBtn);
            button.setVisibility(View.GONE);
            Button purchaseButton = (Button)this.itemView.findViewById(ViewIds.purchaseContractBtn);
            purchaseButton.setVisibility(View.GONE);
            button = (Button)this.itemView.findViewById(ViewIds.cancelAgreementBtn);
            // The values 0 and 8 are View.VISIBLE and View.GONE.
            byte visibility;
            if (card.isCancelable()) {
               visibility = 0;
            } else {
               visibility = 8;
            }

            button.setVisibility(visibility);
            ((Button)this.itemView.findViewById(ViewIds.leaseToLoanBtn)).setVisibility(View.GONE);
            ((ImageView)this.itemView.findViewById(ViewIds.infoIcon)).setVisibility(View.GONE);
            // The listener is set even when the button is hidden. The click reads the action when
            // it happens and does nothing if it is null.
            Button cancelButton = (Button)this.itemView.findViewById(ViewIds.cancelAgreementBtn);
            ViewExtensions.setOnClick(cancelButton, new Function1<View, Unit>() {
               @Override
               public Unit invoke(View view) {
                  ClickAction action = card.getCancelContractAction();
                  if (action != null) {
                     action.execute();
                  }

                  return Unit.INSTANCE;
               }
            });
         } else {
            // A non-pending card always shows the view-contract button, whose click runs the view
            // action if one is present.
            this.tintIcon(this.greenColor);
            button = (Button)this.itemView.findViewById(ViewIds.viewContractBtn);
            button.setVisibility(View.VISIBLE);
            button = (Button)this.itemView.findViewById(ViewIds.viewContractBtn);
            ViewExtensions.setOnClick(button, new Function1<View, Unit>() {
               @Override
               public Unit invoke(View view) {
                  ClickAction action = card.getViewContractAction();
                  if (action != null) {
                     action.execute();
                  }

                  return Unit.INSTANCE;
               }
            });
            if (card.getPurchaseContractAction() != null) {
               button = (Button)this.itemView.findViewById(ViewIds.purchaseContractBtn);
               button.setVisibility(View.VISIBLE);
               button = (Button)this.itemView.findViewById(ViewIds.purchaseContractBtn);
               ViewExtensions.setOnClick(button, new Function1<View, Unit>() {
                  @Override
                  public Unit invoke(View view) {
                     card.getPurchaseContractAction().execute();
                     return Unit.INSTANCE;
                  }
               });
            } else {
               button = (Button)this.itemView.findViewById(ViewIds.purchaseContractBtn);
               button.setVisibility(View.GONE);
               TextView lineView = (TextView)this.itemView.findViewById(ViewIds.line4Label);
               lineView.setVisibility(View.GONE);
               lineView = (TextView)this.itemView.findViewById(ViewIds.line4Value);
               lineView.setVisibility(View.GONE);
            }

            // Cancel is hidden and its listener cleared, so a holder recycled from a pending card
            // cannot fire the earlier card's cancel action.
            button = (Button)this.itemView.findViewById(ViewIds.cancelAgreementBtn);
            button.setVisibility(View.GONE);
            ((Button)this.itemView.findViewById(ViewIds.cancelAgreementBtn)).setOnClickListener(null);
            // A lease-to-loan action shows both its button and the info icon. The info icon's
            // click runs the card's separate info action, if it is non-null.
            if (card.getLeaseToLoanAction() != null) {
               button = (Button)this.itemView.findViewById(ViewIds.leaseToLoanBtn);
               button.setVisibility(View.VISIBLE);
               button = (Button)this.itemView.findViewById(ViewIds.leaseToLoanBtn);
               ViewExtensions.setOnClick(button, new Function1<View, Unit>() {
                  @Override
                  public Unit invoke(View view) {
                     ClickAction action = card.getLeaseToLoanAction();
                     if (action != null) {
                        action.execute();
                     }

                     return Unit.INSTANCE;
                  }
               });
               ImageView infoIcon = (ImageView)this.itemView.findViewById(ViewIds.infoIcon);
               infoIcon.setVisibility(View.VISIBLE);
               ImageView clickableInfoIcon = (ImageView)this.itemView.findViewById(ViewIds.infoIcon);
               ViewExtensions.setOnClick(clickableInfoIcon, new Function1<View, Unit>() {
                  @Override
                  public Unit invoke(View view) {
                     ClickAction action = card.getInfoIconAction();
                     if (action != null) {
                        action.execute();
                     }

                     return Unit.INSTANCE;
                  }
               });
            } else {
               // With no lease-to-loan action, the button and the info icon are hidden together;
               // their listeners are left as they were.
               button = (Button)this.itemView.findViewById(ViewIds.leaseToLoanBtn);
               button.setVisibility(View.GONE);
               ImageView infoIcon = (ImageView)this.itemView.findViewById(ViewIds.infoIcon);
               infoIcon.setVisibility(View.GONE);
            }
         }

      }

      /**
       * Visibility depends only on valueText. For example, label "Due" with value "" hides both
       * views, even though the label is non-empty. valueText must not be null, since length() is
       * called on it.
       */
      private final void bindLine(TextView label, TextView value, String labelText, String valueText) {
         boolean hasValue;
         if (valueText.length() > 0) {
            hasValue = true;
         } else {
            hasValue = false;
         }

         if (hasValue) {
            label.setText(labelText);
            value.setText(valueText);
            label.setVisibility(View.VISIBLE);
            value.setVisibility(View.VISIBLE);
         } else {
            label.setVisibility(View.GONE);
            value.setVisibility(View.GONE);
         }

      }

      /**
       * Changes the tint of the shared greenDotDrawable in place. Every later use of that drawable
       * object shows the color from the most recent bind.
       */
      private final void tintIcon(int color) {
         Drawable icon = this.greenDotDrawable;
         if (icon != null) {
            Drawable wrapped = DrawableCompat.wrap(icon);
            // mutate() gives the drawable its own state, so the tint is not shared with other
            // drawables loaded from the same resource.
            wrapped.mutate();
            DrawableCompat.setTint(wrapped, color);
            // SRC_IN keeps the icon's shape and replaces its pixels with the tint color.
            DrawableCompat.setTintMode(wrapped, PorterDuff.Mode.SRC_IN);
         }

      }

      @Override
      public void bind(final InstallmentAgreementCard data) {
         // The base class bind runs first, before any of the card's views are filled.
         super.bind(data);
         // The three fixed labels are reset on every bind from string resources looked up through
         // phoneFormatter.
         TextView label = (TextView)this.itemView.findViewById(ViewIds.phoneNumberLabel);
         label.setText(this.phoneFormatter.getString(R.string.phone_Number));
         label = (TextView)this.itemView.findViewById(ViewIds.termsLabel);
         label.setText(this.phoneFormatter.getString(R.string.lease_terms_label));
         label = (TextView)this.itemView.findViewById(ViewIds.paymentLabel);
         label.setText(this.phoneFormatter.getString(R.string.payment_label));
         label = (TextView)this.itemView.findViewById(ViewIds.deviceName);
         label.setText(data.getDeviceName());
         // The five lines are bound one after another, each hidden as a pair when its value is
         // empty.
         label = (TextView)this.itemView.findViewById(ViewIds.line1Label);
         TextView value = (TextView)this.itemView.findViewById(ViewIds.line1Value);
         this.bindLine(label, value, data.getLine1Label(), data.getLine1Value());
         label = (TextView)this.itemView.findViewById(ViewIds.line2Label);
         value = (TextView)this.itemView.findViewById(ViewIds.line2Value);
         this.bindLine(label, value, data.getLine2Label(), data.getLine2Value());
         label = (TextView)this.itemView.findViewById(ViewIds.line3Label);
         value = (TextView)this.itemView.findViewById(ViewIds.line3Value);
         this.bindLine(label, value, data.getLine3Label(), data.getLine3Value());
         label = (TextView)this.itemView.findViewById(ViewIds.line4Label);
         value = (TextView)this.itemView.findViewById(ViewIds.line4Value);
         this.bindLine(label, value, data.getLine4Label(), data.getLine4Value());
         label = (TextView)this.itemView.findViewById(ViewIds.line5Label);
         value = (TextView)this.itemView.findViewById(ViewIds.line5Value);
         this.bindLine(label, value, data.getLine5Label(), data.getLine5Value());
         // Tax text is set even when empty, and the view is hidden when the text is null or has
         // length zero.
         label = (TextView)this.itemView.findViewById(ViewIds.taxText);
         label.setText(data.getTaxText());
         value = (TextView)this.itemView.findViewById(ViewIds.taxText);
         byte visibility;
         if (TextUtils.isEmpty(data.getTaxText())) {
            visibility = 8;
         } else {
            visibility = 0;
         }

         value.setVisibility(visibility);
         // The device image is either a drawable resource id or an image URL
         if (data.getDeviceImage() instanceof Integer) {
            // Cancelling any Picasso request on this view stops a URL load started by an earlier
            // bind from later replacing the resource image.
            Picasso.get().cancelRequest((ImageView)this.itemView.findViewById(ViewIds.deviceImage));
            ((ImageView)this.itemView.findViewById(ViewIds.deviceImage)).setImageResource(((Number)data.getDeviceImage()).intValue());
         }

         // A non-empty String is loaded through Picasso. On failure it shows the placeholder
         // drawable, which is also shown while loading. Any other value, including an empty
         // string, leaves the image view as it was.
         boolean isUrl = data.getDeviceImage() instanceof String;
         boolean isBundleEmpty = true;
         RequestCreator request;
         boolean hasImageUrl;
         if (isUrl && ((CharSequence)data.getDeviceImage()).length() > 0) {
            hasImageUrl = true;
         } else {
            hasImageUrl = false;
         }

         if (hasImageUrl) {
            request = Picasso.get().load((String)data.getDeviceImage());
            request.placeholder(R.drawable.ic_upgrade_phone_placeholder);
            request.error(R.drawable.ic_upgrade_phone_placeholder);
            request.into((ImageView)this.itemView.findViewById(ViewIds.deviceImage));
         }

         boolean hasPhoneNumber;
         // The phone number must be non-null. An empty one hides the view, and a non-empty one is
         // formatted before display.
         if (data.getPhoneNumber().length() > 0) {
            hasPhoneNumber = true;
         } else {
            hasPhoneNumber = false;
         }

         if (hasPhoneNumber) {
            TextView phoneNumberView = (TextView)this.itemView.findViewById(ViewIds.phoneNumber);
            phoneNumberView.setText(PhoneNumbers.formatPhoneNumber(data.getPhoneNumber()));
            phoneNumberView = (TextView)this.itemView.findViewById(ViewIds.phoneNumber);
            phoneNumberView.setVisibility(View.VISIBLE);
         } else {
            TextView phoneNumberView = (TextView)this.itemView.findViewById(ViewIds.phoneNumber);
            phoneNumberView.setVisibility(View.GONE);
         }

         // A layout manager and the holder's adapter are set on every bind, so the nested list is
         // always wired to this holder's bundleAdapter.
         RecyclerView bundleList = (RecyclerView)this.itemView.findViewById(ViewIds.bundleItems);
         Context context = this.itemView.getContext();
         bundleList.setLayoutManager(new LinearLayoutManager(context));
         bundleList = (RecyclerView)this.itemView.findViewById(ViewIds.bundleItems);
         bundleList.setAdapter(this.bundleAdapter);
         // A null or empty bundle list counts as empty. In that case the group is hidden, and the
         // adapter keeps whatever items it last had.
         if (data.getBundleItems() != null && !data.getBundleItems().isEmpty()) {
            isBundleEmpty = false;
         }

         Group bundleGroup;
         if (isBundleEmpty) {
            bundleGroup = (Group)this.itemView.findViewById(ViewIds.bundleGroup);
            bundleGroup.setVisibility(View.GONE);
         } else {
            this.bundleAdapter.setItems(data.getBundleItems());
            bundleGroup = (Group)this.itemView.findViewById(ViewIds.bundleGroup);
            bundleGroup.setVisibility(View.VISIBLE);
         }

         this.bindActions(data);
      }
   }
}
