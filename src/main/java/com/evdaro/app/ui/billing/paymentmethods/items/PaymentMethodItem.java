/*
 * Base list item that wraps one PaymentMethod together with the click actions for deleting, saving
 * and tapping the header. Getters read the wrapped method on every call instead of copying its
 * values, and setters write straight into it. Edits made through an item are therefore seen by
 * anything else that holds the same PaymentMethod object. Subclasses add type-specific fields
 * through getPaymentMethod, and click and selection behaviour come from the ListItem defaults.
 */
package com.evdaro.app.ui.billing.paymentmethods.items;

import com.evdaro.app.ui.base.list.ClickAction;
import com.evdaro.app.ui.base.list.ListItem;
import com.evdaro.core.payments.entities.PaymentMethod;

import kotlin.jvm.internal.Intrinsics;

public class PaymentMethodItem implements ListItem {
    private final ClickAction deleteAction;
    private final PaymentMethod paymentMethod;
    private final ClickAction paymentHeaderAction;
    private final ClickAction saveAction;

    public final String getNickname() {
        return this.paymentMethod.getNickname();
    }

    public final String getNumber() {
        return this.paymentMethod.getNumber();
    }

    public final ClickAction getDeleteAction() {
        return this.deleteAction;
    }

    public final ClickAction getPaymentHeaderAction() {
        return this.paymentHeaderAction;
    }

    /**
     * Returns null when the method has no card type, so callers must handle a missing image name.
     */
    public final String getCardImageName() {
        PaymentMethod.CreditCardType creditCardType = this.paymentMethod.getCreditCardType();
        if (creditCardType != null) {
            return creditCardType.getImageName();
        }
        return null;
    }

    public final PaymentMethod getPaymentMethod() {
        return this.paymentMethod;
    }

    /**
     * Gives the same value as getNickname, since both read the wrapped method's nickname.
     */
    public final String getDisplayName() {
        return this.paymentMethod.getNickname();
    }

    @Override
    public ClickAction getClickListener() {
        return ListItem.ListItemDefaults.getDefaultLongClickListener(this);
    }

    public final ClickAction getSaveAction() {
        return this.saveAction;
    }

    /**
     * Boxed Boolean passed through unchanged from the wrapped method.
     */
    public final Boolean isAutopay() {
        return this.paymentMethod.isAutopay();
    }

    public final boolean isPrimary() {
        return this.paymentMethod.isPrimary();
    }

    @Override
    public boolean isSelectable() {
        return ListItem.ListItemDefaults.isDefaultSelectable(this);
    }

    public final void setNickname(String nickname) {
        this.paymentMethod.setNickname(nickname);
    }

    public final void setPrimary(boolean primary) {
        this.paymentMethod.setPrimary(primary);
    }

    /**
     * Each of the four stored references is checked for null before any field is assigned, so a
     * null argument fails before the item is built.
     */
    public PaymentMethodItem(PaymentMethod paymentMethod, ClickAction deleteAction, ClickAction saveAction, ClickAction saveExtraInfoAction, ClickAction paymentHeaderAction, boolean autoSaveWithAction) {
        Intrinsics.checkNotNullParameter(paymentMethod, "paymentMethod");
        Intrinsics.checkNotNullParameter(deleteAction, "deleteAction");
        Intrinsics.checkNotNullParameter(saveAction, "saveAction");
        Intrinsics.checkNotNullParameter(paymentHeaderAction, "paymentHeaderAction");
        this.paymentMethod = paymentMethod;
        this.deleteAction = deleteAction;
        this.saveAction = saveAction;
        this.paymentHeaderAction = paymentHeaderAction;
    }

    @Override
    public ClickAction getLongClickListener() {
        return ListItem.ListItemDefaults.getDefaultClickListener(this);
    }
}
