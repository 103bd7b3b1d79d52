package com.evdaro.app.di;

/** The name under which the component PaymentConfirmationView builds: the one {@link AppComponentImpl}. */
public final class DaggerChatSupportComponent {
  private DaggerChatSupportComponent() {
  }

  public static AppComponentImpl.Builder builder() {
    return AppComponentImpl.builder();
  }
}
