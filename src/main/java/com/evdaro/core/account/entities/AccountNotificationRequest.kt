/*
 * Moshi request body that wraps one NotificationRequest under the key notificationRequest. The
 * nested enums limit the flow, setting and method to fixed constants, which Moshi writes by
 * constant name.
 */
package com.evdaro.core.account.entities

import com.squareup.moshi.Json

data class AccountNotificationRequest(
    @Json(name = "notificationRequest") val notificationRequest: NotificationRequest
) {
    /**
     * preferenceOpted and encryptedPTN are var and may be changed after construction, while
     * notificationSetting and vcTextPtn may be null.
     */
    data class NotificationRequest(
        @Json(name = "notificationMethod") val notificationMethod: NotificationMethod,
        @Json(name = "preferenceOpted") var preferenceOpted: String?,
        @Json(name = "encryptedPTN") var encryptedPTN: String?,
        @Json(name = "flow") val flow: Flow,
        @Json(name = "notificationSetting") val notificationSetting: NotificationSetting?,
        @Json(name = "vcTextPtn") val vcTextPtn: String? = null) {

        /**
         * Moshi writes each constant's name as it stands, so these mixed-case names are the JSON
         * values.
         */
        enum class Flow {
            accountSecurityForgotPinSQASMS,
            videoChoiceSMSLink
        }

        enum class NotificationSetting {
            SECURITYPIN,
            SECURITYANSWER
        }

        enum class NotificationMethod {
            SMS
        }
    }
}
