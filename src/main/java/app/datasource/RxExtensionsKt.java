package app.datasource;

import com.evdaro.data.datastore.EntityQuery;

import d.a.w;

import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Helpers that wrap a single-value stream (w) or a completion-only stream (b_2) with transformers
 * from DataSourceFactory. Each helper reads the factory singleton at call time. When the singleton
 * is null, null is passed in place of the transformer.
 */
public final class RxExtensionsKt {
    /**
     * Each emitted array is handed to the shared ToListMapper.
     */
    public static final <T> w<List<T>> asList(w<T[]> checkNetworkSingle) {
        kotlin.i0.d.k.e(checkNetworkSingle, "$this$asList");
        w<List<T>> result = checkNetworkSingle.y(ToListMapper.INSTANCE);
        kotlin.i0.d.k.d(result, "this.map{ it.toList() }");
        return result;
    }

    /**
     * The b_2 overloads ask for SourceType.Completable and the w overloads for SourceType.Single.
     * Keep each pair in step, since the factory builds a separate transformer per type.
     */
    public static final d.a.b_2 checkNetwork(d.a.b_2 useAllUtilsSingle) {
        kotlin.i0.d.k.e(useAllUtilsSingle, "$this$checkNetwork");
        DataSourceFactory companion = DataSourceFactory.Companion.getInstance();
        d.a.b_2 result = useAllUtilsSingle.g(companion != null ? companion.createNetworkSource(SourceType.Completable) : null);
        kotlin.i0.d.k.d(result, "this.compose(rxUtil?.app…(SourceType.Completable))");
        return result;
    }

    public static final <T> w<T> checkNetwork(w<T> useAllUtilsCompletable) {
        kotlin.i0.d.k.e(useAllUtilsCompletable, "$this$checkNetwork");
        DataSourceFactory companion = DataSourceFactory.Companion.getInstance();
        w<T> result = useAllUtilsCompletable.e(companion != null ? companion.createNetworkSource(SourceType.Single) : null);
        kotlin.i0.d.k.d(result, "this.compose(rxUtil?.app…>, T>(SourceType.Single))");
        return result;
    }

    /**
     * Only the entity name is passed; the factory decides which cache entries go and when.
     */
    public static final d.a.b_2 clearCacheOnComplete(d.a.b_2 clearCacheOnError, String entityName) {
        kotlin.i0.d.k.e(clearCacheOnError, "$this$clearCacheOnComplete");
        kotlin.i0.d.k.e(entityName, "entityName");
        DataSourceFactory companion = DataSourceFactory.Companion.getInstance();
        d.a.b_2 result = clearCacheOnError.g(companion != null ? companion.clearEntity(entityName, SourceType.Completable) : null);
        kotlin.i0.d.k.d(result, "this.compose(rxUtil?.app… SourceType.Completable))");
        return result;
    }

    public static final <T> w<T> clearCacheOnSuccess(w<T> clearCacheOnComplete, String entityName) {
        kotlin.i0.d.k.e(clearCacheOnComplete, "$this$clearCacheOnSuccess");
        kotlin.i0.d.k.e(entityName, "entityName");
        DataSourceFactory companion = DataSourceFactory.Companion.getInstance();
        w<T> result = clearCacheOnComplete.e(companion != null ? companion.clearEntity(entityName, SourceType.Single) : null);
        kotlin.i0.d.k.d(result, "this.compose(rxUtil?.app…Name, SourceType.Single))");
        return result;
    }

    public static final d.a.b_2 commonSchedulers(d.a.b_2 firstFromArray) {
        kotlin.i0.d.k.e(firstFromArray, "$this$commonSchedulers");
        DataSourceFactory companion = DataSourceFactory.Companion.getInstance();
        d.a.b_2 result = firstFromArray.g(companion != null ? companion.createSchedulingSource(SourceType.Completable) : null);
        kotlin.i0.d.k.d(result, "this.compose(rxUtil?.app…(SourceType.Completable))");
        return result;
    }

    public static final <T> w<T> commonSchedulers(w<T> firstFromArray) {
        kotlin.i0.d.k.e(firstFromArray, "$this$commonSchedulers");
        DataSourceFactory companion = DataSourceFactory.Companion.getInstance();
        w<T> result = firstFromArray.e(companion != null ? companion.createSchedulingSource(SourceType.Single) : null);
        kotlin.i0.d.k.d(result, "this.compose(rxUtil?.app…>, T>(SourceType.Single))");
        return result;
    }

    /**
     * The delay is timed on the factory's observe-on scheduler. With no factory, null is passed as
     * the scheduler.
     */
    public static final d.a.b_2 delayAfter(d.a.b_2 commonSchedulers, long delay, TimeUnit timeUnit) {
        kotlin.i0.d.k.e(commonSchedulers, "$this$delayAfter");
        kotlin.i0.d.k.e(timeUnit, "timeUnit");
        DataSourceFactory companion = DataSourceFactory.Companion.getInstance();
        d.a.b_2 result = commonSchedulers.k(delay, timeUnit, companion != null ? companion.getObserveOnScheduler() : null);
        kotlin.i0.d.k.d(result, "delay(delay, timeUnit, rxUtil?.observeOnScheduler)");
        return result;
    }

    public static final <T> w<T> delayAfter(w<T> commonSchedulers, long delay, TimeUnit timeUnit) {
        kotlin.i0.d.k.e(commonSchedulers, "$this$delayAfter");
        kotlin.i0.d.k.e(timeUnit, "timeUnit");
        DataSourceFactory companion = DataSourceFactory.Companion.getInstance();
        w<T> result = commonSchedulers.h(delay, timeUnit, companion != null ? companion.getObserveOnScheduler() : null);
        kotlin.i0.d.k.d(result, "delay(delay, timeUnit, rxUtil?.observeOnScheduler)");
        return result;
    }

    /**
     * Each array goes to the shared FirstElementMapper; empty-array handling rests with that
     * mapper.
     */
    public static final <T> w<T> firstFromArray(w<T[]> commonSchedulers) {
        kotlin.i0.d.k.e(commonSchedulers, "$this$firstFromArray");
        w<T> result = commonSchedulers.y(FirstElementMapper.INSTANCE);
        kotlin.i0.d.k.d(result, "this.map { it.first() }");
        return result;
    }

    public static final d.a.b_2 sessionRefresher(d.a.b_2 commonSchedulers) {
        kotlin.i0.d.k.e(commonSchedulers, "$this$sessionRefresher");
        DataSourceFactory companion = DataSourceFactory.Companion.getInstance();
        d.a.b_2 result = commonSchedulers.g(companion != null ? companion.createRetrySource(SourceType.Completable) : null);
        kotlin.i0.d.k.d(result, "this.compose(rxUtil?.app…(SourceType.Completable))");
        return result;
    }

    public static final <T> w<T> sessionRefresher(w<T> commonSchedulers) {
        kotlin.i0.d.k.e(commonSchedulers, "$this$sessionRefresher");
        DataSourceFactory companion = DataSourceFactory.Companion.getInstance();
        w<T> result = commonSchedulers.e(companion != null ? companion.createRetrySource(SourceType.Single) : null);
        kotlin.i0.d.k.d(result, "this.compose(rxUtil?.app…>, T>(SourceType.Single))");
        return result;
    }

    /**
     * Order matters: the network check is applied innermost, then retry, then scheduling
     * outermost, so each later transformer wraps the earlier ones. Cache clearing is not part of
     * this chain.
     */
    public static final d.a.b_2 useAllUtils(d.a.b_2 clearCacheOnComplete) {
        kotlin.i0.d.k.e(clearCacheOnComplete, "$this$useAllUtils");
        return commonSchedulers(sessionRefresher(checkNetwork(clearCacheOnComplete)));
    }

    public static final <T> w<T> useAllUtils(w<T> clearCacheOnSuccess) {
        kotlin.i0.d.k.e(clearCacheOnSuccess, "$this$useAllUtils");
        return commonSchedulers(sessionRefresher(checkNetwork(clearCacheOnSuccess)));
    }

    /**
     * The cached source is built from the query key, entity class and lifetime. The receiver
     * stream is passed both as the stream being composed and as an argument to the factory.
     */
    public static final <T> w<T> useCache(w<T> clearCacheOnSuccess, EntityQuery<T> query, boolean checkIfExpired) {
        kotlin.i0.d.k.e(clearCacheOnSuccess, "$this$useCache");
        kotlin.i0.d.k.e(query, "query");
        DataSourceFactory companion = DataSourceFactory.Companion.getInstance();
        w<T> result = clearCacheOnSuccess.e(companion != null ? companion.createCachedSource(clearCacheOnSuccess, query.getKey(), query.getEntityClass(), query.getLifeTime(), SourceType.Single, checkIfExpired) : null);
        kotlin.i0.d.k.d(result, "this.compose(rxUtil?.app….Single, checkIfExpired))");
        return result;
    }

    // Uses true for checkIfExpired when its bit is set in mask
    public static w useCache$default(w single, EntityQuery query, boolean checkIfExpired, int mask, Object marker) {
        // Bit 2 of mask marks checkIfExpired as omitted, and it then defaults to true; marker is
        // ignored. Example: mask 2 gives true whatever is passed, mask 0 keeps the given value.
        return useCache(single, query, (mask & 2) != 0 ? true : checkIfExpired);
    }
}
