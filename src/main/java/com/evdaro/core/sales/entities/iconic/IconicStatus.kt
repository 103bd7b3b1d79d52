/*
 * Lists reservation states; UNKNOWN is the value IconicReservation uses by default.
 */
package com.evdaro.core.sales.entities.iconic

enum class IconicStatus {
    Reserved,
    InProgress,
    Confirmed,
    UNKNOWN
}
