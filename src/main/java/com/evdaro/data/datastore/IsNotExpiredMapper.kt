/*
 * Maps an entity to true unless isEmptyEntity reports it empty.
 */
package com.evdaro.data.datastore

import io.reactivex.functions.Function

object IsNotExpiredMapper : Function<DataStoreEntity, Boolean> {

    override fun apply(t: DataStoreEntity): Boolean {
        return !t.isEmptyEntity()
    }
}
