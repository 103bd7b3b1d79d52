/*
 * Names the e-bill delivery channels Email and SMS, plus UNKNOWN.
 */
package com.evdaro.core.account.entities

enum class EbillDeliveryMethod {
    Email,
    SMS,
    UNKNOWN
}
