package com.evdaro.core.billing.entities

import com.squareup.moshi.Json
import java.io.Serializable

/**
 * Entity class for the validate address.
 */
class ValidateAddress(
    @Json(name = "valid")
    val isValid: Boolean,
    val suggestions: List<AccountAddress>
) : Serializable
