package app.datasource;

import com.evdaro.data.datastore.DataStoreAccessor;
import com.evdaro.data.datastore.EntityQuery;

import io.reactivex.Single;
import io.reactivex.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;

public final class CachedNetworkCall<T> extends SourceTransformer<Single<T>, T, T> {
    /**
     * Passed to the cache lookup together with the query.
     */
    private final boolean checkIfExpired;
    private final DataStoreAccessor dataStore;
    private final EntityQuery<T> entityQuery;
    private final Single<T> networkCall;

    public CachedNetworkCall(Single<T> networkCall, EntityQuery<T> entityQuery, boolean checkIfExpired, DataStoreAccessor dataStore, SourceType sourceType) {
        super(sourceType);
        Intrinsics.checkNotNullParameter(networkCall, "networkCall");
        Intrinsics.checkNotNullParameter(entityQuery, "entityQuery");
        Intrinsics.checkNotNullParameter(dataStore, "dataStore");
        Intrinsics.checkNotNullParameter(sourceType, "sourceType");
        this.networkCall = networkCall;
        this.entityQuery = entityQuery;
        this.checkIfExpired = checkIfExpired;
        this.dataStore = dataStore;
    }

    // Serves the cached entity, otherwise calls the network and stores the result
    @Override
    public Single<T> transform(Single<T> upstream) {
        // Only null-checked. The request made is the one given to the constructor.
        Intrinsics.checkNotNullParameter(upstream, "upstream");
        Single networkCall = this.dataStore.getEntityByQuery(this.entityQuery, this.checkIfExpired).switchIfEmpty(RxExtensionsKt.checkNetworkSingle(this.networkCall).doOnSuccess(new Consumer() {
            @Override
            public final void accept(Object value) {
                // Each value the network call emits is stored under the query's key with the
                // query's lifetime before it is passed on, since callers read it back at once.
                CachedNetworkCall.this.dataStore.putNow(CachedNetworkCall.this.entityQuery.getKey(), value, CachedNetworkCall.this.entityQuery.getLifeTime());
            }
        }).toMaybe()).toSingle();
        Intrinsics.checkNotNullExpressionValue(networkCall, "dataStore.getEntity(enti\u2026             ).toSingle()");
        return networkCall;
    }
}
