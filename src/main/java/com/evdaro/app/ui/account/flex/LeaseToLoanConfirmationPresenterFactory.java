/*
 * Static factory that passes the content interactor and the resource helper, unchanged and in that
 * order, to the LeaseToLoanConfirmationPresenter constructor.
 */
package com.evdaro.app.ui.account.flex;

import com.evdaro.app.resources.ResourceHelper;
import com.evdaro.core.aem.usecases.AEMPageContentInteractor;

public final class LeaseToLoanConfirmationPresenterFactory {
   public static LeaseToLoanConfirmationPresenter newInstance(AEMPageContentInteractor aemCareContentInteractor,
         ResourceHelper resManager) {
      return new LeaseToLoanConfirmationPresenter(aemCareContentInteractor, resManager);
   }
}
