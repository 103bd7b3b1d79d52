/*
 * Supplies WhatsNewPresenter instances, building a new one with no dependencies on every get call.
 */
package com.evdaro.app.ui.home;

import javax.inject.Provider;

public final class WhatsNewPresenterFactory implements Provider<WhatsNewPresenter> {
  public static WhatsNewPresenter newInstance() {
    return new WhatsNewPresenter();
  }

  @Override
  public WhatsNewPresenter get() {
    return newInstance();
  }
}
