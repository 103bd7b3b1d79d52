/*
 * Records one earlier payment, where action, amount and date are required and the rest are
 * optional.
 */
package com.evdaro.core.payments.entities

import com.squareup.moshi.Json
import java.math.BigDecimal
import org.threeten.bp.LocalDate

/**
 * Moshi has no built-in adapter for the threeten LocalDate, so one must be registered, and the key
 * autopayInd fills isAutopayInd, which defaults to false.
 */
data class PastPayment(val action: String,
                       val amount: BigDecimal,
                       val date: LocalDate,
                       val confirmationNumber: String? = null,
                       val type: String? = null,
                       val creditCardType: String? = null,
                       val number: String? = null,
                       val nickname: String? = null,
                       @Json(name = "autopayInd")
                       val isAutopayInd: Boolean = false)
