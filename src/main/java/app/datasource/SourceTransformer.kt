/*
 * Base class that lets one object serve as both a SingleTransformer and a CompletableTransformer.
 * Each apply method casts the upstream to S and delegates to the single transform method.
 */
package app.datasource

import io.reactivex.Completable
import io.reactivex.CompletableSource
import io.reactivex.CompletableTransformer
import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.SingleTransformer

/**
 * The casts are unchecked, so S and the source type must match the stream that is actually
 * composed, otherwise a ClassCastException occurs when the chain is built.
 */
abstract class SourceTransformer<S : Any, U, D>(
    private val sourceType: SourceType
) : SingleTransformer<U, D>, CompletableTransformer {

    abstract fun transform(upstream: S): S

    @Suppress("UNCHECKED_CAST")
    override fun apply(upstream: Completable): CompletableSource {
        return transform(upstream as S) as CompletableSource
    }

    @Suppress("UNCHECKED_CAST")
    override fun apply(upstream: Single<U>): SingleSource<D> {
        return transform(upstream as S) as SingleSource<D>
    }

    fun getSourceType() = sourceType
}
