package com.evdaro.app.di;

/** The name under which the component ChatFormFaqView builds: the one {@link AppComponentImpl}. */
public final class DaggerAppComponent {
  private DaggerAppComponent() {
  }

  public static AppComponentImpl.Builder builder() {
    return AppComponentImpl.builder();
  }
}
