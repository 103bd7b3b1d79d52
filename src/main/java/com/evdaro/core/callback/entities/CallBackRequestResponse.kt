/*
 * Holds the reply to a callback request: queue length, wait time, status and the scheduled time.
 * Wrapper reads this reply from under a named JSON key.
 */
package com.evdaro.core.callback.entities

import android.text.TextUtils
import com.squareup.moshi.Json
import org.threeten.bp.LocalDate

class CallBackRequestResponse {
    var expectedWaitTime: Int = 0
    var callsInQueue: Int = 0
    var status: String? = null
    var statusDescription: String? = null
    var scheduledDateTime: String? = null
        set(scheduledDateTime) {
            // An empty string counts the same as null here. LocalDate.toString gives only the ISO
            // yyyy-MM-dd date, with no time of day.
            field = if (TextUtils.isEmpty(scheduledDateTime)) {
                // if we don't get a scheduled date time from BE, default it to today
                LocalDate.now().toString()
            } else {
                scheduledDateTime
            }

        }

    class Wrapper {
        /**
         * The key is bound explicitly, so it can differ from the Kotlin property name.
         */
        @Json(name = "clickToCallBackReponse")
        var clickToCallBackResponse: CallBackRequestResponse? = null
    }

}
