/*
 * Tracks daily report counts, defaulting to a limit of 3 and to the day of year at construction.
 */
package com.evdaro.core.reportissue.entities

import org.threeten.bp.OffsetDateTime

data class IssueScheduler(
  var reportsLimit: Int = 3,
  var lastReportDayOfYear: Int = OffsetDateTime.now().dayOfYear,
  var todayReports: Int = 0
)
