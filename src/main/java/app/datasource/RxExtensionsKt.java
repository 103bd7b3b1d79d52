/*
 * Decorates RxJava Single and Completable chains for the data layer. Each helper gets a
 * transformer or scheduler from the DataSourceFactory singleton that matches the stream's kind,
 * then applies it with compose or delay. asList and firstFromArray only reshape emitted arrays.
 * useAllUtils chains the network check, the session retry and the scheduling in a fixed order. The
 * short-named methods at the end forward to these helpers, so either name gives the same chain. No
 * state is kept here, and the factory is looked up again on every call.
 */
package app.datasource;

import com.evdaro.data.datastore.EntityQuery;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Helpers that wrap a single-value stream (Single) or a completion-only stream (Completable) with transformers
 * from DataSourceFactory. Each helper reads the factory singleton at call time. When the singleton
 * is null, null is passed in place of the transformer.
 */
public final class RxExtensionsKt {
    /**
     * Each emitted array becomes a List through the shared ToListMapper; an empty array gives an
     * empty list, not an error.
     */
    public static final <T> Single<List<T>> asList(Single<T[]> upstream) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(upstream, "$this$asList");
        Single<List<T>> result = upstream.map(ToListMapper.INSTANCE);
        // Guards the Java-visible return against a null from map, failing at once with the given
        // expression text in its message.
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(result, "this.map{ it.toList() }");
        return result;
    }

    /**
     * The Completable overloads ask for SourceType.Completable and the Single overloads for SourceType.Single.
     * Keep each pair in step, since the factory builds a separate transformer per type.
     */
    public static final Completable checkNetwork(Completable upstream) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(upstream, "$this$checkNetwork");
        // The singleton is fetched here, not stored in a field, so installing or replacing the
        // factory later affects only chains built afterwards.
        DataSourceFactory companion = DataSourceFactory.Companion.getInstance();
        // compose hands the whole upstream to the factory's transformer, which decides what runs
        // around subscription; the Completable kind is requested so the transformer accepts a
        // Completable.
        Completable result = upstream.compose(companion != null ? companion.createNetworkSource(SourceType.Completable) : null);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(result, "this.compose(rxUtil?.app…(SourceType.Completable))");
        return result;
    }

    public static final <T> Single<T> checkNetwork(Single<T> upstream) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(upstream, "$this$checkNetwork");
        DataSourceFactory companion = DataSourceFactory.Companion.getInstance();
        Single<T> result = upstream.compose(companion != null ? companion.createNetworkSource(SourceType.Single) : null);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(result, "this.compose(rxUtil?.app…>, T>(SourceType.Single))");
        return result;
    }

    public static final Completable clearCacheOnComplete(Completable upstream, String entityName) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(upstream, "$this$clearCacheOnComplete");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(entityName, "entityName");
        DataSourceFactory companion = DataSourceFactory.Companion.getInstance();
        // Only the entity name and stream kind are passed; when and how entries are cleared is
        // decided inside the transformer from clearEntity.
        Completable result = upstream.compose(companion != null ? companion.clearEntity(entityName, SourceType.Completable) : null);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(result, "this.compose(rxUtil?.app… SourceType.Completable))");
        return result;
    }

    public static final <T> Single<T> clearCacheOnSuccess(Single<T> upstream, String entityName) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(upstream, "$this$clearCacheOnSuccess");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(entityName, "entityName");
        DataSourceFactory companion = DataSourceFactory.Companion.getInstance();
        // Single counterpart: the success value flows through whatever the clearEntity transformer
        // does, after entityName has been checked non-null.
        Single<T> result = upstream.compose(companion != null ? companion.clearEntity(entityName, SourceType.Single) : null);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(result, "this.compose(rxUtil?.app…Name, SourceType.Single))");
        return result;
    }

    public static final Completable commonSchedulers(Completable upstream) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(upstream, "$this$commonSchedulers");
        DataSourceFactory companion = DataSourceFactory.Companion.getInstance();
        // Thread choice is left entirely to the transformer from createSchedulingSource; this
        // helper adds no subscribeOn or observeOn of its own.
        Completable result = upstream.compose(companion != null ? companion.createSchedulingSource(SourceType.Completable) : null);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(result, "this.compose(rxUtil?.app…(SourceType.Completable))");
        return result;
    }

    public static final <T> Single<T> commonSchedulers(Single<T> upstream) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(upstream, "$this$commonSchedulers");
        DataSourceFactory companion = DataSourceFactory.Companion.getInstance();
        Single<T> result = upstream.compose(companion != null ? companion.createSchedulingSource(SourceType.Single) : null);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(result, "this.compose(rxUtil?.app…>, T>(SourceType.Single))");
        return result;
    }

    public static final Completable delayAfter(Completable upstream, long delay, TimeUnit timeUnit) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(upstream, "$this$delayAfter");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(timeUnit, "timeUnit");
        DataSourceFactory companion = DataSourceFactory.Companion.getInstance();
        // Unlike the other helpers this uses no transformer: it calls RxJava's delay on the
        // factory's observe-on scheduler, so delay 500 with MILLISECONDS postpones onComplete by
        // half a second on that scheduler.
        Completable result = upstream.delay(delay, timeUnit, companion != null ? companion.getObserveOnScheduler() : null);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(result, "delay(delay, timeUnit, rxUtil?.observeOnScheduler)");
        return result;
    }

    public static final <T> Single<T> delayAfter(Single<T> upstream, long delay, TimeUnit timeUnit) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(upstream, "$this$delayAfter");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(timeUnit, "timeUnit");
        DataSourceFactory companion = DataSourceFactory.Companion.getInstance();
        // Delays the success value the same way, e.g. delay 2 with SECONDS emits two seconds after
        // upstream succeeds.
        Single<T> result = upstream.delay(delay, timeUnit, companion != null ? companion.getObserveOnScheduler() : null);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(result, "delay(delay, timeUnit, rxUtil?.observeOnScheduler)");
        return result;
    }

    public static final <T> Single<T> firstFromArray(Single<T[]> upstream) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(upstream, "$this$firstFromArray");
        // Every element after index 0 is dropped; an upstream emitting an empty array ends with
        // NoSuchElementException as onError, since map routes thrown exceptions downstream.
        Single<T> result = upstream.map(FirstElementMapper.INSTANCE);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(result, "this.map { it.first() }");
        return result;
    }

    public static final Completable sessionRefresher(Completable upstream) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(upstream, "$this$sessionRefresher");
        DataSourceFactory companion = DataSourceFactory.Companion.getInstance();
        // The retry behaviour, including which errors cause a retry, lives in createRetrySource;
        // this helper only picks the Completable variant.
        Completable result = upstream.compose(companion != null ? companion.createRetrySource(SourceType.Completable) : null);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(result, "this.compose(rxUtil?.app…(SourceType.Completable))");
        return result;
    }

    public static final <T> Single<T> sessionRefresher(Single<T> upstream) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(upstream, "$this$sessionRefresher");
        DataSourceFactory companion = DataSourceFactory.Companion.getInstance();
        // Single variant of the same retry transformer, with the value type carried through
        // unchanged.
        Single<T> result = upstream.compose(companion != null ? companion.createRetrySource(SourceType.Single) : null);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(result, "this.compose(rxUtil?.app…>, T>(SourceType.Single))");
        return result;
    }

    public static final Completable useAllUtils(Completable upstream) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(upstream, "$this$useAllUtils");
        // Order matters: checkNetwork is composed first, sessionRefresher wraps it, and
        // commonSchedulers is outermost, so the scheduling transformer receives a stream already
        // carrying the other two; swapping calls changes which transformer wraps which.
        return commonSchedulers(sessionRefresher(checkNetwork(upstream)));
    }

    public static final <T> Single<T> useAllUtils(Single<T> upstream) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(upstream, "$this$useAllUtils");
        // Keeps exactly the Completable overload's order so both stream kinds get the same stages.
        return commonSchedulers(sessionRefresher(checkNetwork(upstream)));
    }

    public static final <T> Single<T> useCache(Single<T> upstream, EntityQuery<T> query, boolean checkIfExpired) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(upstream, "$this$useCache");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(query, "query");
        DataSourceFactory companion = DataSourceFactory.Companion.getInstance();
        // The same upstream is both the compose target and an argument to createCachedSource; the
        // query supplies key, entity class and lifetime, all read when useCache is called, and
        // checkIfExpired is forwarded as given.
        Single<T> result = upstream.compose(companion != null ? companion.createCachedSource(upstream, query.getKey(), query.getEntityClass(), query.getLifeTime(), SourceType.Single, checkIfExpired) : null);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(result, "this.compose(rxUtil?.app….Single, checkIfExpired))");
        return result;
    }

    // Uses true for checkIfExpired when its bit is set in mask
    public static Single useCache$default(Single single, EntityQuery query, boolean checkIfExpired, int mask, Object marker) {
        // Worked example: mask 2 or 3 forces true whatever checkIfExpired holds, mask 0 or 1 keeps
        // the passed value; marker is ignored.
        return useCache(single, query, (mask & 2) != 0 ? true : checkIfExpired);
    }

    // The names below are the ones the repositories call; each hands on to the helper above.

    public static final <T> Single<List<T>> singleArrayToList(Single<T[]> single) {
        return asList(single);
    }

    public static final Completable checkNetworkCompletable(Completable completable) {
        return checkNetwork(completable);
    }

    public static final <T> Single<T> checkNetworkSingle(Single<T> single) {
        return checkNetwork(single);
    }

    public static final Completable applyCommonSchedulers(Completable completable) {
        return commonSchedulers(completable);
    }

    public static final <T> Single<T> applyCommonSchedulers(Single<T> single) {
        return commonSchedulers(single);
    }

    public static final Completable applyCommonSchedulersCompletable(Completable completable) {
        // Same result as applyCommonSchedulers(Completable); both names end in commonSchedulers.
        return commonSchedulers(completable);
    }

    public static final <T> Single<T> applyCommonSchedulersSingle(Single<T> single) {
        return commonSchedulers(single);
    }

    public static final Completable refreshSession(Completable completable) {
        return sessionRefresher(completable);
    }

    public static final <T> Single<T> refreshSession(Single<T> single) {
        return sessionRefresher(single);
    }

    public static final <T> Single<T> refreshSessionSingle(Single<T> single) {
        // Interchangeable with refreshSession(Single); both reach sessionRefresher.
        return sessionRefresher(single);
    }

    public static final Completable useAllUtilsCompletable(Completable completable) {
        return useAllUtils(completable);
    }

    public static final <T> Single<T> useAllUtilsSingle(Single<T> single) {
        return useAllUtils(single);
    }

    /**
     * The network check and the session retry, without the schedulers.
     */
    public static final <T> Single<T> wrapServiceCallSingle(Single<T> single) {
        // Composed in the same order as useAllUtils, so adding commonSchedulers on top gives
        // exactly what useAllUtilsSingle returns.
        return sessionRefresher(checkNetwork(single));
    }

    public static Single cacheEntity$default(Single single, EntityQuery query, boolean checkIfExpired, int mask, Object marker) {
        // A second name for useCache$default with the same mask rule, so mask 2 again forces
        // checkIfExpired to true.
        return useCache$default(single, query, checkIfExpired, mask, marker);
    }
}
