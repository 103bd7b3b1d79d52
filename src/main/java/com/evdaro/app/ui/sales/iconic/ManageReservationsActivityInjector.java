/*
 * Stores the given ManageIconicPresenter in the activity's presenter field, overwriting any
 * previous one.
 */
package com.evdaro.app.ui.sales.iconic;

public final class ManageReservationsActivityInjector {

  public static void injectPresenter(ManageReservationsActivity instance, ManageIconicPresenter presenter) {
    instance.presenter = presenter;
  }
}
