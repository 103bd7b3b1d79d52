package com.evdaro.core.sales

import com.evdaro.core.sales.entities.AgreementTemplates
import com.evdaro.core.sales.entities.AutoUpgradeAgreements
import com.evdaro.core.sales.entities.AutoUpgradeDeviceTemplates
import com.evdaro.core.sales.entities.ConfirmPlanChanges
import com.evdaro.core.sales.entities.DeviceAgreementTemplates
import com.evdaro.core.sales.entities.HomeCreditOffer
import com.evdaro.core.sales.entities.HomeCreditOfferOptions
import com.evdaro.core.sales.entities.NumberSetup
import com.evdaro.core.sales.entities.NumberSetupOptions
import com.evdaro.core.sales.entities.OrderAccount
import com.evdaro.core.sales.entities.OrderAgreements
import com.evdaro.core.sales.entities.OrderAgreementsNamed
import com.evdaro.core.sales.entities.OrderCartSummaryDetails
import com.evdaro.core.sales.entities.OrderConfirm
import com.evdaro.core.sales.entities.OrderDeliveryReqRes
import com.evdaro.core.sales.entities.OrderPayment
import com.evdaro.core.sales.entities.OrderPaymentOptions
import com.evdaro.core.sales.entities.OrderShipping
import com.evdaro.core.sales.entities.OrderShippingOptions
import com.evdaro.core.sales.entities.OrderStatus
import com.evdaro.core.sales.entities.PortInfo

import io.reactivex.Completable
import io.reactivex.Single

import okhttp3.ResponseBody

/**
 * Reads take a non-null cartId. Several writes and posts accept a null cartId instead: payment,
 * shipping, order confirmation, plan changes, home credit, number setup and auto-upgrade
 * agreements. updateOrderDelivery is keyed by a parameter named accountId, while getOrderDelivery
 * takes cartId. postOrderConfirmation and postConfirmPlanChanges take the submission as Any, so
 * the compiler does not check the body's shape. updatePricingAgreements returns the updated
 * agreements, including COF details, whereas the device and terms updates return only a
 * Completable. Any data needed after a pricing update must come from that response.
 * downloadAgreementPdf yields an OkHttp ResponseBody, which is a one-shot stream: it can be read
 * once and must be closed after use to release the connection. clearRepositoryCache shows that
 * results may be cached. getOrderCartSummaryDetails is the only call here looked up by account
 * number rather than cart.
 */
interface OrderRepository {

    /**
     * Get the order account.
     *
     * @param cartId The cart ID.
     *
     * @return an Single<OrderAccount> containing the order account details
     */

    fun getOrderAccount(cartId: String): Single<OrderAccount>


    /**
     * Update the order account.
     *
     * @param cartId       The cart ID.
     * @param orderAccount The order account to update.
     *
     * @return a Completable
     */
     fun updateOrderAccount(cartId: String,
                                          orderAccount: OrderAccount): Completable


    /**
     * Get the order device agreements.
     *
     * @param cartId The cart ID.
     *
     * @return an Single<OrderAgreements> containing the order device agreements
     */
    fun getDeviceAgreements(cartId: String): Single<OrderAgreements>

    /**
     * Get the order device agreement templates.
     *
     * @param cartId The cart ID.
     *
     * @return an Single<DeviceAgreementTemplates> containing the order device agreement templates
     */
    fun getDeviceAgreementOptions(cartId: String)
            : Single<DeviceAgreementTemplates>

    /**
     * Update the order device agreements.
     *
     * @param cartId             The cart ID.
     * @param orderAgreementName The order device agreement to update.
     *
     * @return a Completable
     */
    fun updateDeviceAgreements(cartId: String,
                                             orderAgreementName: OrderAgreementsNamed): Completable

    /**
     * Get the order pricing agreements.
     *
     * @param cartId The cart ID.
     *
     * @return an Single<OrderAgreements> containing the order pricing agreements
     */
    fun getPricingAgreements(cartId: String): Single<OrderAgreements>

    /**
     * Get the order agreement templates.
     *
     * @param cartId The cart ID.
     *
     * @return an Single<AgreementTemplates> containing the order agreement templates
     */

    fun getPricingAgreementOptions(cartId: String)
            : Single<AgreementTemplates>

    /**
     * Update the order agreement template.
     *
     * @param cartId         The cart ID.
     * @param orderAgreement The order agreement template to update.
     *
     * @return an Single<OrderAgreements> containing the updated agreement details with COF details
     */
    fun updatePricingAgreements(cartId: String,
                                              orderAgreement: OrderAgreements): Single<OrderAgreements>

    /**
     * @param cartId     The cart ID.
     * @param documentId pdf document ID.
     *
     * @return a Single<ResponseBody> with the document.
     */
     fun downloadAgreementPdf(cartId: String,
                                            documentId: String): Single<ResponseBody>

    /**
     * Get the order terms agreements.
     *
     * @param cartId The cart ID.
     *
     * @return an Single<OrderAgreements> containing the order agreements
     */
    fun getTermsAgreements(cartId: String): Single<OrderAgreements>

    /**
     * Get the order agreement templates.
     *
     * @param cartId The cart ID.
     *
     * @return an Single<AgreementTemplates> containing the order agreement templates
     */
    fun getTermsAgreementOptions(cartId: String)
            : Single<AgreementTemplates>

    /**
     * Update the order agreement templates.
     *
     * @param cartId         The cart ID.
     * @param orderAgreement The order agreement.
     *
     * @return a Completable
     */
    fun updateTermsAgreements(cartId: String,
                                            orderAgreement: OrderAgreements): Completable

    /**
     * Get the order delivery.
     *
     * @param cartId The cart ID.
     *
     * @return an Single<OrderDeliveryReqRes> containing the order delivery
     */
    fun getOrderDelivery(cartId: String): Single<OrderDeliveryReqRes>

    /**
     * Update the order delivery.
     *
     * @param accountId     The ID of the order to update.
     * @param orderDelivery The order delivery to update.
     *
     * @return a Completable
     */
    fun updateOrderDelivery(accountId: String, orderDelivery: OrderDeliveryReqRes): Completable


    /**
     * Get the order payment.
     *
     * @param cartId The cart ID.
     *
     * @return an Single<OrderPayment> containing the order payment
     */
    fun getOrderPayment(cartId: String): Single<OrderPayment>


    /**
     * Get the order payment options
     *
     * @param cartId The cart ID.
     *
     * @return an Single<OrderPaymentOptions> containing the order payment options
     */
    fun getOrderPaymentOptions(cartId: String)
            : Single<OrderPaymentOptions>

    /**
     * Update the order payment.
     *
     * @param cartId    The cart ID.
     * @param orderPayment The order payment to update.
     *
     * @return Completable
     */
    fun updateOrderPayment(cartId: String?, orderPayment: OrderPayment): Completable

    /**
     * Get the order shipping.
     *
     * @param cartId The cart ID.
     *
     * @return an Single<OrderShipping> containing the order shipping
     */
    fun getOrderShipping(cartId: String): Single<OrderShipping>


    /**
     * Get the submitted order status.
     *
     * @param cartId The cart ID.
     *
     * @return an Single<OrderStatus> containing the order status
     */
    fun getOrderStatus(cartId: String): Single<OrderStatus>


    /**
     * Create an order submission.
     *
     * @param cartId        The cart ID.
     * @param orderSubmission The order submission.
     *
     * @return an Single<OrderConfirm> containing the details required for Order Confirmation
     */
    fun postOrderConfirmation(cartId: String?,
                                            orderSubmission: Any)
            : Single<OrderConfirm>

    /**
     * Get the order shipping options
     *
     * @param cartId The cart ID.
     *
     * @return an Single<OrderShippingOptions> containing the order shipping options
     */
    fun getOrderShippingOptions(cartId: String)
            : Single<OrderShippingOptions>

    /**
     * Update the order shipping.
     *
     * @param cartId        The cart ID.
     * @param orderShipping The order shipping to update.
     *
     * @return a Completable
     */
    fun updateOrderShipping(cartId: String?,
                                          orderShipping: OrderShipping): Completable


    /**
     * Confirm the plan changes.
     *
     * @param cartId        The cart ID.
     * @param orderSubmission The order submission.
     *
     * @return an Single<ConfirmPlanChanges> containing the confirmed plan changes
     */

    fun postConfirmPlanChanges(cartId: String?,
                                             orderSubmission: Any)
            : Single<ConfirmPlanChanges>


    /**
     * Clears all the repository caches
     */
    fun clearRepositoryCache()

    /**
     * Get the cart summary by Account Number
     * **/
     fun getOrderCartSummaryDetails(accountNumber : String): Single<OrderCartSummaryDetails>

    /**
     * The body has the same HomeCreditOffer type that getHomeCreditOffer returns, so a fetched
     * offer can be edited and posted back. cartId may be null. The Completable returns no offer
     * data.
     */
    fun postHomeCreditOffer(cartId: String?, orderHomeCredit: HomeCreditOffer): Completable

    /**
     * Gets the port-in info.
     * @param cartId The cart ID.
     * @param subId  The subscription ID.
     *
     * @return a Single<PortInfo> containing the PortInfo.
     */
    fun getPortInfo(cartId: String, subId: String): Single<PortInfo>

    /**
     * Gets numbers cart info.
     * @param cartId The cart ID.
     * @return a Single<NumberSetupOptions> containing the number setup options.
     */
    fun getNumberSetupOptions(cartId: String): Single<NumberSetupOptions>


    /**
     * Gets number SetUp info.
     * @param cartId The cart ID.
     * @return a Single<NumberSetup> containing the Numbers information.
     */
    fun getNumberSetup(cartId: String): Single<NumberSetup>

    /**
     * Posts the number setup.
     * @param cartId The cart ID.
     * @param numberSetup The number setup.
     * @return a Completable
     */
    fun postNumberSetup(cartId: String?, numberSetup: NumberSetup): Completable

    /**
     * Get the order auto upgrade agreement options.
     *
     * @param cartId The cart ID.
     *
     * @return an Single<AutoUpgradeDeviceTemplates> containing the order auto upgrade agreement options
     */
    fun getAutoUpgradeAgreementOptions(cartId: String): Single<AutoUpgradeDeviceTemplates>

    /**
     * Get the order auto upgrade agreements.
     *
     * @param cartId The cart ID.
     *
     * @return an Single<AutoUpgradeAgreements> containing the order auto upgrade agreements
     */
    fun getAutoUpgradeAgreements(cartId: String): Single<AutoUpgradeAgreements>

    /**
     * Update the order agreement template.
     *
     * @param cartId         The cart ID.
     * @param orderAgreement The order agreement template to update.
     */
    fun updateAutoUpgradeAgreements(cartId: String?, orderAgreement: AutoUpgradeAgreements): Completable

    /**
     * Get the order home credit offers.
     * @param cartId The cart ID.
     */

    fun getHomeCreditOffer(cartId: String): Single<HomeCreditOffer>

    /**
     * Get the order home credit offers options.
     * @param cartId The cart ID.
     */
    fun getHomeCreditOfferOptions(cartId: String): Single<HomeCreditOfferOptions>

}
