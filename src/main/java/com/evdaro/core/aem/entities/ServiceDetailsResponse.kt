/*
 * Models a JSON response decoded with Moshi, in which the "data" key holds a list of lists of
 * service details, each pairing a datatype string with a Values record of display fields. Every
 * property defaults to null, so absent keys decode as null, and the isDefault flags report when
 * nothing was filled in. findServiceDetailByEnsembleId treats each inner list as a pair: it
 * matches the ensemble id on the first entry and returns the second. Entries past the second in an
 * inner list are never read here.
 */
package com.evdaro.core.aem.entities

import com.squareup.moshi.Json
import java.io.Serializable

/**
 * A response without the "data" key yields an instance whose data is null.
 */
data class ServiceDetailsResponse(@Json(name = "data")
                                       val data: List<List<ServiceDetail>>? = null) {

    /**
     * Only a null outer list counts as default; an empty list from the JSON gives false.
     */
    val isDefault: Boolean
        get() = data == null

    /**
     * "datatype" and "values" both decode as null when their keys are absent.
     */
    data class ServiceDetail(@Json(name = "datatype") val dataType: String? = null,
                             @Json(name = "values") val values: Values? = null) {

        /**
         * True only when both fields are null, for example a JSON object with neither key.
         */
        val isDefault: Boolean
            get() = dataType == null && values == null

        /**
         * Every field is a nullable String or list, so flags such as isban and hide stay raw
         * strings rather than booleans. iconUrl is read from the "protectionimage" key. This type
         * implements Serializable, unlike its enclosing types.
         */
        data class Values(@Json(name = "derivedavailstatus")
                          val derivedAvailStatus: String? = null,
                          @Json(name = "cmsdisplayname")
                          val cmsDisplayName: String? = null,
                          @Json(name = "isban")
                          val isBan: String? = null,
                          @Json(name = "preselectedonlandingpage")
                          val preselectedOnLandingPage: String? = null,
                          @Json(name = "priceaddendum")
                          val priceAddendum: String? = null,
                          @Json(name = "serviceshortdescription")
                          val serviceShortDescription: String? = null,
                          @Json(name = "servicenote")
                          val serviceNote: String? = null,
                          @Json(name = "logoimage")
                          val logoImage: String? = null,
                          @Json(name = "servicelongdescription")
                          val serviceLongDescription: String? = null,
                          @Json(name = "servicebullets")
                          val serviceBullets: List<String>? = null,
                          @Json(name = "formattedservicebullets")
                          val formattedServiceBullets: String? = null,
                          @Json(name = "servicebundleextratitle")
                          val serviceBundleExtraTitle: String? = null,
                          @Json(name = "servicebundleextraimage")
                          val serviceBundleExtraImage: String? = null,
                          @Json(name = "servicebasicbullets")
                          val serviceBasicBullets: List<ServiceBasicBullets>? = null,
                          @Json(name = "ensembleid")
                          val ensembleId: String? = null,
                          @Json(name = "selectionmessage")
                          val selectionmessage: String? = null,
                          @Json(name = "termsandconditions")
                          val termsAndConditions: String? = null,
                          @Json(name = "removalmessage")
                          val removalMessage: String? = null,
                          @Json(name = "hide")
                          val hide: String? = null,
                          @Json(name = "title")
                          val title: String? = null,
                          @Json(name = "availabilitystatus")
                          val availabilityStatus: String? = null,
                          @Json(name = "defaultskuid")
                          val defaultSkuId: String? = null,
                          @Json(name = "identifier")
                          val identifier: String? = null,
                          @Json(name = "children")
                          val children: List<String>? = null,
                          @Json(name = "linkurlpath")
                          val linkurlpath: String? = null,
                          @Json(name = "serviceimagepath") val serviceimagepath: String? = null,
                          @Json(name = "protectionimage") val iconUrl: String? = null) : Serializable
        /**
         * Its JSON keys are camelCase, unlike the lowercase keys of Values.
         */
        data class ServiceBasicBullets(@Json(name = "serviceIconImagePath")
                                       val serviceIconImagePath: String? = null,
                                       @Json(name = "serviceIconTitle")
                                       val serviceIconTitle: String? = null) : Serializable
    }

    // Each inner list holds the detail carrying the ensemble id first and the matching detail second.
    fun findServiceDetailByEnsembleId(ensembleId: String?): ServiceDetail? {
        // A null or empty outer list skips the loop and falls through to null.
        if (data != null && data.isNotEmpty()) {
            for (i in data) {
                // Inner lists with fewer than two entries are skipped, so i[1] below cannot go out
                // of range.
                if (i.size > 1) {
                    // This is equality on nullable strings, so a null argument matches the first
                    // pair whose lead detail has null values or a null ensembleId.
                    if (i[0].values?.ensembleId == ensembleId) {
                        // The first matching pair wins; later pairs with the same id are never
                        // checked.
                        return i[1]
                    }
                }
            }
        }
        // Reached when no pair matched.
        return null
    }
}
