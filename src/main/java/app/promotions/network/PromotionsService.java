/*
 * Declares four POST targeter endpoints and one PUT that records the customer's disposition on an
 * offer.
 */
package app.promotions.network;

import com.evdaro.core.sales.entities.promotions.OfferDisposition;
import com.evdaro.core.sales.entities.promotions.TargeterRequest;
import com.evdaro.core.sales.entities.promotions.TargetersForDashboard;
import com.evdaro.core.sales.entities.promotions.TargetersForDashboardSubscriber;
import com.evdaro.core.sales.entities.promotions.TargetersForDeviceWall;
import com.evdaro.core.sales.entities.promotions.TargetersForShop;

import io.reactivex.Completable;
import io.reactivex.Single;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;

/**
 * Offer targeters per page. Every targeter call posts the same request type; the path names the
 * page.
 */
public interface PromotionsService {

  /**
   * The request is sent as the body, so one TargeterRequest shape serves every page.
   */
  @POST("promotions/v1/targeters/promo-ribbon")
  Single<TargetersForShop> getPromoRibbonTargeter(@Body TargeterRequest targeterRequest);

  @POST("promotions/v1/targeters/device-wall")
  Single<TargetersForDeviceWall> getDeviceWallTargeter(@Body TargeterRequest targeterRequest);

  @POST("promotions/v1/targeters/dashboard")
  Single<TargetersForDashboard> getDashboardTargeter(@Body TargeterRequest targeterRequest);

  @POST("promotions/v1/targeters/dashboard-subscriber")
  Single<TargetersForDashboardSubscriber> getDashboardSubscriberTargeter(
      @Body TargeterRequest targeterRequest);

  /**
   * Unlike the targeters, this call names the account and the offer in the path, and its response
   * body is not read.
   */
  @PUT("promotions/v1/accounts/{accountId}/offers/{offerId}/disposition")
  Completable setOfferDisposition(@Path("accountId") String accountId,
      @Path("offerId") String offerId, @Body OfferDisposition offerDisposition);
}
