/*
 * Reads go through getEntity, which looks up a row by name, logs its JSON and parses it back with
 * Moshi into a Maybe that runs on the io scheduler and is empty when no row matches. Callers
 * choose whether the lookup passes the current time to getEntityNewerThan or reads the row by name
 * alone. Deletes by exact name or by name prefix sit alongside a separate test data table with its
 * own DAO, and both DAOs come from the single DataStoreDatabase instance.
 */
package com.evdaro.data.datastore

import android.content.Context
import com.squareup.moshi.Moshi
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.schedulers.Schedulers
import java.io.IOException
import java.util.Date
import kotlin.reflect.KClass

/**
 * Caches values as Moshi JSON in Room, each with an absolute expiry time. Writes run on the io
 * scheduler and return at once, except putNow.
 */
class DataStoreAccessor(private val context: Context, val moshi: Moshi) {

    private val database: DataStoreDatabase = DataStoreDatabase.getDatabase(context)
    val entityDao: DataStoreDao = database.getEntityDao()
    val testDataDao: TestDataDao = database.getTestDataDao()

    fun <T : Any> put(
        name: String,
        value: T,
        lifeTime: CacheDuration = CacheDuration.defaultDuration()
    ) {
        // There is no error callback on subscribe, so a failing serialization or insert goes to
        // RxJava's global error handler rather than to the caller.
        Completable.create { emitter ->
            putNow(name, value, lifeTime)
            emitter.onComplete()
        }.subscribeOn(Schedulers.io())
            .subscribe()
    }

    /**
     * Writes on the calling thread, which must not be the main thread, for a value that is read
     * back right after.
     */
    fun <T : Any> putNow(name: String, value: T, lifeTime: CacheDuration) {
        // Serialize the value to a JSON string with moshi
        val adapter = moshi.adapter<T>(value::class.java)
        // The adapter is looked up by the value's runtime class, so generic arguments such as a
        // list's element type do not steer the JSON.
        val entityData = adapter.toJson(value)
        val expiryTime = getExpiryTime(lifeTime)
        val entity = DataStoreEntity(name, entityData, expiryTime)
        entityDao.insert(entity)
    }

    fun insertTestData(testData: TestDataEntity) {
        Completable.create { emitter ->
            testDataDao.insert(testData)
            emitter.onComplete()
        }.subscribeOn(Schedulers.io())
            .subscribe()
    }

    /**
     * Expiry is absolute epoch milliseconds. At a current time of 1,000,000 with a lifetime whose
     * toMillis is 60,000, the row expires at 1,060,000.
     */
    fun getExpiryTime(lifeTime: CacheDuration): Long {
        return Date().time + lifeTime.toMillis()
    }

    /**
     * Only the entity table is emptied; rows in the test data table stay.
     */
    fun clearCache() {
        Completable.fromAction {
            entityDao.deleteAll()
        }.subscribeOn(Schedulers.io())
            .subscribe()
    }

    @Throws(IOException::class)
    fun <T> fromJson(value: String, type: Class<T>): T {
        val adapter = moshi.adapter(type)

        // Moshi yields null for the JSON literal null, and that case becomes a plain Throwable
        // rather than the declared IOException.
        return adapter.fromJson(value) ?: throw Throwable("can not convert")
    }

    fun deleteEntitiesByPrefix(name: String) {
        // A name "user" becomes the pattern "user%", which is handed to getEntitiesLike; each
        // match is then removed with its own delete call.
        entityDao.getEntitiesLike("$name%")
            .flatMapCompletable { entities ->
                Completable.fromAction {
                    if (entities.isNotEmpty()) {
                        entities.forEach { entityDao.delete(it) }
                    }
                }
            }
            .subscribeOn(Schedulers.io())
            .subscribe()
    }

    fun deleteEntityByName(name: String) {
        // getEntity returns a Maybe here, so when no row has this name the Completable completes
        // without deleting anything.
        entityDao.getEntity(name)
            .flatMapCompletable { entity ->
                Completable.fromAction {
                    entityDao.delete(entity)
                }
            }.subscribeOn(Schedulers.io())
            .subscribe()
    }

    fun getTestData(): Maybe<List<TestDataEntity>> {
        // Returned without subscribeOn, unlike the entity reads, so the query runs on whatever
        // thread the caller subscribes on.
        return testDataDao.getAll()
    }

    fun <T> getEntityByQuery(entityQuery: EntityQuery<T>, checkValidity: Boolean): Maybe<T> {
        // Unpacks the query's key and entityClass and forwards them with the caller's
        // checkValidity.
        return getEntity(entityQuery.key, entityQuery.entityClass, checkValidity)
    }

    fun <T> getEntity(name: String, type: Class<T>, checkValidity: Boolean = true): Maybe<T> {
        // With checkValidity, the current epoch milliseconds go to getEntityNewerThan, the same
        // clock getExpiryTime uses. A parse failure in fromJson becomes an error signal of the
        // Maybe.
        return if (checkValidity) {
            entityDao.getEntityNewerThan(name, Date().time)
                .doOnSuccess(TimedEntityLogger<T>(name))
                .map { entity ->
                    fromJson(entity.entityData, type)
                }.subscribeOn(Schedulers.io())

        } else {
            // This path passes no time to the DAO; the row is requested by name alone.
            entityDao.getEntity(name)
                .doOnSuccess(EntityLogger<T>(name))
                .map { entity ->
                    fromJson(entity.entityData, type)

                }.subscribeOn(Schedulers.io())
        }
    }

    fun <T : Any> getEntityOrDefault(
        name: String,
        type: KClass<T>,
        defaultValue: T,
        checkValidity: Boolean
    ): Maybe<T> {
        // Only an empty result is replaced by defaultValue; an error, for instance from fromJson,
        // still reaches the subscriber.
        return getEntityOfType(name, type, checkValidity)
            .defaultIfEmpty(defaultValue)
    }

    fun <T : Any> getEntityOfType(
        name: String, type: KClass<T>, checkValidity: Boolean
    ): Maybe<T> {
        return getEntity(name, type.java, checkValidity)
    }

    /**
     * Blocks the calling thread until the io lookup finishes. A missing row is replaced by the
     * createEmpty placeholder, which IsNotExpiredMapper then judges through isEmptyEntity.
     */
    fun isEntityValid(name: String): Boolean {
        return  entityDao.getEntity(name)
            .defaultIfEmpty(DataStoreEntity.COMPANION.createEmpty())
            .map(IsNotExpiredMapper) //Transform entry in a boolean
            .subscribeOn(Schedulers.io())
            .blockingGet()
    }

    fun replaceTestData(testData: TestDataEntity) {
        // Removes the given row from the test data table on the io scheduler and returns at once,
        // like insertTestData.
        Completable.create { emitter ->
            testDataDao.delete(testData)
            emitter.onComplete()

        }.subscribeOn(Schedulers.io()).subscribe()
    }
}
