/*
 * Bundles the optional parts of an account payment eligibility answer, so callers must null-check
 * each part before use.
 */
package com.evdaro.core.payments.entities.arrangement

import java.math.BigDecimal
import org.threeten.bp.LocalDate

/**
 * Every field defaults to null except isExtendedPA, which defaults to false. Money values are
 * BigDecimal and the date uses the ThreeTen backport LocalDate.
 */
data class CheckAccountPaymentEligibilityResponse(
    val fdpEligibilityInfo: FDPEligibilityInfo? = null,
    val paEligibilityInfo: PAEligibilityInfo? = null,
    val fdpMaxDate: LocalDate? = null,
    val paAmountOptionList: PAAmountOptionList? = null,
    val paEligibilityDetailInfo: PAEligibilityDetailInfo? = null,
    val netDisputeAmount: BigDecimal? = null,
    val aslBufferValue: BigDecimal? = null,
    val aslPaymentAmount: BigDecimal? = null,
    val isExtendedPA: Boolean = false,
    val installmentsForTotal: TotalPaymentInstallments? = null,
    val installmentsForPastDue: PastDuePaymentInstallments? = null
)
