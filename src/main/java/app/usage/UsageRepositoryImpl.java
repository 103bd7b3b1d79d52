/*
 * Fetches a subscription's usage report through UsageService, wraps it in a cached source from
 * DataSourceFactory, then adds session refresh and the common schedulers.
 */
package app.usage;

import app.datasource.DataSourceFactory;
import app.datasource.RxExtensionsKt;
import app.datasource.SourceType;

import com.evdaro.core.authentication.entities.LoginStatus;
import com.evdaro.core.usage.UsageRepository;
import com.evdaro.core.usage.entity.UsageResponse;
import com.evdaro.data.datastore.CacheDuration;

import io.reactivex.Single;

import kotlin.jvm.internal.Intrinsics;

public final class UsageRepositoryImpl implements UsageRepository {
    private final UsageService networkCall;

    public UsageRepositoryImpl(UsageService networkCall) {
        Intrinsics.checkNotNullParameter(networkCall, "networkCall");
        this.networkCall = networkCall;
    }

    @Override
    public Single<UsageResponse> getUsage(LoginStatus loginStatus, String accountId, String subscriberId) {
        Intrinsics.checkNotNullParameter(loginStatus, "loginStatus");
        Intrinsics.checkNotNullParameter(accountId, "accountId");
        Intrinsics.checkNotNullParameter(subscriberId, "subscriberId");
        // The key joins the login status, a fixed tag and both ids with no separators. For
        // example, ids "A1" and "S9" give status + "subscription_usage_key" + "A1S9", so entries
        // are kept apart per login state and subscription.
        String cacheKey = loginStatus.toString() + "subscription_usage_key" + accountId + subscriberId;
        Single upstream = this.networkCall.fetchUsage(accountId, subscriberId);
        CacheDuration cacheDuration = CacheDuration.Companion.getDefault();
        DataSourceFactory factory = DataSourceFactory.Companion.getInstance();
        // Caches UsageResponse for the default duration, and the final true asks for expiry to be
        // checked.
        Single cached = upstream.compose(factory != null ? factory.createCachedSource(upstream, cacheKey, UsageResponse.class, cacheDuration, SourceType.Single, true) : null);
        Intrinsics.checkNotNullExpressionValue(cached, "this.compose(rxUtil?.app\u2026.Single, checkIfExpired))");
        // Session refresh wraps the cached call before the common schedulers are applied.
        return RxExtensionsKt.applyCommonSchedulersSingle(RxExtensionsKt.refreshSessionSingle(cached));
    }
}
