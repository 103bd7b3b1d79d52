/*
 * Presenter with no behaviour of its own; clearViewState does nothing, so no view state is reset
 * here.
 */
package com.evdaro.app.ui.common.maintenance;

import com.evdaro.app.mvp.AccountView;
import com.evdaro.app.mvp.BasePresenter;

public final class MaintenancePresenter extends BasePresenter<AccountView> {
    public MaintenancePresenter() {
    }

    @Override
    public void clearViewState() {
    }
}
