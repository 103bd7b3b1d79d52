/*
 * A serializable holder of display strings and option mappings whose JSON keys are bound to Kotlin
 * properties through Moshi's @Json annotations. Besides the texts, it offers a lookup that picks
 * one option mapping by its API code.
 */
package com.evdaro.core.aem.entities

import com.squareup.moshi.Json
import java.io.Serializable

/**
 * Every property is nullable and defaults to null when the constructor omits it, except
 * ppoibPriceAddendum, which defaults to "/mo". Callers must still handle null for every text,
 * because an explicit null argument replaces any default.
 */
data class CurrentDeviceOptionsComponentProperties(
        @Json(name = "currentdevicedetailsheader")
        val detailsHeader: String? = null,
        @Json(name = "currentdevicedetailsdescription")
        val detailsDescription: String? = null,
        @Json(name = "cancelbuttontext")
        val cancelButtonText: String? = null,
        @Json(name = "continuebuttontext")
        val continueButtonText: String? = null,
        @Json(name = "currentdeviceoptionsheader")
        val optionsHeader: String? = null,
        @Json(name = "currentdeviceoptionmappings")
        val optionMappings: List<OptionMapping>? = null,
        @Json(name = "tradeindeviceformheader")
        val tradeInDeviceHeader: String? = null,
        @Json(name = "tradeindeviceformdescription")
        val tradeInDeviceDescription: String? = null,
        @Json(name = "phonenumberfieldlabel")
        val phoneNumberLabel: String? = null,
        @Json(name = "brandfieldlabel")
        val brandLabel: String? = null,
        @Json(name = "modelfieldlabel")
        val modelLabel: String? = null,
        @Json(name = "esnfieldlabel")
        val esnLabel: String? = null,
        @Json(name = "ppoibreturnoption1")
        val ppoibReturnOptionLabel1: String? = null,
        @Json(name = "ppoibreturnoption2")
        val ppoibReturnOptionLabel2: String? = null,
        @Json(name = "ppoibreturnoption3")
        val ppoibReturnOptionLabel3: String? = null,
        @Json(name = "ppoibcanceldialogtext")
        val ppoibCancelDialogText: String? = null,
        @Json(name = "ppoibcanceldialogmessagetext")
        val ppoibCancelDialogMessageText: String? = null,
        @Json(name = "ppoibnegativebuttontext")
        val ppoibNegativeButtonText: String? = null,
        @Json(name = "ppoibpositivebuttontext")
        val ppoibPositiveButtonText: String? = null,
        @Json(name = "ppoibpriceaddendum")
        val ppoibPriceAddendum: String? = "/mo",
        @Json(name = "returnSeeReturnDetails")
        val returnSeeDetails: String? = null,
        @Json(name = "returnTermsAndConditionDetails")
        val returnTermsAndConditionsDetails: String? = null,
        @Json(name = "returnNotJumpEligibleDescription")
        val returnNotJumpEligibleDescription: String? = null,
        @Json(name = "returnPayToBecomeJumpEligible")
        val returnPayToBecomeJumpEligible: String? = null,
        @Json(name = "returnEarlyUpgrade")
        val returnEarlyUpgrade: String? = null,
        @Json(name = "returnDeviceMismatchDescription")
        val returnDeviceMismatchDescription: String? = null,
        @Json(name = "returnJumpSavings")
        val returnJumpSavings: String? = null,
        @Json(name = "returnStillInterestedInTheJumpProgram")
        val returnStillInterestedInTheJumpProgram: String? = null
) : Serializable {

    // Each entry pairs an API code with the texts shown for that option. Its fields are var, so an
    // entry can be changed after construction, and as a data class it compares equal on all five
    // fields.
    data class OptionMapping(
            @Json(name = "currentdeviceoptionapicode")
            var apiCode: String? = null,
            @Json(name = "currentdeviceoptiondisplayname")
            var displayName: String? = null,
            @Json(name = "currentdeviceoptiondescription")
            var description: String? = null,
            @Json(name = "currentdeviceoptionadditionaldetailslinktext")
            var additionalDetailsLinkText: String? = null,
            @Json(name = "currentdeviceoptionadditionaldetails")
            var additionalDetails: String? = null
    )

    // Returns the first entry whose apiCode equals the argument, or null when there is no match.
    // With codes "X", "Y", "X", looking up "X" yields the first entry.
    fun findOptionMapping(apiCode: String?): OptionMapping? {
        /**
         * A null code returns null at once, so it never matches an entry whose own apiCode is
         * null.
         */
        if (apiCode == null) {
            return null
        }

        /**
         * Besides skipping an empty list, this check smart-casts optionMappings to non-null, which
         * the loop below depends on.
         */
        if (this.optionMappings.isNullOrEmpty()) {
            return null
        }

        for (optMapping in this.optionMappings) {
            // String equality here is exact and case-sensitive, so "x" does not match "X".
            if (optMapping.apiCode == apiCode) {
                return optMapping
            }
        }

        /**
         * Reached when no entry's apiCode equals the argument.
         */
        return null
    }

}
