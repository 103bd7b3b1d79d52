/*
 * Constructs a fresh PackageLoader on each call, passing the sales interactor, AEM content
 * interactor and plan helper through in that order.
 */
package com.evdaro.app.ui.sales.evaluation;

import com.evdaro.app.core.activity.SalesPlanHelper;
import com.evdaro.core.aem.usecases.AEMContentInteractor;
import com.evdaro.core.sales.usecases.SalesInteractor;

public final class PackageLoaderFactory {
  public static PackageLoader create(SalesInteractor sales, AEMContentInteractor aemContent,
      SalesPlanHelper planHelper) {
    return new PackageLoader(sales, aemContent, planHelper);
  }
}
