/*
 * Enumerates bill types: consumer, business, or UNKNOWN.
 */
package com.evdaro.core.account.entities

enum class BillType {
    CONSUMER, BUSINESS, UNKNOWN
}
