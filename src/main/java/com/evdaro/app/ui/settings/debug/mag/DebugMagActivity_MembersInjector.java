/*
 * Assigns a presenter directly into the package-accessible presenter field of a DebugMagActivity
 * instance.
 */
package com.evdaro.app.ui.settings.debug.mag;

public final class DebugMagActivity_MembersInjector {
  public static void injectPresenter(DebugMagActivity instance, DebugMagPresenter presenter) {
    instance.presenter = presenter;
  }
}
