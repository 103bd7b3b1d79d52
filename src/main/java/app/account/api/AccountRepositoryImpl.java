/*
 * Implements the account repository by turning each AccountApi call into an RxJava Single or
 * Completable. Reads meant for reuse go through cached(), which stacks a data-store entry, an
 * optional session refresh and the common schedulers in that order, keyed by key(). Writes such as
 * updateEmail, updateSubscription, updateSubscriberAddress and updateEbillInfo remove the entries
 * their reads fill once they succeed or complete, so the next read goes back to the network. The
 * other calls pass straight through useAllUtilsSingle or useAllUtilsCompletable. The subscription
 * list fetch also records the subscriber count, and primarySubscription builds on that same fetch.
 */
package app.account.api;

import app.datasource.RxExtensionsKt;

import com.evdaro.core.account.AccountRepository;
import com.evdaro.core.account.entities.Account;
import com.evdaro.core.account.entities.AccountNotificationRequest;
import com.evdaro.core.account.entities.AccountNotificationResponse;
import com.evdaro.core.account.entities.AccountPlanAddon;
import com.evdaro.core.account.entities.AccountProfile;
import com.evdaro.core.account.entities.AccountProfilePreference;
import com.evdaro.core.account.entities.AccountSubscription;
import com.evdaro.core.account.entities.AccountUpgradeStatus;
import com.evdaro.core.account.entities.BuyoutInfo;
import com.evdaro.core.account.entities.ChurnStatus;
import com.evdaro.core.account.entities.ContactInfo;
import com.evdaro.core.account.entities.ContractResponse;
import com.evdaro.core.account.entities.DigitalRightsResponse;
import com.evdaro.core.account.entities.EbillPutResponse;
import com.evdaro.core.account.entities.EbillRequest;
import com.evdaro.core.account.entities.EbillResponse;
import com.evdaro.core.account.entities.FlexUpdatePreference;
import com.evdaro.core.account.entities.IndividualPlan;
import com.evdaro.core.account.entities.LeaseToIbEligibilityResponse;
import com.evdaro.core.account.entities.LeaseToLoanContractSubmit;
import com.evdaro.core.account.entities.LeaseToLoanPrimaryContractSubmit;
import com.evdaro.core.account.entities.LoanContractCancel;
import com.evdaro.core.account.entities.LoanContractIdResponse;
import com.evdaro.core.account.entities.LoanContractSubmit;
import com.evdaro.core.account.entities.LoanContractSubmitResponse;
import com.evdaro.core.account.entities.Pin;
import com.evdaro.core.account.entities.Plan;
import com.evdaro.core.account.entities.SecurityInfo;
import com.evdaro.core.account.entities.SecurityQuestion;
import com.evdaro.core.account.entities.SelectedSubscriber;
import com.evdaro.core.account.entities.Services;
import com.evdaro.core.account.entities.SubscriberProfile;
import com.evdaro.core.account.entities.TextCapablePTNs;
import com.evdaro.core.account.entities.ValidatePin;
import com.evdaro.core.authentication.entities.LoginStatus;
import com.evdaro.core.billing.entities.AccountAddressHolder;
import com.evdaro.data.datastore.CacheDuration;
import com.evdaro.data.datastore.DataStoreAccessor;
import com.evdaro.data.datastore.EntityQuery;

import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import okhttp3.ResponseBody;

import retrofit2.HttpException;
import retrofit2.Response;

/**
 * Account calls backed by a per-user cache. Keys are loginStatus.toString() + key name + the ids
 * of the call, so a clear must rebuild exactly the same string. The "WithoutRetry" and
 * "WithoutRelogin" variants skip the session refresh on a 401. The selected subscriber, the
 * profile preference and the subscriber count live in memory only.
 */
public final class AccountRepositoryImpl implements AccountRepository {
  /**
   * Names are appended right after loginStatus.toString() with no separator; each must stay
   * distinct so an exact-name delete removes only its own kind of entry.
   */
  private static final String ACCOUNT_KEY = "account";
  private static final String SUBSCRIPTIONS_KEY = "subscriptions";
  private static final String SUBSCRIPTION_KEY = "subscription";
  private static final String PLANS_KEY = "plans";
  private static final String CONTRACTS_KEY = "contracts";
  private static final String UPGRADE_KEY = "upgrade_eligibility";
  private static final String CONTACT_INFO_KEY = "contact_info";
  private static final String SECURITY_QUESTIONS_KEY = "security_questions";
  private static final String SECURITY_INFO_KEY = "security_info";
  private static final String PROFILE_KEY = "account_profile";
  private static final String EBILL_KEY = "ebill";
  private static final String SERVICES_KEY = "services";
  private static final String LEASE_TO_IB_KEY = "lease_to_ib_eligibility";

  private final AccountApi service;
  private final DataStoreAccessor dataStore;
  /**
   * One five-minute duration is handed to every EntityQuery built in cached(), so all cached
   * account reads share one lifetime.
   */
  private final CacheDuration cacheTimeout = CacheDuration.Companion.of(5, TimeUnit.MINUTES);

  /** No line selected: the empty selection (no subscriber, position -1) that callers read. */
  private SelectedSubscriber selectedSubscriber = new SelectedSubscriber();
  /**
   * Null until a caller sets it, and set back to null by clearAccountProfile.
   */
  private AccountProfilePreference accountProfilePreference;
  /**
   * Written in the subscription list's success callback, which may run on a different thread from
   * the reader, so volatile makes the latest size visible to getTotalSubscribers.
   */
  private volatile int totalSubscribers;

  public AccountRepositoryImpl(AccountApi service, DataStoreAccessor dataStore) {
    this.service = service;
    this.dataStore = dataStore;
  }

  /**
   * Wraps the network call in three layers: useCache first, with this key, this type and the
   * shared duration, then the session refresh only when refreshSession is true, then the common
   * schedulers outermost. The type must match what the call emits, arrays included, because list
   * reads cache the array and convert it afterwards.
   */
  private <T> Single<T> cached(Single<T> call, String key, Class<T> type, boolean refreshSession) {
    Single<T> source = RxExtensionsKt.useCache(call, new EntityQuery<T>(key, type, cacheTimeout), true);
    if (refreshSession) {
      source = RxExtensionsKt.refreshSessionSingle(source);
    }
    return RxExtensionsKt.applyCommonSchedulersSingle(source);
  }

  /**
   * Concatenates with no separators: a status that prints as S, name "contracts" and ids "12",
   * "34" give S + "contracts1234". With no ids the result is the prefix shared by every entry of
   * that name and status, which the prefix deletes rely on. A null id appends "null", as
   * StringBuilder does.
   */
  private static String key(LoginStatus loginStatus, String name, String... ids) {
    StringBuilder key = new StringBuilder(loginStatus.toString()).append(name);
    for (String id : ids) {
      key.append(id);
    }
    return key.toString();
  }

  @Override
  public SelectedSubscriber getSelectedSubscriber() {
    return selectedSubscriber;
  }

  @Override
  public void setSelectedSubscriber(SelectedSubscriber selectedSubscriber) {
    this.selectedSubscriber = selectedSubscriber;
  }

  @Override
  public AccountProfilePreference getAccountProfilePreference() {
    return accountProfilePreference;
  }

  @Override
  public void setAccountProfilePreference(AccountProfilePreference accountProfilePreference) {
    this.accountProfilePreference = accountProfilePreference;
  }

  /**
   * The size of the last subscription list fetched, 0 before any.
   */
  @Override
  public int getTotalSubscribers() {
    return totalSubscribers;
  }

  /**
   * Profile keys begin with the login status, so the prefix delete runs once per LoginStatus
   * value; each prefix has no ids and so removes the profile entries of every account and
   * subscription under that status.
   */
  @Override
  public void clearAccountProfile() {
    accountProfilePreference = null;
    for (LoginStatus loginStatus : LoginStatus.values()) {
      dataStore.deleteEntitiesByPrefix(key(loginStatus, PROFILE_KEY));
    }
  }

  /**
   * Replaces the selection instead of nulling it, so a read after the clear gets the same empty
   * selection the field starts with.
   */
  @Override
  public void clearSelectedSubscriber() {
    selectedSubscriber = new SelectedSubscriber();
  }

  @Override
  public void clearTotalSubscribers() {
    totalSubscribers = 0;
  }

  /**
   * Deletes by exact name, so status, account and subscription must be the ones getContracts got;
   * a null subscriptionId builds the same "null" suffix that getContracts stores under.
   */
  @Override
  public void clearContractsByStatus(LoginStatus loginStatus, String accountId, String subscriptionId) {
    dataStore.deleteEntityByName(key(loginStatus, CONTRACTS_KEY, accountId, subscriptionId));
  }

  /**
   * Exact-name delete of the entry getUpgradeEligibility fills for the same status, account and
   * subscription.
   */
  @Override
  public void clearUpgradeEligibility(LoginStatus loginStatus, String accountId, String subscriptionId) {
    dataStore.deleteEntityByName(key(loginStatus, UPGRADE_KEY, accountId, subscriptionId));
  }

  /**
   * Uses the same key as getAccountDataWithoutRetry, so both read and fill one entry, and
   * updateEmail's clear affects both.
   */
  @Override
  public Single<Account> getAccountData(LoginStatus loginStatus, String accountId) {
    return cached(service.getAccount(accountId), key(loginStatus, ACCOUNT_KEY, accountId), Account.class, true);
  }

  @Override
  public Single<Account> getAccountDataWithoutRetry(LoginStatus loginStatus, String accountId) {
    return cached(service.getAccount(accountId), key(loginStatus, ACCOUNT_KEY, accountId), Account.class, false);
  }

  /**
   * Caches the array form under the account's subscriptions key and converts it to a list
   * afterwards. The count is set on every success, whether the list came from cache or network:
   * three subscriptions set totalSubscribers to 3, and an empty list sets it to 0. A failure
   * leaves the old count.
   */
  private Single<List<AccountSubscription>> subscriptions(LoginStatus loginStatus, String accountId,
      boolean refreshSession) {
    Single<AccountSubscription[]> call = service.getAccountSubscriptions(accountId, null);
    return RxExtensionsKt.singleArrayToList(cached(call, key(loginStatus, SUBSCRIPTIONS_KEY, accountId),
        AccountSubscription[].class, refreshSession))
        .doOnSuccess(new Consumer<List<AccountSubscription>>() {
          @Override
          public void accept(List<AccountSubscription> subscriptions) {
            totalSubscribers = subscriptions.size();
          }
        });
  }

  @Override
  public Single<List<AccountSubscription>> getSubscriptions(LoginStatus loginStatus, String accountId) {
    return subscriptions(loginStatus, accountId, true);
  }

  @Override
  public Single<List<AccountSubscription>> getSubscriptionsWithoutRetry(LoginStatus loginStatus, String accountId) {
    return subscriptions(loginStatus, accountId, false);
  }

  /**
   * Keyed per subscription, apart from the list entry, which is why updateSubscription and
   * updateSubscriberAddress clear both.
   */
  @Override
  public Single<AccountSubscription> getSubscription(LoginStatus loginStatus, String accountId, String subscriptionId) {
    return cached(service.getAccountSubscription(accountId, subscriptionId),
        key(loginStatus, SUBSCRIPTION_KEY, accountId, subscriptionId), AccountSubscription.class, true);
  }

  @Override
  public Single<AccountSubscription> getSubscriptionWithoutRetry(LoginStatus loginStatus, String accountId, String subscriptionId) {
    return cached(service.getAccountSubscription(accountId, subscriptionId),
        key(loginStatus, SUBSCRIPTION_KEY, accountId, subscriptionId), AccountSubscription.class, false);
  }

  /**
   * Not routed through cached(), so no cache key is built for plan addons.
   */
  @Override
  public Single<List<AccountPlanAddon>> getPlanAddons(String accountId, String subscriptionId) {
    return RxExtensionsKt.singleArrayToList(RxExtensionsKt.useAllUtilsSingle(service.getPlanAddons(accountId, subscriptionId)));
  }

  /**
   * The plans array is cached per status and account and turned into a list after the cache layer.
   */
  @Override
  public Single<List<Plan>> getPlans(LoginStatus loginStatus, String accountId) {
    return RxExtensionsKt.singleArrayToList(cached(service.getPlans(accountId),
        key(loginStatus, PLANS_KEY, accountId), Plan[].class, true));
  }

  @Override
  public Single<Plan> getPlan(LoginStatus loginStatus, String accountId, String planId) {
    return RxExtensionsKt.useAllUtilsSingle(service.getPlan(accountId, planId));
  }

  @Override
  public Single<IndividualPlan> getIndividualPlan(String accountId, String planId) {
    return RxExtensionsKt.useAllUtilsSingle(service.getIndividualPlan(accountId, planId));
  }

  /**
   * Cached per account and subscription with the session refresh on.
   */
  @Override
  public Single<LeaseToIbEligibilityResponse> getLeaseToIbEligibility(LoginStatus loginStatus, String accountId, String subscriptionId) {
    return cached(service.getLeaseToIbEligibility(accountId, subscriptionId),
        key(loginStatus, LEASE_TO_IB_KEY, accountId, subscriptionId), LeaseToIbEligibilityResponse.class, true);
  }

  /**
   * Emits only completion or an error, and clears no cache entry here.
   */
  @Override
  public Completable submitLeaseToLoan(String accountId, String subscriptionId, LeaseToLoanContractSubmit request) {
    return RxExtensionsKt.useAllUtilsCompletable(service.submitLeaseToLoan(accountId, subscriptionId, request));
  }

  @Override
  public Completable submitPrimaryLeaseToLoan(String accountId, String subscriptionId, LeaseToLoanPrimaryContractSubmit request) {
    return RxExtensionsKt.useAllUtilsCompletable(service.submitPrimaryLeaseToLoan(accountId, subscriptionId, request));
  }

  /**
   * The flag travels as the isLeaseToIB query: true for a lease moved to an installment plan.
   */
  @Override
  public Single<LoanContractIdResponse> getLoanId(LoginStatus loginStatus, String accountId, String subscriptionId,
      String leaseSequenceNumber, boolean isLeaseToIb) {
    // The flag goes to the service unchanged; the result is not cached.
    return RxExtensionsKt.useAllUtilsSingle(
        service.getLoanContractId(accountId, subscriptionId, leaseSequenceNumber, isLeaseToIb));
  }

  @Override
  public Single<LoanContractSubmitResponse> submitLoan(String accountId, String subscriptionId, LoanContractSubmit request) {
    return RxExtensionsKt.useAllUtilsSingle(service.submitLoan(accountId, subscriptionId, request));
  }

  @Override
  public Completable cancelLoan(String accountId, String subscriptionId, LoanContractCancel request) {
    return RxExtensionsKt.useAllUtilsCompletable(service.cancelLoan(accountId, subscriptionId, request));
  }

  @Override
  public Single<BuyoutInfo> getAccountBuyoutInfo(String accountId, String sequenceNumber) {
    return RxExtensionsKt.useAllUtilsSingle(service.getAccountBuyoutInfo(accountId, sequenceNumber));
  }

  @Override
  public Single<BuyoutInfo> getBuyoutInfo(String accountId, String subscriptionId, String sequenceNumber) {
    return RxExtensionsKt.useAllUtilsSingle(service.getBuyoutInfo(accountId, subscriptionId, sequenceNumber));
  }

  @Override
  public Single<ChurnStatus> getChurnStatus(String accountId, String subscriptionId, ChurnStatus.QueryParam intentId) {
    return RxExtensionsKt.useAllUtilsSingle(service.getChurnStatus(accountId, subscriptionId, intentId));
  }

  /**
   * Cached under the same key clearContractsByStatus removes; a null subscription gives "null".
   */
  @Override
  public Single<ContractResponse> getContracts(LoginStatus loginStatus, String accountId, String subscriptionId) {
    // A null subscriptionId asks for the account-level contracts, otherwise for the flex contracts
    // of that subscription. For account "12" with no subscription the key is S +
    // "contracts12null".
    Single<ContractResponse> call = subscriptionId == null
        ? service.getContracts(accountId) : service.getFlexContracts(accountId, subscriptionId);
    return cached(call, key(loginStatus, CONTRACTS_KEY, accountId, String.valueOf(subscriptionId)),
        ContractResponse.class, true);
  }

  @Override
  public Single<ContractResponse> getAccountContracts(LoginStatus loginStatus, String accountId) {
    // Keyed with no subscription suffix, so for account "12" its entry is S + "contracts12", apart
    // from the entry getContracts fills with a null subscription even though both use
    // service.getContracts.
    return cached(service.getContracts(accountId), key(loginStatus, CONTRACTS_KEY, accountId),
        ContractResponse.class, true);
  }

  @Override
  public Single<ResponseBody> getLoanContractPdf(String accountId, String subscriptionId, String leaseSequenceNumber,
      String loanNumber, boolean isLeaseToIb) {
    // Returns the raw response body uncached; the caller reads the bytes.
    return RxExtensionsKt.useAllUtilsSingle(
        service.getLoanContractPdf(accountId, subscriptionId, leaseSequenceNumber, loanNumber, isLeaseToIb));
  }

  @Override
  public Single<AccountUpgradeStatus> getUpgradeEligibility(LoginStatus loginStatus, String accountId, String subscriptionId) {
    // Filled here and removed by clearUpgradeEligibility given the same three arguments.
    return cached(service.getUpgradeStatus(accountId, subscriptionId),
        key(loginStatus, UPGRADE_KEY, accountId, subscriptionId), AccountUpgradeStatus.class, true);
  }

  @Override
  public Completable updateEmail(LoginStatus loginStatus, String accountId, String email) {
    // The address travels as a one-entry map under "email". After the update completes, only this
    // status's account entry is removed, so the next getAccountData refetches; entries under other
    // login statuses stay.
    return RxExtensionsKt.useAllUtilsCompletable(RxExtensionsKt.clearCacheOnComplete(
        service.updateEmail(accountId, Collections.singletonMap("email", email)),
        key(loginStatus, ACCOUNT_KEY, accountId)));
  }

  @Override
  public Single<ContactInfo> getContactInfo(LoginStatus loginStatus, String accountId, String fetchInfo) {
    // fetchInfo is part of the key, so each fetchInfo value keeps its own cached contact info.
    return cached(service.getContactInfo(accountId, fetchInfo),
        key(loginStatus, CONTACT_INFO_KEY, accountId, fetchInfo), ContactInfo.class, true);
  }

  @Override
  public Single<DigitalRightsResponse> getDigitalRights(String accountId) {
    return RxExtensionsKt.useAllUtilsSingle(service.getDigitalRights(accountId));
  }

  @Override
  public Single<List<SecurityQuestion>> getSecurityQuestions(LoginStatus loginStatus, String accountId) {
    return RxExtensionsKt.singleArrayToList(cached(service.getSecurityQuestions(accountId),
        key(loginStatus, SECURITY_QUESTIONS_KEY, accountId), SecurityQuestion[].class, true));
  }

  @Override
  public Completable updateSecurityInfo(String accountId, SecurityInfo securityInfo) {
    Completable update = service.updateSecurityInfo(accountId, securityInfo);
    // No login status is passed in, so one clear per LoginStatus value is wrapped around the
    // update. Each pass nests the previous Completable, so after completion the security info
    // entry is removed under every status.
    for (LoginStatus loginStatus : LoginStatus.values()) {
      update = RxExtensionsKt.clearCacheOnComplete(update, key(loginStatus, SECURITY_INFO_KEY, accountId));
    }
    return RxExtensionsKt.useAllUtilsCompletable(update);
  }

  @Override
  public Single<SecurityInfo> getSecurityInfo(LoginStatus loginStatus, String accountId) {
    return cached(service.getSecurityInfo(accountId), key(loginStatus, SECURITY_INFO_KEY, accountId),
        SecurityInfo.class, true);
  }

  @Override
  public Single<ValidatePin> validatePin(String accountId, Pin pin) {
    // PIN checks are not cached here, so each call reaches the service.
    return RxExtensionsKt.useAllUtilsSingle(service.validatePin(accountId, pin));
  }

  @Override
  public Single<AccountProfile> getAccountProfile(LoginStatus loginStatus, String accountId, String subscriptionId) {
    // Entries carry account and subscription, which is why clearAccountProfile and
    // BillingRepositoryImpl delete them by prefix rather than by name.
    return cached(service.getAccountProfile(accountId, subscriptionId),
        key(loginStatus, PROFILE_KEY, accountId, subscriptionId), AccountProfile.class, true);
  }

  @Override
  public Completable updateFlexPreference(String accountId, String subscriptionId, String ptn, int isSaving) {
    // ptn and isSaving are packed into a FlexUpdatePreference body; the int is passed as given.
    return RxExtensionsKt.useAllUtilsCompletable(
        service.updateFlexPreference(accountId, subscriptionId, new FlexUpdatePreference(ptn, isSaving)));
  }

  @Override
  public Single<TextCapablePTNs> getTextCapablePTNs(String accountId) {
    return RxExtensionsKt.useAllUtilsSingle(service.getTextCapablePTNs(accountId));
  }

  /**
   * Emits the HTTP status of the update; a failed one arrives as an HttpException. The account's
   * subscriptions and each updated one are read anew after it.
   */
  @Override
  public Single<Integer> updateSubscriberAddress(final LoginStatus loginStatus, final String accountId,
      final AccountAddressHolder address) {
    // execute() runs the request synchronously when the Single is subscribed, on the subscribing
    // thread. A non-2xx reply is thrown as an HttpException, which fromCallable turns into an
    // error, so clearCacheOnSuccess removes nothing. On success the account's subscriptions list
    // entry is removed.
    Single<Integer> update = RxExtensionsKt.clearCacheOnSuccess(Single.fromCallable(new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        Response<Object> response = service.updateSubscriberContact(accountId, address).execute();
        if (!response.isSuccessful()) {
          throw new HttpException(response);
        }
        return response.code();
      }
    }), key(loginStatus, SUBSCRIPTIONS_KEY, accountId));
    // Each id in the address's subscriber list adds one more clear around the update. For account
    // "12", ids "34" and "56" clear S + "subscription1234" and S + "subscription1256"; an empty
    // list leaves only the list entry cleared.
    for (String subscriptionId : address.getAddress().getSubscribers()) {
      update = RxExtensionsKt.clearCacheOnSuccess(update, key(loginStatus, SUBSCRIPTION_KEY, accountId, subscriptionId));
    }
    return RxExtensionsKt.useAllUtilsSingle(update);
  }

  @Override
  public Single<EbillResponse> getEbillInfo(LoginStatus loginStatus, String accountId) {
    // Cached per account; updateEbillInfo removes this entry after a successful update.
    return cached(service.getEbill(accountId), key(loginStatus, EBILL_KEY, accountId), EbillResponse.class, true);
  }

  @Override
  public Single<EbillPutResponse> updateEbillInfo(LoginStatus loginStatus, String accountId, EbillRequest ebillRequest) {
    return RxExtensionsKt.useAllUtilsSingle(RxExtensionsKt.clearCacheOnSuccess(
        service.updateEbill(accountId, ebillRequest), key(loginStatus, EBILL_KEY, accountId)));
  }

  /**
   * The id of the subscription flagged primary, else of the first one.
   */
  private Single<String> primarySubscription(LoginStatus loginStatus, String accountId, boolean refreshSession) {
    // Builds on the cached subscriptions fetch, so it also updates totalSubscribers. The first
    // subscription flagged primary wins, so [a, b primary, c primary] gives b. With none flagged,
    // [a, b] gives a. An empty list throws inside map, so the returned Single fails.
    return subscriptions(loginStatus, accountId, refreshSession).map(new Function<List<AccountSubscription>, String>() {
      @Override
      public String apply(List<AccountSubscription> subscriptions) {
        for (AccountSubscription subscription : subscriptions) {
          if (subscription.isPrimary()) {
            return subscription.getId();
          }
        }
        if (subscriptions.isEmpty()) {
          throw new IllegalStateException("account has no subscription");
        }
        return subscriptions.get(0).getId();
      }
    });
  }

  @Override
  public Single<String> getPrimarySubscription(LoginStatus loginStatus, String accountId) {
    return primarySubscription(loginStatus, accountId, true);
  }

  @Override
  public Single<String> getPrimarySubscriptionWithoutRelogin(LoginStatus loginStatus, String accountId) {
    return primarySubscription(loginStatus, accountId, false);
  }

  @Override
  public Completable updateSubscription(LoginStatus loginStatus, String accountId, String subscriptionId,
      SubscriberProfile subscription) {
    // The inner clear removes the single subscription's entry and the outer one removes the
    // account's list, both after completion, so getSubscription and getSubscriptions both fetch
    // anew.
    return RxExtensionsKt.useAllUtilsCompletable(RxExtensionsKt.clearCacheOnComplete(
        RxExtensionsKt.clearCacheOnComplete(service.updateSubscription(accountId, subscriptionId, subscription),
            key(loginStatus, SUBSCRIPTION_KEY, accountId, subscriptionId)),
        key(loginStatus, SUBSCRIPTIONS_KEY, accountId)));
  }

  @Override
  public Single<Services> getServices(LoginStatus loginStatus, String accountId, String subscriptionId) {
    // Cached per status, account and subscription.
    return cached(service.getCurrentServices(accountId, subscriptionId),
        key(loginStatus, SERVICES_KEY, accountId, subscriptionId), Services.class, true);
  }

  @Override
  public Single<ResponseBody> downloadPdf(String accountId, String startDate, String documentId, String type) {
    // startDate, documentId and type go to the service as given; the body is not cached.
    return RxExtensionsKt.useAllUtilsSingle(service.downloadPdf(accountId, startDate, documentId, type));
  }

  @Override
  public Single<AccountNotificationResponse> sendAccountNotification(String accountId,
      AccountNotificationRequest request) {
    return RxExtensionsKt.useAllUtilsSingle(service.sendAccountNotification(accountId, request));
  }
}
