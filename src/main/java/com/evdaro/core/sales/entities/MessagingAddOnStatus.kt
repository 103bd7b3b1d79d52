/*
 * Four fixed messaging add-on states, one of them UNKNOWN.
 */
package com.evdaro.core.sales.entities

enum class MessagingAddOnStatus {
    HAS_CORRESPONDING_MESSAGING_ADD_ONS_ON_EXISTING_SUB,
    HAS_NO_CORRESPONDING_MESSAGING_ADD_ONS_ON_EXISTING_SUB,
    HAS_NO_APPLICABLE_CORRESPONDING_MESSAGING_ADD_ONS,
    UNKNOWN
}
