/*
 * Implements the cart repository by forwarding each call to CartApi and wrapping the result in
 * shared Rx helpers from RxExtensionsKt. Reads of home-credit offer details and of the persistent
 * cart are cached in DataStoreAccessor under fixed keys. clearCartCaches removes those keys along
 * with every entry whose name starts with order_. Adding or removing a package clears these
 * entries only after the server call succeeds, so a failed call leaves them untouched.
 */
package app.data.order;

import app.datasource.RxExtensionsKt;

import com.evdaro.core.sales.CartRepository;
import com.evdaro.core.sales.entities.Cart;
import com.evdaro.core.sales.entities.CartSummary;
import com.evdaro.core.sales.entities.DeliveryOption;
import com.evdaro.core.sales.entities.PackageRequest;
import com.evdaro.core.sales.entities.PackageResponse;
import com.evdaro.core.sales.entities.PersistentCart;
import com.evdaro.core.sales.entities.PutCartResponse;

import com.evdaro.data.datastore.DataStoreAccessor;
import com.evdaro.data.datastore.EntityQuery;

import io.reactivex.Single;

import io.reactivex.Completable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import java.util.List;

import kotlin.jvm.internal.Reflection;

public final class CartRepositoryImpl implements CartRepository {
  private final CartApi networkCall;
  private final DataStoreAccessor dataStore;

  public CartRepositoryImpl(CartApi networkCall, DataStoreAccessor dataStore) {
    this.networkCall = networkCall;
    this.dataStore = dataStore;
  }

  /**
   * doOnSuccess runs before the result reaches downstream subscribers, and only when the server
   * accepted the package. The clearing sits inside the network chain before useAllUtils wraps it,
   * so an error skips it.
   */
  @Override public Single<PackageResponse> addPackage(String cartId, Integer uid, PackageRequest request) {
    Single<PackageResponse> addPackageCall = networkCall.addPackage(cartId, uid, request)
        .doOnSuccess(new Consumer<PackageResponse>() {
          @Override
          public final void accept(PackageResponse it) {
            clearCartCaches();
          }
        });

    return RxExtensionsKt.useAllUtils(addPackageCall);
  }

  /**
   * The prefix deletions cover every key built in getHomeCreditOfferDetails. For example, cartId
   * c1 and offer o9 give the key hc_offer_detailsc1o9, which the second line removes.
   * persistent_cart_details is the exact key used by getPersistentCart.
   */
  @Override public void clearCartCaches() {
    dataStore.deleteEntitiesByPrefix("order_");
    dataStore.deleteEntitiesByPrefix("hc_offer_details");
    dataStore.deleteEntityByName("persistent_cart_details");
  }

  @Override public Single<Cart> getCart(String cartId) {
    return RxExtensionsKt.useAllUtils(networkCall.getCart(cartId));
  }

  @Override public Single<CartSummary> getCartSummary(String cartId) {
    return RxExtensionsKt.useAllUtils(networkCall.getCartSummary(cartId));
  }

  /**
   * Nothing is cached here. The array response is first turned into a List, then wrapped by
   * refreshSessionSingle and finally by applyCommonSchedulersSingle, innermost first.
   */
  @Override public Single<List<DeliveryOption>> getDeliveryOptions(String cartId) {
    return RxExtensionsKt.applyCommonSchedulersSingle(
        RxExtensionsKt.refreshSessionSingle(
            RxExtensionsKt.singleArrayToList(networkCall.getDeliveryOptions(cartId))));
  }

  @Override public Single<List<Cart>> getHomeCreditOfferDetails(String cartId, String hcOfferId) {
    // The key joins the prefix, cartId and hcOfferId, so each cart and offer pair gets its own
    // entry, and the prefix matches what clearCartCaches deletes.
    EntityQuery<Cart[]> query =
        new EntityQuery<>("hc_offer_details" + cartId + hcOfferId, Cart[].class, null, 4, null);
    // useCache wraps the raw network Single first, which is why the query is typed Cart[] to match
    // the response. List conversion, session refresh and scheduling are layered on top of it.
    return RxExtensionsKt.applyCommonSchedulersSingle(
        RxExtensionsKt.refreshSessionSingle(
            RxExtensionsKt.singleArrayToList(
                RxExtensionsKt.useCache$default(networkCall.getHomeCreditOfferDetails(cartId, hcOfferId),
                    query, false, 2, null))));
  }

  @Override public Single<PersistentCart> getPersistentCart() {
    // Keyed by the same name that clearCartCaches deletes. The type goes in as a Kotlin class
    // here, whereas the Cart[] query above passes a Java class.
    EntityQuery<PersistentCart> query =
        new EntityQuery<>("persistent_cart_details", Reflection.getOrCreateKotlinClass(PersistentCart.class), null, 4,
            null);
    return RxExtensionsKt.applyCommonSchedulersSingle(
        RxExtensionsKt.refreshSessionSingle(
            RxExtensionsKt.useCache$default(networkCall.getPersistentCart(), query, false, 2, null)));
  }

  /**
   * doOnComplete clears the caches only when the delete succeeds, and an error passes through
   * without touching them.
   */
  @Override public Completable removePackage(String cartId, String packageId) {
    return RxExtensionsKt.useAllUtilsCompletable(networkCall.removePackage(cartId, packageId)
        .doOnComplete(new Action() {
          @Override
          public final void run() {
            clearCartCaches();
          }
        }));
  }

  /**
   * Passes straight through useAllUtilsCompletable, and no cache entries are removed here.
   */
  @Override public Completable removeService(String cartId, String packageId, String subpackageId,
      String serviceCommerceItemId) {
    return RxExtensionsKt.useAllUtilsCompletable(
        networkCall.removeService(cartId, packageId, subpackageId, serviceCommerceItemId));
  }

  /**
   * Passes straight through useAllUtils, and cached entries are left as they are.
   */
  @Override public Single<PutCartResponse> updateCart(String cartId, Cart cart) {
    return RxExtensionsKt.useAllUtils(networkCall.updateCart(cartId, cart));
  }
}
