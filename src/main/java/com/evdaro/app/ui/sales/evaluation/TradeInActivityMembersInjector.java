package com.evdaro.app.ui.sales.evaluation;

import com.evdaro.app.validation.InputValidator;

/**
 * Each method writes one field of an existing TradeInActivity, and the two do not depend on each
 * other.
 */
public final class TradeInActivityMembersInjector {
  /**
   * Injects the presenter into the activity's presenter field.
   */
  public static void injectPresenter(TradeInActivity instance, TradeInPresenter presenter) {
    instance.presenter = presenter;
  }

  /**
   * Injects the validator into the activity's validator field.
   */
  public static void injectTracker(TradeInActivity instance, InputValidator validator) {
    // Despite the method name, this assigns the InputValidator to the validator field.
    instance.validator = validator;
  }
}
