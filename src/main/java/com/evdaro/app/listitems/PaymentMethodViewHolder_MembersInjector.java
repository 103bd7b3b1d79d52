/*
 * Writes a ResourceHelper straight into a PaymentMethodViewHolder's public field, which setItem
 * needs to be non-null before binding.
 */
package com.evdaro.app.listitems;

import com.evdaro.app.resources.ResourceHelper;

public final class PaymentMethodViewHolder_MembersInjector {
    public static void injectResourceStringManager(PaymentMethodDelegate2.PaymentMethodViewHolder paymentMethodViewHolder, ResourceHelper resourceHelper) {
        paymentMethodViewHolder.resourceStringManager = resourceHelper;
    }
}
