/*
 * Writes the given presenter straight into ShopActivity's presenter field.
 */
package com.evdaro.app.ui.sales.shop;

public final class ShopActivityMembersInjector {
  public static void injectPresenter(ShopActivity instance, ShopLandingPresenter presenter) {
    instance.presenter = presenter;
  }
}
