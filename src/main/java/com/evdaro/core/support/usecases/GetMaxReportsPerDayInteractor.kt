/*
 * Reads the maximum reports limit from the support repository, emitted once as an Int.
 */
package com.evdaro.core.support.usecases

import com.evdaro.core.support.SupportRepository
import io.reactivex.Single

class GetMaxReportsPerDayInteractor (private val repository: SupportRepository){
    fun getAmount(): Single<Int> = repository.getMaxReportsLimit()
}
