/*
 * Wraps a nullable CreatePaymentArrangementResponse, so callers must null-check it before reading.
 */
package com.evdaro.core.payments.entities.arrangement

data class CreatePAResponse(
  val createPaymentArrangementResponse: CreatePaymentArrangementResponse? = null
)
