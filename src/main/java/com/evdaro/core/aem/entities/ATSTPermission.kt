/*
 * Wraps an ATSTList, which Moshi maps from the JSON key "ATST-Lists".
 */
package com.evdaro.core.aem.entities

import com.squareup.moshi.Json

data class ATSTPermission(
    @Json(name = "ATST-Lists") val atstLists: ATSTList
)
