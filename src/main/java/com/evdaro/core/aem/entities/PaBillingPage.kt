/*
 * Wraps a string-keyed map of page content. Each property reads the entry whose key equals the
 * property's name, and falls back to its lambda default only when that key is absent. String
 * fields are exposed directly, while four private list-of-map fields are turned into
 * PaFdpBottomSheetItem lists by computed getters.
 */
package com.evdaro.core.aem.entities

/**
 * As a data class, equality, hashCode and copy depend only on the wrapped map. Reading a property
 * whose stored value is not of the declared type throws ClassCastException at that read.
 */
data class PaBillingPage(private val map: Map<String, Any?>) {

    /**
     * A key present with a null value yields null, not "pabilling"; only a missing "componentId"
     * key gives the default.
     */
    val componentId: String? by map.withDefault { "pabilling" }
    /**
     * Renaming any delegated property changes the map key it reads.
     */
    val paNeedMoreTimeBottomSheetTitle: String? by map.withDefault { null }
    val paNeedMoreTimeBottomSheetDescription: String? by map.withDefault { null }
    val paNeedMoreTimeLabel: String? by map.withDefault { null }

    private val paNeedMoreTimeBtmShtImgTtlDescObj: List<Map<String, Any?>>? by map.withDefault { null }

    val paPastDueBalancePopUpTitle: String? by map.withDefault { null }
    val paPastDueBalancePopUpDescription: String? by map.withDefault { null }

    val paNotEligibleDescription: String? by map.withDefault { null }
    val paScheduledNotEligibleLabel: String? by map.withDefault { null }
    val paNotEligibleTitle: String? by map.withDefault { null }

    val paPayNowLabel: String? by map.withDefault { null }
    val paMinimumRequiredDescription: String? by map.withDefault { null }
    val paMinimumRequiredTodayTitle: String? by map.withDefault { null }
    val paMinimumRequiredLearnMoreLink: String? by map.withDefault { null }
    val paTandCLabel: String? by map.withDefault { null }
    val paTandCLink: String? by map.withDefault { null }

    val paMinAmntTdyBtmShtTtl: String? by map.withDefault { null }
    private val paMinAmntTdyBtmShtObj: List<Map<String, Any?>>? by map.withDefault { null }

    val paCancellationTitle: String? by map.withDefault { null }
    val paCancellationDescription: String? by map.withDefault { null }

    /**
     * The paImpact strings default to empty text rather than null when their key is missing.
     */
    val paImpactTitleLabel: String? by map.withDefault { "" }
    val paImpactDescriptionLabel: String? by map.withDefault { "" }
    val paImpactProceedButton: String? by map.withDefault { "" }
    val paImpactCancelButton: String? by map.withDefault { "" }

    val paImpactBottomSheetTitleLabel: String? by map.withDefault { "" }
    val paImpactBottomSheetDescriptionLabel: String? by map.withDefault { "" }

    private val paImpactBottomSheetImageTitleObject: List<Map<String, Any?>>? by map.withDefault { null }

    val paImpactDownPaymentLabel: String? by map.withDefault { "" }
    val paImpactDownPaymentDescriptionLabel: String? by map.withDefault { "" }

    val paImpactLearnMoreLabel: String? by map.withDefault { "" }
    val paImpactLearnMoreBottomSheetTitleLabel: String? by map.withDefault { "" }

    private val paImpactLearnMoreBottomSheetImageTitleObject: List<Map<String, Any?>>? by map.withDefault { null }

    val fdpNotEligibleTitle: String? by map.withDefault { null }
    val fdpNotEligibleDescription: String? by map.withDefault { null }
    val fdpPayLaterLabel: String? by map.withDefault { null }

    val fdpTandCLabel: String? by map.withDefault { null }
    val fdpTandCLink: String? by map.withDefault { null }

    val fdpCancellationTitle: String? by map.withDefault { null }
    val fdpCancellationDescription: String? by map.withDefault { null }

    /**
     * Rebuilt on every read, so each access maps the stored list again and returns a new list; a
     * missing or null entry gives an empty list.
     */
    val minimumAmountBottomSheetItems: List<PaFdpBottomSheetItem>
        get() = paMinAmntTdyBtmShtObj?.map { PaFdpBottomSheetItem(it) } ?: emptyList()

    val needMoreTimeBottomSheetItems: List<PaFdpBottomSheetItem>
        get() = paNeedMoreTimeBtmShtImgTtlDescObj?.map { PaFdpBottomSheetItem(it) } ?: emptyList()

    val paImpactBottomSheetItems: List<PaFdpBottomSheetItem>
        get() = paImpactBottomSheetImageTitleObject?.map { PaFdpBottomSheetItem(it) } ?: emptyList()

    /**
     * Reads the paImpactLearnMoreBottomSheetImageTitleObject entry, not a down-payment key.
     */
    val paImpactDownPaymentBottomSheetItems: List<PaFdpBottomSheetItem>
        get() = paImpactLearnMoreBottomSheetImageTitleObject?.map { PaFdpBottomSheetItem(it) } ?: emptyList()
}
