/*
 * Builds an EarlyUpgradePaymentPresenter from twelve dependencies, passing them to its constructor
 * in the order received and creating a new presenter on every call.
 */
package com.evdaro.app.ui.sales.earlyupgrade;

import com.evdaro.app.util.PaymentMethodsList;
import com.evdaro.core.account.usecases.GetAccountSubscriptionsInteractor;
import com.evdaro.core.account.usecases.GetAccountUpgradeEligibilityInteractor;
import com.evdaro.core.account.usecases.GetContractInteractor;
import com.evdaro.core.aem.usecases.AEMPageContentInteractor;
import com.evdaro.core.aem.usecases.GetDeviceDetailsInteractor;
import com.evdaro.core.aem.usecases.GetShopDevicesContentInteractor;
import com.evdaro.core.environment.usecases.EnvironmentsInteractor;
import com.evdaro.core.payments.usecases.PaymentMethodsInteractor;
import com.evdaro.core.payments.usecases.PaymentsInteractor;

public final class PaymentPresenterFactory {
    /**
     * Two parameters share the type GetAccountUpgradeEligibilityInteractor and two share
     * GetAccountSubscriptionsInteractor, so a swap inside either pair still compiles. Keep
     * getAccountUpgradeEligibilityInteractor fourth and upgradeEligibilityInteractor seventh, and
     * getAccountSubscriptionsInteractor sixth and getAccountSubscriptionsInteractor2 tenth,
     * exactly as the constructor call below lists them.
     */
    public static EarlyUpgradePaymentPresenter providePresenter(
        GetContractInteractor becomeUpgradeEligibilityUseCase,
        PaymentMethodsInteractor paymentMethodsUseCase,
        PaymentsInteractor paymentsInteractor,
        GetAccountUpgradeEligibilityInteractor getAccountUpgradeEligibilityInteractor,
        PaymentMethodsList paymentMethodsList,
        GetAccountSubscriptionsInteractor getAccountSubscriptionsInteractor,
        GetAccountUpgradeEligibilityInteractor upgradeEligibilityInteractor,
        AEMPageContentInteractor aemPageContentInteractor,
        GetShopDevicesContentInteractor shopDevicesContentInteractor,
        GetAccountSubscriptionsInteractor getAccountSubscriptionsInteractor2,
        GetDeviceDetailsInteractor getDeviceDetailsInteractor,
        EnvironmentsInteractor environmentsInteractor
    ) {
        // Arguments are positional, so the order here must follow the presenter's constructor.
        // Callers may pass the same instance for both members of a same-typed pair.
        return new EarlyUpgradePaymentPresenter(
                becomeUpgradeEligibilityUseCase,
                paymentMethodsUseCase,
                paymentsInteractor,
                getAccountUpgradeEligibilityInteractor,
                paymentMethodsList,
                getAccountSubscriptionsInteractor,
                upgradeEligibilityInteractor,
                aemPageContentInteractor,
                shopDevicesContentInteractor,
                getAccountSubscriptionsInteractor2,
                getDeviceDetailsInteractor,
                environmentsInteractor
        );
    }
}
