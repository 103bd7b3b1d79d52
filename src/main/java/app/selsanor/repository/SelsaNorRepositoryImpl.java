/*
 * Fetches redirect metadata through SelsaNorApi behind the shared DataSourceFactory cache,
 * following the same compose, session-refresh and scheduler chain as the payment repository reads.
 */
package app.selsanor.repository;

import app.datasource.DataSourceFactory;
import app.datasource.RxExtensionsKt;
import app.datasource.SourceType;

import com.evdaro.core.authentication.entities.LoginStatus;
import com.evdaro.core.selsanor.SelsaNorRepository;
import com.evdaro.core.selsanor.entities.RedirectMetadata;
import com.evdaro.data.datastore.CacheDuration;

import io.reactivex.Single;

import java.util.concurrent.TimeUnit;

import kotlin.jvm.internal.Intrinsics;

public final class SelsaNorRepositoryImpl implements SelsaNorRepository {
  private final SelsaNorApi api;

  public SelsaNorRepositoryImpl(SelsaNorApi networkCall) {
    Intrinsics.checkNotNullParameter(networkCall, "networkCall");
    this.api = networkCall;
  }

  @Override
  public Single<RedirectMetadata> getRedirectMetadata(LoginStatus loginStatus) {
    Intrinsics.checkNotNullParameter(loginStatus, "loginStatus");
    // The key is loginStatus.toString() followed by redirectMetadata, so each login state has its
    // own entry, and no account or user id is part of it.
    String cacheKey = loginStatus.toString() + "redirectMetadata";
    Single call  = api.fetchRedirectMetadata();
    // One-minute lifetime, against five minutes for payment method and payment history reads.
    CacheDuration resolverTime = CacheDuration.Companion.of(1L, TimeUnit.MINUTES);
    DataSourceFactory rxUtil = DataSourceFactory.Companion.getInstance();
    Single netSingle = call.compose((rxUtil != null) ? rxUtil.createCachedSource(call, cacheKey, RedirectMetadata.class, resolverTime, SourceType.Single, true) : null);
    Intrinsics.checkNotNullExpressionValue(netSingle, "this.compose(rxUtil?.app….Single, checkIfExpired))");
    return RxExtensionsKt.applyCommonSchedulersSingle(RxExtensionsKt.refreshSessionSingle(netSingle));
  }
}
