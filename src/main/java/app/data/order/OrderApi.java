/*
 * Declares the Retrofit HTTP contract for one in-app upgrade order, with every path under
 * inappupgrade/orders/{orderId}. Reads return an RxJava Single of a parsed entity. Most writes are
 * POSTs returning Completable, and a few return a parsed reply. Many resources come in pairs: an
 * options endpoint lists what can be chosen, and a plain endpoint reads or writes the current
 * choice. Several endpoints send a fixed "version: v2" header, and the rest are sent without one.
 */
package app.data.order;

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

import io.reactivex.Completable;
import io.reactivex.Single;

import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface OrderApi {
    /**
     * Returns the raw ResponseBody instead of a converted entity, so the caller gets the PDF bytes
     * as a stream and must read and close the body. The two path values select the order and the
     * commerce item.
     */
    @GET("inappupgrade/orders/{orderId}/agreements/devices/pdf/{commerceItemId}")
    Single<ResponseBody> downloadAgreementPdf(@Path("orderId") String orderId, @Path("commerceItemId") String commerceItemId);

    /**
     * The v2 header is bound to the method by the annotation. Callers cannot change or drop it per
     * call.
     */
    @GET("inappupgrade/orders/{orderId}/agreements/options/auto-upgrade")
    @Headers("version: v2")
    Single<AutoUpgradeDeviceTemplates> getAutoUpgradeAgreementOptions(@Path("orderId") String orderId);

    @GET("inappupgrade/orders/{orderId}/agreements/auto-upgrade")
    @Headers("version: v2")
    Single<AutoUpgradeAgreements> getAutoUpgradeAgreements(@Path("orderId") String orderId);

    @GET("inappupgrade/orders/{orderId}/agreements/options/devices")
    @Headers("version: v2")
    Single<DeviceAgreementTemplates> getDeviceAgreementOptions(@Path("orderId") String orderId);

    /**
     * Reads device agreements as OrderAgreements, while the matching write at
     * updateDeviceAgreements sends an OrderAgreementsNamed body to the same path.
     */
    @GET("inappupgrade/orders/{orderId}/agreements/devices")
    @Headers("version: v2")
    Single<OrderAgreements> getDeviceAgreements(@Path("orderId") String orderId);

    /**
     * Shares its path with postHomeCreditOffer. GET returns the current offer, and POST replaces
     * it with the body sent.
     */
    @GET("inappupgrade/orders/{orderId}/hc-offers")
    Single<HomeCreditOffer> getHomeCreditOffer(@Path("orderId") String orderId);

    /**
     * Uses the hyphenated "hc-offers-options" segment rather than a nested "/options" path like
     * the shipping and payment pairs. A path change must follow this exact spelling.
     */
    @GET("inappupgrade/orders/{orderId}/hc-offers-options")
    Single<HomeCreditOfferOptions> getHomeCreditOfferOptions(@Path("orderId") String orderId);

    @GET("inappupgrade/orders/{orderId}/number-setup")
    Single<NumberSetup> getNumberSetup(@Path("orderId") String orderId);

    @GET("inappupgrade/orders/{orderId}/number-setup-options")
    Single<NumberSetupOptions> getNumberSetupOptions(@Path("orderId") String orderId);

    @GET("inappupgrade/orders/{orderId}/account")
    Single<OrderAccount> getOrderAccount(@Path("orderId") String orderId);

    @GET("inappupgrade/orders/{orderId}/cartsummarydetails")
    Single<OrderCartSummaryDetails> getOrderCartSummaryDetails(@Path("orderId") String orderId);

    @GET("inappupgrade/orders/{orderId}/delivery")
    Single<OrderDeliveryReqRes> getOrderDelivery(@Path("orderId") String orderId);

    @GET("inappupgrade/orders/{orderId}/payment")
    @Headers("version: v2")
    Single<OrderPayment> getOrderPayment(@Path("orderId") String orderId);

    @GET("inappupgrade/orders/{orderId}/payment/options")
    @Headers("version: v2")
    Single<OrderPaymentOptions> getOrderPaymentOptions(@Path("orderId") String orderId);

    @GET("inappupgrade/orders/{orderId}/shipping")
    Single<OrderShipping> getOrderShipping(@Path("orderId") String orderId);

    @GET("inappupgrade/orders/{orderId}/shipping/options")
    Single<OrderShippingOptions> getOrderShippingOptions(@Path("orderId") String orderId);

    @GET("inappupgrade/orders/{orderId}/status")
    Single<OrderStatus> getOrderStatus(@Path("orderId") String orderId);

    @GET("inappupgrade/orders/{orderId}/port-info/{ptn}")
    Single<PortInfo> getPortInfo(@Path("orderId") String orderId, @Path("ptn") String ptn);

    @GET("inappupgrade/orders/{orderId}/agreements/options/pricing")
    Single<AgreementTemplates> getPricingAgreementOptions(@Path("orderId") String orderId);

    @GET("inappupgrade/orders/{orderId}/agreements/pricing")
    Single<OrderAgreements> getPricingAgreements(@Path("orderId") String orderId);

    @GET("inappupgrade/orders/{orderId}/agreements/options/terms")
    Single<AgreementTemplates> getTermsAgreementOptions(@Path("orderId") String orderId);

    @GET("inappupgrade/orders/{orderId}/agreements/terms")
    Single<OrderAgreements> getTermsAgreements(@Path("orderId") String orderId);

    /**
     * The body is typed Object, so Retrofit's configured converter serialises whatever the caller
     * passes. The reply is parsed into ConfirmPlanChanges.
     */
    @POST("inappupgrade/orders/{orderId}/plans/confirm")
    Single<ConfirmPlanChanges> postConfirmPlanChanges(@Path("orderId") String orderId, @Body Object postConfirmPlanChanges);

    /**
     * A Completable from Retrofit's RxJava adapter completes on a 2xx reply with the body
     * discarded. On any other status it fails with an HttpException.
     */
    @POST("inappupgrade/orders/{orderId}/hc-offers")
    Completable postHomeCreditOffer(@Path("orderId") String orderId, @Body HomeCreditOffer homeCreditOffer);

    @POST("inappupgrade/orders/{orderId}/number-setup")
    Completable postNumberSetup(@Path("orderId") String orderId, @Body NumberSetup numberSetup);

    /**
     * As with plan confirmation, the body is any Object the converter can serialise, and the reply
     * is parsed into OrderConfirm.
     */
    @POST("inappupgrade/orders/{orderId}/confirm")
    Single<OrderConfirm> postOrderConfirmation(@Path("orderId") String orderId, @Body Object order);

    /**
     * Writes to the same path that getAutoUpgradeAgreements reads, with the same v2 header on
     * both.
     */
    @POST("inappupgrade/orders/{orderId}/agreements/auto-upgrade")
    @Headers("version: v2")
    Completable updateAutoUpgradeAgreements(@Path("orderId") String orderId, @Body AutoUpgradeAgreements autoUpgradeAgreements);

    @POST("inappupgrade/orders/{orderId}/agreements/devices")
    @Headers("version: v2")
    Completable updateDeviceAgreements(@Path("orderId") String orderId, @Body OrderAgreementsNamed deviceAgreements);

    @POST("inappupgrade/orders/{orderId}/account")
    Completable updateOrderAccount(@Path("orderId") String orderId, @Body OrderAccount account);

    @POST("inappupgrade/orders/{orderId}/delivery")
    Completable updateOrderDelivery(@Path("orderId") String orderId, @Body OrderDeliveryReqRes orderDelivery);

    @POST("inappupgrade/orders/{orderId}/payment")
    @Headers("version: v2")
    Completable updateOrderPayment(@Path("orderId") String orderId, @Body OrderPayment payment);

    @POST("inappupgrade/orders/{orderId}/shipping")
    Completable updateOrderShipping(@Path("orderId") String orderId, @Body OrderShipping orderShipping);

    /**
     * This is the only agreement write that returns a Single. The caller gets the server's parsed
     * OrderAgreements back from the same POST instead of re-reading it.
     */
    @POST("inappupgrade/orders/{orderId}/agreements/pricing")
    Single<OrderAgreements> updatePricingAgreements(@Path("orderId") String orderId, @Body OrderAgreements pricingAgreements);

    @POST("inappupgrade/orders/{orderId}/agreements/terms")
    Completable updateTermsAgreements(@Path("orderId") String orderId, @Body OrderAgreements termsAgreements);
}
