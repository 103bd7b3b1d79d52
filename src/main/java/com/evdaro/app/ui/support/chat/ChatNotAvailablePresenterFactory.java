package com.evdaro.app.ui.support.chat;

import e.a.a_2;

public final class ChatNotAvailablePresenterFactory implements a_2 {

  /**
   * Takes no dependencies and returns a new presenter on every call.
   */
  public static ChatNotAvailablePresenter newInstance() {
    return new ChatNotAvailablePresenter();
  }
}
