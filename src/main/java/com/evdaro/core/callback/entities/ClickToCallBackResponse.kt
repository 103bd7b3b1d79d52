/*
 * Carries the reply about callback availability: schedule windows for today and tomorrow, queue
 * figures, offer expiry and status. Wrapper reads this reply from under the same named JSON key as
 * CallBackRequestResponse.
 */
package com.evdaro.core.callback.entities

import com.squareup.moshi.Json

data class ClickToCallBackResponse(
        val callbackAvailability: String?,
        val earliestScheduleTime: String?,
        val latestScheduleTime: String?,
        val earliestScheduleTimeTomorrow: String?,
        val latestScheduleTimeTomorrow: String?,
        val expectedWaitTime: Int,
        val callsInQueue: Int,
        val offerExpiry: String?,
        val status: String?,
        val statusDescription: String?
) {
    class Wrapper{
        @Json(name = "clickToCallBackReponse")
        var clickToCallBackResponse: ClickToCallBackResponse? = null
            /**
             * Other code can read this value but cannot assign it.
             */
            private set
    }
}
