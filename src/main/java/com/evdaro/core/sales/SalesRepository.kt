package com.evdaro.core.sales

import com.evdaro.core.sales.entities.AccountCreditCardInfo
import com.evdaro.core.sales.entities.Address
import com.evdaro.core.sales.entities.Cart
import com.evdaro.core.sales.entities.DeviceTradeInData
import com.evdaro.core.sales.entities.FlowType
import com.evdaro.core.sales.entities.OrderConfirm
import com.evdaro.core.sales.entities.OrderCreditCardInfo
import com.evdaro.core.sales.entities.SalesInformation

import io.reactivex.Maybe
import io.reactivex.Single

import java.io.Serializable
import java.math.BigDecimal

/**
 * Holds the selections made during the current sales flow. Saves return nothing, while some reads
 * are Single or Maybe. Several saves accept null, such as the due amounts, yet the matching
 * getters return a non-null BigDecimal. Callers therefore never read null back, and turning a
 * saved null into a value is up to the implementation. Per its doc, saveServices expects SOC SKUs
 * separated by spaces. Cart, order confirmation, address and credit card reads are Maybe, so their
 * absence shows up as an empty completion rather than as a value.
 */
interface SalesRepository {

    //Returns subscriberId - currently open sales flow
    fun getCurrentSubscriber(): Single<String>

    /**
     * Saves Current Subscriber each time sales flow starts.
     *
     * @param subscriptionId The current subscriber ID.
     */
    fun saveCurrentSubscriber(subscriptionId: String?)

    /**
     * Saves Current Devie SKU.
     *
     * @param sku Current Device SKU Id.
     */
    fun saveCurrentDeviceSKU(sku: String?)


    /**
     * Stores new sku id.
     *
     * @param sku new device SKU Id.
     */
    fun saveNewDeviceSKU(sku: String?)

    /**
     * Returns new SKU.
     */
    fun getNewDeviceSKU() : String

    /**
     * Stores new device name.
     *
     * @param deviceName new device full name
     */
    fun saveNewDeviceName(deviceName: String?)

    /**
     * Stores the new device's item, as the product page took it.
     *
     * @param item new device item
     */
    fun saveNewDeviceItem(item: Serializable?)

    /**
     * Stores current device name.
     *
     * @param deviceName current device full name
     */
    fun saveCurrentDeviceName(deviceName: String?)

    /**
     * Save is tradeIn or tradeUp following the next click
     *
     * @param isTradeIn true if tradeIn
     */
    fun saveIsTradeIn(isTradeIn: Boolean)

    /**
     * Save whether the number is ported in.
     *
     * @param isPortIn true if port-in
     */
    fun saveIsPortIn(isPortIn: Boolean?)

    /**
     * Returns SOCSKU
     */
    fun getTepSOCSKU() : String

    /**
     * Saves SOCSKU
     *
     * @param tepSOCSKU the TEP SOC SKU
     */
    fun saveTepSOCSKU(tepSOCSKU: String?)

    /**
     * Saves the value of ProdId
     *
     * @param productId is the Product ID
     */
    fun saveTradeInProductId(productId: String?)

    /**
     * Save Due today value in cart.
     *
     * @param dueToday
     */
    fun saveDueToday(dueToday: BigDecimal?)

    /**
     * Get Due today value from cart.
     */
    fun getDueToday(): BigDecimal

    /**
     * Save Due today with plan value in cart.
     *
     * @param dueToday
     */
    fun saveDueTodayWithPlan(dueToday: BigDecimal?)

    /**
     * Get Due today value from cart.
     */
    fun getDueTodayWithPlan(): BigDecimal

    /**
     * Save Due Monthly value in cart.
     *
     * @param dueMonthly
     */
    fun saveDueMonthly(dueMonthly: BigDecimal?)

    /**
     * Get Due Monthly value from cart.
     */
    fun getDueMonthly(): BigDecimal

    /**
     * Save Due Monthly with plan value in cart.
     *
     * @param dueMonthly
     */
    fun saveDueMonthlyWithPlan(dueMonthly: BigDecimal?)

    /**
     * Get Due monthly value from cart.
     */
    fun getDueMonthlyWithPlan(): BigDecimal

    /**
     * Save the selected plan in salesrepository
     *
     * @param planSocSku skusoc value
     */
    fun savePlan(planSocSku: String?)

    /**
     * Save the selected services in salesrepository
     *
     * @param servicesSocSku asString skusoc(space separated)
     */
    fun saveServices(servicesSocSku: String?)

    /**
     * Save Order confirmation datamodel
     *
     * @param orderConfirm the data from order confirm UseCase
     */
    fun saveOrderConfirm(orderConfirm: OrderConfirm?)

    /**
     * Returns data model of order confirmation
     *
     */
    fun getOrderConfirm(): Maybe<OrderConfirm>

    /**
     * Save the cart for sales information
     *
     * @param cart the cart following add/select accessory
     */
    fun saveCartForDetails(cart: Cart?)

    /**
     * Return the cart for sales information
     *
     */
    fun getCartForDetails(): Maybe<Cart>

    /**
     * Save the agreementOptionCode selected for using it when and adding a line order is placed;
     *
     * @param optionCode the data from deviceAgreementTemplates
     */
    fun saveAgreementOptionCode(optionCode: String?)

    /**
     * Get the SalesInformation object. It has all available data;
     *
     */
    fun getSalesInformation(): Single<SalesInformation>

    /**
     * Save the agreementOptionName selected for using it when and adding a line order is placed;
     *
     * @param optionName the data from deviceAgreementTemplates
     */
    fun saveAgreementOptionName(optionName: String?)

    /**
     * Get the agreementOptionCode selected for using it when and adding a line order is placed;
     *
     */
    fun getAgreementOptionCode(): String


    /**
     * Get the agreementOptionName to display in the agreements page
     *
     */
    fun getAgreementOptionName(): String?

    /**
     * Save the new address.
     * @param cardAddress the new address
     */
    fun saveNewAddress(cardAddress: Address?)

    /**
     * Returned as a Maybe because RxJava 2 forbids emitting null. When no address is available,
     * the Maybe completes empty instead.
     */
    fun getNewAddress(): Maybe<Address>


    /**
     * Resets the address stored by saveNewAddress, so that a later flow does not pick up the
     * previous one.
     */
    fun clearNewAddress()

    /**
     * Save a value from sales flow for the reservation uid (Iconic Reservation)
     * @param uid the reservation uid
     */
    fun saveReservationUid(uid: Int?)

    /**
     * Save the reservation item id from sales flow
     *
     */
    fun saveReservationItemId(itemId: String?)


    /**
     * Save the order credit card selected in sales flow
     *
     * @param orderCard the order credit card
     */
    fun saveOrderCreditCard(orderCard: String?)

    /**
     * Return the selected order credit card in sales flow
     *
     */
    fun getOrderCreditCard(): Maybe<String>


    /**
     * Save the selected account credit card in sales flow to pass and flags to determine on submit
     *
     */
    fun saveSelectedAccountCreditCard(selectedAccountCreditCard: AccountCreditCardInfo)

    /**
     * Return the selected account credit card in sales flow to pass and flags to determine on submit
     *
     */
    fun getSelectedAccountCreditCard(): Maybe<AccountCreditCardInfo>

    /**
     * Clears the card selected to pass at order confirm
     *
     */
    fun clearSelectedCreditCards()

    /**
     * Save the selected order credit card in sales flow to pass and flags to determine on submit
     *
     */
    fun saveSelectedOrderCreditCard(selectedOrderCard: OrderCreditCardInfo)

    /**
     * Return the selected order credit card in sales flow to pass and flags to determine on submit
     *
     */
    fun getSelectedOrderCreditCard(): Maybe<OrderCreditCardInfo>

    /**
     * Null is accepted, so a caller need not check whether an offer exists before saving its group
     * code.
     */
    fun saveOfferGroupCode(offerGroupCode: String?)

    /**
     * Null is accepted here too. No getter for this code is declared on this interface.
     */
    fun saveOfferPromoCode(offerPromoCode: String?)

    /**
     * Takes the return option code as a nullable String, separate from the agreement option code.
     */
    fun saveReturnOptionCode(optionCode: String?)


    /**
     * Null is accepted, so trade-in data can be saved as absent.
     */
    fun saveDeviceTradeInData(deviceTradeInData: DeviceTradeInData?)

    /**
     * The flow type is nullable. Null can be passed when no flow applies.
     */
    fun saveSalesFlow(salesFlow: FlowType?)
}
