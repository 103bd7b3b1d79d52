/*
 * Holds a campaign push payload. did, mid and actionUri sit in the body, so equals, hashCode, copy
 * and toString ignore them.
 */
package com.evdaro.app.service.notification.data

data class CampaignNotificationMessage(
    val campaignId: String? = null,
    val eventName: String? = null,
    val title: String? = null,
    val actionType: String? = null,
    val actionUrl: String? = null,
    val body: String? = null
) {
    var did: String? = null
    var mid: String? = null
    var actionUri: String? = null
}
