/*
 * Wraps one ManagePaymentArrangementResponse; the wrapper's field and the inner fields may all be
 * null.
 */
package com.evdaro.core.payments.entities.arrangement

data class ModifyPAResponse(
    val managePaymentArrangementResponse: ManagePaymentArrangementResponse? = null
)
