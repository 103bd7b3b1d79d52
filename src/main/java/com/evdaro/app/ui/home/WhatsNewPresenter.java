/*
 * A presenter for AccountView whose clearViewState override does nothing.
 */
package com.evdaro.app.ui.home;

import com.evdaro.app.mvp.BasePresenter;

public final class WhatsNewPresenter extends BasePresenter<com.evdaro.app.mvp.AccountView> {
  @Override
  public void clearViewState() {
  }
}
