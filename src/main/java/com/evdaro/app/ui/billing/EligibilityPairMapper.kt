/*
 * Turns a pair of eligibility responses into a triple of the payment, an edit flag and a cancel
 * flag. The first response decides the edit flag and the second decides the cancel flag.
 */
package com.evdaro.app.ui.billing

import com.evdaro.core.payments.entities.FuturePayment
import com.evdaro.core.payments.entities.arrangement.PaymentEligibilityResponse
import io.reactivex.functions.Function

// Reads the eligibility flag matching the payment's type from both responses.
internal class EligibilityPairMapper(
    private val payment: FuturePayment
) : Function<Pair<PaymentEligibilityResponse, PaymentEligibilityResponse>, Triple<FuturePayment, Boolean, Boolean>> {
    override fun apply(entry: Pair<PaymentEligibilityResponse, PaymentEligibilityResponse>): Triple<FuturePayment, Boolean, Boolean> {
        var eligibleToEdit: Boolean
        var eligibleToCancel: Boolean
        when (payment.paymentType) {
            FuturePayment.PaymentType.ARRANGEMENT -> {
                // A null anywhere along the chain gives false, as does a false indicator, because
                // only an explicit true passes the comparison.
                eligibleToEdit = entry.first.checkAccountPaymentEligibilityResponse?.paEligibilityInfo?.eligibilityInd == true
                eligibleToCancel = entry.second.checkAccountPaymentEligibilityResponse?.paEligibilityInfo?.eligibilityInd == true
            }
            // Scheduled payments read the fdp eligibility info instead of the pa info used for
            // arrangements.
            FuturePayment.PaymentType.SCHEDULED -> {
                eligibleToEdit = entry.first.checkAccountPaymentEligibilityResponse?.fdpEligibilityInfo?.eligibilityInd == true
                eligibleToCancel = entry.second.checkAccountPaymentEligibilityResponse?.fdpEligibilityInfo?.eligibilityInd == true
            }
            else -> {
                // Any other payment type is treated as neither editable nor cancellable.
                eligibleToEdit = false
                eligibleToCancel = false
            }
        }
        return Triple(payment, eligibleToEdit, eligibleToCancel)
    }
}
