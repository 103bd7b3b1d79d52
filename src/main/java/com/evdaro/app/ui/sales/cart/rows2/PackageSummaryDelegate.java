/*
 * Shows a CartPackageRow as a package summary card: package type and number, device image and
 * name, plan and protection lines, two due amounts, an optional XP promotion and an optional
 * shipping-delay notice. The delegate accepts any CartPackageRow and builds a
 * PackageSummaryViewHolder. The holder looks up its views once in the constructor, and bind
 * rewrites every text, visibility, image and listener, so a recycled card shows no trace of the
 * row it showed before. The more-options and details buttons call the actions and package id
 * carried by the bound row.
 */
package com.evdaro.app.ui.sales.cart.rows2;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.core.content.ContextCompat;

import com.evdaro.app.ViewIds;
import com.evdaro.app.util.ViewExtensions;
import com.evdaro.app.ui.base.list.AbstractListItem;
import com.evdaro.app.ui.base.list.ClickAction;
import com.evdaro.app.ui.base.list.ListAdapter;
import com.evdaro.app.ui.base.list.ListItem;
import com.evdaro.app.ui.base.list.ListViewHolder;
import com.evdaro.app.ui.sales.cart.rows.CartPackageRow;
import com.evdaro.care.R;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

public final class PackageSummaryDelegate extends AbstractListItem<CartPackageRow> {
   public PackageSummaryDelegate(int layoutResId) {
      super(layoutResId, null);
   }

   @Override
   public ListViewHolder<CartPackageRow> createViewHolder(ViewGroup parent, Function2<? super ClickAction, ? super Integer, Unit> onItemClick, ListAdapter<?> adapter) {
      // The holder always inflates the package summary layout, whatever layoutResId this delegate
      // was built with.
      return new PackageSummaryDelegate.PackageSummaryViewHolder(parent, R.layout.list_item_package_summary, onItemClick, adapter);
   }

   @Override
   public boolean canHandle(ListItem data) {
      return data instanceof CartPackageRow;
   }

   public static final class PackageSummaryViewHolder extends ListViewHolder<CartPackageRow> {
      private final TextView colorSize;
      private final TextView deviceName;
      private final ImageView devicePreview;
      private final TextView deviceSubTitle;
      private final TextView dueBottomLabel;
      private final TextView dueBottomValue;
      private final TextView dueTopLabel;
      private final TextView dueTopValue;
      private final Button detailsButton;
      private final AppCompatImageButton moreOptionsBtn;
      private final LinearLayout planLayout;
      private final TextView planLabel;
      private final TextView planName;
      private final View planAndProtectionDivider;
      private final TextView packageType;
      private final TextView packageNumber;
      private final LinearLayout protectionLayout;
      private final TextView serviceLabel;
      private final TextView serviceName;
      private final TextView xpMessage;

      public PackageSummaryViewHolder(ViewGroup parent, int layoutResId, Function2<? super ClickAction, ? super Integer, Unit> onItemClick, ListAdapter<?> adapter) {
         super(parent, layoutResId, onItemClick, adapter);
         // Views are looked up once per holder and reused on every bind. Views fetched by ViewIds
         // in bind are looked up again each time instead.
         this.deviceSubTitle = (TextView)this.itemView.findViewById(R.id.deviceSubTitle_tv);
         this.packageType = (TextView)this.itemView.findViewById(R.id.packageType);
         this.packageNumber = (TextView)this.itemView.findViewById(R.id.packageNumber);
         this.devicePreview = (ImageView)this.itemView.findViewById(R.id.devicePreview_iv);
         this.deviceName = (TextView)this.itemView.findViewById(R.id.deviceName_tv);
         this.colorSize = (TextView)this.itemView.findViewById(R.id.colorSize_tv);
         this.planName = (TextView)this.itemView.findViewById(R.id.planName_tv);
         this.serviceName = (TextView)this.itemView.findViewById(R.id.serviceName_tv);
         this.dueTopValue = (TextView)this.itemView.findViewById(R.id.dueTopValue);
         this.dueTopLabel = (TextView)this.itemView.findViewById(R.id.dueTopLabel);
         this.dueBottomValue = (TextView)this.itemView.findViewById(R.id.dueBottomValue);
         this.dueBottomLabel = (TextView)this.itemView.findViewById(R.id.dueBottomLabel);
         this.xpMessage = (TextView)this.itemView.findViewById(R.id.xpMessage);
         this.planLabel = (TextView)this.itemView.findViewById(R.id.planLabel_tv);
         this.serviceLabel = (TextView)this.itemView.findViewById(R.id.serviceLabel_tv);
         this.moreOptionsBtn = (AppCompatImageButton)this.itemView.findViewById(R.id.moreOptionsBtn);
         this.detailsButton = (Button)this.itemView.findViewById(R.id.detailsButton);
         this.planLayout = (LinearLayout)this.itemView.findViewById(R.id.planLayout);
         this.protectionLayout = (LinearLayout)this.itemView.findViewById(R.id.protectionLayout);
         this.planAndProtectionDivider = this.itemView.findViewById(R.id.planAndProtectionDivider);
      }

      @Override
      public void bind(final CartPackageRow data) {
         this.packageType.setText(data.getPackageType());
         this.packageNumber.setText(data.getPackageNumber());
         RequestCreator imageRequest;
         // An empty URL loads nothing, and the placeholder drawable is shown instead.
         if (data.getDeviceImageUrl().length() > 0) {
            imageRequest = Picasso.get().load(data.getDeviceImageUrl());
            imageRequest.placeholder(R.drawable.ic_upgrade_phone_placeholder);
            imageRequest.into(this.devicePreview);
         } else {
            ImageView preview = this.devicePreview;
            // Cancelling first stops an earlier Picasso load for a recycled card from finishing
            // later and covering the placeholder.
            Picasso.get().cancelRequest(preview);
            View itemView = this.itemView;
            preview.setImageDrawable(ContextCompat.getDrawable(itemView.getContext(), R.drawable.ic_upgrade_phone_placeholder));
         }

         this.deviceSubTitle.setText(data.getDeviceSubTitle());
         CharSequence subTitle = data.getDeviceSubTitle();
         // A null or empty subtitle removes the line from the layout.
         this.deviceSubTitle.setVisibility(subTitle == null || subTitle.length() == 0 ? View.GONE : View.VISIBLE);
         this.deviceName.setText(data.getDeviceName());
         this.colorSize.setText(data.getDeviceColorSize());
         this.dueTopValue.setText(data.getDueTopValue());
         this.dueTopLabel.setText(data.getDueTopLabel());
         this.dueBottomValue.setText(data.getDueBottomValue());
         this.dueBottomLabel.setText(data.getDueBottomLabel());
         this.planName.setText(data.getPlanName());
         this.planName.setVisibility(data.getPlanName().length() == 0 ? View.GONE : View.VISIBLE);
         this.serviceName.setText(data.getServiceName());
         this.serviceName.setVisibility(data.getServiceName().length() == 0 ? View.GONE : View.VISIBLE);
         // The listener is replaced on every bind, so a tap always uses the row that is currently
         // bound, not one from before recycling.
         ViewExtensions.setOnClickListener(this.moreOptionsBtn, new MoreOptionsClickListener(data));
         this.detailsButton.setText(data.getDetailsBtnLabel());
         ViewExtensions.setOnClickListener(this.detailsButton, new PackageDetailsClickListener(data));
         this.planLabel.setText(data.getPlanLabel());
         this.serviceLabel.setText(data.getServiceLabel());
         int visibility = StringsKt.isBlank(data.getPlanName()) ? View.GONE : View.VISIBLE;
         this.planLayout.setVisibility(visibility);
         visibility = StringsKt.isBlank(data.getServiceName()) ? View.GONE : View.VISIBLE;
         this.protectionLayout.setVisibility(visibility);
         // The divider appears only when both sections show. For example, plan "Unlimited" with an
         // empty service name shows the plan section and hides both the protection section and the
         // divider.
         visibility = !StringsKt.isBlank(data.getPlanName()) && !StringsKt.isBlank(data.getServiceName()) ? View.VISIBLE : View.GONE;
         this.planAndProtectionDivider.setVisibility(visibility);
         // A blank XP message hides both the text and its image, whatever the image path holds.
         if (StringsKt.isBlank(data.getXpMessage())) {
            ImageView xpImage = (ImageView)this.itemView.findViewById(ViewIds.xpImage);
            xpImage.setVisibility(View.GONE);
            this.xpMessage.setVisibility(View.GONE);
         } else {
            this.xpMessage.setVisibility(View.VISIBLE);
            this.xpMessage.setText(data.getXpMessage());
            // With a message but a blank image path, the text shows alone and the image is hidden,
            // so a recycled card does not keep an old image visible.
            if (!StringsKt.isBlank(data.getXpImagePath())) {
               imageRequest = Picasso.get().load(data.getXpImagePath());
               imageRequest.into((ImageView)this.itemView.findViewById(ViewIds.xpImage));
               ImageView xpImage = (ImageView)this.itemView.findViewById(ViewIds.xpImage);
               xpImage.setVisibility(View.VISIBLE);
            } else {
               ImageView xpImage = (ImageView)this.itemView.findViewById(ViewIds.xpImage);
               xpImage.setVisibility(View.GONE);
            }
         }

         // When the row is highlighted, the notice container is shown and its warning text is set
         // to the shipping-delay date. Otherwise the container is hidden, so a recycled card never
         // keeps an old notice.
         if (data.isHighlighted()) {
            TextView shippingWarning = (TextView)this.itemView.findViewById(ViewIds.cartShippingWarning);
            shippingWarning.setText(data.getShippingDelayedDate());
            LinearLayout messageContainer = (LinearLayout)this.itemView.findViewById(ViewIds.cartMessageContainer);
            messageContainer.setVisibility(View.VISIBLE);
         } else {
            LinearLayout messageContainer = (LinearLayout)this.itemView.findViewById(ViewIds.cartMessageContainer);
            messageContainer.setVisibility(View.GONE);
         }

      }

      // Opens the package's option popup anchored to the more-options button.
      final class MoreOptionsClickListener extends Lambda<Unit> implements Function1<View, Unit> {
         /**
          * The row is captured when bind creates this listener, so each bind makes a fresh
          * listener for the current row.
          */
         private final CartPackageRow data;

         MoreOptionsClickListener(CartPackageRow data) {
            super(1);
            this.data = data;
         }

         @Override
         public Unit invoke(View it) {
            // The more-options button is passed as the anchor view, together with the package id
            // and the row's popup options. As an inner class, the listener reads moreOptionsBtn
            // from its enclosing holder.
            data.getShowMoreOptionsAction().invoke(moreOptionsBtn, data.getPackageId(), data.getPopupOptions());
            return Unit.INSTANCE;
         }
      }
   }
}
