/*
 * Passes each targeter request and offer disposition straight to PromotionsService and wraps the
 * returned Single or Completable with the shared useAllUtils helpers. The service is the only
 * state held.
 */
package app.promotions.network;

import app.datasource.RxExtensionsKt;

import com.evdaro.core.sales.PromotionsRepository;
import com.evdaro.core.sales.entities.promotions.OfferDisposition;
import com.evdaro.core.sales.entities.promotions.TargeterRequest;
import com.evdaro.core.sales.entities.promotions.TargetersForDashboard;
import com.evdaro.core.sales.entities.promotions.TargetersForDashboardSubscriber;
import com.evdaro.core.sales.entities.promotions.TargetersForDeviceWall;
import com.evdaro.core.sales.entities.promotions.TargetersForShop;

import io.reactivex.Completable;
import io.reactivex.Single;

/**
 * Targeters depend on the request of the moment, so nothing here is cached.
 */
public final class PromotionsRepositoryImpl implements PromotionsRepository {
  /**
   * The only dependency; every method forwards to the service method of the same name.
   */
  private final PromotionsService promotionsService;

  public PromotionsRepositoryImpl(PromotionsService promotionsService) {
    this.promotionsService = promotionsService;
  }

  @Override
  public Single<TargetersForShop> getPromoRibbonTargeter(TargeterRequest targeterRequest) {
    // Promo-ribbon results come back typed as TargetersForShop.
    return RxExtensionsKt.useAllUtilsSingle(promotionsService.getPromoRibbonTargeter(targeterRequest));
  }

  @Override
  public Single<TargetersForDeviceWall> getDeviceWallTargeter(TargeterRequest targeterRequest) {
    return RxExtensionsKt.useAllUtilsSingle(promotionsService.getDeviceWallTargeter(targeterRequest));
  }

  @Override
  public Single<TargetersForDashboard> getDashboardTargeter(TargeterRequest targeterRequest) {
    return RxExtensionsKt.useAllUtilsSingle(promotionsService.getDashboardTargeter(targeterRequest));
  }

  @Override
  public Single<TargetersForDashboardSubscriber> getDashboardSubscriberTargeter(
      TargeterRequest targeterRequest) {
    // Uses the same request type as the other targeters; only the endpoint and the response type
    // differ.
    return RxExtensionsKt.useAllUtilsSingle(
        promotionsService.getDashboardSubscriberTargeter(targeterRequest));
  }

  @Override
  public Completable setOfferDisposition(String accountId, String offerId,
      OfferDisposition offerDisposition) {
    // The disposition call has no result, so it goes through the Completable form of the helper.
    return RxExtensionsKt.useAllUtilsCompletable(
        promotionsService.setOfferDisposition(accountId, offerId, offerDisposition));
  }
}
