/*
 * Carries one optional response status string, null when not supplied.
 */
package com.evdaro.core.payments.entities.arrangement

data class AuthConfirmInfo(
        val responseStatus: String? = null
)
