/*
 * Click handler for one adjustment-code offer row, wrapped in a RunnableAction by buildOfferItems:
 * when run it fetches the presenter's current view and, only if one is present, shows that code's
 * description and legalese as offer details.
 */
package com.evdaro.app.ui.sales.evaluation;

import com.evdaro.core.sales.entities.ManageAdjustmentCode;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class AdjustmentCodeClickAction extends Lambda<Unit> implements Function0<Unit> {
   final ManageAdjustmentCode code;
   final PackageLoader loader;

   AdjustmentCodeClickAction(ManageAdjustmentCode code, PackageLoader loader, String analyticsOrderType) {
      super(0);
      this.code = code;
      this.loader = loader;
   }

   public final void onClick() {
      PackageLoader.PlanEvaluationView view = PackageLoader.getView(this.loader);
      if (view != null) {
         view.showOfferDetails(this.code.getDescription(), this.code.getLegalese());
      }

   }

   @Override
   public Unit invoke() {
      onClick();
      return Unit.INSTANCE;
   }
}
