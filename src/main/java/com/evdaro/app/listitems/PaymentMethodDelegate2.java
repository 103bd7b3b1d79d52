/*
 * Renders a PaymentMethodItem as a selectable card. The delegate matches items by type and creates
 * a PaymentMethodViewHolder. Its constructor caches every view and then has the UI component
 * inject resourceStringManager, which setItem reads to pick the card icon and to format the ending
 * label. Each bind clears the selection, derives cardType from the method's value, fills the text
 * fields and installs a click handler. That handler toggles the selection look and passes the card
 * type and the new selection state to the item's action.
 */
package com.evdaro.app.listitems;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.evdaro.app.actions.ArgsAction;
import com.evdaro.app.resources.ResourceHelper;
import com.evdaro.app.base.viewmodel.PaymentMethodItem;
import com.evdaro.app.ui.base.list.AbstractListItem;
import com.evdaro.app.ui.base.list.ClickAction;
import com.evdaro.app.ui.base.list.ListAdapter;
import com.evdaro.app.ui.base.list.ListItem;
import com.evdaro.app.ui.base.list.ListViewHolder;
import com.evdaro.app.util.CardExpiryUtils;
import com.evdaro.app.util.ViewExtensions;
import com.evdaro.care.R;

import java.util.Arrays;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.StringCompanionObject;

public final class PaymentMethodDelegate2 extends AbstractListItem<PaymentMethodItem> {

    public PaymentMethodDelegate2(int viewType) {
        super(viewType, null);
    }

    @Override
    public ListViewHolder<PaymentMethodItem> createViewHolder(ViewGroup viewGroup, Function2<? super ClickAction, ? super Integer, Unit> clickListener, ListAdapter<?> adapter) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        Intrinsics.checkNotNullParameter(adapter, "adapter");
        return new PaymentMethodViewHolder(viewGroup, R.layout.list_item_payment_method_card, clickListener, adapter);
    }

    @Override
    public boolean canHandle(ListItem listItem) {
        Intrinsics.checkNotNullParameter(listItem, "data");
        return listItem instanceof PaymentMethodItem;
    }

    public static final class PaymentMethodViewHolder extends ListViewHolder<PaymentMethodItem> {
        /**
         * Derived on each bind from the method value: an empty value gives an empty string, 1
         * gives visa, and anything else gives checking. Both the click handler and the expiry row
         * read it.
         */
        private String cardType;

        /**
         * Public so it can be injected. setItem throws UninitializedPropertyAccessException if it
         * is still null when a bind starts.
         */
        public ResourceHelper resourceStringManager;
        /**
         * Belongs to this holder, not to the item. Each bind clears it and a click on the card
         * toggles it.
         */
        private boolean selected;
        /**
         * Its background swaps between card_border and card_border_selected to mark selection.
         */
        private final View contentSection;
        private final ImageView selectedIcon;
        private final TextView chipPrimary;
        private final TextView chipAutopay;
        private final View bottomLeftContentSection;
        private final ImageView cardImageIcon;
        private final TextView methodNickname;
        private final TextView accountEndingLabel;
        private final TextView accountEnding;
        private final View expiresZipSection;
        private final TextView cardExpires;
        private final TextView zipCode;

        public PaymentMethodViewHolder(ViewGroup viewGroup, int layoutId, Function2<? super ClickAction, ? super Integer, Unit> clickListener, ListAdapter<?> adapter) {
            super(viewGroup, layoutId, clickListener, adapter);
            Intrinsics.checkNotNullParameter(viewGroup, "parent");
            Intrinsics.checkNotNullParameter(adapter, "adapter");
            // Starts empty so the field is never null before the first bind.
            this.cardType = "";
            View findViewById = this.itemView.findViewById(R.id.content_section);
            Intrinsics.checkNotNullExpressionValue(findViewById, "itemView.findViewById(R.id.content_section)");
            this.contentSection = findViewById;
            View findViewById2 = this.itemView.findViewById(R.id.selected_icon);
            Intrinsics.checkNotNullExpressionValue(findViewById2, "itemView.findViewById(R.id.selected_icon)");
            this.selectedIcon = (ImageView) findViewById2;
            View findViewById3 = this.itemView.findViewById(R.id.chip_primary);
            Intrinsics.checkNotNullExpressionValue(findViewById3, "itemView.findViewById(R.id.chip_primary)");
            this.chipPrimary = (TextView) findViewById3;
            View findViewById4 = this.itemView.findViewById(R.id.chip_autopay);
            Intrinsics.checkNotNullExpressionValue(findViewById4, "itemView.findViewById(R.id.chip_autopay)");
            this.chipAutopay = (TextView) findViewById4;
            View findViewById5 = this.itemView.findViewById(R.id.bottom_left_content_section);
            Intrinsics.checkNotNullExpressionValue(findViewById5, "itemView.findViewById(R.\u2026tom_left_content_section)");
            this.bottomLeftContentSection = findViewById5;
            View findViewById6 = this.itemView.findViewById(R.id.card_image_icon);
            Intrinsics.checkNotNullExpressionValue(findViewById6, "itemView.findViewById(R.id.card_image_icon)");
            this.cardImageIcon = (ImageView) findViewById6;
            View findViewById7 = this.itemView.findViewById(R.id.method_nickname);
            Intrinsics.checkNotNullExpressionValue(findViewById7, "itemView.findViewById(R.id.method_nickname)");
            this.methodNickname = (TextView) findViewById7;
            View findViewById8 = this.itemView.findViewById(R.id.account_ending_label);
            Intrinsics.checkNotNullExpressionValue(findViewById8, "itemView.findViewById(R.id.account_ending_label)");
            this.accountEndingLabel = (TextView) findViewById8;
            View findViewById9 = this.itemView.findViewById(R.id.account_ending);
            Intrinsics.checkNotNullExpressionValue(findViewById9, "itemView.findViewById(R.id.account_ending)");
            this.accountEnding = (TextView) findViewById9;
            View findViewById10 = this.itemView.findViewById(R.id.expires_zip_section);
            Intrinsics.checkNotNullExpressionValue(findViewById10, "itemView.findViewById(R.id.expires_zip_section)");
            this.expiresZipSection = findViewById10;
            View findViewById11 = this.itemView.findViewById(R.id.card_expires);
            Intrinsics.checkNotNullExpressionValue(findViewById11, "itemView.findViewById(R.id.card_expires)");
            this.cardExpires = (TextView) findViewById11;
            View findViewById12 = this.itemView.findViewById(R.id.zip_code);
            Intrinsics.checkNotNullExpressionValue(findViewById12, "itemView.findViewById(R.id.zip_code)");
            this.zipCode = (TextView) findViewById12;
            // This runs in the constructor, so resourceStringManager is set before the adapter can
            // call setItem.
            buildUiComponent().inject(this);
            setNotifyOnClick(true);
        }

        @Override
        public void setItem(PaymentMethodItem paymentMethodItem) {
            Intrinsics.checkNotNullParameter(paymentMethodItem, "data");
            super.setItem(paymentMethodItem);
            // Resets the selection on every bind, so a recycled holder never shows the previous
            // card as selected.
            this.selected = false;
            this.contentSection.setBackgroundResource(R.drawable.card_border);
            this.selectedIcon.setVisibility(View.GONE);
            // 0 and 8 are View.VISIBLE and View.GONE, so each chip shows only when its flag is
            // true.
            this.chipPrimary.setVisibility(paymentMethodItem.getPaymentMethodData().getPrimary() ? 0 : 8);
            this.chipAutopay.setVisibility(paymentMethodItem.getPaymentMethodData().getAutopay() ? 0 : 8);
            // An empty value hides the icon area and clears cardType. Because an empty cardType is
            // not checking, the expiry and zip row later stays visible.
            if (paymentMethodItem.getPaymentMethodData().getValue().length() == 0) {
                this.bottomLeftContentSection.setVisibility(View.GONE);
                this.cardType = "";
            } else {
                String value = paymentMethodItem.getPaymentMethodData().getValue();
                String str = "checking";
                // The hash check is a cheap filter before equals. Only the exact string 1 maps to
                // visa, so a value of 2 stays checking.
                if (value.hashCode() == 49 && value.equals("1")) {
                    str = "visa";
                }
                this.cardType = str;
                ResourceHelper resourceHelper = this.resourceStringManager;
                if (resourceHelper != null) {
                    // Maps the type name to a card type, takes its image name and asks for the
                    // drawable id. A zero id is treated as no icon, and the area is hidden.
                    int drawableId = resourceHelper.getDrawableId(CardExpiryUtils.getCreditCardTypeByName(str).getImageName());
                    if (drawableId == 0) {
                        this.bottomLeftContentSection.setVisibility(View.GONE);
                    } else {
                        // Shown again here because an earlier bind of a recycled holder may have
                        // hidden it.
                        this.bottomLeftContentSection.setVisibility(View.VISIBLE);
                        this.cardImageIcon.setImageResource(drawableId);
                    }
                } else {
                    // The throw after this call is never reached, since the call always throws.
                    Intrinsics.throwUninitializedPropertyAccessException("resourceStringManager");
                    throw null;
                }
            }
            this.methodNickname.setText(paymentMethodItem.getPaymentMethodData().getNickname());
            TextView textView = this.accountEndingLabel;
            StringCompanionObject stringCompanionObject = StringCompanionObject.INSTANCE;
            ResourceHelper resourceHelper2 = this.resourceStringManager;
            if (resourceHelper2 != null) {
                // Fills the one placeholder of the append_space string resource with
                // methodDetails; Arrays.copyOf builds the one-element varargs array.
                String format = String.format(resourceHelper2.getString(R.string.append_space), Arrays.copyOf(new Object[]{paymentMethodItem.getPaymentMethodData().getMethodDetails()}, 1));
                Intrinsics.checkNotNullExpressionValue(format, "java.lang.String.format(format, *args)");
                textView.setText(format);
                this.accountEnding.setText(paymentMethodItem.getPaymentMethodData().getMethodNumber());
                // Only a checking card hides the expiry and zip row; visa and the empty type both
                // show it.
                if (this.cardType.equals("checking")) {
                    this.expiresZipSection.setVisibility(View.GONE);
                } else {
                    this.expiresZipSection.setVisibility(View.VISIBLE);
                    // Expiry and zip are written only when the row is shown, so a hidden row keeps
                    // whatever text an earlier bind left.
                    this.cardExpires.setText(paymentMethodItem.getPaymentMethodData().getExpiryDate());
                    this.zipCode.setText(paymentMethodItem.getPaymentMethodData().getZipCode());
                }
                View view = this.itemView;
                Intrinsics.checkNotNullExpressionValue(view, "itemView");
                // Toggles the card selection and reports it to the item's action
                final class SelectionClickHandler extends Lambda implements Function1 {
                    /**
                     * super(1) records the lambda's arity, matching the single View argument of
                     * Function1.
                     */
                    SelectionClickHandler() {
                        super(1);
                    }

                    /**
                     * Flips the selection look and the flag together, then reports the new state.
                     * The item is the one captured by the bind that made this handler.
                     */
                    public final void handleClick(View view) {
                        Intrinsics.checkNotNullParameter(view, "it");
                        // setItem cleared the flag, so the first click after a bind always takes
                        // the selecting branch.
                        if (PaymentMethodViewHolder.this.selected) {
                            PaymentMethodViewHolder.this.contentSection.setBackgroundResource(R.drawable.card_border);
                            PaymentMethodViewHolder.this.selectedIcon.setVisibility(View.GONE);
                            PaymentMethodViewHolder.this.selected = false;
                        } else {
                            PaymentMethodViewHolder.this.contentSection.setBackgroundResource(R.drawable.card_border_selected);
                            PaymentMethodViewHolder.this.selectedIcon.setVisibility(View.VISIBLE);
                            PaymentMethodViewHolder.this.selected = true;
                        }
                        // With no action on the item, a click changes only the look. Otherwise the
                        // action receives the key selection, the card type and the new selected
                        // value, and then runs.
                        ArgsAction action = paymentMethodItem.getAction();
                        if (action != null) {
                            // For example, a click on an unselected visa card sends selection,
                            // visa and true.
                            action.withArgs("selection", PaymentMethodViewHolder.this.cardType, Boolean.valueOf(PaymentMethodViewHolder.this.selected));
                            if (action != null) {
                                action.execute();
                            }
                        }
                    }

                    @Override
                    public Object invoke(Object value) {
                        handleClick((View) value);
                        return Unit.INSTANCE;
                    }
                }
                // Registered on the whole item view, so a tap anywhere on the card toggles it.
                ViewExtensions.setOnClick(view, new SelectionClickHandler());
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("resourceStringManager");
                throw null;
            }
        }
    }
}
