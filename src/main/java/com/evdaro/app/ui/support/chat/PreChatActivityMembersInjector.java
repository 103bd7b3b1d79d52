/*
 * Writes a ChatPresenter2 and an InputValidator straight into a PreChatActivity's presenter and
 * validator fields. A repeated call replaces the earlier value.
 */
package com.evdaro.app.ui.support.chat;

import com.evdaro.app.validation.InputValidator;

public final class PreChatActivityMembersInjector {

  public static void injectChatPresenter(PreChatActivity instance, ChatPresenter2 chatPresenter) {
    instance.presenter = chatPresenter;
  }

  public static void injectNavigator(PreChatActivity instance, InputValidator validator) {
    instance.validator = validator;
  }
}
