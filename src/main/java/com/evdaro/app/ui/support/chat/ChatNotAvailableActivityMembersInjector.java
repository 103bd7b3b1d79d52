/*
 * Writes a ChatNotAvailablePresenter straight into a ChatNotAvailableActivity's presenter field,
 * with no checks.
 */
package com.evdaro.app.ui.support.chat;


public final class ChatNotAvailableActivityMembersInjector {

  public static void injectPresenter(ChatNotAvailableActivity instance, ChatNotAvailablePresenter presenter) {
    instance.presenter = presenter;
  }
}
