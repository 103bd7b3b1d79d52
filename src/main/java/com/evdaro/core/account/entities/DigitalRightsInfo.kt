/*
 * One digital-rights entry: identifiers and price as strings, with optional threeten LocalDateTime
 * dates.
 */
package com.evdaro.core.account.entities

import org.threeten.bp.LocalDateTime

data class DigitalRightsInfo(
        val vcSocId: String,
        val vcSocName: String?,
        val price: String,
        val effectiveFromDate: LocalDateTime?,
        val canceledDate: LocalDateTime?
)
