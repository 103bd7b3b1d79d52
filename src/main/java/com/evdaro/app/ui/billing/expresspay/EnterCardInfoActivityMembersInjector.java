/*
 * Static helpers that set an EnterCardInfoActivity's presenter and validator fields directly, one
 * field per call, filling the activity's injected fields from outside it.
 */
package com.evdaro.app.ui.billing.expresspay;

import com.evdaro.app.validation.InputValidator;

public final class EnterCardInfoActivityMembersInjector {
  public static void injectPresenter(EnterCardInfoActivity paramEnterCardInfoActivity, ExpressPayPresenter paramExpressPayPresenter)
  {
    paramEnterCardInfoActivity.presenter = paramExpressPayPresenter;
  }
  
  public static void injectManager(EnterCardInfoActivity paramEnterCardInfoActivity, InputValidator paramInputValidator)
  {
    paramEnterCardInfoActivity.validator = paramInputValidator;
  }
}
