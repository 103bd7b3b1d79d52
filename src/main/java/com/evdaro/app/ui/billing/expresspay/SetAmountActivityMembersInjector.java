/*
 * Static helpers that assign an ExpressPayPresenter2 and a validator straight into a
 * SetAmountActivity's presenter and validator fields, one field per call.
 */
package com.evdaro.app.ui.billing.expresspay;

import com.evdaro.app.validation.InputValidator;

public final class SetAmountActivityMembersInjector {
  public static void injectPresenter(SetAmountActivity paramSetAmountActivity, ExpressPayPresenter2 paramExpressPayPresenter2)
  {
    paramSetAmountActivity.presenter = paramExpressPayPresenter2;
  }
  
  public static void injectManager(SetAmountActivity paramSetAmountActivity, InputValidator paramInputValidator)
  {
    paramSetAmountActivity.validator = paramInputValidator;
  }
}
