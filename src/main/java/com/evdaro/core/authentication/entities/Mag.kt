/*
 * Holds nullable authentication fields, and Moshi maps authToken to the JSON key auth-token.
 */
package com.evdaro.core.authentication.entities

import com.squareup.moshi.Json

data class Mag(
        @Json(name = "auth-token") val authToken: String?,
        val mdn: String?, val meid: String?, val nai: String?,
        val nonce: String?
) {
    /**
     * Prints each field on its own line, and null fields appear as the text null.
     */
    override fun toString() = ("authToken: " + authToken
            + "\nmdn:  " + mdn
            + "\nmeid: " + meid
            + "\nnai: " + nai
            + "\nnonce: " + nonce
            )
}
