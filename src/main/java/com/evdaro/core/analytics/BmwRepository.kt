/*
 * Accepts report actions one at a time and posts a report built from the given variables as a
 * Completable.
 */
package com.evdaro.core.analytics

import com.evdaro.core.analytics.entities.BmwVariables
import com.evdaro.core.analytics.entities.ReportAction
import io.reactivex.Completable

interface BmwRepository {
    fun addReportAction(reportAction: ReportAction)
    fun postBmwReport(bmwVariables: BmwVariables): Completable
}
