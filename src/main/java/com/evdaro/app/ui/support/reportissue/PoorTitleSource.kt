/*
 * Flattens the report-issue catalog into its experience titles for loadIssueTypes. Before
 * emitting, each title whose code contains "poor" gets the first child's issue types as its
 * sub-issues, and its selectedSubIssuePosition is reset to -1. The titles are changed in place and
 * emitted in array order.
 */
package com.evdaro.app.ui.support.reportissue

import com.evdaro.core.reportissue.entities.AllReportIssues
import com.evdaro.core.reportissue.entities.AllReportIssues.ExperienceTitle
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.functions.Function

object PoorTitleSource : Function<AllReportIssues, ObservableSource<out ExperienceTitle>> {
    override fun apply(allIssues: AllReportIssues): ObservableSource<out ExperienceTitle> {
        val experiencePositionList = allIssues.componentAry[0].componentProperties.experienceTitleAry
        // currently hierarchy of path "Poor" -> "Sub Level issueType"
        for (experiencePosition in experiencePositionList) {
            // Lowercasing makes "Poor" and "POOR" both match, unlike the exact "Poor" test in
            // onExperienceTitleSelected.
            val code = experiencePosition.code.toLowerCase()
            if (code.contains("poor")) {
                // grab Sub Issue list and associate with the experiencePosition
                val subIssueList = allIssues.childrenAry[0].componentsInChildAry[0].componentPropertiesInChild.issueTypeAry
                experiencePosition.issueTypeAry = subIssueList
                experiencePosition.selectedSubIssuePosition = -1
            }
        }
        return Observable.fromArray(*experiencePositionList)
    }
}
