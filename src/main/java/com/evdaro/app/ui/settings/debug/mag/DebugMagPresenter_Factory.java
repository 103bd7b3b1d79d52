/*
 * Provides a new DebugMagPresenter on each get(), built with its no-argument constructor and no
 * further injection.
 */
package com.evdaro.app.ui.settings.debug.mag;

public final class DebugMagPresenter_Factory implements javax.inject.Provider<DebugMagPresenter> {
  @Override
  public DebugMagPresenter get() {
    return newInstance();
  }

  public static DebugMagPresenter newInstance() {
    return new DebugMagPresenter();
  }
}
