package com.evdaro.app.ui.billing.editpayments

import com.evdaro.core.payments.entities.FuturePayment
import java.util.Comparator

/**
 * Comparator for [FuturePayment] that allows the data to be sorted by ascending date.
 */
class FuturePaymentDateComparator : Comparator<FuturePayment> {
    /**
     * Equal dates return 0, so a stable sort keeps those payments in their input order.
     */
    override fun compare(o1: FuturePayment, o2: FuturePayment): Int
            = compareValues(o1.date, o2.date)
}
