package com.evdaro.app.ui.common.maintenance;

/**
 * Each get() returns a new MaintenancePresenter; no instance is shared.
 */
public final class MaintenancePresenterFactory implements e.a.a_2 {
    public MaintenancePresenter get() {
        return create();
    }

    public static MaintenancePresenter create() {
        return new MaintenancePresenter();
    }
}
