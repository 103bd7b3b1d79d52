/*
 * Implements the billing repository over BillingService. Billing contact, adjustments and
 * financial status are cached through cached(), which always adds the session refresh. A billing
 * contact update also removes the account profile and subscriptions entries stored under
 * AccountRepositoryImpl's key names, so those reads refetch too. Financial status can skip the
 * cached read while still storing what the network returns, and address lookup uses Android's
 * Geocoder instead of the service.
 */
package app.billing;

import android.location.Address;
import android.location.Geocoder;

import app.datasource.RxExtensionsKt;

import com.evdaro.core.authentication.entities.LoginStatus;
import com.evdaro.core.billing.BillingRepository;
import com.evdaro.core.billing.entities.AccountAddress;
import com.evdaro.core.billing.entities.AdjustmentCredit;
import com.evdaro.core.billing.entities.BillingContact;
import com.evdaro.core.billing.entities.FinancialStatus;
import com.evdaro.core.billing.entities.ValidateAddress;
import com.evdaro.data.datastore.CacheDuration;
import com.evdaro.data.datastore.DataStoreAccessor;
import com.evdaro.data.datastore.EntityQuery;

import io.reactivex.Single;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import retrofit2.Response;

/**
 * Billing calls backed by a per-user cache. Keys are loginStatus.toString() + key name + the id
 * of the call; a write clears the entry its read fills.
 */
public final class BillingRepositoryImpl implements BillingRepository {
  private static final String BILLING_CONTACT_KEY = "billing_contact";
  private static final String ADJUSTMENTS_KEY = "adjustments_credits";
  private static final String FINANCIAL_STATUS_KEY = "financial_status";
  /** AccountRepositoryImpl's key of the account profile, which holds the billing contact too. */
  private static final String PROFILE_KEY = "account_profile";

  private final BillingService billingService;
  private final DataStoreAccessor dataStore;
  /**
   * Shared by cached reads and by the forced financial status write.
   */
  private final CacheDuration cacheTimeout = CacheDuration.Companion.of(5, TimeUnit.MINUTES);

  public BillingRepositoryImpl(BillingService billingService, DataStoreAccessor dataStore) {
    this.billingService = billingService;
    this.dataStore = dataStore;
  }

  /**
   * Unlike the account repository there is no flag: the session refresh always wraps the cached
   * source, and the schedulers go outermost.
   */
  private <T> Single<T> cached(Single<T> call, String key, Class<T> type) {
    EntityQuery<T> query = new EntityQuery<T>(key, type, cacheTimeout);
    return RxExtensionsKt.applyCommonSchedulersSingle(
        RxExtensionsKt.refreshSessionSingle(RxExtensionsKt.useCache(call, query, true)));
  }

  /**
   * Geocoding runs on the subscribe scheduler; a failed lookup or no match gives an error.
   */
  @Override
  public Single<List<Address>> getAddresses(final String address, final Geocoder geocoder) {
    return RxExtensionsKt.applyCommonSchedulersSingle(Single.fromCallable(new Callable<List<Address>>() {
      @Override
      public List<Address> call() throws Exception {
        // Asks for at most five matches; the lookup runs only when the Single is subscribed.
        return geocoder.getFromLocationName(address, 5);
      }
    }));
  }

  @Override
  public Single<BillingContact> getBillingContact(LoginStatus loginStatus, String accountNumber) {
    return cached(billingService.getBillingContact(accountNumber),
        loginStatus.toString() + BILLING_CONTACT_KEY + accountNumber, BillingContact.class);
  }

  /** The account's profiles (one a subscription) and its subscriptions (AccountRepositoryImpl's keys) are read anew after it, with the contact. */
  @Override
  public Single<Integer> updateBillingContact(LoginStatus loginStatus, String accountNumber,
      BillingContact billingContact) {
    // The same string getBillingContact caches under, so the clear below hits it.
    String cacheKey = loginStatus.toString() + BILLING_CONTACT_KEY + accountNumber;
    // The whole Response is kept so its status code can be emitted. A non-2xx reply becomes an
    // HttpException, so 207 passes through as 207 while 500 becomes an error.
    Single<Integer> status = billingService.updateBillingContact(accountNumber, billingContact)
        .map(new Function<Response<Void>, Integer>() {
          @Override
          public Integer apply(Response<Void> response) throws Exception {
            if (!response.isSuccessful()) {
              throw new retrofit2.HttpException(response);
            }
            return response.code();
          }
        });
    // The contact entry is cleared on success first. Then, still only under this login status,
    // every profile entry of the account goes by prefix, and its subscriptions list goes by exact
    // name; that literal must stay equal to AccountRepositoryImpl's key.
    return RxExtensionsKt.useAllUtilsSingle(RxExtensionsKt.clearCacheOnSuccess(status, cacheKey)
        .doOnSuccess(new Consumer<Integer>() {
          @Override
          public void accept(Integer code) {
            dataStore.deleteEntitiesByPrefix(loginStatus.toString() + PROFILE_KEY + accountNumber);
            dataStore.deleteEntityByName(loginStatus.toString() + "subscriptions" + accountNumber);
          }
        }));
  }

  @Override
  public Single<List<AdjustmentCredit>> getAdjustmentsAndCredits(LoginStatus loginStatus,
      String billGenerationIdentifier) {
    return RxExtensionsKt.singleArrayToList(cached(
        billingService.getAdjustmentsAndCredits(billGenerationIdentifier),
        loginStatus.toString() + ADJUSTMENTS_KEY + billGenerationIdentifier, AdjustmentCredit[].class));
  }

  @Override
  public Single<okhttp3.ResponseBody> downloadBillPdf(String billId) {
    return RxExtensionsKt.useAllUtilsSingle(billingService.downloadBillPdf(billId));
  }

  /**
   * forceUpdate skips the cached status and stores the one the network returns.
   */
  @Override
  public Single<FinancialStatus> getFinancialStatus(LoginStatus loginStatus, String accountNumber,
      boolean forceUpdate) {
    // Forced or not, the same key is used, so a forced fetch replaces what the cached path later
    // returns.
    final String cacheKey = loginStatus.toString() + FINANCIAL_STATUS_KEY + accountNumber;
    Single<FinancialStatus> call = billingService.getFinancialStatus(accountNumber);
    if (!forceUpdate) {
      return cached(call, cacheKey, FinancialStatus.class);
    }
    // The forced path skips cached(), so it has neither the cache read nor cached()'s session
    // refresh and schedulers; useAllUtilsSingle wraps it instead.
    return RxExtensionsKt.useAllUtilsSingle(call.doOnSuccess(new Consumer<FinancialStatus>() {
      @Override
      public void accept(FinancialStatus status) {
        // Stored only on success, so a failed forced fetch leaves the older entry in place.
        dataStore.put(cacheKey, status, cacheTimeout);
      }
    }));
  }

  @Override
  public void clearFinancialStatusCache(LoginStatus loginStatus) {
    // The prefix has no account number, so every account's status under this login status is
    // dropped.
    dataStore.deleteEntitiesByPrefix(loginStatus.toString() + FINANCIAL_STATUS_KEY);
  }

  @Override
  public Single<ValidateAddress> validateAddress(AccountAddress address) {
    // Address validation is a plain pass-through, not cached.
    return RxExtensionsKt.useAllUtilsSingle(billingService.validateAddress(address));
  }
}
