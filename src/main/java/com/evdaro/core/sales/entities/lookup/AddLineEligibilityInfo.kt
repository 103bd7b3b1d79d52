/*
 * Wraps a single AddLineEligibility value, adding no fields or logic.
 */
package com.evdaro.core.sales.entities.lookup

data class AddLineEligibilityInfo(val addLineEligibility: AddLineEligibility)
