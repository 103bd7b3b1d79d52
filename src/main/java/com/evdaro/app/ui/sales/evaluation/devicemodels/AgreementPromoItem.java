/*
 * Holds one agreement promotion as a list row: identifiers, an eligibility flag, monthly and
 * up-front amounts with optional discounts, an optional title and summary, and a nested list of
 * promoItems rows. Every field except action is set once in the constructor. action starts null
 * and is filled in later through setAction, and from then on getLongClickListener returns it.
 * Click and selectable behaviour come from the ListItem defaults.
 */
package com.evdaro.app.ui.sales.evaluation.devicemodels;

import com.evdaro.app.ui.base.list.ClickAction;
import com.evdaro.app.ui.base.list.ListItem;
import java.math.BigDecimal;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class AgreementPromoItem implements ListItem {

    /**
     * This is the only mutable field. getAction and getLongClickListener both return null for an
     * item whose setAction was never called.
     */
    private ClickAction action;

    private final String agreementId;

    private final boolean eligible;

    private final BigDecimal monthlyDiscount;

    private final BigDecimal monthlyValue;

    private final String offerGroupCode;

    private final String promoCode;

    /**
     * Holds the list reference the caller passed in, so later changes to that list show up through
     * getPromoItems.
     */
    private final List<ListItem> promoItems;

    private final String summary;

    private final BigDecimal todayDiscount;

    private final BigDecimal todayValue;

    private final String title;

    /**
     * title, monthlyDiscount, todayDiscount and summary skip checkNotNullParameter and may be null. The parameter
     * todaysValue is stored in the field todayValue.
     */
    public AgreementPromoItem(String agreementId, String offerGroupCode, String promoCode, boolean eligible, String title, BigDecimal monthlyValue, BigDecimal todaysValue, BigDecimal monthlyDiscount, BigDecimal todayDiscount, String summary, List<? extends ListItem> promoItems) {
        Intrinsics.checkNotNullParameter(agreementId, "agreementId");
        Intrinsics.checkNotNullParameter(offerGroupCode, "offerGroupCode");
        Intrinsics.checkNotNullParameter(promoCode, "promoCode");
        Intrinsics.checkNotNullParameter(monthlyValue, "monthlyValue");
        Intrinsics.checkNotNullParameter(todaysValue, "todaysValue");
        Intrinsics.checkNotNullParameter(promoItems, "promoItems");
        this.agreementId = agreementId;
        this.offerGroupCode = offerGroupCode;
        this.promoCode = promoCode;
        this.eligible = eligible;
        this.title = title;
        this.monthlyValue = monthlyValue;
        this.todayValue = todaysValue;
        this.monthlyDiscount = monthlyDiscount;
        this.todayDiscount = todayDiscount;
        this.summary = summary;
        // The unchecked cast only widens the element type for storage; it does not check or copy
        // any elements.
        this.promoItems = (List<ListItem>) promoItems;
    }

    public final String getAgreementId() {
        return this.agreementId;
    }

    public final String getOfferGroupCode() {
        return this.offerGroupCode;
    }

    public final String getPromoCode() {
        return this.promoCode;
    }

    public final boolean isEligible() {
        return this.eligible;
    }

    /**
     * Reads the same field as getTitle, so the two getters always agree and both return null when
     * no title was given.
     */
    public final String getName() {
        return this.title;
    }

    public final BigDecimal getMonthlyDiscount() {
        return this.monthlyDiscount;
    }

    public final BigDecimal getTodayDiscount() {
        return this.todayDiscount;
    }

    public final BigDecimal getMonthlyValue() {
        return this.monthlyValue;
    }

    public final BigDecimal getTodayValue() {
        return this.todayValue;
    }

    public final String getSummary() {
        return this.summary;
    }

    public final List<ListItem> getPromoItems() {
        return this.promoItems;
    }

    @Override
    public ClickAction getClickListener() {
        return ListItem.DefaultImpls.getClickListener(this);
    }

    @Override
    public boolean isSelectable() {
        return ListItem.DefaultImpls.isSelectable(this);
    }

    /**
     * Returns whatever was last passed to setAction, which makes the long-click listener
     * changeable after construction.
     */
    @Override
    public ClickAction getLongClickListener() {
        return this.action;
    }

    public final ClickAction getAction() {
        return this.action;
    }

    public final String getTitle() {
        return this.title;
    }

    public final void setAction(ClickAction clickAction) {
        this.action = clickAction;
    }
}
