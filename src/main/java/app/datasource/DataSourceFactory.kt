/*
 * Builds the RxJava transformers that the data layer composes onto Single and Completable calls:
 * caching, entity deletion, scheduling, offline checks and retry after a session refresh. One
 * process-wide instance lives in the companion. create builds it once from the schedulers, a
 * network status source and a data store, and later calls return that same object. The session
 * refresher is set separately and is read each time createRetrySource runs.
 */
package app.datasource

import app.datasource.network.NetworkStatus
import com.evdaro.data.datastore.CacheDuration
import com.evdaro.data.datastore.DataStoreAccessor
import com.evdaro.data.datastore.EntityQuery
import io.reactivex.Completable
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer

class DataSourceFactory private constructor(
    private val subscribeOnScheduler: Scheduler,
    private val observeOnScheduler: Scheduler,
    private val networkUtil: NetworkStatus,
    private val dataStore: DataStoreAccessor
) {

    /**
     * Null until setSessionRefresher is called, and a retry transformer made while it is null
     * never retries.
     */
    private var sessionRefresher: SessionRefresher? =
        null

    fun <T> createCachedSource(
        networkCall: Single<T>,
        entityName: String,
        entityClass: Class<T>,
        lifeTime: CacheDuration,
        sourceType: SourceType,
        cacheable: Boolean
    ): SourceTransformer<Single<T>, T, T> {

        // Bundles name, class and lifetime into the query that CachedNetworkCall receives along
        // with the call, the cacheable flag and the store.
        val entityQuery = EntityQuery(entityName, entityClass, lifeTime)

        return CachedNetworkCall(
            networkCall,
            entityQuery,
            cacheable,
            dataStore,
            sourceType
        )
    }

    /**
     * The transformer deletes the named entity only after the upstream succeeds or completes; on
     * error nothing is deleted. transform switches on the sourceType argument, not on the type
     * given to the base constructor.
     */
    fun <S : Any, T> clearEntity(
        entityName: String,
        sourceType: SourceType
    ): SourceTransformer<S, T, T> {

        return object : SourceTransformer<S, T, T>(SourceType.Completable) {

            @Suppress("UNCHECKED_CAST")
            override fun transform(upstream: S): S {
                val result: Any? = when (sourceType) {

                    // Deletion is wrapped in a callback passed to doOnSuccess or doOnComplete rather than run while
                    // transform composes the chain.
                    SourceType.Single -> (upstream as Single<*>).doOnSuccess(Consumer<Any> {
                        dataStore.deleteEntityByName(entityName)
                    })
                    SourceType.Completable -> (upstream as Completable).doOnComplete(Action {
                        dataStore.deleteEntityByName(entityName)
                    })
                }
                return result as S
            }
        }
    }

    fun <S : Any, T> createSchedulingSource(
        sourceType: SourceType
    ): SourceTransformer<S, T, T> {

        return SchedulingTransformer(
            subscribeOnScheduler,
            observeOnScheduler,
            sourceType
        )
    }

    fun <S : Any, T> createNetworkSource(
        sourceType: SourceType
    ): SourceTransformer<S, T, T> {

        return NetworkSourceTransformer(
            networkUtil,
            sourceType
        )
    }

    /**
     * The current refresher is copied into the transformer, so setSessionRefresher must run first.
     * Later changes don't reach transformers that are already built.
     */
    fun <S : Any, T> createRetrySource(
        sourceType: SourceType
    ): SourceTransformer<S, T, T> {

        return RetryTransformer(
            sessionRefresher,
            sourceType
        )
    }

    fun getObserveOnScheduler() = observeOnScheduler

    fun setSessionRefresher(sessionRefresher: SessionRefresher?) {

        this.sessionRefresher = sessionRefresher
    }

    companion object {

        private var instance: DataSourceFactory? =
            null

        /**
         * If an instance already exists, these arguments are ignored and that instance is
         * returned. setInstance(null) lets the next call build a new one.
         */
        fun create(
            subscribeOnScheduler: Scheduler,
            observeOnScheduler: Scheduler,
            networkUtil: NetworkStatus,
            dataStore: DataStoreAccessor
        ): DataSourceFactory {

            if (DataSourceFactory.getInstance() == null) {
                DataSourceFactory.setInstance(
                    DataSourceFactory(
                        subscribeOnScheduler,
                        observeOnScheduler,
                        networkUtil,
                        dataStore
                    )
                )
            }

            return DataSourceFactory.getInstance()!!
        }

        fun getInstance() = instance

        fun setInstance(dataSourceFactory: DataSourceFactory?) {

            instance = dataSourceFactory
        }
    }
}
