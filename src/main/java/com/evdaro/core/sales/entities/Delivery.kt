/*
 * Declares one read-only deliveryType string that each implementing type must expose.
 */
package com.evdaro.core.sales.entities

interface Delivery {
    val deliveryType: String
}
