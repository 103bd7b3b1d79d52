/*
 * Exposes store lookups by free-text address or by latitude and longitude, passing each query
 * straight to the injected repository and returning its Single unchanged.
 */
package com.evdaro.core.findAStore.usecases

import com.evdaro.core.findAStore.ImoFindAStoreRepository
import com.evdaro.core.findAStore.entities.ImoStoreInfo

import io.reactivex.Single

class ImoFindAStoreInteractor(
    private val repository: ImoFindAStoreRepository
) {

    fun getStoresByAddress(address: String): Single<List<ImoStoreInfo>> {
        return repository.getStoresByAddress(address)
    }

    fun getStoresByLocation(latitude: Double, longitude: Double): Single<List<ImoStoreInfo>> {
        return repository.getStoresByLocation(latitude, longitude)
    }
}
