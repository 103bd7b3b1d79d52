/*
 * Moshi maps the JSON field textCapablePTNs onto this list of pairs.
 */
package com.evdaro.core.account.entities

import androidx.annotation.Keep
import com.squareup.moshi.Json

@Keep
data class TextCapablePTNs(@Json(name = "textCapablePTNs") val textCapablePTNs: List<TextCapablePTN>)
