/*
 * Immutable value pairing a display title with a code.
 */
package com.evdaro.core.support.entities

data class CallbackReason(
        val title: String,
        val code: String)
