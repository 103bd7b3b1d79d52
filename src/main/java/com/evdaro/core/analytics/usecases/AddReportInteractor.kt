/*
 * Forwards report actions and report posts to the injected BmwRepository without adding logic of
 * its own.
 */
package com.evdaro.core.analytics.usecases

import com.evdaro.core.analytics.BmwRepository
import com.evdaro.core.analytics.entities.BmwVariables
import com.evdaro.core.analytics.entities.ReportAction

import io.reactivex.Completable

class AddReportInteractor(internal var bmwRepository: BmwRepository) {

  /**
   * Unlike postBmwReport, this returns no Completable, so the caller cannot observe when the
   * action is handled.
   */
  fun addReportAction(reportAction: ReportAction) {
    bmwRepository.addReportAction(reportAction)
  }

  fun postBmwReport(bmwVariables: BmwVariables): Completable = bmwRepository.postBmwReport(bmwVariables)

}
