/*
 * Writes the presenter directly into a MaintenanceActivity's field for the dependency injector.
 */
package com.evdaro.app.ui.common.maintenance;

public final class MaintenanceActivityMembersInjector {
    public static void injectPresenter(MaintenanceActivity instance, MaintenancePresenter presenter) {
        instance.presenter = presenter;
    }
}
