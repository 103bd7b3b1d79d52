/*
 * Writes the presenter directly into an UpdateActivity's field for the dependency injector.
 */
package com.evdaro.app.ui.common.maintenance;

public final class UpdateActivityMembersInjector {
    public static void injectPresenter(UpdateActivity instance, UpdatePresenter presenter) {
        instance.presenter = presenter;
    }
}
