/*
 * Implements OrderRepository by delegating each call to OrderApi and wrapping the result in
 * RxExtensionsKt helpers. Reads follow two patterns. Some go through useCache with an EntityQuery
 * named "order_<resource>" plus the order id, then refreshSessionSingle and
 * applyCommonSchedulersSingle. The others only get useAllUtilsSingle. Writes that touch cached
 * resources delete the matching DataStoreAccessor entries in doOnComplete, so later reads cannot
 * be served from the old entries. clearRepositoryCache wipes every entry whose name starts with
 * "order_".
 */
package app.data.order;

import android.util.Log;

import app.datasource.RxExtensionsKt;

import com.evdaro.core.sales.OrderRepository;
import com.evdaro.core.sales.entities.AgreementTemplates;
import com.evdaro.core.sales.entities.AutoUpgradeAgreements;
import com.evdaro.core.sales.entities.AutoUpgradeDeviceTemplates;
import com.evdaro.core.sales.entities.ConfirmPlanChanges;
import com.evdaro.core.sales.entities.DeviceAgreementTemplates;
import com.evdaro.core.sales.entities.HomeCreditOffer;
import com.evdaro.core.sales.entities.HomeCreditOfferOptions;
import com.evdaro.core.sales.entities.NumberSetup;
import com.evdaro.core.sales.entities.NumberSetupOptions;
import com.evdaro.core.sales.entities.OrderAccount;
import com.evdaro.core.sales.entities.OrderAgreements;
import com.evdaro.core.sales.entities.OrderAgreementsNamed;
import com.evdaro.core.sales.entities.OrderCartSummaryDetails;
import com.evdaro.core.sales.entities.OrderConfirm;
import com.evdaro.core.sales.entities.OrderDeliveryReqRes;
import com.evdaro.core.sales.entities.OrderPayment;
import com.evdaro.core.sales.entities.OrderPaymentOptions;
import com.evdaro.core.sales.entities.OrderShipping;
import com.evdaro.core.sales.entities.OrderShippingOptions;
import com.evdaro.core.sales.entities.OrderStatus;
import com.evdaro.core.sales.entities.PortInfo;

import com.evdaro.data.datastore.DataStoreAccessor;
import com.evdaro.data.datastore.EntityQuery;

import io.reactivex.Completable;
import io.reactivex.Single;

import io.reactivex.functions.Action;

import okhttp3.ResponseBody;

public final class OrderRepositoryImpl implements OrderRepository {
    /**
     * Retrofit-backed endpoint set. Every method here makes exactly one call on it and adds
     * wrapping or cache handling around the result.
     */
    private final OrderApi networkCall;
    /**
     * Holds the cached entities. The key is the name passed to EntityQuery for reads and to the
     * delete methods for invalidation.
     */
    private final DataStoreAccessor dataStore;

    public OrderRepositoryImpl(OrderApi networkCall, DataStoreAccessor dataStore) {
        this.networkCall = networkCall;
        this.dataStore = dataStore;
    }

    /**
     * The prefix matches every cache key this class builds, for example "order_payment" + "42" =
     * "order_payment42". One call therefore drops cached data for all orders, not just one.
     */
    @Override
    public void clearRepositoryCache() {
        this.dataStore.deleteEntitiesByPrefix("order_");
    }

    /**
     * Not cached. The streamed body goes straight through useAllUtilsSingle.
     */
    @Override
    public Single<ResponseBody> downloadAgreementPdf(String orderId, String commerceItemId) {
        return RxExtensionsKt.useAllUtilsSingle(this.networkCall.downloadAgreementPdf(orderId, commerceItemId));
    }

    /**
     * Cached read. The key has no separator, so order id "42" gives
     * "order_auto_upgrade_agreement_options42". Wrapping goes from the inside out: useCache, then
     * refreshSessionSingle, then applyCommonSchedulersSingle.
     */
    @Override
    public Single<AutoUpgradeDeviceTemplates> getAutoUpgradeAgreementOptions(String orderId) {
        EntityQuery query = new EntityQuery<>("order_auto_upgrade_agreement_options" + orderId, AutoUpgradeDeviceTemplates.class, null, 4, null);
        // In Kotlin's $default form the mask 2 marks the boolean argument for useCache's own
        // default value. The false passed here therefore does not take effect, and the trailing
        // null is the unused marker argument.
        return RxExtensionsKt.applyCommonSchedulersSingle(RxExtensionsKt.refreshSessionSingle(RxExtensionsKt.useCache$default(this.networkCall.getAutoUpgradeAgreementOptions(orderId), query, false, 2, null)));
    }

    /**
     * Uncached read. Each subscription goes to the network through useAllUtilsSingle, and no cache
     * entry is read or written.
     */
    @Override
    public Single<AutoUpgradeAgreements> getAutoUpgradeAgreements(String orderId) {
        return RxExtensionsKt.useAllUtilsSingle(this.networkCall.getAutoUpgradeAgreements(orderId));
    }

    @Override
    public Single<DeviceAgreementTemplates> getDeviceAgreementOptions(String orderId) {
        EntityQuery query = new EntityQuery<>("order_device_agreement_options" + orderId, DeviceAgreementTemplates.class, null, 4, null);
        return RxExtensionsKt.applyCommonSchedulersSingle(RxExtensionsKt.refreshSessionSingle(RxExtensionsKt.useCache$default(this.networkCall.getDeviceAgreementOptions(orderId), query, false, 2, null)));
    }

    @Override
    public Single<OrderAgreements> getDeviceAgreements(String orderId) {
        return RxExtensionsKt.useAllUtilsSingle(this.networkCall.getDeviceAgreements(orderId));
    }

    @Override
    public Single<HomeCreditOffer> getHomeCreditOffer(String orderId) {
        return RxExtensionsKt.useAllUtilsSingle(this.networkCall.getHomeCreditOffer(orderId));
    }

    @Override
    public Single<HomeCreditOfferOptions> getHomeCreditOfferOptions(String orderId) {
        // No write in this class removes this key by name. Only the "order_" prefix delete in
        // clearRepositoryCache clears it, which postHomeCreditOffer also triggers.
        EntityQuery query = new EntityQuery<>("order_home_credit_offer_options" + orderId, HomeCreditOfferOptions.class, null, 4, null);
        return RxExtensionsKt.applyCommonSchedulersSingle(RxExtensionsKt.refreshSessionSingle(RxExtensionsKt.useCache$default(this.networkCall.getHomeCreditOfferOptions(orderId), query, false, 2, null)));
    }

    @Override
    public Single<NumberSetup> getNumberSetup(String orderId) {
        return RxExtensionsKt.useAllUtilsSingle(this.networkCall.getNumberSetup(orderId));
    }

    @Override
    public Single<NumberSetupOptions> getNumberSetupOptions(String orderId) {
        return RxExtensionsKt.useAllUtilsSingle(this.networkCall.getNumberSetupOptions(orderId));
    }

    @Override
    public Single<OrderAccount> getOrderAccount(String orderId) {
        return RxExtensionsKt.useAllUtilsSingle(this.networkCall.getOrderAccount(orderId));
    }

    @Override
    public Single<OrderCartSummaryDetails> getOrderCartSummaryDetails(String orderId) {
        return RxExtensionsKt.useAllUtilsSingle(this.networkCall.getOrderCartSummaryDetails(orderId));
    }

    @Override
    public Single<OrderDeliveryReqRes> getOrderDelivery(String orderId) {
        return RxExtensionsKt.useAllUtilsSingle(this.networkCall.getOrderDelivery(orderId));
    }

    @Override
    public Single<OrderPayment> getOrderPayment(String orderId) {
        // updateOrderPayment deletes this exact name after a successful write.
        EntityQuery query = new EntityQuery<>("order_payment" + orderId, OrderPayment.class, null, 4, null);
        return RxExtensionsKt.applyCommonSchedulersSingle(RxExtensionsKt.refreshSessionSingle(RxExtensionsKt.useCache$default(this.networkCall.getOrderPayment(orderId), query, false, 2, null)));
    }

    @Override
    public Single<OrderPaymentOptions> getOrderPaymentOptions(String orderId) {
        // updateOrderPayment also deletes this entry, because changing the payment clears both
        // payment keys together.
        EntityQuery query = new EntityQuery<>("order_payment_options" + orderId, OrderPaymentOptions.class, null, 4, null);
        return RxExtensionsKt.applyCommonSchedulersSingle(RxExtensionsKt.refreshSessionSingle(RxExtensionsKt.useCache$default(this.networkCall.getOrderPaymentOptions(orderId), query, false, 2, null)));
    }

    @Override
    public Single<OrderShipping> getOrderShipping(String orderId) {
        // updateOrderShipping deletes this exact name after a successful write. The options key at
        // getOrderShippingOptions is left in place.
        EntityQuery query = new EntityQuery<>("order_shipping" + orderId, OrderShipping.class, null, 4, null);
        return RxExtensionsKt.applyCommonSchedulersSingle(RxExtensionsKt.refreshSessionSingle(RxExtensionsKt.useCache$default(this.networkCall.getOrderShipping(orderId), query, false, 2, null)));
    }

    @Override
    public Single<OrderShippingOptions> getOrderShippingOptions(String orderId) {
        EntityQuery query = new EntityQuery<>("order_shipping_options" + orderId, OrderShippingOptions.class, null, 4, null);
        return RxExtensionsKt.applyCommonSchedulersSingle(RxExtensionsKt.refreshSessionSingle(RxExtensionsKt.useCache$default(this.networkCall.getOrderShippingOptions(orderId), query, false, 2, null)));
    }

    @Override
    public Single<OrderStatus> getOrderStatus(String orderId) {
        return RxExtensionsKt.useAllUtilsSingle(this.networkCall.getOrderStatus(orderId));
    }

    @Override
    public Single<PortInfo> getPortInfo(String orderId, String ptn) {
        return RxExtensionsKt.useAllUtilsSingle(this.networkCall.getPortInfo(orderId, ptn));
    }

    @Override
    public Single<AgreementTemplates> getPricingAgreementOptions(String orderId) {
        // Pricing and terms option lists share the AgreementTemplates type but use distinct keys,
        // so both can be cached for one order at once.
        EntityQuery query = new EntityQuery<>("order_pricing_agreement_options" + orderId, AgreementTemplates.class, null, 4, null);
        return RxExtensionsKt.applyCommonSchedulersSingle(RxExtensionsKt.refreshSessionSingle(RxExtensionsKt.useCache$default(this.networkCall.getPricingAgreementOptions(orderId), query, false, 2, null)));
    }

    @Override
    public Single<OrderAgreements> getPricingAgreements(String orderId) {
        return RxExtensionsKt.useAllUtilsSingle(this.networkCall.getPricingAgreements(orderId));
    }

    @Override
    public Single<AgreementTemplates> getTermsAgreementOptions(String orderId) {
        EntityQuery query = new EntityQuery<>("order_terms_agreement_options" + orderId, AgreementTemplates.class, null, 4, null);
        return RxExtensionsKt.applyCommonSchedulersSingle(RxExtensionsKt.refreshSessionSingle(RxExtensionsKt.useCache$default(this.networkCall.getTermsAgreementOptions(orderId), query, false, 2, null)));
    }

    @Override
    public Single<OrderAgreements> getTermsAgreements(String orderId) {
        return RxExtensionsKt.useAllUtilsSingle(this.networkCall.getTermsAgreements(orderId));
    }

    @Override
    public Single<ConfirmPlanChanges> postConfirmPlanChanges(String orderId, Object postConfirmPlanChanges) {
        // The Object body passes through unchanged, and no cache entry is touched by the
        // confirmation.
        return RxExtensionsKt.useAllUtilsSingle(this.networkCall.postConfirmPlanChanges(orderId, postConfirmPlanChanges));
    }

    @Override
    public Completable postHomeCreditOffer(String orderId, HomeCreditOffer homeCreditOffer) {
        // doOnComplete runs only after the POST succeeds. If the request fails, the Completable
        // errors and no cache entry is removed.
        Completable completable = this.networkCall.postHomeCreditOffer(orderId, homeCreditOffer).doOnComplete(new Action() {
            @Override
            public final void run() {
                // Clears every "order_" entry for all orders, since a new home credit offer can
                // change any cached order resource the other reads return.
                OrderRepositoryImpl.this.clearRepositoryCache();
                // This prefix does not start with "order_", so clearRepositoryCache leaves it
                // alone and it needs its own delete.
                OrderRepositoryImpl.this.dataStore.deleteEntitiesByPrefix("hc_offer_details");
            }
        });
        return RxExtensionsKt.useAllUtilsCompletable(completable);
    }

    @Override
    public Completable postNumberSetup(String orderId, NumberSetup numberSetup) {
        // No cache handling. Number setup reads are not cached here, so there is nothing to
        // invalidate.
        return RxExtensionsKt.useAllUtilsCompletable(this.networkCall.postNumberSetup(orderId, numberSetup));
    }

    @Override
    public Single<OrderConfirm> postOrderConfirmation(String orderId, Object orderConfirm) {
        return RxExtensionsKt.useAllUtilsSingle(this.networkCall.postOrderConfirmation(orderId, orderConfirm));
    }

    @Override
    public Completable updateAutoUpgradeAgreements(String orderId, AutoUpgradeAgreements autoUpgradeAgreements) {
        return RxExtensionsKt.useAllUtilsCompletable(this.networkCall.updateAutoUpgradeAgreements(orderId, autoUpgradeAgreements));
    }

    @Override
    public Completable updateDeviceAgreements(String orderId, OrderAgreementsNamed deviceAgreements) {
        return RxExtensionsKt.useAllUtilsCompletable(this.networkCall.updateDeviceAgreements(orderId, deviceAgreements));
    }

    @Override
    public Completable updateOrderAccount(String orderId, OrderAccount account) {
        Log.d("dd", "Updating order account: " + account);
        // On success only the single name "order_account" plus the id is deleted, using the
        // orderId captured from this call.
        Completable completable = this.networkCall.updateOrderAccount(orderId, account).doOnComplete(new Action() {
            @Override
            public final void run() {
                OrderRepositoryImpl.this.dataStore.deleteEntityByName("order_account" + orderId);
            }
        });
        return RxExtensionsKt.useAllUtilsCompletable(completable);
    }

    @Override
    public Completable updateOrderDelivery(String orderId, OrderDeliveryReqRes orderDelivery) {
        return RxExtensionsKt.useAllUtilsCompletable(this.networkCall.updateOrderDelivery(orderId, orderDelivery));
    }

    @Override
    public Completable updateOrderPayment(String orderId, OrderPayment payment) {
        Completable completable = this.networkCall.updateOrderPayment(orderId, payment).doOnComplete(new Action() {
            @Override
            public final void run() {
                // Both payment keys are deleted after success, so the next getOrderPayment and
                // getOrderPaymentOptions calls cannot be served from the entries written before
                // the update.
                OrderRepositoryImpl.this.dataStore.deleteEntityByName("order_payment" + orderId);
                OrderRepositoryImpl.this.dataStore.deleteEntityByName("order_payment_options" + orderId);
            }
        });
        return RxExtensionsKt.useAllUtilsCompletable(completable);
    }

    @Override
    public Completable updateOrderShipping(String orderId, OrderShipping orderShipping) {
        Completable completable = this.networkCall.updateOrderShipping(orderId, orderShipping).doOnComplete(new Action() {
            @Override
            public final void run() {
                // Only the shipping selection key is removed. Cached shipping options for this
                // order stay in the store.
                OrderRepositoryImpl.this.dataStore.deleteEntityByName("order_shipping" + orderId);
            }
        });
        return RxExtensionsKt.useAllUtilsCompletable(completable);
    }

    @Override
    public Single<OrderAgreements> updatePricingAgreements(String orderId, OrderAgreements pricingAgreements) {
        // Returns the server's parsed agreements through useAllUtilsSingle without touching the
        // cache. Cached pricing options stay until a prefix clear.
        return RxExtensionsKt.useAllUtilsSingle(this.networkCall.updatePricingAgreements(orderId, pricingAgreements));
    }

    @Override
    public Completable updateTermsAgreements(String orderId, OrderAgreements termsAgreements) {
        // Terms writes leave the cached terms options key in place. Only clearRepositoryCache
        // removes it.
        return RxExtensionsKt.useAllUtilsCompletable(this.networkCall.updateTermsAgreements(orderId, termsAgreements));
    }
}
