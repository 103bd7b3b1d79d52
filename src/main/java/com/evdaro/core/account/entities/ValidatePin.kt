/*
 * Carries a result code, defaulting to zero, and a required invalid-PIN description.
 */
package com.evdaro.core.account.entities

import androidx.annotation.Keep

@Keep
data class ValidatePin(
    val resultCode : Int=0,
    val invalidPinDescription : String
)
