/*
 * A presenter for an AccountView that adds nothing to BasePresenter; its clearViewState override
 * is empty, so it clears nothing.
 */
package com.evdaro.app.ui.support.chat;

import com.evdaro.app.mvp.AccountView;
import com.evdaro.app.mvp.BasePresenter;

public final class ChatNotAvailablePresenter extends BasePresenter<AccountView> {

  @Override
  public void clearViewState() {
  }
}
