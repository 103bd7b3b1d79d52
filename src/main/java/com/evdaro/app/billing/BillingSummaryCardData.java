package com.evdaro.app.billing;

import com.evdaro.app.ui.account.card.BillingSummaryCard;
import com.evdaro.core.aem.entities.AEMConfig;
import com.evdaro.core.billing.entities.FinancialStatus;

import kotlin.jvm.internal.Intrinsics;

/**
 * Immutable data class that holds the information required to display the billing summary
 * card
 *
 * @param billingSummaryCard the card to set as the account card
 * @param isAutoPay true if the user is in AutoPay. False otherwise
 * @param analyticsMessage the message to send to analytics
 * @param isPaymentMethodsListEmpty whether the payment methods list is empty
 */
public final class BillingSummaryCardData {
  /**
   * All fields are final and set once in the constructor. Referenced objects may still change on
   * their own.
   */
  private final AEMConfig aemConfig;

  private final String analyticsMessage;

  /** Card state used when viewing billing summary. */
  private final BillingSummaryCard billingSummaryCard;

  private final FinancialStatus financialStatus;

  /** Flag indicating whether the user is in Autopay mode. */
  private final boolean isAutoPay;

  /** Whether the payment methods list is empty. */
  private final boolean isPaymentMethodsListEmpty;

  /**
   * No argument is checked, so any object field may be null. equals, hashCode and toString all
   * tolerate null.
   */
  public BillingSummaryCardData(BillingSummaryCard billingSummaryCard,
      boolean isAutoPay, String analyticsMessage,
      FinancialStatus financialStatus, boolean isPaymentMethodsListEmpty,
      AEMConfig aemConfig) {
    this.billingSummaryCard = billingSummaryCard;
    this.isAutoPay = isAutoPay;
    this.analyticsMessage = analyticsMessage;
    this.financialStatus = financialStatus;
    this.isPaymentMethodsListEmpty = isPaymentMethodsListEmpty;
    this.aemConfig = aemConfig;
  }

  /** Compare with contract equality (Kotlin == semantics). */
  @Override
  public boolean equals(Object o) {
    // The same instance is equal at once. Otherwise all six fields must match, and a null equals
    // only null.
    if (this != o) {
      if (o instanceof BillingSummaryCardData) {
        BillingSummaryCardData other = (BillingSummaryCardData) o;
        if (Intrinsics.areEqual(this.billingSummaryCard, other.billingSummaryCard)
            && this.isAutoPay == other.isAutoPay
            && Intrinsics.areEqual(this.analyticsMessage, other.analyticsMessage)
            && Intrinsics.areEqual(this.financialStatus, other.financialStatus)
            && this.isPaymentMethodsListEmpty == other.isPaymentMethodsListEmpty
            && Intrinsics.areEqual(this.aemConfig, other.aemConfig)) {
          return true;
        }
      }

      return false;
    }
    return true;
  }

  public final AEMConfig getAemConfig() {
    return this.aemConfig;
  }

  public final String getAnalyticsMessage() {
    return this.analyticsMessage;
  }

  public final BillingSummaryCard getBillingSummaryCard() {
    return this.billingSummaryCard;
  }

  public final FinancialStatus getFinancialStatus() {
    return this.financialStatus;
  }

  /** Hash code combining all properties, as a Kotlin data class does. */
  @Override
  public int hashCode() {
    // Null fields add 0 and booleans add 1 or 0, mixed by 31 in field order. For example, all null
    // and false gives 0; only isAutoPay true gives 31^4 = 923521.
    int result = this.billingSummaryCard != null ? this.billingSummaryCard.hashCode() : 0;
    // Must cover exactly the fields equals compares, so that equal objects always hash alike.
    result = result * 31 + (this.isAutoPay ? 1 : 0);
    result = result * 31 + (this.analyticsMessage != null ? this.analyticsMessage.hashCode() : 0);
    result = result * 31 + (this.financialStatus != null ? this.financialStatus.hashCode() : 0);
    result = result * 31 + (this.isPaymentMethodsListEmpty ? 1 : 0);
    result = result * 31 + (this.aemConfig != null ? this.aemConfig.hashCode() : 0);
    return result;
  }

  public final boolean isAutoPay() {
    return this.isAutoPay;
  }

  public final boolean isPaymentMethodsListEmpty() {
    return this.isPaymentMethodsListEmpty;
  }

  /** String representation mirroring the Kotlin data class. */
  @Override
  public String toString() {
    // Null fields print as "null", following Java string concatenation.
    return "BillingSummaryCardData(billingSummaryCard=" + this.billingSummaryCard + ", isAutoPay="
        + this.isAutoPay + ", analyticsMessage=" + this.analyticsMessage + ", financialStatus="
        + this.financialStatus + ", isPaymentMethodsListEmpty=" + this.isPaymentMethodsListEmpty
        + ", aemConfig=" + this.aemConfig + ")";
  }

  /** The names the dashboard and the billing screen read the summary by. */
  public final BillingSummaryCard getSummaryCard() {
    return billingSummaryCard;
  }

  public final boolean getAutopayEnabled() {
    return isAutoPay;
  }

  public final boolean getNoPaymentsSaved() {
    return isPaymentMethodsListEmpty;
  }

  public final String getMessage() {
    return analyticsMessage;
  }
}
