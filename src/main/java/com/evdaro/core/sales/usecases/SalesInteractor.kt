/*
 * Keeps the state of a sales flow in progress: current and new device SKUs and names, plan and
 * services, agreement and offer codes, trade-in and port-in flags, reservation ids, cost totals,
 * cart, order confirmation, address and chosen cards. Each read and write goes to SalesRepository.
 * The interactor holds no fields of its own, so the repository is the only shared store, and any
 * caller sharing it sees values saved by another. resetFields clears the stored flow in one call.
 * Reads come back as plain nullable values, as Maybe for the order, cart, address and card values,
 * or as Single for the subscriber and sales information.
 */
package com.evdaro.core.sales.usecases

import com.evdaro.core.sales.SalesRepository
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
 * Holds only the repository reference, and most methods pass a single call through to it.
 */
class SalesInteractor(private val repository: SalesRepository) {

    /**
     * Reset all fields
     */
    fun resetFields() {
        // Clears each stored flow value by saving null so that the next flow starts empty; the
        // value set by saveSalesFlow is not part of this reset.
        repository.saveCurrentDeviceSKU(null)
        repository.saveCurrentDeviceName(null)
        repository.saveReturnOptionCode(null)
        repository.saveCurrentSubscriber(null)
        repository.saveNewDeviceSKU(null)
        repository.saveServices(null)
        repository.saveNewDeviceName(null)
        repository.saveNewDeviceItem(null)
        repository.saveAgreementOptionCode(null)
        repository.saveAgreementOptionName(null)
        repository.saveOfferGroupCode(null)
        repository.saveOfferPromoCode(null)
        // The trade-in flag is reset to false rather than null, which matches the non-null Boolean
        // taken by saveIsTradeIn; port-in is nullable and is reset to null.
        repository.saveIsTradeIn(false)
        repository.saveIsPortIn(null)
        repository.saveTepSOCSKU(null)
        repository.saveOrderCreditCard(null)
        repository.saveOrderConfirm(null)
        repository.saveCartForDetails(null)
        repository.saveTradeInProductId(null)
        repository.saveDeviceTradeInData(null)
        repository.savePlan(null)
        repository.saveReservationUid(null)
        repository.saveReservationItemId(null)
        repository.saveDueToday(null)
        repository.saveDueMonthly(null)
        repository.saveDueTodayWithPlan(null)
        repository.saveDueMonthlyWithPlan(null)
        repository.saveReturnOptionCode(null)
        // The address and the selected cards are cleared through dedicated repository clear calls,
        // not by saving null.
        clearNewAddress()
        clearSelectedCreditCards()
    }

    /**
     * Save order confirm data to the repository
     */
    fun saveOrderConfirm(orderConfirm: OrderConfirm) {
        repository.saveOrderConfirm(orderConfirm)
    }

    /**
     * Get orderConfirm
     */
    fun getOrderConfirm(): Maybe<OrderConfirm> {
        return repository.getOrderConfirm()
    }

    /**
     * Save order credit card
     * @param card: Credit card which has been selected from a flow
     */
    fun saveOrderCreditCard(card: String) {
        // Stores the card as a plain String, which getOrderCreditCard returns as a Maybe.
        repository.saveOrderCreditCard(card)
    }

    /**
     * Returns order credit card which has been selected from
     * a flow.
     */
    fun getOrderCreditCard(): Maybe<String> {
        return repository.getOrderCreditCard()
    }

    /**
     * Stored and read synchronously as a nullable String, unlike the Maybe-based order values.
     */
    fun saveTepSOCSKU(tepSOCSKU: String?) {
        repository.saveTepSOCSKU(tepSOCSKU)
    }

    fun getTepSOCSKU(): String? {
        return repository.getTepSOCSKU()
    }

    fun saveIsTradeIn(isTradeIn: Boolean) {
        repository.saveIsTradeIn(isTradeIn)
    }

    fun saveIsPortIn(isPortIn: Boolean?) {
        repository.saveIsPortIn(isPortIn)
    }

    /**
     * Save offer group code to the repository
     * @param offerGroupCode: String, Code of offer group
     */
    fun saveOfferGroupCodeCode(offerGroupCode: String?) {
        repository.saveOfferGroupCode(offerGroupCode)
    }

    /**
     * Save offer promo code to the repository
     * @param offerPromoCode: String, Code of offer promo
     */
    fun saveOfferPromoCode(offerPromoCode: String?) {
        repository.saveOfferPromoCode(offerPromoCode)
    }

    fun saveCurrentDeviceSKU(sku: String?) {
        repository.saveCurrentDeviceSKU(sku)
    }

    /**
     * Takes a non-null name, although resetFields clears the same repository value by passing null
     * directly.
     */
    fun saveCurrentDeviceName(deviceName: String) {
        repository.saveCurrentDeviceName(deviceName)
    }

    fun saveReturnOptionCode(optionCode: String?) {
        repository.saveReturnOptionCode(optionCode)
    }

    fun saveCurrentSubscriber(subscriptionId: String?) {
        repository.saveCurrentSubscriber(subscriptionId)
    }

    /**
     * Returns a Single rather than a nullable value, so the caller receives the subscriber through
     * a stream.
     */
    fun getCurrentSubscriber(): Single<String> {
        return repository.getCurrentSubscriber()
    }

    fun saveNewDeviceSKU(sku: String) {
        repository.saveNewDeviceSKU(sku)
    }

    /**
     * Returns a non-null String synchronously, reading the value saved by saveNewDeviceSKU.
     */
    fun getNewDeviceSKU(): String {
        return repository.getNewDeviceSKU()
    }

    fun saveServices(serviceSocSku: String) {
        repository.saveServices(serviceSocSku)
    }

    fun savePlan(planSocSku: String) {
        repository.savePlan(planSocSku)
    }

    fun saveNewDeviceName(name: String) {
        repository.saveNewDeviceName(name)
    }

    fun saveNewDeviceItem(item: Serializable) {
        repository.saveNewDeviceItem(item)
    }

    fun saveAgreementOptionCode(optionCode: String) {
        repository.saveAgreementOptionCode(optionCode)
    }

    fun saveAgreementOptionName(optionName: String) {
        repository.saveAgreementOptionName(optionName)
    }

    /**
     * Reads the name saved by saveAgreementOptionName; the matching code is read through
     * getAgreementId.
     */
    fun getAgreementOptionName(): String? {
        return repository.getAgreementOptionName()
    }

    fun saveSalesFlow(salesFlowType: FlowType) {
        repository.saveSalesFlow(salesFlowType)
    }

    fun saveTradeInProductId(productId: String?) {
        repository.saveTradeInProductId(productId)
    }

    fun saveDeviceTradeInData(deviceTradeInData: DeviceTradeInData?) {
        repository.saveDeviceTradeInData(deviceTradeInData)
    }

    /**
     * Because this is a property getter, each access calls the repository again for a new Single
     * instead of caching one.
     */
    val salesInformation: Single<SalesInformation> get() {
        return repository.getSalesInformation()
    }

    fun saveReservationUid(uid: Int?) {
        repository.saveReservationUid(uid)
    }

    fun saveReservationItemId(itemId: String?) {
        repository.saveReservationItemId(itemId)
    }

    /**
     * Returns the agreement option code stored by saveAgreementOptionCode, which resetFields
     * clears with null.
     */
    fun getAgreementId(): String {
        return repository.getAgreementOptionCode()
    }

    /**
     * Four amounts are kept separately: due today and due monthly, each with and without a plan.
     * All four are nullable and are reset to null.
     */
    fun saveDueToday(dueToday: BigDecimal?) {
        repository.saveDueToday(dueToday)
    }

    fun getDueToday(): BigDecimal? {
        return repository.getDueToday()
    }

    fun getDueTodayWithPlan(): BigDecimal? {
        return repository.getDueTodayWithPlan()
    }

    fun saveDueTodayWithPlan(dueToday: BigDecimal?) {
        repository.saveDueTodayWithPlan(dueToday)
    }

    fun saveDueMonthly(dueMonthly: BigDecimal?) {
        repository.saveDueMonthly(dueMonthly)
    }

    fun getDueMonthly(): BigDecimal?{
        return repository.getDueMonthly()
    }

    fun getDueMonthlyWithPlan(): BigDecimal?{
        return repository.getDueMonthlyWithPlan()
    }

    fun saveDueMonthlyWithPlan(dueMonthly: BigDecimal?) {
        repository.saveDueMonthlyWithPlan(dueMonthly)
    }

    /**
     * The cart is read as a Maybe and can be saved as null, which is what resetFields does.
     */
    fun getCartForDetails(): Maybe<Cart> {
        return repository.getCartForDetails()
    }

    fun saveCartForDetails(cart: Cart?) {
        repository.saveCartForDetails(cart)
    }

    /**
     * Save card address to the repository
     */
    fun saveNewAddress(cardAddress: Address) {
        // saveNewAddress takes a non-null Address, so clearing goes through clearNewAddress
        // instead of saving null.
        repository.saveNewAddress(cardAddress)
    }

    /**
     * Get new address
     */
    fun getNewAddress(): Maybe<Address> {
        return repository.getNewAddress()
    }

    fun clearNewAddress() {
        repository.clearNewAddress()
    }

    /**
     * Save selected account credit card to the repository
     */
    fun saveSelectedAccountCreditCard(accountCreditCard: AccountCreditCardInfo) {
        // The account card and the order card are stored separately, and this class has no
        // per-card clear; clearSelectedCreditCards is its only clear for them.
        repository.saveSelectedAccountCreditCard(accountCreditCard)
    }

    /**
     * Get selected account credit card
     */
    fun getSelectedAccountCreditCard(): Maybe<AccountCreditCardInfo> {
        return repository.getSelectedAccountCreditCard()
    }

    /**
     * Save selected order credit card to the repository
     */
    fun saveSelectedOrderCreditCard(orderCreditCard: OrderCreditCardInfo) {
        repository.saveSelectedOrderCreditCard(orderCreditCard)
    }

    /**
     * Get selected order credit card
     */
    fun getSelectedOrderCreditCard(): Maybe<OrderCreditCardInfo> {
        return repository.getSelectedOrderCreditCard()
    }

    /**
     * Clear selected credit cards
     */
    fun clearSelectedCreditCards() {
        repository.clearSelectedCreditCards()
    }
}
