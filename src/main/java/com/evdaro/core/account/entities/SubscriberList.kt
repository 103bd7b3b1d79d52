/*
 * Wraps subscriber entries; omitting the list gives an empty list, not null.
 */
package com.evdaro.core.account.entities

data class SubscriberList(
    val subscriberInfo: List<SubscriberInfo> = listOf()
)
