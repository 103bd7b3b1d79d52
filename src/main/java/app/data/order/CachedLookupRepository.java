/*
 * Serves sales lookup data (eligibility, devices, services, plans, accessories) by calling the
 * endpoints of LookupApi and sending most responses through the data store. Each cached getter
 * first checks its required arguments. It then builds a string key from a fixed prefix plus every
 * argument that shapes the response, wraps the network Single with useCache and that key, and
 * applies refreshSession and then applyCommonSchedulers. Plans-and-services, TiTe plans and
 * trade-in eligibility skip the cache. The two clear methods delete by the same name or prefix the
 * getters build, so key formats must stay in step between a getter and its clear method.
 */
package app.data.order;

import app.datasource.RxExtensionsKt;

import com.evdaro.core.authentication.entities.LoginStatus;
import com.evdaro.core.sales.LookupRepository;
import com.evdaro.core.sales.entities.PlanOptionSummaries;
import com.evdaro.core.sales.entities.contracttermination.ContractTerminationInfoResponse;
import com.evdaro.core.sales.entities.lookup.Accessory;
import com.evdaro.core.sales.entities.lookup.AddLineEligibilityInfo;
import com.evdaro.core.sales.entities.lookup.Devices;
import com.evdaro.core.sales.entities.lookup.LookupDevices;
import com.evdaro.core.sales.entities.lookup.Service;
import com.evdaro.core.sales.entities.lookup.TopDevices;
import com.evdaro.core.sales.entities.lookup.TradeInEligibilityInfo;
import com.evdaro.core.sales.entities.lookup.UpgradeEligibilityResponse;

import com.evdaro.data.datastore.DataStoreAccessor;
import com.evdaro.data.datastore.EntityQuery;

import io.reactivex.Single;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

/**
 * Holds no mutable state: every field is final and set once in the constructor, and cached values
 * live only in the injected data store.
 */
public final class CachedLookupRepository implements LookupRepository {
   /**
    * Source of every network call; each getter passes its arguments through to the matching
    * endpoint.
    */
   private final LookupApi api;
   /**
    * Holds cached entities by name; getters reach it through EntityQuery keys, and the clear
    * methods remove entries by exact name or by prefix.
    */
   private final DataStoreAccessor dataStore;
   /**
    * Each key field is a prefix, not a full key: getters append their arguments to it, so one
    * prefix covers many entries, one for each argument combination.
    */
   private final String contractTerminationInfoKey;
   private final String devicesKey;
   private final String topDevicesKey;
   private final String lookupDevicesKey;
   private final String upgradeEligibilityKey;
   private final String addLineEligibilityKey;
   private final String lookupServicesKey;
   private final String mandatoryServicesKey;
   private final String lookupAccessoriesKey;

   /**
    * Both dependencies are required, and the Kotlin null checks throw at construction rather than
    * on first use. The key prefixes are fixed literals; changing one means entries stored under
    * the old text are no longer matched by the getters or the clear methods.
    */
   public CachedLookupRepository(LookupApi networkCall, DataStoreAccessor dataStore) {
      super();
      Intrinsics.checkNotNullParameter(networkCall, "networkCall");
      Intrinsics.checkNotNullParameter(dataStore, "dataStore");
      this.api = networkCall;
      this.dataStore = dataStore;
      this.contractTerminationInfoKey = "contractTerminationInfo";
      this.devicesKey = "devices";
      this.topDevicesKey = "topDevices";
      this.lookupDevicesKey = "lookupDevices";
      this.upgradeEligibilityKey = "salesUpgradeEligibility";
      this.addLineEligibilityKey = "addlineEligibility";
      this.lookupServicesKey = "lookupServices";
      this.mandatoryServicesKey = "mandatoryServices";
      this.lookupAccessoriesKey = "lookupAccessories";
   }

   /**
    * Deletes the single entry that getContractTerminationInfo writes for the same login status,
    * account and subscription. The name must be built exactly as it is there, with the login
    * status text first, or the delete misses.
    */
   @Override
   public void clearContractTerminationInfoCache(LoginStatus loginStatus, String accountId, String subscriptionId) {
      Intrinsics.checkNotNullParameter(loginStatus, "loginStatus");
      Intrinsics.checkNotNullParameter(accountId, "accountId");
      Intrinsics.checkNotNullParameter(subscriptionId, "subscriptionId");
      // With accountId A1 and subscriptionId S9, the name is the login status's toString followed
      // by contractTerminationInfoA1S9.
      this.dataStore.deleteEntityByName(loginStatus.toString() + this.contractTerminationInfoKey + accountId + subscriptionId);
   }

   /**
    * Removes upgrade eligibility entries for all accounts at once, because every key from
    * getUpgradeEligibility starts with salesUpgradeEligibility and only then adds the account id.
    */
   @Override
   public void clearUpgradeEligibilityCache() {
      this.dataStore.deleteEntitiesByPrefix(this.upgradeEligibilityKey);
   }

   @Override
   public Single<AddLineEligibilityInfo> getAddLineEligibility(String accountId) {
      Intrinsics.checkNotNullParameter(accountId, "accountId");
      // Keyed by account alone, for example addlineEligibilityA1, so all calls for one account
      // share one entry.
      EntityQuery<AddLineEligibilityInfo> query = new EntityQuery<AddLineEligibilityInfo>(this.addLineEligibilityKey + accountId, AddLineEligibilityInfo.class, null, 4, null);
      // useCache wraps the raw network Single first, then refreshSession and applyCommonSchedulers
      // wrap its result. Every cached getter below uses the same nesting order.
      return RxExtensionsKt.applyCommonSchedulers(RxExtensionsKt.refreshSession(RxExtensionsKt.useCache$default(this.api.getAddLineEligibility(accountId), query, false, 2, null)));
   }

   @Override
   public Single<ContractTerminationInfoResponse> getContractTerminationInfo(LoginStatus loginStatus, String accountId, String subscriptionId) {
      Intrinsics.checkNotNullParameter(loginStatus, "loginStatus");
      Intrinsics.checkNotNullParameter(accountId, "accountId");
      Intrinsics.checkNotNullParameter(subscriptionId, "subscriptionId");
      // The login status is part of the key, so results for the same account and subscription are
      // kept apart under different statuses, even though the network call itself never receives
      // the status.
      EntityQuery<ContractTerminationInfoResponse> query = new EntityQuery<ContractTerminationInfoResponse>(
         loginStatus.toString() + this.contractTerminationInfoKey + accountId + subscriptionId, ContractTerminationInfoResponse.class, null, 4, null
      );
      return RxExtensionsKt.applyCommonSchedulers(RxExtensionsKt.refreshSession(RxExtensionsKt.useCache$default(this.api.getContractTerminationInfo(accountId, subscriptionId), query, false, 2, null)));
   }

   @Override
   public Single<Devices> getDevices(String accountId, String filter, String deviceType, String flow, String subscriberId) {
      Intrinsics.checkNotNullParameter(accountId, "accountId");
      Intrinsics.checkNotNullParameter(filter, "filter");
      Intrinsics.checkNotNullParameter(deviceType, "deviceType");
      Intrinsics.checkNotNullParameter(flow, "flow");
      // subscriberId is the only optional argument. A null becomes an empty string in the key but
      // is passed to the API unchanged. Example: A1, all, phone, upgrade and null give
      // devicesA1allphoneupgrade.
      EntityQuery<Devices> query = new EntityQuery<Devices>(
         this.devicesKey + accountId + filter + deviceType + flow + (subscriberId != null ? subscriberId : ""),
         Devices.class,
         null,
         4,
         null
      );
      return RxExtensionsKt.applyCommonSchedulers(RxExtensionsKt.refreshSession(RxExtensionsKt.useCache$default(this.api.getDevices(accountId, filter, deviceType, flow, subscriberId), query, false, 2, null)));
   }

   @Override
   public Single<PlanOptionSummaries> getPlansAndServices(String accountId, String itemId, String contractId, String flow, String offerGroupCode) {
      Intrinsics.checkNotNullParameter(accountId, "accountId");
      Intrinsics.checkNotNullParameter(itemId, "itemId");
      Intrinsics.checkNotNullParameter(contractId, "contractId");
      Intrinsics.checkNotNullParameter(flow, "flow");
      Intrinsics.checkNotNullParameter(offerGroupCode, "offerGroupCode");
      // The query is built, but this call goes straight to the network without the cache.
      new EntityQuery<PlanOptionSummaries>(this.mandatoryServicesKey + accountId, PlanOptionSummaries.class, null, 4, null);
      // Item, contract, flow and offer group code go out as query parameters on the
      // mandatoryservices path shared with getTiTePlansAndServices, with the account id in the
      // path.
      return RxExtensionsKt.applyCommonSchedulers(RxExtensionsKt.refreshSession(this.api.getMandatoryServicesForItem(accountId, itemId, contractId, flow, offerGroupCode)));
   }

   @Override
   public Single<List<Service>> getServices(String accountId, String subscriptionId, String itemId, String contractId, String flow) {
      Intrinsics.checkNotNullParameter(accountId, "accountId");
      Intrinsics.checkNotNullParameter(subscriptionId, "subscriptionId");
      Intrinsics.checkNotNullParameter(itemId, "itemId");
      Intrinsics.checkNotNullParameter(contractId, "contractId");
      Intrinsics.checkNotNullParameter(flow, "flow");
      // Stored as a Service[], matching the API's array response. The key joins all five
      // arguments, for example lookupServicesA1S9I7C3upgrade.
      EntityQuery<Service[]> query = new EntityQuery<Service[]>(this.lookupServicesKey + accountId + subscriptionId + itemId + contractId + flow, Service[].class, null, 4, null);
      // singleArrayToList runs after useCache, so the cache sees the array while callers receive a
      // List.
      return RxExtensionsKt.applyCommonSchedulers(
         RxExtensionsKt.refreshSession(RxExtensionsKt.singleArrayToList(RxExtensionsKt.useCache$default(this.api.getServices(accountId, subscriptionId, itemId, contractId, flow), query, false, 2, null)))
      );
   }

   @Override
   public Single<List<Service>> getServices2(String accountId, String itemId, String contractId, String flow, String newPlanSOC, String subscriberId) {
      Intrinsics.checkNotNullParameter(accountId, "accountId");
      Intrinsics.checkNotNullParameter(itemId, "itemId");
      Intrinsics.checkNotNullParameter(contractId, "contractId");
      Intrinsics.checkNotNullParameter(flow, "flow");
      // This shares the lookupServices prefix with getServices, followed by a "ForPlan" marker and
      // newPlanSOC so its entries stay apart from those of getServices. A null subscriberId is
      // written as "null" by Java string concatenation.
      EntityQuery<Service[]> query = new EntityQuery<Service[]>(
         this.lookupServicesKey + "ForPlan" + newPlanSOC + accountId + subscriberId + itemId + contractId + flow, Service[].class, null, 4, null
      );
      // Same nesting as getServices: the array passes through the cache and is turned into a List
      // afterward.
      return RxExtensionsKt.applyCommonSchedulers(
         RxExtensionsKt.refreshSession(
            RxExtensionsKt.singleArrayToList(
               RxExtensionsKt.useCache$default(this.api.getServices2(accountId, itemId, contractId, flow, newPlanSOC, subscriberId), query, false, 2, null)
            )
         )
      );
   }

   /**
    * Not cached, so each call asks the endpoint for mandatory services for the given subscribers.
    */
   @Override
   public Single<PlanOptionSummaries> getTiTePlansAndServices(String accountId, String flow, List<String> subscribers) {
      Intrinsics.checkNotNullParameter(accountId, "accountId");
      Intrinsics.checkNotNullParameter(flow, "flow");
      Intrinsics.checkNotNullParameter(subscribers, "subscribers");
      // Subscribers are joined with commas and no prefix, suffix or limit. For example, S1 and S2
      // are sent as S1,S2, and an empty list is sent as an empty string.
      return RxExtensionsKt.applyCommonSchedulers(
         RxExtensionsKt.refreshSession(this.api.getMandatoryServicesForSubscribers(accountId, flow, CollectionsKt.joinToString(subscribers, ",", "", "", -1, "...", null)))
      );
   }

   @Override
   public Single<Accessory> getTmoSimAccessory(String accountId) {
      Intrinsics.checkNotNullParameter(accountId, "accountId");
      // Keyed by account only, as lookupAccessoriesA1; the response is a single Accessory, not a
      // list.
      EntityQuery<Accessory> query = new EntityQuery<Accessory>(this.lookupAccessoriesKey + accountId, Accessory.class, null, 4, null);
      return RxExtensionsKt.applyCommonSchedulers(RxExtensionsKt.refreshSession(RxExtensionsKt.useCache$default(this.api.getTmoSimAccessory(accountId), query, false, 2, null)));
   }

   @Override
   public Single<TopDevices> getTopDevices(String accountId, String subscriptionId, String platform, boolean fetchExpiryConts, String defaultSKUPricing, String flow) {
      Intrinsics.checkNotNullParameter(accountId, "accountId");
      Intrinsics.checkNotNullParameter(subscriptionId, "subscriptionId");
      Intrinsics.checkNotNullParameter(platform, "platform");
      Intrinsics.checkNotNullParameter(defaultSKUPricing, "defaultSKUPricing");
      Intrinsics.checkNotNullParameter(flow, "flow");
      // Booleans concatenate as true or false, so fetchExpiryConts splits entries. For example,
      // A1, S9, android, true, X and upgrade give topDevicesA1S9androidtrueXupgrade.
      EntityQuery<TopDevices> query = new EntityQuery<TopDevices>(
         this.topDevicesKey + accountId + subscriptionId + platform + fetchExpiryConts + defaultSKUPricing + flow, TopDevices.class, null, 4, null
      );
      // fetchExpiryConts is sent as the nonDefaultItems query and defaultSKUPricing as
      // defaultSKUPrice, while the key uses this method's own names and order.
      return RxExtensionsKt.applyCommonSchedulers(
         RxExtensionsKt.refreshSession(RxExtensionsKt.useCache$default(this.api.getTopDevices(accountId, subscriptionId, platform, fetchExpiryConts, defaultSKUPricing, flow), query, false, 2, null))
      );
   }

   /**
    * Trade-in eligibility is fetched without the cache; only refreshSession and the schedulers are
    * applied.
    */
   @Override
   public Single<TradeInEligibilityInfo> getTradeInEligibility(String accountId, String promoCode, String tradeInESN, String tradeInProductId) {
      Intrinsics.checkNotNullParameter(accountId, "accountId");
      Intrinsics.checkNotNullParameter(promoCode, "promoCode");
      Intrinsics.checkNotNullParameter(tradeInESN, "tradeInESN");
      Intrinsics.checkNotNullParameter(tradeInProductId, "tradeInProductId");
      return RxExtensionsKt.applyCommonSchedulers(RxExtensionsKt.refreshSession(this.api.getTradeInEligibility(accountId, promoCode, tradeInESN, tradeInProductId)));
   }

   @Override
   public Single<UpgradeEligibilityResponse> getUpgradeEligibility(String accountId) {
      Intrinsics.checkNotNullParameter(accountId, "accountId");
      // Every entry from this getter starts with salesUpgradeEligibility, which lets
      // clearUpgradeEligibilityCache drop them all by prefix.
      EntityQuery<UpgradeEligibilityResponse> query = new EntityQuery<UpgradeEligibilityResponse>(this.upgradeEligibilityKey + accountId, UpgradeEligibilityResponse.class, null, 4, null);
      return RxExtensionsKt.applyCommonSchedulers(RxExtensionsKt.refreshSession(RxExtensionsKt.useCache$default(this.api.getUpgradeEligibility(accountId), query, false, 2, null)));
   }

   @Override
   public Single<LookupDevices> lookupDevices(
      String accountId,
      String subscriptionId,
      String itemId,
      String platform,
      boolean fetchExpiryConts,
      String defaultSKUPricing,
      String flow,
      boolean promotions,
      String corpId
   ) {
      Intrinsics.checkNotNullParameter(accountId, "accountId");
      Intrinsics.checkNotNullParameter(subscriptionId, "subscriptionId");
      Intrinsics.checkNotNullParameter(itemId, "itemId");
      Intrinsics.checkNotNullParameter(platform, "platform");
      Intrinsics.checkNotNullParameter(defaultSKUPricing, "defaultSKUPricing");
      Intrinsics.checkNotNullParameter(flow, "flow");
      Intrinsics.checkNotNullParameter(corpId, "corpId");
      // Every argument, including both booleans and corpId, is part of the key, so a change in any
      // one of them selects a different entry.
      EntityQuery<LookupDevices> query = new EntityQuery<LookupDevices>(
         this.lookupDevicesKey
            + accountId
            + subscriptionId
            + itemId
            + platform
            + fetchExpiryConts
            + defaultSKUPricing
            + flow
            + promotions
            + corpId,
         LookupDevices.class,
         null,
         4,
         null
      );
      // platform becomes the platformType query and promotions the promos query, while
      // subscriptionId and itemId fill path segments.
      return RxExtensionsKt.applyCommonSchedulers(
         RxExtensionsKt.refreshSession(
            RxExtensionsKt.useCache$default(
               this.api.lookupDevices(accountId, subscriptionId, itemId, platform, fetchExpiryConts, defaultSKUPricing, flow, promotions, corpId), query, false, 2, null
            )
         )
      );
   }

   @Override
   public Single<LookupDevices> lookupDevices2(
      String accountId,
      String subscriberId,
      String itemId,
      boolean fetchExpiryConts,
      String defaultSKUPricing,
      String flow,
      boolean promotions,
      String corpId,
      String contractCloseoutInfo,
      Boolean portInIntent
   ) {
      Intrinsics.checkNotNullParameter(accountId, "accountId");
      Intrinsics.checkNotNullParameter(itemId, "itemId");
      Intrinsics.checkNotNullParameter(defaultSKUPricing, "defaultSKUPricing");
      Intrinsics.checkNotNullParameter(flow, "flow");
      Intrinsics.checkNotNullParameter(corpId, "corpId");
      // subscriberId, contractCloseoutInfo and portInIntent may be null and then appear as the
      // text null in the key. The key places contractCloseoutInfo before corpId, unlike the
      // parameter order.
      EntityQuery<LookupDevices> query = new EntityQuery<LookupDevices>(
         this.lookupDevicesKey + accountId + subscriberId + itemId + fetchExpiryConts + defaultSKUPricing + flow + promotions + contractCloseoutInfo + corpId + portInIntent,
         LookupDevices.class,
         null,
         4,
         null
      );
      // Arguments go to the API in its own order, with itemId before subscriberId. Swapping them
      // would put the subscriber id into the item path segment.
      return RxExtensionsKt.applyCommonSchedulers(
         RxExtensionsKt.refreshSession(
            RxExtensionsKt.useCache$default(
               this.api
                  .lookupDevices2(
                     accountId, itemId, subscriberId, fetchExpiryConts, defaultSKUPricing, flow, promotions, corpId, contractCloseoutInfo, portInIntent
                  ),
               query,
               false,
               2,
               null
            )
         )
      );
   }
}
