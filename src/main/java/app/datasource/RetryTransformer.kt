/*
 * Resubscribes a failed Single or Completable only when the predicate allows it, which happens for
 * a first HTTP 401 once the session refresher reports success.
 */
package app.datasource

import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.functions.BiPredicate
import java.net.HttpURLConnection

class RetryTransformer<S : Any, T>(
    private val sessionRefresher: SessionRefresher?,
    sourceType: SourceType
) : SourceTransformer<S, T, T>(sourceType) {

    @Suppress("UNCHECKED_CAST")
    override fun transform(upstream: S): S {
        return when (getSourceType()) {
            SourceType.Single -> (upstream as Single<T>)
                .retry(BiPredicate<Int, Throwable> { times, error -> retryAfterRefresh(times, error) }) as S
            SourceType.Completable -> (upstream as Completable)
                .retry(BiPredicate<Int, Throwable> { times, error -> retryAfterRefresh(times, error) }) as S
        }
    }

    // Retries once on HTTP 401 if the session could be refreshed.
    private fun retryAfterRefresh(times: Int, error: Throwable): Boolean {

        // RxJava counts attempts from 1, so only the first failure can retry. A 401 that repeats
        // after the refresh arrives with times 2 and is passed on.
        if (times == 1 && error is retrofit2.HttpException) {
            val apiErrorCode = error.code()
            if (apiErrorCode == HttpURLConnection.HTTP_UNAUTHORIZED) {
                // blockingGet waits on the thread that delivered the error, and a missing
                // refresher counts as not refreshed.
                return sessionRefresher?.isSessionRefreshed()?.blockingGet()
                    ?: false
            }
        }
        return false
    }

}
