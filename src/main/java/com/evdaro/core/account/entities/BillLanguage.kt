/*
 * Enumerates bill languages: English, Spanish, or UNKNOWN.
 */
package com.evdaro.core.account.entities

enum class BillLanguage {
    ENGLISH, SPANISH, UNKNOWN
}
