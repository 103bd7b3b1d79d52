/*
 * Returns a new ChatNotAvailablePresenter on every call, built with its no-argument constructor.
 */
package com.evdaro.app.ui.support.chat;


public final class ChatNotAvailablePresenterFactory {

  public static ChatNotAvailablePresenter newInstance() {
    return new ChatNotAvailablePresenter();
  }
}
