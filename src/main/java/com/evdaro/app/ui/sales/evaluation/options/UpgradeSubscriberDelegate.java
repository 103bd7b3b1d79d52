/*
 * Renders a SubscriberDeviceItem as a card showing the device image, device name, phone number,
 * device status, an optional subtitle, an optional banner message and a cart icon. The holder
 * finds all its views once in the constructor. On each bind, every optional view is first hidden
 * and shown again only when its data is present, so a recycled holder does not carry state over
 * from an earlier item. The item's primary action decides whether the card is raised and tappable;
 * a tap gives haptic feedback on the card and then runs that action.
 */
package com.evdaro.app.ui.sales.evaluation.options;

import android.graphics.drawable.Drawable;
import android.view.HapticFeedbackConstants;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import com.evdaro.app.ui.base.list.AbstractListItem;
import com.evdaro.app.ui.base.list.ClickAction;
import com.evdaro.app.ui.base.list.ListAdapter;
import com.evdaro.app.ui.base.list.ListItem;
import com.evdaro.app.ui.base.list.ListViewHolder;
import com.evdaro.app.ui.sales.evaluation.devicemodels.SubscriberDeviceItem;
import com.evdaro.app.util.ViewExtensions;
import com.evdaro.care.R;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class UpgradeSubscriberDelegate extends AbstractListItem<SubscriberDeviceItem> {

    public UpgradeSubscriberDelegate(final int spanSize) {
        super(spanSize, null);
    }

    @NonNull
    @Override
    public ListViewHolder<SubscriberDeviceItem> createViewHolder(@NonNull final ViewGroup parent,
            @Nullable final Function2<? super ClickAction, ? super Integer, Unit> onClickListener,
            @NonNull final ListAdapter<?> adapter) {
        return new UpgradeSubscriberViewHolder(
                parent,
                R.layout.list_item_upgrade_subscriber,
                onClickListener,
                adapter
        );
    }

    @Override
    public boolean canHandle(@NonNull final ListItem data) {
        return data instanceof SubscriberDeviceItem;
    }

    public static final class UpgradeSubscriberViewHolder extends ListViewHolder<SubscriberDeviceItem> {

        final private TextView nicknameText;
        final private TextView deviceNameText;
        final private TextView phoneNumberText;
        final private TextView eligibleMessageText;
        final private TextView reservationMessageText;
        final private ImageView cartIcon;
        /**
         * Read through its getter by the tap handler that bind installs, to give haptic feedback
         * on the card.
         */
        private CardView contentCard;

        public final CardView getContentCard() {
            return contentCard;
        }

        final private ImageView deviceImage;

        public UpgradeSubscriberViewHolder(@NonNull final ViewGroup parent,
                final int layoutId,
                @Nullable final Function2<? super ClickAction, ? super Integer, Unit> onClickListener,
                @NonNull final ListAdapter<?> adapter) {
            super(parent, layoutId, onClickListener, adapter);
            contentCard = itemView.findViewById(R.id.contentCard);
            deviceImage = itemView.findViewById(R.id.devicePreview_iv);
            nicknameText = itemView.findViewById(R.id.nickname_tv);
            deviceNameText = itemView.findViewById(R.id.deviceName_tv);
            phoneNumberText = itemView.findViewById(R.id.phoneNumber_tv);
            eligibleMessageText = itemView.findViewById(R.id.eligibleMessage_tv);
            cartIcon = itemView.findViewById(R.id.cartIcon);
            reservationMessageText = itemView.findViewById(R.id.reservationMessage);
        }

        @Override
        public void bind(@NonNull final SubscriberDeviceItem item) {
            // Load the image URL without anything from the "/jcr:" part on
            if (item.getDeviceImageUrl().length() > 0) {
                String staticImageUrl;
                if (item.getDeviceImageUrl().contains("/jcr:")) {
                    // The limit of -1 keeps trailing empty strings, and element 0 is the text
                    // before the first "/jcr:". For example, "a/b.png/jcr:content/x" loads as
                    // "a/b.png".
                    final String[] transformedImageUrl = item.getDeviceImageUrl().split("/jcr:", -1);
                    staticImageUrl = transformedImageUrl[0];
                } else {
                    staticImageUrl = item.getDeviceImageUrl();
                }
                // Only the error drawable is set, so the previous image stays visible until the
                // new one loads or fails.
                final RequestCreator requestCreator = Picasso.get().load(staticImageUrl);
                requestCreator.error(R.drawable.ic_upgrade_phone_placeholder);
                requestCreator.into(deviceImage);
            } else {
                // With no URL the placeholder is set directly without starting a Picasso load.
                deviceImage.setImageDrawable(ContextCompat.getDrawable(itemView.getContext(), R.drawable.ic_upgrade_phone_placeholder));
            }
            // The banner starts hidden on every bind and is shown only when its message is
            // non-empty.
            reservationMessageText.setVisibility(View.GONE);
            if (item.getBannerMessage().length() > 0) {
                reservationMessageText.setText(item.getBannerMessage());
                Drawable infoIcon = null;
                // The flag chooses the icon, not whether the banner appears: true gives the check
                // icon, false the reservation-info icon, and the banner shows in both cases.
                if (item.isBannerVisible()) {
                    infoIcon = itemView.getContext().getDrawable(R.drawable.ic_check_icon);
                } else {
                    infoIcon = itemView.getContext().getDrawable(R.drawable.ic_reservation_info);
                }
                // The WithIntrinsicBounds variant sizes the icon from the drawable itself, so no
                // bounds need to be set beforehand.
                reservationMessageText.setCompoundDrawablesWithIntrinsicBounds(infoIcon, null, null,
                        null);
                reservationMessageText.setVisibility(View.VISIBLE);
            }

            deviceNameText.setText(item.getDeviceName());
            phoneNumberText.setText(item.getPhoneNumber());
            // The view is hidden and then shown again straight away, so it always ends visible
            // with the device status as its text.
            nicknameText.setVisibility(View.GONE);
            String deviceStatus = item.getDeviceStatus();
            nicknameText.setVisibility(View.VISIBLE);
            nicknameText.setText(deviceStatus);

            String subtitle;
            // Only a null subtitle hides the line; an empty string keeps it visible with no text.
            eligibleMessageText.setVisibility(View.GONE);
            if ((subtitle = item.getDeviceSubtitle()) != null) {
                eligibleMessageText.setVisibility(View.VISIBLE);
                eligibleMessageText.setText(subtitle);
            }

            // If there is no primary action, it means the item is not actionable,
            // hence should not have any elevation
            if (item.getPrimaryAction() == null) {
                contentCard.setElevation(0);
                // Removing the listener here stops a recycled holder from running the action of an
                // earlier actionable item.
                itemView.setOnClickListener(null);
            } else {
                // View elevation is given in pixels, so 6 is a raw pixel value, not
                // density-scaled.
                contentCard.setElevation(6);
                ViewExtensions.setOnClick(itemView, (view) -> {
                    getContentCard().performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
                    // The primary action is fetched again at tap time rather than captured when
                    // the item was bound.
                    item.getPrimaryAction().execute();
                    return Unit.INSTANCE;
                });
            }
            cartIcon.setVisibility(View.GONE);
            // getHighlighted returns a Boolean that may be null; the null check avoids an unboxing
            // exception, and both null and false leave the cart icon hidden.
            if (item.getHighlighted() != null && item.getHighlighted()) {
                cartIcon.setVisibility(View.VISIBLE);
            }
        }
    }
}
