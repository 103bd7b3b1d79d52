/*
 * Names the customer type, which CartSummary holds as a nullable field.
 */
package com.evdaro.core.sales.entities

enum class CustomerType {
    SPRINT_CUSTOMER,
    HOME_CREDIT_CUSTOMER,
    UNKNOWN
}
