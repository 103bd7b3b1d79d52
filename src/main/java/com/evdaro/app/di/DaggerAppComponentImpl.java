package com.evdaro.app.di;

/** The name under which the component some chat form views build: the one {@link AppComponentImpl}. */
public final class DaggerAppComponentImpl {
  private DaggerAppComponentImpl() {
  }

  public static AppComponentImpl.Builder builder() {
    return AppComponentImpl.builder();
  }
}
