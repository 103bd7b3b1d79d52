package com.evdaro.core.aem.entities.salescontent

import com.squareup.moshi.Json as g_2

/**
 * This class has no default value, so the text must always be supplied.
 */
data class WorkingConditionDetailsLabel(@g_2(name = "workingConditionDetailsText") val workingConditionDetailsText: String)
