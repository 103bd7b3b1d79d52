/*
 * Limits for a payment arrangement's installments and overall length; any of them may be null.
 */
package com.evdaro.core.payments.entities.arrangement

import org.threeten.bp.LocalDate

data class PAEligibilityDetailInfo(
    val installmentInitialDate: LocalDate? = null,
    val installmentMaxNumber: Int? = null,
    val installmentFrequency: Int? = null,
    val paMaxDaysLength: Int? = null,
    val paMaxEndDate: LocalDate? = null,
    val paMaxNumber: Int? = null
)
