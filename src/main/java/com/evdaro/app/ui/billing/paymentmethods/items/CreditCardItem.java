/*
 * Adds card-only fields to the shared payment method list item: expiry date, ZIP code and whether
 * the card is owned. All of them are read from and written straight to the wrapped PaymentMethod.
 * The expiry setter turns a month and year into the last day of that month, in PaymentMethod's
 * stored day format, so getExpDate2 later returns that stored day text rather than the typed text.
 * Ownership is kept as a three-state value, and setCardOwned only ever writes one of its two
 * defined states.
 */
package com.evdaro.app.ui.billing.paymentmethods.items;

import com.evdaro.app.ui.base.list.ClickAction;
import com.evdaro.app.util.AppLogger;
import com.evdaro.core.payments.entities.PaymentMethod;

import kotlin.jvm.internal.Intrinsics;

import org.threeten.bp.LocalDate;
import org.threeten.bp.YearMonth;
import org.threeten.bp.format.DateTimeFormatter;
import org.threeten.bp.format.DateTimeParseException;

public final class CreditCardItem extends PaymentMethodItem {
    /**
     * Built once per item in the constructor and reused by every setExpDate2 call that gets
     * 7-character input.
     */
    private final DateTimeFormatter fullYearFormatter;
    private final DateTimeFormatter shortYearFormatter;

    public final String getExpDate2() {
        return getPaymentMethod().getExpDate();
    }

    /**
     * True only for the TRUE state; both FALSE and UNDEFINED give false, so use
     * isCardOwnershipDefined to tell "not owned" from "not answered".
     */
    public final boolean isCardOwned() {
        return getPaymentMethod().isCardAOOwned() == PaymentMethod.PoofType.TRUE;
    }

    public final String getZip2() {
        return getPaymentMethod().getZip();
    }

    public final boolean isCardOwnershipDefined() {
        return getPaymentMethod().isCardAOOwned() != PaymentMethod.PoofType.UNDEFINED;
    }

    // Accepts "MM/yy" or "MM/yyyy"; any other input falls back to today's date.
    public final void setExpDate2(String expDate) {
        // Null input gives a null length, which the branch below treats like any other unsupported
        // length.
        Integer length;
        if (expDate != null) {
            length = expDate.length();
        } else {
            length = null;
        }
        PaymentMethod method;
        DateTimeFormatter formatter;
        // Only the length picks the pattern: 5 characters parse as "MM/yy" and 7 as "MM/yyyy".
        // Text of the right length that does not fit the pattern reaches parse and then falls
        // back to today's date.
        if (length == null || length.intValue() != 5) {
            if (length == null || length.intValue() != 7) {
                // Unsupported lengths still overwrite the stored date with today's date instead of
                // keeping the old value.
                getPaymentMethod().setExpDate(LocalDate.now().format(PaymentMethod.expirationDayFormatter));
                AppLogger.logError("PaymentCardViewModel", "Bad Format of the Date");
                return;
            }
            method = getPaymentMethod();
            formatter = this.fullYearFormatter;
        } else {
            method = getPaymentMethod();
            formatter = this.shortYearFormatter;
        }
        try {
            // Example: "02/28" with "MM/yy" reads as February 2028, and atEndOfMonth gives the
            // 29th because 2028 is a leap year; "11/2030" with "MM/yyyy" gives 30 November 2030.
            method.setExpDate(YearMonth.parse(expDate, formatter).atEndOfMonth().format(PaymentMethod.expirationDayFormatter));
        } catch (DateTimeParseException e) {
            method.setExpDate(LocalDate.now().format(PaymentMethod.expirationDayFormatter));
            AppLogger.logError("PaymentCardViewModel", "Bad Format of the Date");
        }
    }

    public final void setCardOwned(boolean value) {
        // Only TRUE or FALSE is ever written here, so after any call isCardOwnershipDefined
        // returns true.
        getPaymentMethod().setCardAOOwned(value ? PaymentMethod.PoofType.TRUE : PaymentMethod.PoofType.FALSE);
    }

    public final void setZip2(String zip) {
        getPaymentMethod().setZip(zip);
    }

    /**
     * The four checked arguments were already checked by the base constructor, which runs first.
     */
    public CreditCardItem(PaymentMethod paymentMethod, ClickAction deleteAction, ClickAction saveAction, ClickAction saveExtraInfoAction, ClickAction clickAction, ClickAction paymentHeaderAction, ClickAction cardOwnerConfirmationAction, boolean autoSaveWithAction) {
        super(paymentMethod, deleteAction, saveAction, clickAction, paymentHeaderAction, autoSaveWithAction);
        Intrinsics.checkNotNullParameter(paymentMethod, "paymentMethod");
        Intrinsics.checkNotNullParameter(deleteAction, "deleteAction");
        Intrinsics.checkNotNullParameter(saveAction, "saveAction");
        Intrinsics.checkNotNullParameter(paymentHeaderAction, "paymentHeaderAction");
        this.fullYearFormatter = DateTimeFormatter.ofPattern("MM/yyyy");
        this.shortYearFormatter = DateTimeFormatter.ofPattern("MM/yy");
    }
}
