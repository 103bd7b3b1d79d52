package com.evdaro.app.ui.sales.evaluation;

import com.evdaro.core.aem.entities.UpgradePage;
import com.evdaro.core.sales.entities.SalesInformation;

import io.reactivex.functions.Function4;
import kotlin.Triple;
import kotlin.jvm.internal.Intrinsics;

/**
 * Combines account id, sales information, agreement id and upgrade page into a triple and
 * applies the page's plan header properties to the presenter on the way.
 */
public final class CombineUpgradeInfo<T1, T2, T3, T4, R> implements Function4<T1, T2, T3, T4, R> {
    final PlanSelectionPresenter presenter;

    public CombineUpgradeInfo(PlanSelectionPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final R apply(T1 t1, T2 t2, T3 t3, T4 t4) {
        Intrinsics.checkParameterIsNotNull(t1, "t1");
        Intrinsics.checkParameterIsNotNull(t2, "t2");
        Intrinsics.checkParameterIsNotNull(t3, "t3");
        Intrinsics.checkParameterIsNotNull(t4, "t4");
        // The argument order must match the zip sources: account id, sales information, agreement
        // id, upgrade page.
        UpgradePage upgradePage = (UpgradePage) t4;
        String agreementId = (String) t3;
        SalesInformation salesInformation = (SalesInformation) t2;
        String accountId = (String) t1;
        // This side effect runs before the plan lookup, so the header and plansDetails are ready
        // before items are built.
        presenter.applyDeviceProperties(upgradePage.findSelectNewDeviceComponentProperties());
        // The upgrade page is consumed here and is not passed downstream.
        return (R) new Triple<>(accountId, salesInformation, agreementId);
    }
}
