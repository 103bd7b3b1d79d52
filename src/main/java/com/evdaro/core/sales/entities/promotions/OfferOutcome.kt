/*
 * Offer outcomes. Moshi maps each constant to a capitalized JSON name, so ACCEPTED is read and
 * written as Accepted.
 */
package com.evdaro.core.sales.entities.promotions

import com.squareup.moshi.Json

enum class OfferOutcome{
    @Json (name="Accepted")
    ACCEPTED,
    @Json (name="Rejected")
    REJECTED,
    @Json (name="Maybe")
    MAYBE
}
