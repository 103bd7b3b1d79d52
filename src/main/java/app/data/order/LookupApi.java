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

import d.a.w;

import j.b0.f_2;
import j.b0.j_2;
import j.b0.q;
import j.b0.r;

/**
 * Each {name} in a path template pairs with a parameter annotated with the same name. The other
 * annotated parameters go out under the names written in their annotations, even where those
 * differ from the Java parameter name.
 */
public interface LookupApi {
   @f_2("lookup/accounts/{accountId}/subscriptions/{subscriptionId}/contract-termination-info")
   @j_2("version: v2")
   w<ContractTerminationInfoResponse> getContractTerminationInfo(@q("accountId") String accountId, @q("subscriptionId") String subscriptionId);

   /**
    * This uses the same path as getMandatoryServicesForItem, and the two differ only in which
    * named parameters they send. subscribers is a single String, which the repository derives from
    * its list by passing ",".
    */
   @f_2("lookup/accounts/{accountId}/plans/mandatoryservices")
   w<PlanOptionSummaries> getMandatoryServicesForSubscribers(@q("accountId") String accountId, @r("flow") String flow, @r("subscribers") String subscribers);

   @f_2("lookup/accounts/{accountId}/plans/mandatoryservices")
   w<PlanOptionSummaries> getMandatoryServicesForItem(@q("accountId") String accountId, @r("itemId") String itemId, @r("contractId") String contractId, @r("flow") String flow, @r("offerGroupCode") String offerGroupCode);

   @f_2("lookup/accounts/{accountId}/upgrade-eligibility-info")
   @j_2("version: v2")
   w<UpgradeEligibilityResponse> getUpgradeEligibility(@q("accountId") String accountId);

   @f_2("lookup/accounts/{accountId}/addline-eligibility-info")
   @j_2("version: v2")
   w<AddLineEligibilityInfo> getAddLineEligibility(@q("accountId") String accountId);

   @f_2("lookup/accounts/{accountId}/device/tradein-eligibility-info")
   @j_2("version: v2")
   w<TradeInEligibilityInfo> getTradeInEligibility(@q("accountId") String accountId, @r("promoCode") String promoCode, @r("tradeInESN") String tradeInESN, @r("tradeInProductId") String tradeInProductId);

   @f_2("lookup/accounts/{accountId}/devices")
   @j_2("version: v2")
   w<Devices> getDevices(@q("accountId") String accountId, @r("filter") String filter, @r("deviceType") String deviceType, @r("flow") String flow, @r("subscriberId") String subscriberId);

   @f_2("lookup/accounts/{accountId}/subscriptions/{subscriptionId}/services/{itemId}")
   @j_2("version: v2")
   w<Service[]> getServices(@q("accountId") String accountId, @q("subscriptionId") String subscriptionId, @q("itemId") String itemId, @r("contractId") String contractId, @r("flow") String flow);

   @f_2("lookup/accounts/{accountId}/services/{itemId}")
   w<Service[]> getServices2(@q("accountId") String accountId, @q("itemId") String itemId, @r("contractId") String contractId, @r("flow") String flow, @r("newPlanSOC") String newPlanSOC, @r("subscriberId") String subscriberId);

   @f_2("lookup/accounts/{accountId}/accessories")
   w<Accessory> getTmoSimAccessory(@q("accountId") String accountId);

   /**
    * The names sent are platformType, nonDefaultItems and defaultSKUPrice. The repository fills
    * them from its platform, fetchExpiryConts and defaultSKUPricing arguments.
    */
   @f_2("lookup/accounts/{accountId}/subscriptions/{subscriptionId}/selecttopdevices")
   @j_2("version: v2")
   w<TopDevices> getTopDevices(@q("accountId") String accountId, @q("subscriptionId") String subscriptionId, @r("platformType") String platformType, @r("nonDefaultItems") boolean nonDefaultItems, @r("defaultSKUPrice") String defaultSKUPrice, @r("flow") String flow);

   @f_2("lookup/accounts/{accountId}/subscriptions/{subscriptionId}/devices/deviceitems/{itemId}")
   @j_2("version: v2")
   w<LookupDevices> lookupDevices(@q("accountId") String accountId, @q("subscriptionId") String subscriptionId, @q("itemId") String itemId, @r("platformType") String platformType, @r("nonDefaultItems") boolean nonDefaultItems, @r("defaultSKUPrice") String defaultSKUPrice, @r("flow") String flow, @r("promos") boolean promos, @r("corpId") String corpId);

   /**
    * The order here is accountId, itemId, subscriberId, which differs from the repository's
    * lookupDevices2 signature. portInIntent is a boxed Boolean, so it may be null.
    * contractCloseoutInfo is the only parameter marked encoded = true.
    */
   @f_2("lookup/accounts/{accountId}/devices/deviceitems/{itemId}")
   @j_2("version: v2")
   w<LookupDevices> lookupDevices2(@q("accountId") String accountId, @q("itemId") String itemId, @r("subscriberId") String subscriberId, @r("nonDefaultItems") boolean nonDefaultItems, @r("defaultSKUPrice") String defaultSKUPrice, @r("flow") String flow, @r("promos") boolean promos, @r("corpId") String corpId, @r(encoded = true, value = "contractCloseoutInfo") String contractCloseoutInfo, @r("portInIntent") Boolean portInIntent);
}
