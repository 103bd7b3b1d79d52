/*
 * Moves subscription work to one scheduler and the delivery of results to another, for a Single or
 * a Completable chosen by the source type.
 */
package app.datasource

import io.reactivex.Completable
import io.reactivex.Scheduler
import io.reactivex.Single

class SchedulingTransformer<S : Any, T>(
    private val subscribeOnScheduler: Scheduler,
    private val observeOnScheduler: Scheduler,
    sourceType: SourceType
) : SourceTransformer<S, T, T>(sourceType) {

    @Suppress("UNCHECKED_CAST")
    override fun transform(upstream: S): S {
        // The source type must match the stream's real class, otherwise the cast fails at runtime.
        val result: Any? = when (getSourceType()) {
            SourceType.Single -> (upstream as Single<T>)
                .subscribeOn(subscribeOnScheduler)
                .observeOn(observeOnScheduler)
            SourceType.Completable -> (upstream as Completable)
                .subscribeOn(subscribeOnScheduler)
                .observeOn(observeOnScheduler)
        }
        return result as S
    }
}
