package com.evdaro.app.ui.billing.installmentpay.viewmodel;

import kotlin.jvm.internal.Intrinsics;

/**
 * The type Installment pay overview view model.
 */
public final class InstallmentPayOverviewViewModel {
    /**
     * Amount and both dates are kept as the supplied strings. Any formatting happens in the layout
     * that displays them.
     */
    private final String amount;

    private final String firstDate;

    private final String lastDate;

    /**
     * Instantiates a new Installment pay overview view model.
     *
     * @param amount the amount
     * @param firstDate the first date
     * @param lastDate the last date
     */
    public InstallmentPayOverviewViewModel(String amount, String firstDate, String lastDate) {
        Intrinsics.checkNotNullParameter(amount, "amount");
        Intrinsics.checkNotNullParameter(firstDate, "firstDate");
        Intrinsics.checkNotNullParameter(lastDate, "lastDate");
        this.amount = amount;
        this.firstDate = firstDate;
        this.lastDate = lastDate;
    }

    /**
     * Gets amount.
     *
     * @return the amount
     */
    public final String getAmount() {
        return amount;
    }

    /**
     * Gets first date.
     *
     * @return the first date
     */
    public final String getFirstDate() {
        return firstDate;
    }

    /**
     * Gets last date.
     *
     * @return the last date
     */
    public final String getLastDate() {
        return lastDate;
    }

    @Override
    public boolean equals(Object obj) {
        // Equal when it is the same instance, or another InstallmentPayOverviewViewModel whose
        // amount, firstDate and lastDate each match under areEqual.
        if (this != obj) {
            if (obj instanceof InstallmentPayOverviewViewModel) {
                InstallmentPayOverviewViewModel installmentPayOverviewViewModel = (InstallmentPayOverviewViewModel) obj;
                if (Intrinsics.areEqual(amount, installmentPayOverviewViewModel.amount) && Intrinsics.areEqual(firstDate, installmentPayOverviewViewModel.firstDate) && Intrinsics.areEqual(lastDate, installmentPayOverviewViewModel.lastDate)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int i = 0;
        // Uses the same three fields as equals, so equal models hash alike. They combine as
        // (amount*31 + firstDate)*31 + lastDate, with a null field counted as 0. For example,
        // hashes 1, 2, 3 give (31+2)*31+3 = 1026.
        int hashCode = (amount != null ? amount.hashCode() : 0) * 31;
        int hashCode2 = (hashCode + (firstDate != null ? firstDate.hashCode() : 0)) * 31;
        if (lastDate != null) {
            i = lastDate.hashCode();
        }
        return hashCode2 + i;
    }

    @Override
    public String toString() {
        return "InstallmentPayOverviewViewModel(amount=" + amount + ", firstDate=" + firstDate + ", lastDate=" + lastDate + ")";
    }
}
