package com.evdaro.app.ui.support.chat;

import c.a_2;

public final class ChatNotAvailableActivityMembersInjector implements a_2<ChatNotAvailableActivity> {

  /**
   * Overwrites the activity's presenter field. A null presenter is stored as is.
   */
  public static void injectPresenter(ChatNotAvailableActivity instance, ChatNotAvailablePresenter presenter) {
    instance.presenter = presenter;
  }
}
