/*
 * Click handler for one non-MAC discount offer row, built by buildOfferItems and wrapped in a
 * RunnableAction: invoking it fetches the presenter's view and, only if it is not null, shows the
 * discount's description and legalese as offer details.
 */
package com.evdaro.app.ui.sales.evaluation;

import com.evdaro.core.sales.entities.lookup.NonMacDiscount;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class NonMacDiscountClickAction extends Lambda<Unit> implements Function0<Unit> {
   final PackageLoader loader;
   final NonMacDiscount discount;

   NonMacDiscountClickAction(NonMacDiscount discount, PackageLoader loader, String analyticsOrderType) {
      super(0);
      this.discount = discount;
      this.loader = loader;
   }

   public final void onClick() {
      PackageLoader.PlanEvaluationView view = PackageLoader.getView(this.loader);
      if (view != null) {
         view.showOfferDetails(this.discount.getDescription(), this.discount.getLegalese());
      }

   }

   @Override
   public Unit invoke() {
      onClick();
      return Unit.INSTANCE;
   }
}
