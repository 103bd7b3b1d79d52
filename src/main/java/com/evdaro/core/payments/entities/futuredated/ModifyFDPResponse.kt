/*
 * Wraps an optional ManageFDPResponse. FutureDatedPaymentInteractor.modifyFutureDatedPayment emits
 * this type.
 */
package com.evdaro.core.payments.entities.futuredated

data class ModifyFDPResponse(
    val manageFDPResponse: ManageFDPResponse? = null
)
