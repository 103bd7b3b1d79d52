/*
 * Holds the state of a sale in progress in memory, for as long as this object lives. Most of the
 * details are written into one shared SalesInformation instance. The cart, new address, order
 * confirmation, order card string and the selected card each live in their own field. Each field
 * getter wraps its field in a Maybe, which completes empty when nothing has been saved. Each value
 * getter reads from SalesInformation and turns null into "" or BigDecimal.ZERO. A value stays
 * until it is overwritten or cleared, and nothing is persisted.
 */
package app.data.order;

import com.evdaro.core.sales.SalesRepository;
import com.evdaro.core.sales.entities.AccountCreditCardInfo;
import com.evdaro.core.sales.entities.Address;
import com.evdaro.core.sales.entities.Cart;
import com.evdaro.core.sales.entities.DeviceTradeInData;
import com.evdaro.core.sales.entities.FlowType;
import com.evdaro.core.sales.entities.OrderConfirm;
import com.evdaro.core.sales.entities.OrderCreditCardInfo;
import com.evdaro.core.sales.entities.SalesInformation;

import io.reactivex.Maybe;
import io.reactivex.Single;

import java.io.Serializable;
import java.math.BigDecimal;

public final class SalesRepositoryImpl implements
    SalesRepository {

  /**
   * Created once and mutated in place by every save* that targets it. getSalesInformation emits
   * this same reference rather than a snapshot, so a later save shows through to earlier
   * subscribers.
   */
  private final SalesInformation salesInfo = new SalesInformation();

  private Cart cartForDetails;
  private OrderConfirm orderConfirm;
  private String orderCreditCard;
  private Address newAddress;
  /**
   * accountCard and orderCard are mutually exclusive. Saving either one nulls the other and the
   * clear method nulls both, so at most one of them is ever non-null.
   */
  private AccountCreditCardInfo accountCard;
  private OrderCreditCardInfo orderCard;

  /**
   * Leaves orderCreditCard and newAddress alone; those have their own setter and clearNewAddress.
   */
  @Override
  public void clearSelectedCreditCards() {
    accountCard = null;
    orderCard = null;
  }

  @Override
  public void clearNewAddress() {
    newAddress = null;
  }

  @Override
  public void saveCartForDetails(Cart cart) {
    cartForDetails = cart;
  }

  @Override
  public Maybe<Cart> getCartForDetails() {
    // The null check runs when this method is called, but the lambda reads cartForDetails only on
    // subscription. A save made in between is therefore what gets emitted.
    return cartForDetails != null
        ? Maybe.create(it -> it.onSuccess(cartForDetails))
        : Maybe.empty();
  }

  @Override
  public void saveCurrentSubscriber(String number) {
    salesInfo.setCurrentSubscriber(number);
  }

  @Override
  public void saveCurrentDeviceName(String name) {
    salesInfo.setCurrentDeviceName(name);
  }

  @Override
  public void saveCurrentDeviceSKU(String sku) {
    salesInfo.setCurrentDeviceSKU(sku);
  }

  @Override
  public void saveNewDeviceName(String name) {
    salesInfo.setNewDeviceName(name);
  }

  @Override
  public void saveNewDeviceItem(Serializable item) {
    salesInfo.setNewDeviceItem(item);
  }

  @Override
  public void saveNewDeviceSKU(String sku) {
    salesInfo.setNewDeviceSKU(sku);
  }

  @Override
  public void saveTepSOCSKU(String sku) {
    salesInfo.setTepSOCSKU(sku);
  }

  @Override
  public void saveReservationItemId(String id) {
    salesInfo.setReservationItemId(id);
  }

  @Override
  public void saveReservationUid(Integer uid) {
    salesInfo.setReservationUid(uid);
  }

  @Override
  public void savePlan(String sku) {
    salesInfo.setPlanSocSku(sku);
  }

  @Override
  public void saveServices(String sku) {
    salesInfo.setServiceSocSku(sku);
  }

  @Override
  public void saveOfferGroupCode(String groupCode) {
    salesInfo.setOfferGroupCode(groupCode);
  }

  @Override
  public void saveAgreementOptionCode(String code) {
    salesInfo.setAgreementOptionCode(code);
  }

  @Override
  public void saveAgreementOptionName(String name) {
    salesInfo.setAgreementOptionName(name);
  }

  @Override
  public void saveOfferPromoCode(String promoCode) {
    salesInfo.setOfferPromoCode(promoCode);
  }

  @Override
  public void saveReturnOptionCode(String code) {
    salesInfo.setReturnOptionCode(code);
  }

  @Override
  public void saveTradeInProductId(String productId) {
    salesInfo.setTradeInProductId(productId);
  }

  @Override
  public void saveDeviceTradeInData(DeviceTradeInData data) {
    salesInfo.setDeviceTradeInData(data);
  }

  @Override
  public void saveIsPortIn(Boolean that) {
    salesInfo.setPortIn(that);
  }

  @Override
  public void saveIsTradeIn(boolean that) {
    salesInfo.setTradeIn(that);
  }

  @Override
  public void saveDueToday(BigDecimal dueToday) {
    salesInfo.setDueToday(dueToday);
  }

  @Override
  public void saveDueMonthly(BigDecimal dueMonthly) {
    salesInfo.setDueMonthly(dueMonthly);
  }

  @Override
  public void saveDueTodayWithPlan(BigDecimal dueTodayWithPlan) {
    salesInfo.setDueTodayWithPlan(dueTodayWithPlan);
  }

  @Override
  public void saveDueMonthlyWithPlan(BigDecimal dueMonthlyWithPlan) {
    salesInfo.setDueMonthlyWithPlan(dueMonthlyWithPlan);
  }

  @Override
  public void saveSalesFlow(FlowType salesFlow) {
    salesInfo.setFlowType(salesFlow);
  }

  @Override
  public void saveNewAddress(Address cardAddress) {
    newAddress = cardAddress;
  }

  @Override
  public Maybe<Address> getNewAddress() {
    return newAddress != null
        ? Maybe.create(it -> it.onSuccess(newAddress))
        : Maybe.empty();
  }

  @Override
  public void saveOrderConfirm(OrderConfirm orderConfirmation) {
    orderConfirm = orderConfirmation;
  }

  @Override
  public Maybe<OrderConfirm> getOrderConfirm() {
    return orderConfirm != null
        ? Maybe.create((it) -> it.onSuccess(orderConfirm))
        : Maybe.empty();
  }

  @Override
  public void saveOrderCreditCard(String response) {
    orderCreditCard = response;
  }

  // The order card is only reported once an order confirmation has been saved.
  @Override
  public Maybe<String> getOrderCreditCard() {
    // Example: after only saveOrderCreditCard(s), this completes empty. Once saveOrderConfirm(c)
    // with a non-null c follows, it emits s.
    return (orderConfirm != null && orderCreditCard != null)
        ? Maybe.create(it -> it.onSuccess(orderCreditCard))
        : Maybe.empty();
  }

  @Override
  public void saveSelectedAccountCreditCard(AccountCreditCardInfo selectedAccountCreditCard) {
    // Choosing an account card discards any order card selected before it.
    orderCard = null;
    accountCard = selectedAccountCreditCard;
  }

  @Override
  public        Maybe<AccountCreditCardInfo> getSelectedAccountCreditCard() {
    // fromCallable reads accountCard at subscription time, just as the create-based getters read
    // their fields.
    return accountCard != null
        ? Maybe.fromCallable(() -> accountCard)
        : Maybe.empty();
  }

  @Override
  public void saveSelectedOrderCreditCard(OrderCreditCardInfo selectedOrderCard) {
    // Mirror of saveSelectedAccountCreditCard: an order card choice discards any account card
    // choice.
    orderCard = selectedOrderCard;
    accountCard = null;
  }

  @Override
  public Maybe<OrderCreditCardInfo> getSelectedOrderCreditCard() {
    return orderCard != null
        ? Maybe.fromCallable(() -> orderCard)
        : Maybe.empty();
  }

  @Override
  public Single<SalesInformation> getSalesInformation() {
    // Hands out the live shared object, so subscribers can read its current values and change it
    // through its setters.
    return Single.create(it -> it.onSuccess(salesInfo));
  }

  @Override
  public String getAgreementOptionCode() {
    String result = salesInfo.getAgreementOptionCode();
    // The null-to-default conversion spares callers a null check: a code that was never saved
    // comes back as "", not null.
    return result == null ? "" : result;
  }

  @Override
  public String getAgreementOptionName() {
    String result = salesInfo.getAgreementOptionName();
    return result == null ? "" : result;
  }

  @Override
  public BigDecimal getDueMonthly() {
    BigDecimal result = salesInfo.getDueMonthly();
    // Example: if saveDueMonthly was never called, or was called with null, this returns
    // BigDecimal.ZERO. The result can then go straight into BigDecimal arithmetic.
    return result == null ? BigDecimal.ZERO : result;
  }

  @Override
  public BigDecimal getDueToday() {
    BigDecimal result = salesInfo.getDueToday();
    return result == null ? BigDecimal.ZERO : result;
  }

  @Override
  public BigDecimal getDueMonthlyWithPlan() {
    BigDecimal result = salesInfo.getDueMonthlyWithPlan();
    return result == null ? BigDecimal.ZERO : result;
  }

  @Override
  public BigDecimal getDueTodayWithPlan() {
    BigDecimal result = salesInfo.getDueTodayWithPlan();
    return result == null ? BigDecimal.ZERO : result;
  }

  @Override
  public Single<String> getCurrentSubscriber() {
    // Single.create runs this body again for each subscription. A Single obtained before
    // saveCurrentSubscriber still emits the later number, or "" if none was saved.
    return Single.create(it -> {
      String subscriber = salesInfo.getCurrentSubscriber();
      it.onSuccess(subscriber == null ? "" : subscriber);
    });
  }

  @Override
  public String getNewDeviceSKU() {
    String result = salesInfo.getNewDeviceSKU();
    return result == null ? "" : result;
  }

  @Override
  public String getTepSOCSKU() {
    String result = salesInfo.getTepSOCSKU();
    return result == null ? "" : result;
  }

}
