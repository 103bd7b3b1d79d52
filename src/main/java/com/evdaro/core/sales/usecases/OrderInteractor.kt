/*
 * Puts the order steps behind one class: shipping, payment, account, agreements, home credit
 * offers, number setup, delivery and final submission. Each method delegates to OrderRepository,
 * keyed by the order ID. Reads return the repository's Single. Writes return its Completable or,
 * where the type is inferred, whatever the repository returns. Order confirmation and plan-change
 * confirmation each send a newly created Any() as the body argument. clearRepositoryCache simply
 * asks the repository to clear its cache.
 */
package com.evdaro.core.sales.usecases

import com.evdaro.core.sales.OrderRepository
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
import com.evdaro.core.sales.entities.OrderDeliveryReqRes
import com.evdaro.core.sales.entities.OrderPayment
import com.evdaro.core.sales.entities.OrderShipping

import io.reactivex.Completable
import io.reactivex.Single

import okhttp3.ResponseBody

class OrderInteractor(private val orderRepository: OrderRepository) {

    /**
     * The return types in this block are inferred from OrderRepository, so they follow any change
     * to its method signatures.
     */
    fun getShippingOptions(orderId: String) = orderRepository.getOrderShippingOptions(orderId)

    fun getOrderShippingInformation(orderId: String) = orderRepository.getOrderShipping(orderId)

    fun updateOrderShipping(orderId: String, orderShipping: OrderShipping) = orderRepository.updateOrderShipping(orderId, orderShipping)

    fun getOrderPaymentInformation(orderId: String) = orderRepository.getOrderPayment(orderId)

    fun updateOrderPaymentInformation(orderId: String, orderPayment: OrderPayment) = orderRepository.updateOrderPayment(orderId, orderPayment)

    fun getOrderPaymentOptions(orderId: String) = orderRepository.getOrderPaymentOptions(orderId)

    fun updateOrderAccount(orderId: String, account: OrderAccount) = orderRepository.updateOrderAccount(orderId, account)

    fun getOrderAccountInformation(orderId: String) = orderRepository.getOrderAccount(orderId)

    /**
     * Submission posts a new, empty Any() as the body; the orderId is the only information sent.
     */
    fun submitOrder(orderId: String) = orderRepository.postOrderConfirmation(orderId, Any())

    fun getOrderStatus(orderId: String) = orderRepository.getOrderStatus(orderId)

    /**
     * ptn is forwarded untouched alongside the order ID.
     */
    fun getPortInfo(orderId: String, ptn: String) = orderRepository.getPortInfo(orderId, ptn)

    fun getTermsAgreementOptions(orderId: String) = orderRepository.getTermsAgreementOptions(orderId)

    /**
     * The repository's Single<ResponseBody> is returned unchanged; nothing is converted here.
     */
    fun downloadAgreementPdf(orderId: String, commerceItemId: String): Single<ResponseBody> = orderRepository.downloadAgreementPdf(orderId, commerceItemId)

    /**
     * Takes OrderAgreementsNamed and calls updateDeviceAgreements; the terms-agreement update
     * below takes plain OrderAgreements instead.
     */
    fun updateDeviceAgreementOptions(orderId: String, orderAgreements: OrderAgreementsNamed): Completable = orderRepository.updateDeviceAgreements(orderId, orderAgreements)

    fun getDeviceAgreementOptions(orderId: String): Single<DeviceAgreementTemplates> = orderRepository.getDeviceAgreementOptions(orderId)

    fun upgradeTermsAgreementOptions(orderId: String, orderAgreements: OrderAgreements): Completable = orderRepository.updateTermsAgreements(orderId, orderAgreements)

    /**
     * This returns the same AutoUpgradeAgreements type that updateAutoUpgradeAgreements accepts,
     * so a fetched value can be edited and sent back.
     */
    fun getAutoUpgradeAgreements(orderId: String): Single<AutoUpgradeAgreements> = orderRepository.getAutoUpgradeAgreements(orderId)

    fun getAutoUpgradeAgreementOptions(orderId: String): Single<AutoUpgradeDeviceTemplates> = orderRepository.getAutoUpgradeAgreementOptions(orderId)

    fun updateAutoUpgradeAgreements(orderId: String, autoUpgradeAgreements: AutoUpgradeAgreements): Completable = orderRepository.updateAutoUpgradeAgreements(orderId, autoUpgradeAgreements)

    /**
     * The available options and the chosen offer are fetched by separate calls;
     * postHomeCreditOffer takes the same HomeCreditOffer type that getHomeCreditOffer returns.
     */
    fun getHomeCreditOfferOptions(orderId: String): Single<HomeCreditOfferOptions> = orderRepository.getHomeCreditOfferOptions(orderId)

    fun getHomeCreditOffer(orderId: String): Single<HomeCreditOffer> = orderRepository.getHomeCreditOffer(orderId)

    fun postHomeCreditOffer(orderId: String, homeCreditOffer: HomeCreditOffer): Completable = orderRepository.postHomeCreditOffer(orderId, homeCreditOffer)

    /**
     * Number setup follows the same pattern: options and the current setup are read separately,
     * and postNumberSetup writes a NumberSetup.
     */
    fun getNumberSetupOptions(orderId: String): Single<NumberSetupOptions> = orderRepository.getNumberSetupOptions(orderId)

    fun getNumberSetup(orderId: String): Single<NumberSetup> = orderRepository.getNumberSetup(orderId)

    fun postNumberSetup(orderId: String, numberSetup: NumberSetup): Completable = orderRepository.postNumberSetup(orderId, numberSetup)

    /**
     * OrderDeliveryReqRes serves as both the read result here and the body of updateOrderDelivery.
     */
    fun getOrderDelivery(orderId: String): Single<OrderDeliveryReqRes> = orderRepository.getOrderDelivery(orderId)

    fun updateOrderDelivery(orderId: String, orderDelivery: OrderDeliveryReqRes): Completable = orderRepository.updateOrderDelivery(orderId, orderDelivery)

    /**
     * The return type is inferred, and what gets cleared is decided entirely by the repository.
     */
    fun clearRepositoryCache() = orderRepository.clearRepositoryCache()

    /**
     * commerceId may be null and is forwarded as is. As in submitOrder, the body is a newly
     * created Any().
     */
    fun postConfirmPlanChanges(commerceId: String?): Single<ConfirmPlanChanges> = orderRepository.postConfirmPlanChanges(commerceId, Any())
}
