/*
 * Assigns dependencies straight into a ProductDetailsActivity's fields. One static method sets its
 * PlanEvaluationPresenter2 presenter and the other stores the ResourceHelper as
 * resourceStringManager. Neither method depends on the other having run.
 */
package com.evdaro.app.ui.sales.evaluation;

import com.evdaro.app.resources.ResourceHelper;

public final class ProductDetailsActivityInjector {
  public static void injectPresenter(ProductDetailsActivity instance,
      PlanEvaluationPresenter2 presenter) {
    instance.presenter = presenter;
  }

  public static void injectHelper(ProductDetailsActivity instance,
      ResourceHelper resourceStringManager) {
    instance.resourceStringManager = resourceStringManager;
  }
}
