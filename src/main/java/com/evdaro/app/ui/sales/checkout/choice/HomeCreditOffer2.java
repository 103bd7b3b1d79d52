/*
 * Holds everything one credit-offer card needs: a position number, an offer id, display texts for
 * the offer name and its due-today and monthly amounts, and two buttons with their actions. The
 * amounts arrive as ready-made strings, so this class does no formatting or arithmetic. The
 * continue and details actions are typed to take a HomeCreditOffer2. A handler given this item can
 * therefore read its id or number without extra lookup. Equality and hashing span all twelve
 * fields in declaration order, including both action objects. Two cards with the same texts but
 * different handler instances therefore count as different items.
 */
package com.evdaro.app.ui.sales.checkout.choice;

import com.evdaro.app.ui.base.list.ClickAction;
import com.evdaro.app.ui.base.list.ListItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class HomeCreditOffer2 implements ListItem {
    /**
     * An int with no range check. Negative or repeated numbers are accepted as given.
     */
    private final int offerNumber;
    /**
     * Required, and compared in equals alongside every display string. A matching id alone does
     * not make two offers equal.
     */
    @NotNull
    private final String offerId;
    @NotNull
    private final String recommendedLabel;
    @NotNull
    private final String offerName;
    @NotNull
    private final String dueTodayLabel;
    /**
     * These are display text, not numbers. Comparing or sorting offers by cost would need the
     * underlying amounts.
     */
    @NotNull
    private final String dueTodayValue;
    @NotNull
    private final String dueMonthlyLabel;
    @NotNull
    private final String dueMonthlyValue;
    @NotNull
    private final String continueButtonText;
    /**
     * Both actions receive a HomeCreditOffer2. Nothing in this class calls them, so the caller
     * that invokes them decides which offer is passed.
     */
    @NotNull
    private final Function1<HomeCreditOffer2, Unit> continueAction;
    @NotNull
    private final String detailsButtonText;
    @NotNull
    private final Function1<HomeCreditOffer2, Unit> detailsAction;

    @Nullable
    @Override
    public ClickAction getClickListener() {
        return ListItem.ListItemDefaults.getDefaultLongClickListener(this);
    }

    @Nullable
    @Override
    public ClickAction getLongClickListener() {
        return ListItem.ListItemDefaults.getDefaultClickListener(this);
    }

    @Override
    public boolean isSelectable() {
        return ListItem.ListItemDefaults.isDefaultSelectable(this);
    }

    /**
     * Every reference argument is checked on entry and fails fast on null. offerNumber, as a
     * primitive int, needs no check.
     */
    public HomeCreditOffer2(int offerNumber, @NotNull String offerId, @NotNull String recommendedLabel, @NotNull String offerName, @NotNull String dueTodayLabel, @NotNull String dueTodayValue, @NotNull String dueMonthlyLabel, @NotNull String dueMonthlyValue, @NotNull String continueButtonText, @NotNull Function1<? super HomeCreditOffer2, Unit> continueAction, @NotNull String detailsButtonText, @NotNull Function1<? super HomeCreditOffer2, Unit> detailsAction) {
        Intrinsics.checkNotNullParameter(offerId, "offerId");
        Intrinsics.checkNotNullParameter(recommendedLabel, "recommendedLabel");
        Intrinsics.checkNotNullParameter(offerName, "offerName");
        Intrinsics.checkNotNullParameter(dueTodayLabel, "dueTodayLabel");
        Intrinsics.checkNotNullParameter(dueTodayValue, "dueTodayValue");
        Intrinsics.checkNotNullParameter(dueMonthlyLabel, "dueMonthlyLabel");
        Intrinsics.checkNotNullParameter(dueMonthlyValue, "dueMonthlyValue");
        Intrinsics.checkNotNullParameter(continueButtonText, "continueButtonText");
        Intrinsics.checkNotNullParameter(continueAction, "continueAction");
        Intrinsics.checkNotNullParameter(detailsButtonText, "detailsButtonText");
        Intrinsics.checkNotNullParameter(detailsAction, "detailsAction");
        this.offerNumber = offerNumber;
        this.offerId = offerId;
        this.recommendedLabel = recommendedLabel;
        this.offerName = offerName;
        this.dueTodayLabel = dueTodayLabel;
        this.dueTodayValue = dueTodayValue;
        this.dueMonthlyLabel = dueMonthlyLabel;
        this.dueMonthlyValue = dueMonthlyValue;
        this.continueButtonText = continueButtonText;
        // These casts only narrow the static type from a wildcard. A function accepting any
        // supertype of HomeCreditOffer2 can still take one, so later calls with an offer
        // type-check.
        this.continueAction = (Function1<HomeCreditOffer2, Unit>) continueAction;
        this.detailsButtonText = detailsButtonText;
        this.detailsAction = (Function1<HomeCreditOffer2, Unit>) detailsAction;
    }

    public final int getOfferNumber() {
        return this.offerNumber;
    }

    @NotNull
    public final String getOfferId() {
        return this.offerId;
    }

    @NotNull
    public final String getRecommendedLabel() {
        return this.recommendedLabel;
    }

    @NotNull
    public final String getOfferName() {
        return this.offerName;
    }

    @NotNull
    public final String getDueTodayLabel() {
        return this.dueTodayLabel;
    }

    @NotNull
    public final String getDueTodayValue() {
        return this.dueTodayValue;
    }

    @NotNull
    public final String getDueMonthlyLabel() {
        return this.dueMonthlyLabel;
    }

    @NotNull
    public final String getDueMonthlyValue() {
        return this.dueMonthlyValue;
    }

    @NotNull
    public final String getContinueButtonText() {
        return this.continueButtonText;
    }

    @NotNull
    public final Function1<HomeCreditOffer2, Unit> getContinueAction() {
        return this.continueAction;
    }

    @NotNull
    public final String getDetailsButtonText() {
        return this.detailsButtonText;
    }

    @NotNull
    public final Function1<HomeCreditOffer2, Unit> getDetailsAction() {
        return this.detailsAction;
    }

    /**
     * Identity short-circuits to true. Otherwise the twelve fields are compared in declaration
     * order, starting with the cheap int comparison, and the first mismatch gives false.
     */
    @Override
    public boolean equals(@Nullable Object other) {
        if (this != other) {
            boolean result;
            if (other instanceof HomeCreditOffer2) {
                HomeCreditOffer2 homeCreditOffer2 = (HomeCreditOffer2) other;
                if (this.offerNumber == homeCreditOffer2.offerNumber) {
                    if (Intrinsics.areEqual(this.offerId, homeCreditOffer2.offerId)) {
                        if (Intrinsics.areEqual(this.recommendedLabel, homeCreditOffer2.recommendedLabel)) {
                            if (Intrinsics.areEqual(this.offerName, homeCreditOffer2.offerName)) {
                                if (Intrinsics.areEqual(this.dueTodayLabel, homeCreditOffer2.dueTodayLabel)) {
                                    if (Intrinsics.areEqual(this.dueTodayValue, homeCreditOffer2.dueTodayValue)) {
                                        if (Intrinsics.areEqual(this.dueMonthlyLabel, homeCreditOffer2.dueMonthlyLabel)) {
                                            if (Intrinsics.areEqual(this.dueMonthlyValue, homeCreditOffer2.dueMonthlyValue)) {
                                                if (Intrinsics.areEqual(this.continueButtonText, homeCreditOffer2.continueButtonText)) {
                                                    // The actions are compared with their own equals.
                                                    // Rebuilding an offer with new handler objects can
                                                    // make it unequal to the previous one, even when
                                                    // every text is the same.
                                                    if (Intrinsics.areEqual(this.continueAction, homeCreditOffer2.continueAction)) {
                                                        if (Intrinsics.areEqual(this.detailsButtonText, homeCreditOffer2.detailsButtonText)) {
                                                            if (Intrinsics.areEqual(this.detailsAction, homeCreditOffer2.detailsAction)) {
                                                                result = true;
                                                                return result;
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            result = false;
            return result;
        }
        return true;
    }

    @NotNull
    @Override
    public String toString() {
        return "HomeCreditOfferVM(offerNumber=" + this.offerNumber + ", offerId=" + this.offerId + ", recommendedLabel=" + this.recommendedLabel + ", offerName=" + this.offerName + ", dueTodayLabel=" + this.dueTodayLabel + ", dueTodayValue=" + this.dueTodayValue + ", dueMonthlyLabel=" + this.dueMonthlyLabel + ", dueMonthlyValue=" + this.dueMonthlyValue + ", continueButtonText=" + this.continueButtonText + ", continueAction=" + this.continueAction + ", detailsButtonText=" + this.detailsButtonText + ", detailsAction=" + this.detailsAction + ")";
    }

    @Override
    public int hashCode() {
        // Integer.hashCode returns the int itself. The chain starts as offerNumber times 31 plus
        // the id's hash, with 0 used for a null.
        int i = (Integer.hashCode(this.offerNumber) * 31) + (this.offerId != null ? this.offerId.hashCode() : 0);
        String str = this.recommendedLabel;
        // Each later field multiplies the running value by 31 before adding its own hash. With
        // twelve fields the first term is scaled by 31 to the eleventh power, wrapping on int
        // overflow.
        int hashCode = (((i * 31) + (str != null ? str.hashCode() : 0)) * 31);
        str = this.offerName;
        i = (hashCode + (str != null ? str.hashCode() : 0)) * 31;
        str = this.dueTodayLabel;
        hashCode = (i + (str != null ? str.hashCode() : 0)) * 31;
        str = this.dueTodayValue;
        hashCode = (hashCode + (str != null ? str.hashCode() : 0)) * 31;
        str = this.dueMonthlyLabel;
        hashCode = (hashCode + (str != null ? str.hashCode() : 0)) * 31;
        str = this.dueMonthlyValue;
        hashCode = (hashCode + (str != null ? str.hashCode() : 0)) * 31;
        str = this.continueButtonText;
        hashCode = (hashCode + (str != null ? str.hashCode() : 0)) * 31;
        Function1<HomeCreditOffer2, Unit> continueAction = this.continueAction;
        hashCode = (hashCode + (continueAction != null ? continueAction.hashCode() : 0)) * 31;
        String str2 = this.detailsButtonText;
        hashCode = (hashCode + (str2 != null ? str2.hashCode() : 0)) * 31;
        Function1<HomeCreditOffer2, Unit> detailsAction = this.detailsAction;
        // The final field is added without a trailing multiply by 31, matching the end of the
        // chain.
        return hashCode + (detailsAction != null ? detailsAction.hashCode() : 0);
    }
}
