/*
 * A three-value enum whose UNKNOWN value covers anything else.
 */
package com.evdaro.core.payments.entities

enum class MacTypes{
    AUTOPAY,
    ASL,
    UNKNOWN
}
