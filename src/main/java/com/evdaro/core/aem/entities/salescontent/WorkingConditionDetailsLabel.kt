/*
 * Holds a single working-condition detail line read from JSON.
 */
package com.evdaro.core.aem.entities.salescontent

import com.squareup.moshi.Json

data class WorkingConditionDetailsLabel(@Json(name = "workingConditionDetailsText") val workingConditionDetailsText: String)
