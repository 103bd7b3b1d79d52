/*
 * Passes CTA reads and updates straight to CTAService and keeps a per-tab boolean refresh flag. A
 * flag write goes to memory and the data store together, and a read tries memory first, then the
 * store.
 */
package app.cta;

import app.datasource.RxExtensionsKt;

import com.evdaro.core.cta.CTARepository;
import com.evdaro.core.cta.entities.CTAItem;
import com.evdaro.core.cta.entities.CTAItemUpdate;
import com.evdaro.core.cta.entities.CTAStatus;
import com.evdaro.data.datastore.CacheDuration;
import com.evdaro.data.datastore.DataStoreAccessor;

import io.reactivex.Single;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * CTA calls go to the network every time. The per-tab refresh flags are kept in memory and in
 * the data store, so a flag set before a restart is still sent afterwards.
 */
public final class CTARepositoryImpl implements CTARepository {
  private static final String REFRESH_FLAG_KEY = "cta_refresh_flag_";

  private final CTAService service;
  private final DataStoreAccessor dataStore;
  /**
   * ConcurrentHashMap lets the flag methods be called from several threads; a missing entry means
   * not yet loaded.
   */
  private final Map<String, Boolean> refreshFlags = new ConcurrentHashMap<>();

  public CTARepositoryImpl(CTAService service, DataStoreAccessor dataStore) {
    this.service = service;
    this.dataStore = dataStore;
  }

  @Override
  public void setTabCTARefreshFlag(String tab, boolean flag) {
    refreshFlags.put(tab, flag);
    // Stored under "cta_refresh_flag_" plus the tab, so tab "home" uses "cta_refresh_flag_home".
    dataStore.put(REFRESH_FLAG_KEY + tab, flag, CacheDuration.defaultDuration());
  }

  @Override
  public boolean getTabCTArefreshFlag(String tab) {
    Boolean flag = refreshFlags.get(tab);
    if (flag == null) {
      // A memory miss blocks the calling thread on the data store read. A missing entry gives
      // false, and the value is kept in memory so later reads skip the store.
      flag = dataStore.getEntity(REFRESH_FLAG_KEY + tab, Boolean.class, false)
          .defaultIfEmpty(false).blockingGet();
      refreshFlags.put(tab, flag);
    }
    return flag;
  }

  @Override
  public Single<CTAItem> getAvailableCTA(String accountId, String subscriptionId, String tab,
      boolean refresh, Map<String, String> headers, String locale) {
    return RxExtensionsKt.useAllUtilsSingle(
        service.getAvailableCTA(accountId, subscriptionId, tab, refresh, headers, locale));
  }

  @Override
  public Single<CTAStatus> updateCTA(String accountId, String subscriptionId,
      CTAItemUpdate ctaUpdate) {
    return RxExtensionsKt.useAllUtilsSingle(service.updateCTA(accountId, subscriptionId, ctaUpdate));
  }
}
