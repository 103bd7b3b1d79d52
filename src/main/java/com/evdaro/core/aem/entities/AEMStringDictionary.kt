package com.evdaro.core.aem.entities

import com.squareup.moshi.Json

/**
 * Data object for AEM dictionary
 */
data class AEMStringDictionary(
        @Json(name = "forgotusername_duprofile") val duUsernameMessage: String? = null,
        @Json(name = "MSP_password_rules") val passwordRules: String? = null,
        @Json(name = "POOF_Disclaimer") val poofDisclaimer: String? = null,
        @Json(name = "POOF_Question") val poofQuestion: String? = null,
        @Json(name = "NO_CONTRACT_NAME") val noContractName: String? = null,
        @Json(name = "SUBSIDY_NAME") val subsidyName: String? = null,
        @Json(name = "LOAN_NAME") val loanName: String? = null,
        @Json(name = "LEASE_NAME") val leaseName: String? = null,
        @Json(name = "FLEX_LEASE_NAME") val flexLeaseName: String? = null,
        @Json(name = "EXTENDED_LEASE_NAME") val extendedLeaseName: String? = null,
        @Json(name = "Priority_Status_Reservations_Available") val priorityStatusReservationAvailable: String? = null,
        @Json(name = "Upgrade_eligible") val upgradeEligible: String? = null,
        @Json(name = "Upgrade_Not_eligible") val upgradeNotEligible: String? = null,
        @Json(name = "California_Portal") val urlCaliforniaPortal: String? = null,
        @Json(name = "California_Privacy") val urlCaliforniaPrivacy: String? = null,
        @Json(name = "California_Consumer_Privacy_Rights") val msgCaliforniaPrivacyRights: String? = null,
        @Json(name = "merchandize_offers_for_you") val merchandiseHeader: String? = null,
        @Json(name = "merchandize_viewdetails") val merchandiseViewDetails: String? = null,
        @Json(name = "migrate_port_account") val migrateAccountMessage: String? = null,
        @Json(name = "ACCOUNT_NOT_OPEN") val accountNotOpenMessage: String? = null
)
