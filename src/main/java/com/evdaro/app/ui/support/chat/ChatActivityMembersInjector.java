package com.evdaro.app.ui.support.chat;

import c.a_2;

public final class ChatActivityMembersInjector implements a_2<ChatActivity> {

  /**
   * Writes the presenter field directly. A null presenter is stored without any check.
   */
  public static void injectPresenter(ChatActivity instance, ChatPresenter presenter) {
    instance.presenter = presenter;
  }
}
