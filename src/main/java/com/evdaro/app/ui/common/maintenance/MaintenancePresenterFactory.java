/*
 * Provider that builds a new MaintenancePresenter on every get call; no instance is kept.
 */
package com.evdaro.app.ui.common.maintenance;

public final class MaintenancePresenterFactory implements javax.inject.Provider {
    public MaintenancePresenter get() {
        return create();
    }

    public static MaintenancePresenter create() {
        return new MaintenancePresenter();
    }
}
