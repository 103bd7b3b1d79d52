/*
 * Runs the add-to-cart step for one select-button tap. It asks SalesPlanHelper whether services
 * are available, reacts to that answer in doOnSuccess, then lets the value produced by
 * BooleanNegationMapper decide whether the AddPackageToCartFunction Single or an immediate success
 * result is returned. PackageLoader applies it through flatMapSingle and reads the shared
 * BooleanRef set here to choose between completing the flow and validating the cart.
 */
package com.evdaro.app.ui.sales.evaluation;

import com.evdaro.core.sales.entities.CartPackage;
import com.evdaro.core.sales.entities.FlowType;

import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import kotlin.Unit;
import kotlin.jvm.internal.Ref;

final class AddToCartFlow<T, R> implements Function<Unit, SingleSource<? extends PackageLoader.PackageLoadResult>> {
   final AddPackageToCartFunction function;
   final PackageLoader loader;
   final PackageLoader.PlanEvaluationView view;
   final String analyticsOrderType;
   final Ref.BooleanRef flag;

   AddToCartFlow(AddPackageToCartFunction function, PackageLoader loader, PackageLoader.PlanEvaluationView view, String analyticsOrderType, PackageLoader.PlanSelection plan, Ref.BooleanRef flag) {
      this.function = function;
      this.loader = loader;
      this.view = view;
      this.analyticsOrderType = analyticsOrderType;
      this.flag = flag;
   }

   @Override
   public final SingleSource<? extends PackageLoader.PackageLoadResult> apply(Unit it) {
      // The trailing onErrorReturn turns any failure of this chain into a result from
      // FailureResultMapper, so no error reaches flatMapSingle in PackageLoader, where an error
      // would end the select-button stream. getSalesInformation is read inside this chain, so it
      // throws if sales information has not loaded yet, and that failure ends up as such a result
      // too.
      return PackageLoader.getSalesUtils(this.loader).checkServicesAvailable().doOnSuccess(new Consumer<Boolean>() {
         @Override
         public void accept(Boolean tepAvailable) {
            // When services are available, the totals last computed by PackageLoader.updateTotals
            // are saved (zero if sales information has not arrived), and the TEP screen opens with
            // the order type.
            if (tepAvailable.booleanValue()) {
               PackageLoader.getSalesInteractor(AddToCartFlow.this.loader).saveDueMonthlyWithPlan(PackageLoader.getMonthlyTotal(AddToCartFlow.this.loader));
               PackageLoader.getSalesInteractor(AddToCartFlow.this.loader).saveDueTodayWithPlan(PackageLoader.getTodayTotal(AddToCartFlow.this.loader));
               AddToCartFlow.this.view.showTepScreen(AddToCartFlow.this.analyticsOrderType);
            } else if (AddToCartFlow.this.loader.getSalesInformation().getFlowType() == FlowType.CHANGE_PLAN) {
               AddToCartFlow.this.function.invoke(CartPackage.CartPackageType.CHANGE_PLAN);
            } else {
               AddToCartFlow.this.function.invoke(CartPackage.CartPackageType.GROSS_ADD);
               // Only the gross-add branch sets the shared flag and nothing here clears it, so
               // once true it stays true for later taps on the same bind, and PackageLoader then
               // calls onFlowComplete for each successful result.
               AddToCartFlow.this.flag.element = true;
            }

         }
      }).map(BooleanNegationMapper.instance).flatMap(new Function<Boolean, SingleSource<? extends PackageLoader.PackageLoadResult>>() {
         @Override
         public SingleSource<? extends PackageLoader.PackageLoadResult> apply(Boolean addToCart) {
            Single<PackageLoader.PackageLoadResult> result;
            // Here flatMap subscribes to the returned Single, so the package response is built and
            // the progress dialog shows; the package type follows the flow type, CHANGE_PLAN for a
            // change-plan flow and GROSS_ADD otherwise.
            if (addToCart.booleanValue()) {
               if (AddToCartFlow.this.loader.getSalesInformation().getFlowType() == FlowType.CHANGE_PLAN) {
                  result = AddToCartFlow.this.function.invoke(CartPackage.CartPackageType.CHANGE_PLAN);
               } else {
                  result = AddToCartFlow.this.function.invoke(CartPackage.CartPackageType.GROSS_ADD);
               }
            } else {
               // A result with a null throwable counts as success in PackageLoader, which then
               // validates the cart unless the flag was set.
               result = Single.just(new PackageLoader.PackageLoadResult((Throwable) null));
            }

            return result;
         }
      }).onErrorReturn(FailureResultMapper.instance);
   }
}
