/*
 * Payment method list item for methods that have no extra fields. It hands every constructor
 * argument, in the same order, to the base item and adds no behaviour, so all reads and writes go
 * to the wrapped PaymentMethod.
 */
package com.evdaro.app.ui.billing.paymentmethods.items;

import com.evdaro.app.ui.base.list.ClickAction;
import com.evdaro.core.payments.entities.PaymentMethod;

import kotlin.jvm.internal.Intrinsics;

public final class GenericPaymentMethodItem extends PaymentMethodItem {
    public GenericPaymentMethodItem(PaymentMethod paymentMethod, ClickAction deleteAction, ClickAction saveAction, ClickAction saveExtraInfoAction, ClickAction paymentHeaderAction, boolean autoSaveWithAction) {
        super(paymentMethod, deleteAction, saveAction, saveExtraInfoAction, paymentHeaderAction, autoSaveWithAction);
        // These repeat the base constructor's null checks, which have already passed by this
        // point.
        Intrinsics.checkNotNullParameter(paymentMethod, "paymentMethod");
        Intrinsics.checkNotNullParameter(deleteAction, "deleteAction");
        Intrinsics.checkNotNullParameter(saveAction, "saveAction");
        Intrinsics.checkNotNullParameter(paymentHeaderAction, "paymentHeaderAction");
    }
}
