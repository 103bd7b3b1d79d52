/*
 * Carries one promotional offer for a selectable list row. It holds agreement and offer
 * identifiers, monthly and up-front amounts with their labels and optional discounts, an optional
 * offer count, nested promoItems rows, display labels and an optional onClick callback. All fields
 * except selectAction are fixed at construction. selectAction starts null, is assigned later
 * through setSelectAction, and is what getLongClickListener returns. The item always reports
 * itself as selectable, and with no equals or hashCode it compares by identity.
 */
package com.evdaro.app.ui.sales.evaluation.devicemodels;

import com.evdaro.app.ui.base.list.ClickAction;
import com.evdaro.app.ui.base.list.ListItem;
import java.math.BigDecimal;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class PromoOfferItem implements ListItem {

    private final String agreementId;

    private final String name;

    /**
     * An optional no-argument callback returning Unit. This class only stores it and hands it back
     * through getOnClick.
     */
    private final Function0<Unit> onClick;

    private final String offerAvailableLabel;

    private final String offerDetailsLabel;

    private final String offerGroupCode;

    /**
     * A boxed Integer that may be null; unboxing it to int without a null check throws a
     * NullPointerException.
     */
    private final Integer offerCount;

    private final String promoCode;

    private final List<ListItem> promoItems;

    /**
     * Mutable and null until setSelectAction runs; calling getLongClickListener before then
     * returns null.
     */
    private ClickAction selectAction;

    private final String summary;

    private final BigDecimal todayValue;

    private final BigDecimal monthlyValue;

    private final String monthlyLabel;

    private final BigDecimal monthlyDiscount;

    private final String todayLabel;

    private final BigDecimal todayDiscount;
    /**
     * A plain flag read by isEligible; it does not affect isSelectable.
     */
    private final boolean eligible;

    public final String getAgreementId() {
        return this.agreementId;
    }

    public final String getSummary() {
        return this.summary;
    }

    public final String getName() {
        return this.name;
    }

    public final BigDecimal getMonthlyDiscount() {
        return this.monthlyDiscount;
    }

    public final String getMonthlyLabel() {
        return this.monthlyLabel;
    }

    public final BigDecimal getMonthlyValue() {
        return this.monthlyValue;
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

    public final List<ListItem> getPromoItems() {
        return this.promoItems;
    }

    public final String getOfferDetailsLabel() {
        return this.offerDetailsLabel;
    }

    public final String getOfferAvailableLabel() {
        return this.offerAvailableLabel;
    }

    public final BigDecimal getTodayDiscount() {
        return this.todayDiscount;
    }

    public final String getTodayLabel() {
        return this.todayLabel;
    }

    public final BigDecimal getTodayValue() {
        return this.todayValue;
    }

    @Override
    // com.evdaro.app.ui.base.list.ListItem
    public boolean isSelectable() {
        // Always true, whatever eligible holds and whether or not selectAction has been set.
        return true;
    }

    @Override
    // com.evdaro.app.ui.base.list.ListItem
    public ClickAction getLongClickListener() {
        return this.selectAction;
    }

    @Override
    // com.evdaro.app.ui.base.list.ListItem
    public ClickAction getClickListener() {
        return ListItem.DefaultImpls.getClickListener(this);
    }

    public final Integer getOfferCount() {
        return this.offerCount;
    }

    public final Function0<Unit> getOnClick() {
        return this.onClick;
    }

    public final void setSelectAction(ClickAction clickAction) {
        this.selectAction = clickAction;
    }

    /**
     * name, summary, monthlyDiscount, todayDiscount, offerCount and onClick skip checkNotNullParameter and may be
     * null. All other object arguments go through checkNotNullParameter before any field is set.
     */
    public PromoOfferItem(String agreementId, String name, String summary, BigDecimal monthlyValue, BigDecimal monthlyDiscount, String monthlyLabel, BigDecimal todayValue, BigDecimal todayDiscount, String todayLabel, Integer offerCount, String offerGroupCode, String promoCode, boolean eligible, List<? extends ListItem> promoItems, Function0<Unit> onClick, String offerDetailsLabel, String offerAvailableLabel) {
        Intrinsics.checkNotNullParameter(agreementId, "agreementId");
        Intrinsics.checkNotNullParameter(monthlyValue, "monthlyValue");
        Intrinsics.checkNotNullParameter(monthlyLabel, "monthlyLabel");
        Intrinsics.checkNotNullParameter(todayValue, "todayValue");
        Intrinsics.checkNotNullParameter(todayLabel, "todayLabel");
        Intrinsics.checkNotNullParameter(offerGroupCode, "offerGroupCode");
        Intrinsics.checkNotNullParameter(promoCode, "promoCode");
        Intrinsics.checkNotNullParameter(promoItems, "promoItems");
        Intrinsics.checkNotNullParameter(offerDetailsLabel, "offerDetailsLabel");
        Intrinsics.checkNotNullParameter(offerAvailableLabel, "offerAvailableLabel");
        this.agreementId = agreementId;
        this.name = name;
        this.summary = summary;
        this.monthlyValue = monthlyValue;
        this.monthlyDiscount = monthlyDiscount;
        this.monthlyLabel = monthlyLabel;
        this.todayValue = todayValue;
        this.todayDiscount = todayDiscount;
        this.todayLabel = todayLabel;
        this.offerCount = offerCount;
        this.offerGroupCode = offerGroupCode;
        this.promoCode = promoCode;
        this.eligible = eligible;
        // Stores the caller's list reference under an unchecked cast, without checking or copying
        // elements, so later changes to that list show through getPromoItems.
        this.promoItems = (List<ListItem>) promoItems;
        this.onClick = onClick;
        this.offerDetailsLabel = offerDetailsLabel;
        this.offerAvailableLabel = offerAvailableLabel;
    }
}
