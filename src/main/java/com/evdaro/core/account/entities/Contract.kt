/*
 * Holds one customer lease or loan as a Moshi-mapped data class, where @Json renames map JSON keys
 * onto the property names and absent values fall back to the constructor defaults. Nested
 * PPOContractDetails carries the PPO figures and reports a pending status. Two secondary
 * constructors fill a few fields and leave the rest at their defaults. The end-date getters and
 * the status flags read these same properties.
 */
package com.evdaro.core.account.entities

import com.squareup.moshi.Json
import java.math.BigDecimal
import org.threeten.bp.LocalDate

/**
 * This class represents a customers lease or loan for a given Equipment.
 * If M2M_LEASE_STATUS.equals(currentLeaseTermStatus, ignoreCase=true) then they are in an extended Lease.
 */
data class Contract constructor(

    @Json(name = "contractType")
    val type: Type? = null,

    val contractId: String? = null,

    val monthlyPayment: BigDecimal? = null,

    @Json(name = "contractTermInMonths")
    val termInMonths: Int? = null,

    val durationInMonths: Int? = null,

    val timeRemainingInMonths: Int? = null,

    val purchaseOptionPrice: BigDecimal? = null,

    val extendedMonthly: BigDecimal? = null,

    val startDate: LocalDate? = null,

    val endDate: LocalDate? = null,

    val upfrontPayment: BigDecimal? = null,

    val payOffAmount: BigDecimal? = null,

    val flexLeaseInd: Boolean = false,

    val leaseSequenceNumber: Int? = null,

    @Json(name = "flexPurchasePreferenceInd")
    val flexPurchasePreference: FlexPreference? = null,

    val currentLeaseTermStatus: String? = null,

    val canSetPurchaseIntent: Boolean = false,

    val canSignIBPPO: Boolean = false,

    val canCancelIBPPO: Boolean = false,

    val fairMarketValue: BigDecimal? = null,

    val amtFromCustToPurchase: BigDecimal? = null,

    val leaseUnbilledAmount: BigDecimal? = null,

    val flexLoanInd: Boolean = false,

    val flexLeaseNumber: String? = null,

    val itemId: String? = null,

    val itemName: String? = null,

    val canPayoffLease: Boolean = false,

    val canPayoffLoan: Boolean = false,

    val loanSequenceNumber: Int? = null,

    val leaseBilledAmount: BigDecimal? = null,

    @Json(name = "ppoContractDetails")
    val ppoContractDetails: PPOContractDetails? = null,

    val deviceAccessoryType: DeviceAccessoryType? = DeviceAccessoryType.UNKNOWN,

    val bundledItemIds: List<String>? = emptyList(),

    val loanPaidAmount: BigDecimal? = null,

    val equipmentId: String? = ""

) {

    // A null type, which is the default, counts as a default contract through isDefault, so
    // UNKNOWN and null are different cases.
    enum class Type { LEASE, LOAN, SUBSIDY, UNKNOWN }

    enum class FlexPreference { INTERESTED, NOT_INTERESTED, NOT_SET, UNKNOWN }

    // The property using this enum defaults to UNKNOWN when no value is supplied, but it is still
    // nullable.
    enum class DeviceAccessoryType {
        A, //Accessory
        D, //Device
        UNKNOWN
    }

    companion object {
        /**
         * isExtendedLease compares against this value ignoring case, so "m2m" also matches.
         */
        const val M2M_LEASE_STATUS = "M2M"
        const val PRE_M2M_LEASE_STATUS = "PRE_M2M"
    }

    /**
     * Creates a contract from its start date and month counts; all other values keep their defaults.
     */
    @Suppress("unused")
    constructor(
        type: Type,
        startDate: LocalDate,
        termInMonths: Int,
        durationInMonths: Int,
        timeRemainingInMonths: Int
    ) : this(
        type = type,
        startDate = startDate,
        contractId = null,
        termInMonths = termInMonths,
        durationInMonths = durationInMonths,
        timeRemainingInMonths = timeRemainingInMonths
    )

    // This constructor sets startDate to null and leaves endDate at its null default, so
    // getLeaseEndDate and getLoanEndDate throw on a contract built only this way.
    @Suppress("unused")
    constructor(
        type: Type,
        contractId: String,
        monthlyPayment: BigDecimal,
        termInMonths: Int,
        durationInMonths: Int,
        timeRemainingInMonths: Int,
        payOffAmount: BigDecimal
    ) : this(
        type = type,
        contractId = contractId,
        startDate = null,
        monthlyPayment = monthlyPayment,
        termInMonths = termInMonths,
        durationInMonths = durationInMonths,
        timeRemainingInMonths = timeRemainingInMonths,
        payOffAmount = payOffAmount
    )

    // Only ppoStatus and ppoLoanNumber may be null, so the term, the amounts and both due dates
    // must all be present when an instance is built.
    data class PPOContractDetails(
        @Json(name = "term")
        val ppoTerm: Int,
        @Json(name = "loanAmount")
        val ppoLoanAmount: BigDecimal,
        @Json(name = "installmentAmount")
        val ppoInstallmentAmount: BigDecimal,
        @Json(name = "lastInstallmentAmount")
        val ppolastInstallmentAmount: BigDecimal,
        @Json(name = "firstInstallmentDueDate")
        val ppoFirstInstallmentDueDate: LocalDate,
        @Json(name = "lastInstallmentDueDate")
        val ppoLastInstallmentDueDate: LocalDate,
        @Json(name = "status")
        val ppoStatus: String?,
        @Json(name = "loanNumber")
        val ppoLoanNumber: String?
    ) {
        // The check is exact and case-sensitive against PENDING. A null status makes the let yield
        // null, and null == true is false.
        fun isPending(): Boolean {
            return ppoStatus?.let {
                it == PENDING
            } == true
        }

        companion object {

            const val PENDING = "P"

        }
    }

    /**
     * Provides the date, even if speculative, that a lease would end
     */
    fun getLeaseEndDate(): LocalDate {
        // A stored endDate always wins. Otherwise the date is startDate plus termInMonths, for
        // example the start plus 24 months for a 24-month term. If endDate is null and startDate
        // or termInMonths is also null, the !! throws a NullPointerException.
        return endDate ?: startDate!!.plusMonths(termInMonths!!.toLong())
    }

    /**
     * Provides the date, even if speculative, that a loan would end
     */
    fun getLoanEndDate(): LocalDate {
        // The loan end is counted from startDate with termInMonths, and there is no stored-date
        // fallback. A null in either value throws.
        return startDate!!.plusMonths(termInMonths!!.toLong())
    }

    // This is true for a Contract() built with no arguments, because type defaults to null.
    val isDefault: Boolean get() = type == null

    // A null status gives false rather than throwing, because the safe call yields null and the
    // comparison is null == true.
    val isExtendedLease: Boolean
        get() = currentLeaseTermStatus?.let { M2M_LEASE_STATUS.equals(it, ignoreCase = true) } == true

}
