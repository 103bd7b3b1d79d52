/*
 * Pairs a subscriber ID with a count; digitalRightsList defaults to a fresh PointlessObject.
 */
package com.evdaro.core.account.entities

data class SubscriberInfo (
    val subscriberId: String,
    val digitalRightsCount: Int,
    val digitalRightsList: PointlessObject = PointlessObject()
)
