/*
 * Stores a new maximum reports limit through the support repository.
 */
package com.evdaro.core.support.usecases

import com.evdaro.core.support.SupportRepository

class SetMaxReportsPerDayInteractor (private val repository: SupportRepository){
    fun setAmount(amount:Int) = repository.setMaxReportsLimit(amount)
}
