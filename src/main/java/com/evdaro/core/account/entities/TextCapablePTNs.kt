package com.evdaro.core.account.entities

import androidx.annotation.Keep
import com.squareup.moshi.Json as g_2

/**
 * The list is required and non-null, though it may be empty.
 */
@Keep
data class TextCapablePTNs(@g_2(name = "textCapablePTNs") val textCapablePTNs: List<TextCapablePTN>)
