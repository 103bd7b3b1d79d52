/*
 * Ends the fallback queue path: a failure to queue the issue is mapped by ErrorMapper and shown
 * through the presenter's global error handling.
 */
package com.evdaro.app.ui.support.reportissue

import com.evdaro.app.ErrorMapper
import io.reactivex.functions.Consumer

class SubmitIssueFailureHandler(private val presenter: ReportIssuePresenter) :Consumer<Throwable>{
    override fun accept(error: Throwable) {
        // Global error occurred, so display global error
        presenter.handleGlobalError(ErrorMapper.mapError(error))
    }
}
