/*
 * Holds the dates of a payment arrangement: a start and end pair, an optional blackout range, an
 * autopay flag, a total amount string and a day count. today is captured once at construction.
 * getFirstDate and getLastDate fall back to it when every date is null. isComplete and
 * isInBlackout give callers the checks they need on the held dates.
 */
package com.evdaro.app.ui.billing.editpayments;

import java.io.Serializable;

import kotlin.collections.CollectionsKt;

import org.threeten.bp.LocalDate;

public final class PaymentDates implements Serializable {

    private LocalDate startDate;
    private final LocalDate endDate;
    private LocalDate blackoutStart;
    private LocalDate blackoutEnd;
    private boolean autoPay;
    private String paTotalAmount;
    private int dayCount;
    /**
     * Fixed at construction, so an instance kept past midnight still falls back to the day it was
     * created.
     */
    private final LocalDate today;

    /**
     * All dates are null and the total is "$0.00", so the first and last dates both resolve to
     * today and isComplete is false.
     */
    public PaymentDates() {
        this(null, null, null, null,
                false, "$0.00", 0);
    }

    /**
     * The future-dated window (startDate..endDate) followed by the arrangement window, with no
     * autopay, total or day count.
     */
    public PaymentDates(LocalDate startDate, LocalDate endDate, LocalDate blackoutStart, LocalDate blackoutEnd) {
        this(startDate, endDate, blackoutStart, blackoutEnd, false, "$0.00", 0);
    }

    public PaymentDates(LocalDate startDate,
                        LocalDate endDate,
                        LocalDate blackoutStart,
                        LocalDate blackoutEnd,
                        boolean autoPay,
                        String paTotalAmount,
                        int dayCount) {
        this.startDate = startDate;
        this.endDate = endDate;
        this.blackoutStart = blackoutStart;
        this.blackoutEnd = blackoutEnd;
        this.autoPay = autoPay;
        this.paTotalAmount = paTotalAmount;
        this.dayCount = dayCount;
        this.today = LocalDate.now();
    }

    public int getDayCount() {
            return dayCount;
    }

    public LocalDate getFirstDate() {
        // Earliest of the non-null dates: with start day 10, end day 20 and blackout days 1 to 3,
        // the result is day 1.
        LocalDate firstDate = CollectionsKt.minOrNull(CollectionsKt.listOfNotNull(startDate, endDate,
                blackoutStart, blackoutEnd));
        return firstDate != null ? firstDate : today;
    }

    public LocalDate getEndDate() {
        return endDate;
    }

    public LocalDate getLastDate() {
        // Latest of the non-null dates, mirroring getFirstDate; the same example gives day 20.
        LocalDate lastDate = CollectionsKt.maxOrNull(CollectionsKt.listOfNotNull(startDate, endDate,
                blackoutStart, blackoutEnd));
        return lastDate != null ? lastDate : today;
    }

    public String getPaTotalAmount() {
        return paTotalAmount;
    }

    public boolean isComplete() {
        // Only start and end count here; the blackout dates are optional.
        return this.startDate != null && this.endDate != null;
    }

    public boolean isAutoPay() {
        return this.autoPay;
    }

    public boolean isInBlackout(LocalDate date) {
        // in blackout when date falls within blackoutStart..blackoutEnd, both ends included
        if (blackoutStart != null && blackoutEnd != null)
            return date.isEqual(blackoutStart) || date.isAfter(blackoutStart) && (date.isBefore(blackoutEnd) || date.isEqual(blackoutEnd));
        return false;
    }
}
