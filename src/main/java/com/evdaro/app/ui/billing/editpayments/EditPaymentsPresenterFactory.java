/*
 * Static factory that builds an EditPaymentsPresenter2 from the content and environment
 * interactors, passing both through unchanged and returning a new instance on every call.
 */
package com.evdaro.app.ui.billing.editpayments;

import com.evdaro.core.aem.usecases.AEMPageContentInteractor;
import com.evdaro.core.environment.usecases.EnvironmentsInteractor;

public final class EditPaymentsPresenterFactory {
  public static EditPaymentsPresenter2 create(AEMPageContentInteractor paramAEMPageContentInteractor, EnvironmentsInteractor paramEnvironmentsInteractor)
  {
    return new EditPaymentsPresenter2(paramAEMPageContentInteractor, paramEnvironmentsInteractor);
  }
}
