package com.evdaro.app.ui.home;

import com.evdaro.app.mvp.BasePresenter;

public final class WhatsNewPresenter extends BasePresenter<Object> {
  /**
   * Nothing to clear: the class declares no state of its own.
   */
  @Override
  public void clearViewState() {
  }
}
