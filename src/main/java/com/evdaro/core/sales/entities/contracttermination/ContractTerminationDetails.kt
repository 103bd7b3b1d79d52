/*
 * Mutable Moshi-mapped holder for one contract termination option, with its amounts, duration in
 * months, effective date and a cancellation flag. Every field is nullable and starts as null, so
 * any field missing from the JSON stays null. Instances are listed in
 * ContractTerminationInfo.contractTerminationOptions.
 */
package com.evdaro.core.sales.entities.contracttermination

import com.squareup.moshi.Json
import org.threeten.bp.LocalDate
import java.math.BigDecimal

class ContractTerminationDetails {
    @Json(name = "contractTerminationItemId")
    var contractTerminationItemId: String? = null

    @Json(name = "contractTerminationOption")
    var contractTerminationOption: TerminationOption? = null

    @Json(name = "contractTerminationMonthlyAmount")
    var contractTerminationMonthlyAmount: BigDecimal? = null

    @Json(name = "contractTerminationDurationInMonths")
    var contractTerminationDurationInMonths: Int? = null

    @Json(name = "contractTerminationTodaysAmount")
    var contractTerminationTodaysAmount: BigDecimal? = null

    @Json(name = "contractTerminationStampTax")
    var contractTerminationStampTax: BigDecimal? = null

    @Json(name = "contractTerminationEffectiveDate")
    var contractTerminationEffectiveDate: LocalDate? = null

    /**
     * The JSON key has no is prefix, unlike the Kotlin property name.
     */
    @Json(name = "ppoIBContractCancelled")
    var isPpoIBContractCancelled: Boolean? = null

    @Json(name = "contractTerminationUnbilledAmount")
    var contractTerminationUnbilledAmount: BigDecimal? = null

    /**
     * Kind of termination offered; WAIVED_TO_TERMINATE shares its name with a status string
     * constant in ContractTerminationInfo.
     */
    enum class TerminationOption {
        LOAN_PAY_OFF,
        LEASE_PAY_OFF,
        LOAN_GIVE_BACK,
        LEASE_TURN_IN,
        CREATE_PPO_IB,
        RETAIN_PPO_IB,
        NO_DEVICE_RETURN_FEE,
        CONTINUE_PAYMENT,
        WAIVED_TO_TERMINATE,
        UNKNOWN
    }
}
