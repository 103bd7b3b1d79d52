package com.evdaro.core.aem.entities

import com.squareup.moshi.Json as g_2

/**
 * Data object for AEM dictionary
 */
data class AEMStringDictionary(
        @g_2(name = "forgotusername_duprofile") val duUsernameMessage: String? = null,
        @g_2(name = "MSP_password_rules") val passwordRules: String? = null,
        @g_2(name = "POOF_Disclaimer") val poofDisclaimer: String? = null,
        @g_2(name = "POOF_Question") val poofQuestion: String? = null,
        @g_2(name = "NO_CONTRACT_NAME") val noContractName: String? = null,
        @g_2(name = "SUBSIDY_NAME") val subsidyName: String? = null,
        @g_2(name = "LOAN_NAME") val loanName: String? = null,
        @g_2(name = "LEASE_NAME") val leaseName: String? = null,
        @g_2(name = "FLEX_LEASE_NAME") val flexLeaseName: String? = null,
        @g_2(name = "EXTENDED_LEASE_NAME") val extendedLeaseName: String? = null,
        @g_2(name = "Priority_Status_Reservations_Available") val priorityStatusReservationAvailable: String? = null,
        @g_2(name = "Upgrade_eligible") val upgradeEligible: String? = null,
        @g_2(name = "Upgrade_Not_eligible") val upgradeNotEligible: String? = null,
        @g_2(name = "California_Portal") val urlCaliforniaPortal: String? = null,
        @g_2(name = "California_Privacy") val urlCaliforniaPrivacy: String? = null,
        @g_2(name = "California_Consumer_Privacy_Rights") val msgCaliforniaPrivacyRights: String? = null,
        @g_2(name = "merchandize_offers_for_you") val merchandiseHeader: String? = null,
        @g_2(name = "merchandize_viewdetails") val merchandiseViewDetails: String? = null,
        @g_2(name = "migrate_port_account") val migrateAccountMessage: String? = null,
        @g_2(name = "ACCOUNT_NOT_OPEN") val accountNotOpenMessage: String? = null
)
