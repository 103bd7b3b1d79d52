/*
 * Declares the Retrofit endpoints for reading and changing a cart identified by cartId, together
 * with its packages, services, delivery options and home-credit offer details, plus one
 * cart-attributes call that takes no cart id. Calls that need a body back return Single, and the
 * two removals return Completable, so only success or failure reaches the caller. Most cart calls
 * carry a static version: v2 header, but delivery options, home-credit offer details and the
 * attributes call do not.
 */
package app.data.order;

import com.evdaro.core.sales.entities.Cart;
import com.evdaro.core.sales.entities.CartSummary;
import com.evdaro.core.sales.entities.DeliveryOption;
import com.evdaro.core.sales.entities.PackageRequest;
import com.evdaro.core.sales.entities.PackageResponse;
import com.evdaro.core.sales.entities.PersistentCart;
import com.evdaro.core.sales.entities.PutCartResponse;

import io.reactivex.Single;

import io.reactivex.Completable;

import retrofit2.http.DELETE;
import retrofit2.http.POST;
import retrofit2.http.PUT;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface CartApi {
  /**
   * cartId fills the path segment and the request goes out as the body through the configured
   * converter. Retrofit leaves out the uid query parameter when it is null.
   */
  @Headers({"version: v2"})
  @POST("inappupgrade/carts/{cartId}/packages")
  Single<PackageResponse> addPackage(@Path("cartId") String cartId, @Query("uid") Integer uid,
      @Body PackageRequest request);

  @GET("inappupgrade/carts/{cartId}")
  @Headers({"version: v2"})
  Single<Cart> getCart(@Path("cartId") String cartId);

  @GET("inappupgrade/carts/{cartId}/summary")
  @Headers({"version: v2"})
  Single<CartSummary> getCartSummary(@Path("cartId") String cartId);

  @GET("inappupgrade/carts/{cartId}/delivery/options")
  Single<DeliveryOption[]> getDeliveryOptions(@Path("cartId") String cartId);

  /**
   * hcOfferId travels as the hcOfferID query parameter, and the response is an array of carts
   * rather than a single cart.
   */
  @GET("inappupgrade/carts/{cartId}/hc-offer-cart-details")
  Single<Cart[]> getHomeCreditOfferDetails(@Path("cartId") String cartId,
      @Query("hcOfferID") String hcOfferId);

  /**
   * This is the only call not scoped by a cart id, and its path sits outside inappupgrade.
   */
  @GET("usr/cart/attributes")
  Single<PersistentCart> getPersistentCart();

  @DELETE("inappupgrade/carts/{cartId}/packages/{packageId}")
  @Headers({"version: v2"})
  Completable removePackage(@Path("cartId") String cartId, @Path("packageId") String packageId);

  /**
   * All four ids are path segments, and Retrofit rejects a null path value, so each one must be
   * non-null.
   */
  @DELETE(
      "inappupgrade/carts/{cartId}/packages/{packageId}/subpackages/{subpackageId}/services/{serviceCommerceItemId}")
  @Headers({"version: v2"})
  Completable removeService(@Path("cartId") String cartId, @Path("packageId") String packageId,
      @Path("subpackageId") String subPackageId,
      @Path("serviceCommerceItemId") String serviceCommerceItemId);

  /**
   * Sends the whole Cart as the body and returns the server's PutCartResponse.
   */
  @PUT("inappupgrade/carts/{cartId}")
  @Headers({"version: v2"})
  Single<PutCartResponse> updateCart(@Path("cartId") String cartId, @Body Cart cart);
}
