package com.evdaro.core.findAStore

import com.evdaro.core.findAStore.entities.ImoStoreInfo

import io.reactivex.Single

/**
 * Both lookups yield a list, so one query can match several stores.
 */
interface ImoFindAStoreRepository {

    /**
     * Find store(s) by address
     */
    fun getStoresByAddress(address: String): Single<List<ImoStoreInfo>>

    /**
     * Find store(s) by location coordinates
     */
    fun getStoresByLocation(latitude: Double, longitude: Double): Single<List<ImoStoreInfo>>
}
