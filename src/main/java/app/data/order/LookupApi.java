/*
 * Declares the Retrofit endpoints for sales lookups under lookup/accounts/{accountId}, each
 * returning an RxJava Single that CachedLookupRepository wraps with session handling and often
 * with caching. @Path values fill URL segments and @Query values become query parameters. Retrofit
 * leaves out a query parameter whose value is null, which is how optional arguments such as
 * subscriberId or portInIntent are dropped. Most calls also send a version: v2 header.
 */
package app.data.order;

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

import io.reactivex.Single;

import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface LookupApi {
   /**
    * Two path segments identify the subscription; the login status the repository puts in its
    * cache key is not part of this request.
    */
   @GET("lookup/accounts/{accountId}/subscriptions/{subscriptionId}/contract-termination-info")
   @Headers("version: v2")
   Single<ContractTerminationInfoResponse> getContractTerminationInfo(@Path("accountId") String accountId, @Path("subscriptionId") String subscriptionId);

   /**
    * Shares its path with getMandatoryServicesForItem and differs only in query parameters;
    * subscribers arrive as one comma-joined string.
    */
   @GET("lookup/accounts/{accountId}/plans/mandatoryservices")
   Single<PlanOptionSummaries> getMandatoryServicesForSubscribers(@Path("accountId") String accountId, @Query("flow") String flow, @Query("subscribers") String subscribers);

   /**
    * Carries no version header, unlike most endpoints here.
    */
   @GET("lookup/accounts/{accountId}/plans/mandatoryservices")
   Single<PlanOptionSummaries> getMandatoryServicesForItem(@Path("accountId") String accountId, @Query("itemId") String itemId, @Query("contractId") String contractId, @Query("flow") String flow, @Query("offerGroupCode") String offerGroupCode);

   @GET("lookup/accounts/{accountId}/upgrade-eligibility-info")
   @Headers("version: v2")
   Single<UpgradeEligibilityResponse> getUpgradeEligibility(@Path("accountId") String accountId);

   @GET("lookup/accounts/{accountId}/addline-eligibility-info")
   @Headers("version: v2")
   Single<AddLineEligibilityInfo> getAddLineEligibility(@Path("accountId") String accountId);

   /**
    * All three trade-in values are query parameters, and the repository never caches this
    * response.
    */
   @GET("lookup/accounts/{accountId}/device/tradein-eligibility-info")
   @Headers("version: v2")
   Single<TradeInEligibilityInfo> getTradeInEligibility(@Path("accountId") String accountId, @Query("promoCode") String promoCode, @Query("tradeInESN") String tradeInESN, @Query("tradeInProductId") String tradeInProductId);

   /**
    * subscriberId is optional: the repository passes null straight through, and the parameter is
    * then left off the URL.
    */
   @GET("lookup/accounts/{accountId}/devices")
   @Headers("version: v2")
   Single<Devices> getDevices(@Path("accountId") String accountId, @Query("filter") String filter, @Query("deviceType") String deviceType, @Query("flow") String flow, @Query("subscriberId") String subscriberId);

   @GET("lookup/accounts/{accountId}/subscriptions/{subscriptionId}/services/{itemId}")
   @Headers("version: v2")
   Single<Service[]> getServices(@Path("accountId") String accountId, @Path("subscriptionId") String subscriptionId, @Path("itemId") String itemId, @Query("contractId") String contractId, @Query("flow") String flow);

   /**
    * Unlike getServices, this has no subscription path segment and no version header, and it takes
    * newPlanSOC and subscriberId as queries.
    */
   @GET("lookup/accounts/{accountId}/services/{itemId}")
   Single<Service[]> getServices2(@Path("accountId") String accountId, @Path("itemId") String itemId, @Query("contractId") String contractId, @Query("flow") String flow, @Query("newPlanSOC") String newPlanSOC, @Query("subscriberId") String subscriberId);

   @GET("lookup/accounts/{accountId}/accessories")
   Single<Accessory> getTmoSimAccessory(@Path("accountId") String accountId);

   /**
    * nonDefaultItems is a primitive boolean, so it is always sent, as true or false.
    */
   @GET("lookup/accounts/{accountId}/subscriptions/{subscriptionId}/selecttopdevices")
   @Headers("version: v2")
   Single<TopDevices> getTopDevices(@Path("accountId") String accountId, @Path("subscriptionId") String subscriptionId, @Query("platformType") String platformType, @Query("nonDefaultItems") boolean nonDefaultItems, @Query("defaultSKUPrice") String defaultSKUPrice, @Query("flow") String flow);

   @GET("lookup/accounts/{accountId}/subscriptions/{subscriptionId}/devices/deviceitems/{itemId}")
   @Headers("version: v2")
   Single<LookupDevices> lookupDevices(@Path("accountId") String accountId, @Path("subscriptionId") String subscriptionId, @Path("itemId") String itemId, @Query("platformType") String platformType, @Query("nonDefaultItems") boolean nonDefaultItems, @Query("defaultSKUPrice") String defaultSKUPrice, @Query("flow") String flow, @Query("promos") boolean promos, @Query("corpId") String corpId);

   /**
    * contractCloseoutInfo is marked encoded, so Retrofit inserts it without URL-encoding and
    * callers must pass an already encoded value. portInIntent is a boxed Boolean and is dropped
    * when null.
    */
   @GET("lookup/accounts/{accountId}/devices/deviceitems/{itemId}")
   @Headers("version: v2")
   Single<LookupDevices> lookupDevices2(@Path("accountId") String accountId, @Path("itemId") String itemId, @Query("subscriberId") String subscriberId, @Query("nonDefaultItems") boolean nonDefaultItems, @Query("defaultSKUPrice") String defaultSKUPrice, @Query("flow") String flow, @Query("promos") boolean promos, @Query("corpId") String corpId, @Query(encoded = true, value = "contractCloseoutInfo") String contractCloseoutInfo, @Query("portInIntent") Boolean portInIntent);
}
