/*
 * Fetches an Accessory for an account by passing the account ID straight to LookupRepository.
 */
package com.evdaro.core.sales.usecases

import com.evdaro.core.sales.LookupRepository
import com.evdaro.core.sales.entities.lookup.Accessory

import io.reactivex.Single

class LookupAccessoriesInteractor(private val repository: LookupRepository) {

    fun getTmoSimAccessory(accountId: String): Single<Accessory> {
        return repository.getTmoSimAccessory(accountId)
    }
}
