/*
 * Order status from the server, whose incomplete and complete lists hold field names that
 * getOrderStatusForFieldName turns into a StatusType.
 */
package com.evdaro.core.sales.entities

import com.squareup.moshi.Json

/**
 * Order response status object
 */
class OrderStatus {
    @Json(name = "status")
    var status: String? = null

    @Json(name = "incomplete")
    var incomplete: List<String>? = null
    @Json(name = "complete")
    var complete: List<String>? = null
    @Json(name = "errors")
    var errors: List<String>? = null

    enum class StatusType {
        REQUIRED,
        OPTIONAL,
        NOT_AVAILABLE
    }

    /**
     * The incomplete list is checked first, so a name in both lists gives REQUIRED; null lists
     * count as not containing it. Example: incomplete ["PAYMENT_INFO"] with PAYMENT_INFO gives
     * REQUIRED.
     */
    fun getOrderStatusForFieldName(fieldName: OrderStatusFieldName): StatusType {
        return if (this.incomplete != null && this.incomplete!!.contains(fieldName.toString())) {
            return StatusType.REQUIRED
        } else if (this.complete != null && this.complete!!.contains(fieldName.toString())) {
            return StatusType.OPTIONAL
        } else {
            return StatusType.NOT_AVAILABLE
        }
    }

}
