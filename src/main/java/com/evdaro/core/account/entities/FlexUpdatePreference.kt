/*
 * Pairs an option string with an integer parameter value, and both are required.
 */
package com.evdaro.core.account.entities

data class FlexUpdatePreference(
        val option: String,
        val paramValue: Int)
