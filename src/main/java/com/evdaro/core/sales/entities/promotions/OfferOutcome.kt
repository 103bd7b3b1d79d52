package com.evdaro.core.sales.entities.promotions

import com.squareup.moshi.Json as g_2

/**
 * Each constant is paired with its capitalized name, e.g. ACCEPTED with "Accepted".
 */
enum class OfferOutcome{
    @g_2 (name="Accepted")
    ACCEPTED,
    @g_2 (name="Rejected")
    REJECTED,
    @g_2 (name="Maybe")
    MAYBE
}
