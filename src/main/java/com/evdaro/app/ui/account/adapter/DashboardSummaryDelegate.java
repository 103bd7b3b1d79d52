/*
 * Renders the subscriber summary card on the dashboard. createViewHolder inflates the summary
 * layout, and DashboardSummaryViewHolder.setItem binds a SubscriberSummaryCard section by section:
 * device image, name and number texts, owner or contract line, pay now text, action button, top
 * notification bar and offer block. Each optional section is first set to GONE and shown again
 * only when its data is present, because holders are recycled and would otherwise keep the
 * previous card's views. Clicks are routed through the small listener classes in this package, and
 * Picasso loads the device and offer images.
 */
package com.evdaro.app.ui.account.adapter;

import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.constraintlayout.widget.Group;
import androidx.core.content.ContextCompat;

import com.evdaro.app.util.ViewExtensions;
import com.evdaro.app.ui.account.card.CardNotificationData;
import com.evdaro.app.ui.account.card.CardOfferData;
import com.evdaro.app.ui.account.card.SubscriberSummaryCard;
import com.evdaro.app.ui.base.list.AbstractListItem;
import com.evdaro.app.ui.base.list.ClickAction;
import com.evdaro.app.ui.base.list.ListAdapter;
import com.evdaro.app.ui.base.list.ListItem;
import com.evdaro.app.ui.base.list.ListViewHolder;
import com.evdaro.care.R;
import com.squareup.picasso.RequestCreator;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class DashboardSummaryDelegate extends AbstractListItem<SubscriberSummaryCard> {


    public DashboardSummaryDelegate(int viewType) {
        super(viewType, null);
    }

    @Override
    public boolean canHandle(@NotNull ListItem data) {
        // Only SubscriberSummaryCard items are bound by this delegate.
        return data instanceof SubscriberSummaryCard;
    }

    @NotNull
    @Override
    public ListViewHolder<SubscriberSummaryCard> createViewHolder(@NotNull ViewGroup parent, @Nullable Function2<? super ClickAction, ? super Integer, Unit> onItemAction, @NotNull ListAdapter<?> adapter) {

        return new DashboardSummaryViewHolder(parent, R.layout.list_item_dashboard_subscriber_summary, onItemAction, adapter);
    }


    /**
     * Several fields are declared at the bottom of the class; all of them are assigned once in the
     * constructor and reused on each bind.
     */
    public static final class DashboardSummaryViewHolder extends ListViewHolder<SubscriberSummaryCard> {


        private final Button actionButton;
        private final ViewGroup offerContainer;

        private final ImageView offerImage;
        private final TextView offerText;

        private final ImageView devicePreviewIcon;
        private final TextView phoneNumberText;
        private final TextView nickNameText;
        private final TextView deviceNameText;
        private final TextView payNowText;
        private final TextView offerSubtext;
        private final TextView contractNameText;
        private final TextView userOwnedText;
        private final Button viewAgreementsButton;

        public DashboardSummaryViewHolder(@NotNull ViewGroup parent, @LayoutRes int layoutId, @Nullable Function2<? super ClickAction, ? super Integer, Unit> onItemAction, @NotNull ListAdapter<?> adapter) {
            super(parent, layoutId, onItemAction, adapter);
            // The notification Group lets one setVisibility call show or hide every view the
            // layout puts in that group.
            this.topNotificationGroup = (Group) itemView.findViewById(R.id.top_notification_group);

            this.topNotificationBar = itemView.findViewById(R.id.top_notification_bar);

            this.topNotificationText = (TextView) itemView.findViewById(R.id.top_notification_tv);

            this.moreIcon = (ImageView) itemView.findViewById(R.id.more_iv);

            this.devicePreviewIcon = (ImageView) itemView.findViewById(R.id.devicePreview_iv);

            this.nickNameText = (TextView) itemView.findViewById(R.id.nickName_tv);

            this.deviceNameText = (TextView) itemView.findViewById(R.id.deviceName_tv);

            this.phoneNumberText = (TextView) itemView.findViewById(R.id.phoneNumber_tv);

            this.contractNameText = (TextView) itemView.findViewById(R.id.contractName_tv);

            this.payNowText = (TextView) itemView.findViewById(R.id.payNow_tv);

            this.userOwnedText = (TextView) itemView.findViewById(R.id.user_owned_tv);

            this.viewAgreementsButton = (Button) itemView.findViewById(R.id.view_agreements_btn);

            this.actionButton = (Button) itemView.findViewById(R.id.action_button);

            this.offerContainer = (ViewGroup) itemView.findViewById(R.id.offer_container);

            this.offerImage = (ImageView) itemView.findViewById(R.id.offer_image);

            this.offerText = (TextView) itemView.findViewById(R.id.offer_text);

            this.offerSubtext = (TextView) itemView.findViewById(R.id.offer_subtext);

            this.legalInfoIcon = (ImageView) itemView.findViewById(R.id.legal_info);

            this.offerBorder = itemView.findViewById(R.id.offer_border);
        }

        // Accessor used by the offer image load callback.
        public static final ImageView getOfferImage(DashboardSummaryViewHolder holder) {
            // Lets the anonymous Picasso callback in setItem reach this holder's offer image.
            return holder.offerImage;
        }

        @Override
        public void setItem(@NotNull SubscriberSummaryCard data) {
            super.setItem(data);
            // The listener is rebuilt on every bind so the more icon calls the action of the card
            // currently shown.
            this.moreIcon.setOnClickListener(new ManageClickListener(data));

            // When the URL is non-empty Picasso loads it, falling back to the placeholder drawable
            // if the load fails.
            if (data.getImageUrl().length() > 0) {
                RequestCreator load = com.squareup.picasso.Picasso.get().load(data.getImageUrl());
                load.error(R.drawable.ic_upgrade_phone_placeholder);
                load.into(this.devicePreviewIcon);
            } else {
                ImageView imageView = this.devicePreviewIcon;
                // With no URL, any pending load for this view is cancelled first; otherwise a
                // request started for an earlier card could finish later and replace the
                // placeholder.
                com.squareup.picasso.Picasso.get().cancelRequest(imageView);
                View view = this.itemView;
                imageView.setImageDrawable(ContextCompat.getDrawable(view.getContext(), R.drawable.ic_upgrade_phone_placeholder));
            }

            this.nickNameText.setText(data.getNickname());
            this.deviceNameText.setText(data.getDeviceName());
            this.phoneNumberText.setText(data.getPhoneNumber());
            // These three views start hidden, and only the branches below can show them.
            this.viewAgreementsButton.setVisibility(View.GONE);
            this.contractNameText.setVisibility(View.GONE);
            this.userOwnedText.setVisibility(View.GONE);

            // The owner text wins whenever there are multiple contracts or the owner text is
            // non-empty; the contract name line is shown only when neither holds and the name is
            // non-empty.
            if ((data.isHasMultipleContracts()) || data.getOwnerOrMultipleText().length() > 0) {
                this.userOwnedText.setVisibility(View.VISIBLE);
                this.userOwnedText.setText(data.getOwnerOrMultipleText());
                // The view agreements button needs both multiple contracts and a non-null action.
                if (data.isHasMultipleContracts()) {
                    Function0<Unit> viewAgreementsAction = data.getViewAgreementsAction();
                    if (viewAgreementsAction != null) {
                        this.viewAgreementsButton.setVisibility(View.VISIBLE);
                        this.viewAgreementsButton.setOnClickListener(new ActionClickListener(data));
                    }
                }
            } else if (data.getContractName().length() > 0) {
                this.contractNameText.setVisibility(View.VISIBLE);
                // For example, name "Plan" and remaining "12 months" give "Plan 12 months", so
                // start is 5 and the span ends at 5 + 9 = 14, covering just "12 months".
                String contractName = data.getContractName() + " " + data.getContractRemaining();
                SpannableString spannableString = new SpannableString(contractName);
                // bold the remaining part of the contract text
                int start = data.getContractName().length() + 1;
                // Style 1 is Typeface.BOLD, and flag 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, so
                // the span does not grow when text is inserted at its edges.
                spannableString.setSpan(new StyleSpan(1), start, data.getContractRemaining().length() + start, 33);
                this.contractNameText.setText(spannableString);
            }
            this.payNowText.setVisibility(View.GONE);
            CharSequence payNowText1 = data.getPayNowText();
            // Pay now text that is null or empty keeps the view hidden.
            if (!(payNowText1 == null || payNowText1.length() == 0)) {
                this.payNowText.setVisibility(View.VISIBLE);
                this.payNowText.setText(data.getPayNowText());
            }
            Function0<Unit> actionButtonAction = data.getActionButtonAction();
            // The action button is shown only when there is an action, and its label comes from
            // the card.
            if (actionButtonAction != null) {
                this.actionButton.setVisibility(View.VISIBLE);
                this.actionButton.setText(data.getActionButtonText());
                ViewExtensions.setOnClick(this.actionButton, new OfferClickListener(actionButtonAction));
            } else {
                this.actionButton.setVisibility(View.GONE);
            }
            this.topNotificationGroup.setVisibility(View.GONE);
            CardNotificationData notification = data.getNotificationData();
            // The notification color resource is resolved once and used both for the bar
            // background and for the icon tint.
            if (notification != null) {
                View view = this.itemView;
                int bgColor = ContextCompat.getColor(view.getContext(), notification.getNotificationColor());
                this.topNotificationGroup.setVisibility(View.VISIBLE);
                // The background drawable is mutated before tinting, so the tint does not change
                // other views that use the same drawable resource.
                Drawable background = this.topNotificationBar.getBackground().mutate();
                background.setTint(bgColor);
                this.topNotificationText.setText(notification.getNotificationText());
                // The compound drawables are cleared first, so an icon id of -1 or a null drawable
                // below leaves no icon from an earlier bind.
                this.topNotificationText.setCompoundDrawablesWithIntrinsicBounds((Drawable) null, (Drawable) null, (Drawable) null, (Drawable) null);
                // An icon id of -1 means the notification has no icon.
                if (notification.getNotificationIcon() != -1) {
                    Drawable icon = ContextCompat.getDrawable(this.itemView.getContext(), notification.getNotificationIcon());
                    if (icon != null) {
                        // The icon is also mutated before tinting for the same reason as the bar
                        // background.
                        Drawable tintedIcon = icon.mutate();
                        tintedIcon.setTint(bgColor);
                        this.topNotificationText.setCompoundDrawablesWithIntrinsicBounds(tintedIcon, (Drawable) null, (Drawable) null, (Drawable) null);
                    }
                }
            }

            this.offerContainer.setVisibility(View.GONE);
            // Any offer image load still running from a previous bind is cancelled, so it cannot
            // put the old image into this row.
            com.squareup.picasso.Picasso.get().cancelRequest(this.offerImage);
            CardOfferData offer = data.getOfferData();
            if (offer != null) {
                this.offerBorder.setVisibility(offer.getShowBorder() ? View.VISIBLE : View.GONE);
                // The offer image stays hidden until a load succeeds, and a blank path starts no
                // load, so there is never an empty or stale image slot.
                this.offerImage.setVisibility(View.GONE);
                if (!kotlin.text.StringsKt.isBlank(offer.getOfferImagePath())) {
                    RequestCreator request = com.squareup.picasso.Picasso.get().load(offer.getOfferImagePath());

                    request.into(this.offerImage, new com.squareup.picasso.Callback() {

                        @Override
                        public void onError(@Nullable Exception e2) {
                            // A failed load keeps the image hidden instead of leaving an empty
                            // gap.
                            DashboardSummaryViewHolder.getOfferImage(DashboardSummaryViewHolder.this).setVisibility(View.GONE);
                        }

                        @Override
                        public void onSuccess() {
                            DashboardSummaryViewHolder.getOfferImage(DashboardSummaryViewHolder.this).setVisibility(View.VISIBLE);
                        }
                    }
                    );
                }

                // The legal info icon is shown and made clickable only when the offer has a legal
                // action.
                this.legalInfoIcon.setVisibility(View.GONE);
                Function0<Unit> legalInfoAction = offer.getOfferLegalAction();
                if (legalInfoAction != null) {
                    this.legalInfoIcon.setVisibility(View.VISIBLE);
                    ViewExtensions.setOnClick(this.legalInfoIcon, new LegalInfoClickListener(legalInfoAction));
                }
                this.offerText.setText(offer.getOfferText());

                this.offerSubtext.setVisibility(View.GONE);
                // Blank subtext, including whitespace only, keeps the subtext hidden.
                if (!kotlin.text.StringsKt.isBlank(offer.getOfferSubText())) {
                    this.offerSubtext.setVisibility(View.VISIBLE);
                    this.offerSubtext.setText(offer.getOfferSubText());
                }
                // Tapping anywhere on the offer container runs the offer's own action, and the
                // container's background color comes from a color resource on the offer.
                ViewExtensions.setOnClick(this.offerContainer, new OfferContainerClickListener(offer));
                this.offerContainer.setVisibility(View.VISIBLE);
                ViewGroup viewGroup = this.offerContainer;
                View view = this.itemView;
                viewGroup.setBackgroundColor(ContextCompat.getColor(view.getContext(), offer.getBackgroundColor()));
            }
        }

        private final TextView topNotificationText;
        private final Group topNotificationGroup;
        private final View topNotificationBar;
        private final ImageView moreIcon;
        private final ImageView legalInfoIcon;
        private final View offerBorder;
    }
}
