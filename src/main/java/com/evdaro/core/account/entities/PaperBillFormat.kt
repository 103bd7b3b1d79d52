/*
 * Lists the paper bill layouts, Detail and Summary, plus an UNKNOWN value.
 */
package com.evdaro.core.account.entities

enum class PaperBillFormat {
    Detail,
    Summary,
    UNKNOWN,
}
