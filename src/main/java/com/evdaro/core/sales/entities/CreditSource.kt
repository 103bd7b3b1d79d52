/*
 * Names a cart's credit source, which CartSummary holds as a nullable field.
 */
package com.evdaro.core.sales.entities

enum class CreditSource {
    BAN_CREDIT_SOURCE,
    SSN_DOB_CREDIT_SOURCE,
    FEIN_COMPANY_NAME_CREDIT_SOURCE,
    DOB_ONLY_CREDIT_SOURCE,
    DEFAULT_CREDIT_SOURCE,
    UNKNOWN
}
