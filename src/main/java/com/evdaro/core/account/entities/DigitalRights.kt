/*
 * Holds a digital-rights count, an optional text PTN and subscribers.
 */
package com.evdaro.core.account.entities

data class DigitalRights(
    val totalDigitalRights: Int,
    val vcTextPtn: String?,
    val subscriberList: SubscriberList
)
