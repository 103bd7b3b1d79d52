package com.evdaro.app.presentation.base;

import com.evdaro.app.mvp.AccountView;
import com.evdaro.app.mvp.PresenterInjector;

/** The name two presenter factories use for {@link PresenterInjector}: the same static setters. */
public class BasePresenterInjector<V extends AccountView> extends PresenterInjector<V> {
}
