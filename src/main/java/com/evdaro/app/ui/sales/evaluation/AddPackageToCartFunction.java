/*
 * Builds, for one cart package type, the RxJava Single that asks SalesPlanHelper to build the
 * package response, maps it through PackageResponseMapper2 and turns any error into a result
 * through ErrorToResultMapper. It shows a progress dialog on subscription via
 * ShowProgressConsumer, which reads this object's loader and view fields; AddToCartFlow calls it
 * with CHANGE_PLAN or GROSS_ADD.
 */
package com.evdaro.app.ui.sales.evaluation;

import com.evdaro.core.sales.entities.CartPackage;

import io.reactivex.Single;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;

final class AddPackageToCartFunction extends Lambda<Single<PackageLoader.PackageLoadResult>> implements Function1<CartPackage.CartPackageType, Single<PackageLoader.PackageLoadResult>> {
   final PackageLoader loader;
   final PackageLoader.PlanEvaluationView view;

   AddPackageToCartFunction(PackageLoader loader, PackageLoader.PlanEvaluationView view, String analyticsOrderType, PackageLoader.PlanSelection plan, Ref.BooleanRef addedToCart) {
      super(1);
      this.loader = loader;
      this.view = view;
   }

   @Override
   public final Single<PackageLoader.PackageLoadResult> invoke(CartPackage.CartPackageType packageType) {
      // Nothing runs until the returned Single is subscribed, and onErrorReturn means a subscriber
      // receives a result value instead of an error.
      Single result = PackageLoader.getSalesUtils(this.loader).buildPackageResponse(packageType).map(PackageResponseMapper2.instance).onErrorReturn(ErrorToResultMapper.instance).doOnSubscribe(new ShowProgressConsumer<>(this));
      return result;
   }
}
