package com.evdaro.app.ui.support.chat;


public final class ChatActivityMembersInjector {

  /**
   * Writes the presenter field directly. A null presenter is stored without any check.
   */
  public static void injectPresenter(ChatActivity instance, ChatPresenter presenter) {
    instance.presenter = presenter;
  }
}
