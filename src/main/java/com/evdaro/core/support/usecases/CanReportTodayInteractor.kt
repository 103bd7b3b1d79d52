/*
 * Forwards a can-report check to the support repository and returns its single Boolean result.
 */
package com.evdaro.core.support.usecases

import com.evdaro.core.support.SupportRepository
import io.reactivex.Single

class CanReportTodayInteractor(private val repository: SupportRepository){
    fun canReport(): Single<Boolean> = repository.canReport()
}
