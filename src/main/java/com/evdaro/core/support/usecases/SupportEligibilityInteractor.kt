/*
 * Requests support eligibility from the support repository for an account, its type, subtype and
 * time zone, returning a single Eligibility.
 */
package com.evdaro.core.support.usecases

import com.evdaro.core.support.SupportRepository
import com.evdaro.core.support.entities.Eligibility
import io.reactivex.Single

class SupportEligibilityInteractor (private val repository: SupportRepository){
    fun getSupportEligibility(accountId:String,accountType:String,accountSubtype:String,timeZone:String): Single<Eligibility> {
        return repository.getSupportEligibility(accountId,accountType,accountSubtype,timeZone)
    }
}
