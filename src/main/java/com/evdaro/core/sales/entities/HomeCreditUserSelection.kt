/*
 * Carries the selected home credit offer ID, which defaults to an empty string.
 */
package com.evdaro.core.sales.entities

data class HomeCreditUserSelection(
        val hcOfferId: String = ""
)
