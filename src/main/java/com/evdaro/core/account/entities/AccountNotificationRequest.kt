package com.evdaro.core.account.entities

import com.squareup.moshi.Json as g_2

data class AccountNotificationRequest(
    @g_2(name = "notificationRequest") val notificationRequest: NotificationRequest
) {
    /**
     * preferenceOpted and encryptedPTN are var, so they can be set after construction. vcTextPtn
     * defaults to null and may be omitted.
     */
    data class NotificationRequest(
        @g_2(name = "notificationMethod") val notificationMethod: NotificationMethod,
        @g_2(name = "preferenceOpted") var preferenceOpted: String?,
        @g_2(name = "encryptedPTN") var encryptedPTN: String?,
        @g_2(name = "flow") val flow: Flow,
        @g_2(name = "notificationSetting") val notificationSetting: NotificationSetting?,
        @g_2(name = "vcTextPtn") val vcTextPtn: String? = null) {

        enum class Flow {
            accountSecurityForgotPinSQASMS,
            videoChoiceSMSLink
        }

        enum class NotificationSetting {
            SECURITYPIN,
            SECURITYANSWER
        }

        /**
         * SMS is the only value, so every request carries this method.
         */
        enum class NotificationMethod {
            SMS
        }
    }
}
