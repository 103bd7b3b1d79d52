/*
 * Defines the contract for one payment-entry page, with two implementations: one for cards and one
 * for checking accounts. Each handler remembers the save-required and no-payments-saved flags and
 * its two constructor options. createView inflates the form and applies those remembered values to
 * it, and later flag changes go straight to the form once it exists. Calls made before createView
 * are kept and replayed. Until a form has been inflated, isValid reports false and applyIntent and
 * onDestroy do nothing.
 */
package com.evdaro.app.ui.billing.paymentmethods;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.evdaro.care.R;

public interface PaymentTypeHandler {
  /**
   * Interface to abstract setting up a particular payment type (e.g. credit card, checking).
   */
  /**
   * Setup the view in the provided view pager.
   */
  View createView(ViewGroup viewPager);

  /**
   * If the payment method is valid.
   */
  boolean isValid();

  /**
   * Apply the intent to the newly created view.
   */
  void applyIntent(Intent intent);

  /**
   * Title's string resource.
   */
  int getTitleResId();

  /**
   * Set save required.
   */
  void setSaveRequired(boolean required);

  /**
   * Set the no-payments-saved state.
   */
  void setNoPaymentsSaved(boolean noPaymentsSaved);

  /**
   * Called when the payment type has finished and any cleanup should occur.
   */
  void onDestroy();

  final class CardPaymentHandler implements PaymentTypeHandler {
    /**
     * Null until createView runs; every method checks it, so the handler can take settings before
     * its view exists.
     */
    private AddCardLayout cardLayout;
    /**
     * Remembered so createView can apply a value that was set before the form was inflated.
     */
    private boolean saveRequired;
    private boolean noPaymentsSaved;
    private boolean oneTimePayment;
    private boolean compactLayout;

    /**
     * The two options are fixed for the handler's life and passed to each form that createView
     * inflates.
     */
    public CardPaymentHandler(boolean oneTimePayment, boolean compactLayout) {
      this.oneTimePayment = oneTimePayment;
      this.compactLayout = compactLayout;
    }

    @Override
    public void applyIntent(Intent intent) {
      AddCardLayout layout = cardLayout;
      if (layout != null) {
        // Fills the card form from the intent. If no form exists yet, the intent is dropped rather
        // than stored for later.
        layout.setCardValues(intent);
      }
    }

    @Override
    public View createView(ViewGroup viewPager) {
      // Each call inflates a new form and replaces the previous reference, so later setter calls
      // and onDestroy reach only the latest form.
      cardLayout = AddCardLayout.Companion.inflate(viewPager, false);

      AddCardLayout cardLayout2 = this.cardLayout;
      if (cardLayout2 != null) {
        cardLayout2.setSaveRequired(saveRequired);
      }
      boolean noPayments = this.noPaymentsSaved;
      // The no-payments flag is pushed only when true, so a false value leaves the new form with
      // whatever default it inflates with.
      if (noPayments) {
        AddCardLayout cardLayout3 = this.cardLayout;
        if (cardLayout3 != null) {
          cardLayout3.setNoPaymentsSaved(noPayments);
        }
      }
      AddCardLayout cardLayout4 = this.cardLayout;
      if (cardLayout4 != null) {
        cardLayout4.setIsOneTimePayment(oneTimePayment);
      }
      AddCardLayout cardLayout5 = this.cardLayout;
      if (cardLayout5 != null) {
        cardLayout5.setNavigateToManage(compactLayout);
      }
      return this.cardLayout;
    }

    @Override
    public boolean isValid() {
      AddCardLayout layout = cardLayout;
      if (layout != null) {
        // Reports whether any field has input, not whether the input is complete; before
        // createView it is always false.
        return layout.hasAnyFieldFilled();
      }
      return false;
    }

    @Override
    public void setSaveRequired(boolean required) {
      // Stores the value first so a later createView applies it, then updates a form that already
      // exists.
      saveRequired = required;
      AddCardLayout layout = cardLayout;
      if (layout != null) {
        layout.setSaveRequired(required);
      }
    }

    @Override
    public void setNoPaymentsSaved(boolean noPaymentsSaved) {
      this.noPaymentsSaved = noPaymentsSaved;
      AddCardLayout layout = cardLayout;
      if (layout != null) {
        layout.setNoPaymentsSaved(noPaymentsSaved);
      }
    }

    @Override
    public int getTitleResId() {
      return R.string.card;
    }

    @Override
    public void onDestroy() {
      AddCardLayout layout = cardLayout;
      if (layout != null) {
        // Clears the form and detaches it; the reference is kept, so later calls still reach the
        // detached form.
        layout.clearAndDetach();
      }
    }
  }

  final class CheckPaymentHandler implements PaymentTypeHandler {
    private AddCheckLayout checkLayout;
    private boolean saveRequired;
    private boolean noPaymentsSaved;
    private boolean oneTimePayment;
    private boolean compactLayout;

    public CheckPaymentHandler(boolean oneTimePayment, boolean compactLayout) {
      this.oneTimePayment = oneTimePayment;
      this.compactLayout = compactLayout;
    }

    @Override
    public void applyIntent(Intent intent) {}

    @Override
    public View createView(ViewGroup viewPager) {
      checkLayout = AddCheckLayout.Companion.inflate(viewPager, false);
      AddCheckLayout checkLayout2 = this.checkLayout;
      if (checkLayout2 != null) {
        checkLayout2.setSaveRequired(saveRequired);
      }
      boolean noPayments = this.noPaymentsSaved;
      if (noPayments) {
        AddCheckLayout checkLayout3 = this.checkLayout;
        if (checkLayout3 != null) {
          checkLayout3.setNoPaymentsSaved(noPayments);
        }
      }
      AddCheckLayout checkLayout4 = this.checkLayout;
      if (checkLayout4 != null) {
        checkLayout4.setIsOneTimePayment(oneTimePayment);
      }
      AddCheckLayout checkLayout5 = this.checkLayout;
      if (checkLayout5 != null) {
        checkLayout5.setNavigateToManage(compactLayout);
      }
      return this.checkLayout;
    }

    @Override
    public boolean isValid() {
      AddCheckLayout addCheckLayout = checkLayout;
      if (addCheckLayout != null) {
        // Relies on hasUnsavedInput, where the card handler relies on hasAnyFieldFilled; false
        // before createView.
        return addCheckLayout.hasUnsavedInput();
      }
      return false;
    }

    @Override
    public void setSaveRequired(boolean required) {
      saveRequired = required;
      AddCheckLayout addCheckLayout = checkLayout;
      if (addCheckLayout != null) {
        addCheckLayout.setSaveRequired(required);
      }
    }

    @Override
    public void setNoPaymentsSaved(boolean noPaymentsSaved) {
      this.noPaymentsSaved = noPaymentsSaved;
      AddCheckLayout addCheckLayout = checkLayout;
      if (addCheckLayout != null) {
        addCheckLayout.setNoPaymentsSaved(noPaymentsSaved);
      }
    }

    @Override
    public int getTitleResId() {
      return R.string.checking;
    }

    @Override
    public void onDestroy() {
      AddCheckLayout addCheckLayout = checkLayout;
      if (addCheckLayout != null) {
        // Resets the form's fields but, unlike the card handler, does not detach it.
        addCheckLayout.resetForm();
      }
    }
  }
}
