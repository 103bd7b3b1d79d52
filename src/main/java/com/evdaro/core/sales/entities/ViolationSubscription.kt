/*
 * Immutable record linking a subscriber and device group type to an item, with an optional future
 * date that defaults to null.
 */
package com.evdaro.core.sales.entities

import org.threeten.bp.LocalDate

data class ViolationSubscription(
    val subscriberId: String,
    val deviceGroupType: String,
    val itemId: String,
    val violatedSocFutureEffectiveDate: LocalDate? = null
)
