/*
 * Carries one order key, which is empty when built with no argument.
 */
package com.evdaro.core.sales.entities

data class ConfirmPlanChanges(val orderKey: String = "")
