/*
 * Label codes read by PAAmountOptionInfo: PD and PS mean past due, TO and TS mean total.
 */
package com.evdaro.core.payments.entities.arrangement

enum class OptionLabelCode {
    PS,
    PD,
    TS,
    TO,
    UNKNOWN
}
