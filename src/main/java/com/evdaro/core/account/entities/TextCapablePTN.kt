/*
 * A single non-null key-value pair, kept intact by @Keep.
 */
package com.evdaro.core.account.entities

import androidx.annotation.Keep

@Keep
data class TextCapablePTN(val key : String, val value : String)
