package com.evdaro.app.mvp.base;

/** The name the start screen's view uses for {@link com.evdaro.app.mvp.AccountView}. */
public interface AccountView extends com.evdaro.app.mvp.AccountView {
}
