package com.evdaro.core.usage.entity

import android.text.TextUtils
import com.squareup.moshi.Json
import org.threeten.bp.LocalDate

class UsageBucket {
    /**
     * Individual or shared bucket type
     */
    var bucketType: String? = null

    /**
     * The effective (start) billing date of the pursuit
     */
    var effectiveDate: String? = null

    /**
     * The expiration (end) billing date of the pursuit
     */
    var expirationDate: String? = null

    /**
     * The sort order of the subsection
     */
    var displayOrder: String? = null

    /**
     * The name of this subsection
     */
    var subsectionName: String? = null

    /**
     * The category name of this pursuit
     */
    @Json(name = "usageCategoryName")
    var categoryName: String? = ""

    /**
     * Code of usage category
     */
    @Json(name = "usageCategoryCode")
    var categoryCode: String = ""

    /**
     * The identifier of this subsection
     */
    var subsectionId: String? = ""

    /**
     * Unit of measurement for the pursuit
     */
    var unitOfMeasure: UnitOfMeasure? = null

    /**
     * Group name of the usage category.
     */
    @Json(name = "usageCategoryGroupName")
    var categoryGroupName: String? = null

    /**
     * The amount included for the pursuit.
     */
    @Json(name = "includedUnits")
    var includedUnits: String? = ""
        get() = getDisplayValue(field!!)

    /**
     * Amount of usage of the pursuit
     */
    var usedUnits: String? = ""
        get() = getDisplayValue(field!!)

    /**
     * Additional amount of usage over the initially included amount of usage.
     */
    var additionalUsedUnits: String? = null
        get() {
            // The getters for includedUnits and usedUnits throw when their field is null. Here a
            // null value is returned as null.
            return field?.let {
                getDisplayValue(it) }
        }

    /**
     * The additional charge for usage of the pursuit in excess
     * of the included amount [includedUnits].
     */
    var additionalCharge: String? = null
        get() {
            return field?.let {
                getDisplayValue(it)  }
        }

    /**
     * Whether the pursuit is unlimited.
     */
    @Json(name = "unlimited")
    var isUnlimited: Boolean? = false

    /**
     * Information about the subscriber's current tier plan.
     */
    var currentTierInfo: CurrentTierInfo? = null

    /**
     * Returns an empty string when subsectionName is null or empty.
     */
    val category: String
        get() = if (!TextUtils.isEmpty(subsectionName)) subsectionName!! else ""

    /**
     * Hash of the effective date followed by the expiration date,
     * or 0 when either date is missing.
     */
    val dateRangeHash: Int
        get() {
            // Both dates are joined before hashing, so equal ranges give equal hashes.
            var result = 0
            effectiveDate?.let { effective ->
                expirationDate?.let { expiration ->
                    result = (effective + expiration).hashCode()
                }
            }
            return result
        }

    /**
     * LocalDate.parse expects ISO yyyy-MM-dd text and throws DateTimeParseException on any other
     * format.
     */
    val effectiveLocalDate: LocalDate?
        get() = effectiveDate?.let { LocalDate.parse(it) }

    /**
     * Same parsing rule as effectiveLocalDate. A date here also makes isPreviousPlan true.
     */
    val expirationLocalDate: LocalDate?
        get() = expirationDate?.let { LocalDate.parse(it) }

    val name: String
        get() = categoryName ?: ""

    /**
     * Method to remove trailing 0 (and a trailing decimal point) from API response
     *
     * @param displayValue : value from API response
     * @return formatted string to return
     */
    private fun getDisplayValue(displayValue: String): String {
        // Only values containing a decimal point are trimmed: "12.500" becomes "12.5", "3.00"
        // becomes "3", and "100" stays "100".
        var result = displayValue
        if (displayValue.contains(".")) {
            // Without the dot check, "100" would lose its zeros and become "1".
            result = displayValue.replace("0*$".toRegex(), "")
            result = result.replace("\\.$".toRegex(), "")
        }
        return result
    }

    /**
     * True when an expiration date is set, i.e. the pursuit belongs to a previous plan.
     */
    val isPreviousPlan: Boolean get() =
        expirationDate != null
}
