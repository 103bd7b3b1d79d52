/*
 * Immutable description of an offer: an image path, main text and sub text, a required tap action,
 * an optional legal action, a background color and a border flag. A second constructor fills in
 * defaults from a bit mask and then delegates to the primary one, so both paths apply the same
 * null checks. equals and hashCode cover all seven values in constructor order.
 */
package com.evdaro.app.ui.account.card;

import com.evdaro.care.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class CardOfferData {
    private final int backgroundColor;
    private final Function0<Unit> offerAction;
    private final String offerImagePath;
    private final Function0<Unit> offerLegalAction;
    private final String offerSubText;
    private final String offerText;
    private final boolean showBorder;

    /**
     * offerLegalAction is the only reference argument allowed to be null. backgroundColor is an
     * int passed through unchecked.
     */
    public CardOfferData(String offerImagePath, String offerText, Function0<Unit> offerAction, Function0<Unit> offerLegalAction, int backgroundColor, String offerSubText, boolean showBorder) {
        super();
        Intrinsics.checkNotNullParameter(offerImagePath, "offerImagePath");
        Intrinsics.checkNotNullParameter(offerText, "offerText");
        Intrinsics.checkNotNullParameter(offerAction, "offerAction");
        Intrinsics.checkNotNullParameter(offerSubText, "offerSubText");
        this.offerImagePath = offerImagePath;
        this.offerText = offerText;
        this.offerAction = offerAction;
        this.offerLegalAction = offerLegalAction;
        this.backgroundColor = backgroundColor;
        this.offerSubText = offerSubText;
        this.showBorder = showBorder;
    }

    // Default-argument constructor: set bits in mask select the default values.
    public CardOfferData(String offerImagePath, String offerText, Function0 offerAction, Function0 offerLegalAction, int backgroundColor, String offerSubText, boolean showBorder, int mask, DefaultConstructorMarker marker) {
        // Only bits 8, 16, 0x20 and 0x40 are read, covering the last four parameters; the first
        // three are always used as passed and are still null-checked by the primary constructor.
        // The legal-action test is written as == 0 selecting the passed value, which has the same
        // meaning as the others. With mask 0x30, the legal action and border flag are kept,
        // backgroundColor becomes R.color.blue2 and offerSubText becomes "". The marker argument
        // is ignored.
        this(offerImagePath, offerText, offerAction, ((mask & 8) == 0 ? offerLegalAction : null), (((mask & 16) != 0) ? R.color.blue2 : backgroundColor), (((mask & 0x20) != 0) ? "" : offerSubText), (((mask & 0x40) != 0) ? false : showBorder));
    }

    public final int getBackgroundColor() {
        return this.backgroundColor;
    }

    public final Function0<Unit> getOfferAction() {
        return this.offerAction;
    }

    public final String getOfferImagePath() {
        return this.offerImagePath;
    }

    public final Function0<Unit> getOfferLegalAction() {
        return this.offerLegalAction;
    }

    public final String getOfferSubText() {
        return this.offerSubText;
    }

    public final String getOfferText() {
        return this.offerText;
    }

    public final boolean getShowBorder() {
        return this.showBorder;
    }

    @Override
    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof CardOfferData) {
                CardOfferData other = (CardOfferData)o;
                // Both actions are compared through their own equals. A null offerLegalAction
                // matches only another null one, because Intrinsics.areEqual treats two nulls as
                // equal and null versus non-null as unequal.
                if (Intrinsics.areEqual(this.offerImagePath, other.offerImagePath) && Intrinsics.areEqual(this.offerText, other.offerText) && Intrinsics.areEqual(this.offerAction, other.offerAction) && Intrinsics.areEqual(this.offerLegalAction, other.offerLegalAction)) {
                    if(this.backgroundColor == other.backgroundColor && Intrinsics.areEqual(this.offerSubText, other.offerSubText)) {
                        if(this.showBorder == other.showBorder) {
                            return true;
                        }
                    }
                }
                return false;
            }
            return false;
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        int result = (this.offerImagePath == null ? 0 : this.offerImagePath.hashCode()) * 0x1F;
        result = (result + (this.offerText == null ? 0 : this.offerText.hashCode())) * 0x1F;
        result = (result + (this.offerAction == null ? 0 : this.offerAction.hashCode())) * 0x1F;
        // backgroundColor enters between the legal action and the sub text, which keeps the field
        // order the same as in equals.
        result = ((result + (this.offerLegalAction == null ? 0 : this.offerLegalAction.hashCode())) * 0x1F + Integer.hashCode(this.backgroundColor)) * 0x1F;
        result = (result + (this.offerSubText == null ? 0 : this.offerSubText.hashCode())) * 0x1F;
        // The border flag is added last as an unweighted 1 or 0, so flipping it changes the hash
        // by exactly 1.
        return result + (this.showBorder ? 1 : 0);
    }

    @Override
    public String toString() {
        return "CardOfferData(offerImagePath=" + this.offerImagePath + ", offerText=" + this.offerText + ", offerAction=" + this.offerAction + ", offerLegalAction=" + this.offerLegalAction + ", backgroundColor=" + this.backgroundColor + ", offerSubText=" + this.offerSubText + ", showBorder=" + this.showBorder + ")";
    }
}
