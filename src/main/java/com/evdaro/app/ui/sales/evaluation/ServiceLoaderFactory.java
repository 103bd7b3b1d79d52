/*
 * Builds a new ProtectDevicePresenter per call from seven collaborators, forwarded unchanged and
 * in parameter order.
 */
package com.evdaro.app.ui.sales.evaluation;

import com.evdaro.app.core.activity.SalesPlanHelper;
import com.evdaro.core.aem.usecases.AEMContentInteractor;
import com.evdaro.core.aem.usecases.GetServiceDetailsInteractor;
import com.evdaro.core.aem.usecases.ProtectionComponentInteractor;
import com.evdaro.core.environment.usecases.EnvironmentsInteractor;
import com.evdaro.core.sales.usecases.LookupServicesInteractor;
import com.evdaro.core.sales.usecases.SalesInteractor;

public final class ServiceLoaderFactory {
  public static ProtectDevicePresenter create(LookupServicesInteractor lookupServices,
      GetServiceDetailsInteractor serviceDetails, ProtectionComponentInteractor protectionComponent,
      EnvironmentsInteractor environments, SalesInteractor sales, SalesPlanHelper planHelper,
      AEMContentInteractor aemContent) {
    // Arguments go in the order of the ProtectDevicePresenter constructor and are passed without
    // checks, so a null argument reaches the presenter as is.
    return new ProtectDevicePresenter(lookupServices, serviceDetails, protectionComponent, environments, sales, planHelper, aemContent);
  }
}
