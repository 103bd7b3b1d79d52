/*
 * Outer layer of the CreateFDPResponse, AddPaymentResponse, AuthConfirmInfo nesting, where any
 * level may be null.
 */
package com.evdaro.core.payments.entities.futuredated

data class CreateFDPResponse(
    val addPaymentResponse: AddPaymentResponse? = null
)
