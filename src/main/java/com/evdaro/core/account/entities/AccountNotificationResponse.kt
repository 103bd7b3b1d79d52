/*
 * Moshi reads the reply's sendnotificationresponse object into the nested class, whose single
 * field holds the status string.
 */
package com.evdaro.core.account.entities

import com.squareup.moshi.Json

data class AccountNotificationResponse (
    @Json(name = "sendnotificationresponse")
    val sendNotificationResponse: SendNotificationResponse
){
    data class SendNotificationResponse(
        @Json(name = "status")
        val status: String
    )
}
