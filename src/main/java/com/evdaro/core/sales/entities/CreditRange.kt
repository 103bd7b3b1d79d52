/*
 * Names a cart's credit range, which CartSummary holds as a nullable field.
 */
package com.evdaro.core.sales.entities

enum class CreditRange {
    GOOD_CREDIT,
    BUILDING_CREDIT,
    IRRELEVANT_CREDIT,
    UNKNOWN
}
