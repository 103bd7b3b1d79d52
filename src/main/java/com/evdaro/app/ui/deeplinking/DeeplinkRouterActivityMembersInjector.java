/*
 * Static setters that place a DeepLinkRouter into a DeeplinkRouterActivity's mapper field and a
 * DeeplinkPresenter into its presenter field.
 */
package com.evdaro.app.ui.deeplinking;

import dagger.MembersInjector;

public final class DeeplinkRouterActivityMembersInjector {

    public static void injectRouter(
            com.evdaro.app.ui.deeplinking.DeeplinkRouterActivity instance, DeepLinkRouter router) {
        instance.mapper = router;
    }

    public static void injectPresenter(
            com.evdaro.app.ui.deeplinking.DeeplinkRouterActivity instance, com.evdaro.app.ui.deeplinking.DeeplinkPresenter presenter) {
        instance.presenter = presenter;
    }

}
