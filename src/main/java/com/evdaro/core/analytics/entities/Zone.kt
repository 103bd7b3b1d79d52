package com.evdaro.core.analytics.entities

/**
 * A map passed in without an "apps" key silently drops every added action.
 */
data class Zone(
   private val report: Map<String, MutableList<ReportAction>> = mapOf("apps" to ArrayList<ReportAction>())
) {

    // Actions are always collected under the "apps" entry.
    fun addReportAction(reportAction: ReportAction) {
       report["apps"]?.add(reportAction)
    }
}
