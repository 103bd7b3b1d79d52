/*
 * Logs the requested name and the stored JSON at debug level; getEntity attaches it to lookups
 * made with the validity check.
 */
package com.evdaro.data.datastore

import app.datasource.Logger
import io.reactivex.functions.Consumer

class TimedEntityLogger<T>(private val name: String) : Consumer<DataStoreEntity> {

    override fun accept(t: DataStoreEntity) {
        Logger.debug("amk", "$name <- JSON FROM DATABASE ${t.entityData}")
    }
}
