/*
 * Makes a Single or Completable fail fast when the device is offline. transform checks
 * connectivity and, if there is none, swaps the upstream for a source that errors on subscribe.
 * Whichever source was chosen is then wrapped in defer.
 */
package app.datasource

import app.datasource.network.ConnectivityException
import app.datasource.network.NetworkCheckException
import app.datasource.network.NetworkStatus
import io.reactivex.Completable
import io.reactivex.CompletableEmitter
import io.reactivex.CompletableOnSubscribe
import io.reactivex.Single
import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe
import java.util.concurrent.Callable

class NetworkSourceTransformer<S : Any, T>(
    private val networkUtil: NetworkStatus,
    sourceType: SourceType
) : SourceTransformer<S, T, T>(sourceType) {

    @Suppress("UNCHECKED_CAST")
    override fun transform(upstream: S): S {
        var source: S = upstream
        // Checked once, when transform composes the chain, and every later subscription reuses
        // that decision. For example, offline with airplane mode on gives ConnectivityException,
        // offline without it gives NetworkCheckException, and online keeps the upstream.
        if (!networkUtil.isNetworkConnected()) {

            val networkError =
                if (networkUtil.isAirplaneModeOn()) ConnectivityException()
                else NetworkCheckException()

            source = ErrorSourceFactory.instance(networkError, getSourceType()) as S
        }

        // The deferred callable returns the same prepared source on each subscription, so the
        // wrapping adds no new connectivity check.
        val result: Any? = when (getSourceType()) {
            SourceType.Single -> Single.defer(SingleCallable(source))
            SourceType.Completable -> Completable.defer(CompletableCallable(source))
        }
        return result as S
    }

    class CompletableCallable(private val upstream: Any) : Callable<Completable> {

        override fun call(): Completable {
            return upstream as Completable
        }
    }

    class SingleCallable(private val upstream: Any) : Callable<Single<*>> {

        override fun call(): Single<*> {
            return upstream as Single<*>
        }
    }

    /**
     * A single shared instance that turns an exception into a Single or Completable, matching the
     * requested kind, which signals that exception to each subscriber and emits nothing else.
     */
    private class ErrorSourceFactory private constructor() :
        (RuntimeException, SourceType) -> Any {

        override fun invoke(exception: RuntimeException, sourceType: SourceType): Any {
            return when (sourceType) {
                SourceType.Single -> Single.create(ErrorSingleEmitter<Any>(exception))
                SourceType.Completable -> Completable.create(
                    ErrorCompletableEmitter(exception)
                )
            }
        }

        class ErrorSingleEmitter<T>(private val exception: RuntimeException) :
            SingleOnSubscribe<T> {

            override fun subscribe(emitter: SingleEmitter<T>) {
                emitter.onError(exception)
            }
        }

        class ErrorCompletableEmitter(private val exception: RuntimeException) :
            CompletableOnSubscribe {

            override fun subscribe(emitter: CompletableEmitter) {
                emitter.onError(exception)
            }
        }

        companion object {

            val instance = ErrorSourceFactory()
        }
    }
}
