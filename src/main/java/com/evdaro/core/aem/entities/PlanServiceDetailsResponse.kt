/*
 * Holds a response parsed with Moshi, whose data is nested three lists deep, with plan service
 * details in the innermost lists. Each detail carries a datatype and a block of plan values. The
 * lookup method scans every innermost list and matches on the first detail's ensemble id.
 */
package com.evdaro.core.aem.entities

import com.squareup.moshi.Json
import java.io.Serializable

data class PlanServiceDetailsResponse(
    @Json(name = "data") val data: List<List<List<PlanServiceDetail>>>? = null
) {

    data class PlanServiceDetail(
        @Json(name = "datatype") val dataType: String? = null,
        @Json(name = "values") val values: Values? = null
    ) {

        /**
         * True only when both fields are null, as when the object is built with defaults or the
         * JSON has neither key.
         */
        fun isDefault() = (dataType==null && values==null)

        data class Values(
            @Json(name = "planlongdescription") val planLongDescription: String? = null,
            @Json(name = "identifier") val identifier: String? = null,
            @Json(name = "planspecialoffertext") val planSpecialOfferText: String? = null,
            @Json(name = "defaultskuid") val defaultSkuId: String? = null,
            @Json(name = "serviceshortdescription") val serviceShortDescription: String? = null,
            @Json(name = "includedamount") val includedAmount: String? = null,
            @Json(name = "displayorder") val displayOrder: String? = null,
            @Json(name = "plandisclaimer") val planDisclaimer: String? = null,
            @Json(name = "plantype") val planType: String? = null,
            @Json(name = "planspecialoffertextdescription") val planSpecialOfferTextDescription: String? = null,
            @Json(name = "ensembleid") val ensembleId: String? = null,
            @Json(name = "unit") val unit: String? = null,
            @Json(name = "cmsdisplayname") val cmsDisplayName: String? = null,
            @Json(name = "planstyling") val planStyling: String? = null,
            @Json(name = "planiconbullets") val planIconBullets: List<PlanBasicBullet>? = null,
            @Json(name = "logoimage") val logoImage: String? = null,
            @Json(name = "planshortdescription") val planShortDescription: String? = null,
            @Json(name = "title") val title: String? = null,
            @Json(name = "availabilitystatus") val availabilityStatus: String? = null,
            @Json(name = "children") val children: List<String>? = null,
            val consumeDefaultValues: List<Values>? = null
        ) : Serializable

        data class PlanBasicBullet(
            @Json(name = "planIconImagePath") val planIconImagePath: String? = null,
            @Json(name = "planIconTitle") val planIconTitle: String? = null
        ): Serializable

    }

    /**
     * Walks the lists in order and reads each innermost list at indexes 0 and 1, so every
     * innermost list must have at least two entries to be read.
     */
    fun findServiceDetailByEnsembleId(ensembleId: String): PlanServiceDetail? {
        data?.let { list ->
            if(list.isNotEmpty()) {
                list.forEach { first ->
                    first.forEach { second ->
                        // each entry pairs a lookup detail (index 0) with the detail to return (index 1)
                        if (second[0]?.values?.ensembleId == ensembleId) {
                            // The labeled return leaves the whole function from inside the inline
                            // forEach lambdas, so the first match in iteration order wins.
                            return@findServiceDetailByEnsembleId second[1]
                        }
                    }
                }
            }
        }
        // Reached when data is null or empty, or no entry matches.
        return null
    }
    /**
     * An empty data list is not default; only a null data list is.
     */
    fun isDefault() = data == null
}
