package com.evdaro.app.di;

/** The name under which the component BaseActivity, ListViewHolder and AddCardLayout build: the one {@link AppComponentImpl}. */
public final class DaggerUiComponent {
  private DaggerUiComponent() {
  }

  public static AppComponentImpl.Builder builder() {
    return AppComponentImpl.builder();
  }
}
