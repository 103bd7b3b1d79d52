/*
 * A Serializable wrapper that carries a list of PaymentConfirmationData as one object, with
 * equality, hashing and toString delegated to the list.
 */
package com.evdaro.app.ui.billing.payments;

import java.io.Serializable;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class PaymentConfirmationDataList implements Serializable {
    private final List<PaymentConfirmationData> items;

    /**
     * Stores the given list itself without copying it, so serializing the wrapper also needs that
     * list's implementation to be Serializable.
     */
    public PaymentConfirmationDataList(List<PaymentConfirmationData> items) {
        Intrinsics.checkNotNullParameter(items, "items");
        this.items = items;
    }

    public final List<PaymentConfirmationData> getItems() {
        return this.items;
    }

    @Override
    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof PaymentConfirmationDataList) {
                PaymentConfirmationDataList other = (PaymentConfirmationDataList) o;
                // List equality goes element by element in order, so the same confirmations in a
                // different order are not equal.
                if (Intrinsics.areEqual(this.items, other.items)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        List<PaymentConfirmationData> items = this.items;
        return items != null ? items.hashCode() : 0;
    }

    @Override
    public String toString() {
        return "PaymentConfirmationDataList(items=" + this.items + ")";
    }
}
