/*
 * An immutable card model for an installment agreement. It holds pending and cancel flags, title
 * and device details, five label/value rows, tax text, several optional ClickActions and a list of
 * nested ListItems. The constructor rejects nulls in the title, device, phone, terms and row
 * fields before storing anything. equals, hashCode and toString each cover all twenty-four fields
 * in declaration order. A mask-based constructor supplies defaults for the purchase action, the
 * bundle list and the info-icon action. Click and selection behaviour come from ListItemDefaults
 * rather than from any of the card's own actions.
 */
package com.evdaro.app.ui.account.card;

import com.evdaro.app.ui.base.list.ClickAction;
import com.evdaro.app.ui.base.list.ListItem;
import java.util.List;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class InstallmentAgreementCard implements ListItem {
    /**
     * Read through isPending(). It is the first field compared in equals and is hashed as 1 or 0.
     */
    private final boolean isPending;
    /**
     * Read back through isCancelable().
     */
    private final boolean canCancel;
    private final String titleText;
    private final String deviceName;
    /**
     * Typed as Object, so any image source can be passed. The constructor only requires it to be
     * non-null, and equality and hashing rely on that object's own equals and hashCode.
     */
    private final Object deviceImage;
    private final String phoneNumber;
    private final String termsLabel;
    /**
     * The five label/value pairs are separate fields and are all required to be non-null. Each is
     * read by its own getter and compared in row order.
     */
    private final String line1Label;
    private final String line1Value;
    private final String line2Label;
    private final String line2Value;
    private final String line3Label;
    private final String line3Value;
    private final String line4Label;
    private final String line4Value;
    private final String line5Label;
    private final String line5Value;
    /**
     * Optional, because taxText is not null-checked, unlike the row strings above it.
     */
    private final String taxText;
    /**
     * These actions may be null when passed to the primary constructor. None of them is returned
     * by getClickListener or getLongClickListener; they are reached only through their own
     * getters.
     */
    private final ClickAction viewContractAction;
    private final ClickAction cancelContractAction;
    private final ClickAction purchaseContractAction;
    /**
     * Holds the same list object the caller passed, with no copy. Any later change to that list
     * shows through getBundleItems, equals and hashCode.
     */
    private final List<ListItem> bundleItems;
    private final ClickAction leaseToLoanAction;
    private final ClickAction infoIconAction;

    public final boolean isPending() {
        return this.isPending;
    }

    @Override
    public ClickAction getClickListener() {
        return ListItemDefaults.getDefaultLongClickListener(this);
    }

    @Override
    public boolean isSelectable() {
        return ListItemDefaults.isDefaultSelectable(this);
    }

    @Override
    public ClickAction getLongClickListener() {
        return ListItemDefaults.getDefaultClickListener(this);
    }

    public final boolean isCancelable() {
        return this.canCancel;
    }

    public final String getDeviceName() {
        return this.deviceName;
    }

    public final Object getDeviceImage() {
        return this.deviceImage;
    }

    public final String getPhoneNumber() {
        return this.phoneNumber;
    }

    public final String getLine1Label() {
        return this.line1Label;
    }

    public final String getLine1Value() {
        return this.line1Value;
    }

    public final String getLine2Label() {
        return this.line2Label;
    }

    public final String getLine2Value() {
        return this.line2Value;
    }

    public final String getLine3Label() {
        return this.line3Label;
    }

    public final String getLine3Value() {
        return this.line3Value;
    }

    public final String getLine4Label() {
        return this.line4Label;
    }

    public final String getLine4Value() {
        return this.line4Value;
    }

    public final String getLine5Label() {
        return this.line5Label;
    }

    public final String getLine5Value() {
        return this.line5Value;
    }

    public final String getTaxText() {
        return this.taxText;
    }

    public final ClickAction getViewContractAction() {
        return this.viewContractAction;
    }

    public final ClickAction getCancelContractAction() {
        return this.cancelContractAction;
    }

    public final ClickAction getPurchaseContractAction() {
        return this.purchaseContractAction;
    }

    public final List<ListItem> getBundleItems() {
        return this.bundleItems;
    }

    public final ClickAction getLeaseToLoanAction() {
        return this.leaseToLoanAction;
    }

    public final ClickAction getInfoIconAction() {
        return this.infoIconAction;
    }

    /**
     * Fifteen parameters are checked for null in declaration order, so the exception names the
     * first null one in that order. Fields are assigned only after every check passes, so a failed
     * call leaves no partly built card.
     */
    public InstallmentAgreementCard(boolean isPending, boolean canCancel, String titleText, String deviceName, Object deviceImage, String phoneNumber, String termsLabel, String line1Label, String line1Value, String line2Label, String line2Value, String line3Label, String line3Value, String line4Label, String line4Value, String line5Label, String line5Value, String taxText, ClickAction viewContractAction, ClickAction cancelContractAction, ClickAction purchaceContractAction, List<? extends ListItem> bundleItems, ClickAction leaseToLoanAction, ClickAction infoIconAction) {
        Intrinsics.checkNotNullParameter(titleText, "titleText");
        Intrinsics.checkNotNullParameter(deviceName, "deviceName");
        Intrinsics.checkNotNullParameter(deviceImage, "deviceImage");
        Intrinsics.checkNotNullParameter(phoneNumber, "phoneNumber");
        Intrinsics.checkNotNullParameter(termsLabel, "termsLabel");
        Intrinsics.checkNotNullParameter(line1Label, "line1Label");
        Intrinsics.checkNotNullParameter(line1Value, "line1Value");
        Intrinsics.checkNotNullParameter(line2Label, "line2Label");
        Intrinsics.checkNotNullParameter(line2Value, "line2Value");
        Intrinsics.checkNotNullParameter(line3Label, "line3Label");
        Intrinsics.checkNotNullParameter(line3Value, "line3Value");
        Intrinsics.checkNotNullParameter(line4Label, "line4Label");
        Intrinsics.checkNotNullParameter(line4Value, "line4Value");
        Intrinsics.checkNotNullParameter(line5Label, "line5Label");
        Intrinsics.checkNotNullParameter(line5Value, "line5Value");
        this.isPending = isPending;
        this.canCancel = canCancel;
        this.titleText = titleText;
        this.deviceName = deviceName;
        this.deviceImage = deviceImage;
        this.phoneNumber = phoneNumber;
        this.termsLabel = termsLabel;
        this.line1Label = line1Label;
        this.line1Value = line1Value;
        this.line2Label = line2Label;
        this.line2Value = line2Value;
        this.line3Label = line3Label;
        this.line3Value = line3Value;
        this.line4Label = line4Label;
        this.line4Value = line4Value;
        this.line5Label = line5Label;
        this.line5Value = line5Value;
        this.taxText = taxText;
        this.viewContractAction = viewContractAction;
        this.cancelContractAction = cancelContractAction;
        // The parameter spelled purchaceContractAction is what feeds purchaseContractAction.
        this.purchaseContractAction = purchaceContractAction;
        // The cast only widens the static element type; the same list object is stored. There is
        // no null check here, so a null list passed directly is kept as null.
        this.bundleItems = (List<ListItem>) bundleItems;
        this.leaseToLoanAction = leaseToLoanAction;
        this.infoIconAction = infoIconAction;
    }

    // Applies default values to the arguments whose bits are set in mask.
    public InstallmentAgreementCard(boolean isPending, boolean canCancel, String titleText, String deviceName, Object deviceImage, String phoneNumber, String termsLabel, String line1Label, String line1Value, String line2Label, String line2Value, String line3Label, String line3Value, String line4Label, String line4Value, String line5Label, String line5Value, String taxText, ClickAction viewContractAction, ClickAction cancelContractAction, ClickAction purchaseContractAction, List bundleItems, ClickAction leaseToLoanAction, ClickAction infoIconAction, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        // Bits follow zero-based parameter position: 1048576 is 1<<20 (purchaseContractAction),
        // 2097152 is 1<<21 (bundleItems) and 8388608 is 1<<23 (infoIconAction). With mask 2097152
        // alone, bundleItems becomes Kotlin's empty list and every other argument passes through
        // unchanged. leaseToLoanAction (bit 22) has no default, so it is always passed as given.
        this(isPending, canCancel, titleText, deviceName, deviceImage, phoneNumber, termsLabel, line1Label, line1Value, line2Label, line2Value, line3Label, line3Value, line4Label, line4Value, line5Label, line5Value, taxText, viewContractAction, cancelContractAction, (1048576 & mask) != 0 ? null : purchaseContractAction, (2097152 & mask) != 0 ? CollectionsKt.emptyList() : bundleItems, leaseToLoanAction, (mask & 8388608) != 0 ? null : infoIconAction);
    }

    @Override
    public boolean equals(Object other) {
        // Returns true for the same instance before any field is compared.
        if (this != other) {
            if (other instanceof InstallmentAgreementCard) {
                InstallmentAgreementCard installmentAgreementCard = (InstallmentAgreementCard) other;
                // Fields are compared in declaration order, and && stops at the first difference.
                // Intrinsics.areEqual treats two nulls as equal, so cards with the same absent
                // actions still match. For actions, deviceImage and bundle items, equality depends
                // on those objects' own equals.
                if (this.isPending == installmentAgreementCard.isPending && this.canCancel == installmentAgreementCard.canCancel && Intrinsics.areEqual(this.titleText, installmentAgreementCard.titleText) && Intrinsics.areEqual(this.deviceName, installmentAgreementCard.deviceName) && Intrinsics.areEqual(this.deviceImage, installmentAgreementCard.deviceImage) && Intrinsics.areEqual(this.phoneNumber, installmentAgreementCard.phoneNumber) && Intrinsics.areEqual(this.termsLabel, installmentAgreementCard.termsLabel) && Intrinsics.areEqual(this.line1Label, installmentAgreementCard.line1Label) && Intrinsics.areEqual(this.line1Value, installmentAgreementCard.line1Value) && Intrinsics.areEqual(this.line2Label, installmentAgreementCard.line2Label) && Intrinsics.areEqual(this.line2Value, installmentAgreementCard.line2Value) && Intrinsics.areEqual(this.line3Label, installmentAgreementCard.line3Label) && Intrinsics.areEqual(this.line3Value, installmentAgreementCard.line3Value) && Intrinsics.areEqual(this.line4Label, installmentAgreementCard.line4Label) && Intrinsics.areEqual(this.line4Value, installmentAgreementCard.line4Value) && Intrinsics.areEqual(this.line5Label, installmentAgreementCard.line5Label) && Intrinsics.areEqual(this.line5Value, installmentAgreementCard.line5Value) && Intrinsics.areEqual(this.taxText, installmentAgreementCard.taxText) && Intrinsics.areEqual(this.viewContractAction, installmentAgreementCard.viewContractAction) && Intrinsics.areEqual(this.cancelContractAction, installmentAgreementCard.cancelContractAction) && Intrinsics.areEqual(this.purchaseContractAction, installmentAgreementCard.purchaseContractAction) && Intrinsics.areEqual(this.bundleItems, installmentAgreementCard.bundleItems) && Intrinsics.areEqual(this.leaseToLoanAction, installmentAgreementCard.leaseToLoanAction) && Intrinsics.areEqual(this.infoIconAction, installmentAgreementCard.infoIconAction)) {
                    return true;
                }
            }
            // Reached for null, for an object of another type, or when any field differs.
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        // Fields appear in declaration order. The labels are fixed literal text, so renaming a
        // field does not change this output, and anything that reads it must match these labels
        // exactly.
        return "InstallmentAgreementCardVM(isPending=" + this.isPending + ", canCancel=" + this.canCancel + ", titleText=" + this.titleText + ", deviceName=" + this.deviceName + ", deviceImage=" + this.deviceImage + ", phoneNumber=" + this.phoneNumber + ", termsLabel=" + this.termsLabel + ", line1Label=" + this.line1Label + ", line1Value=" + this.line1Value + ", line2Label=" + this.line2Label + ", line2Value=" + this.line2Value + ", line3Label=" + this.line3Label + ", line3Value=" + this.line3Value + ", line4Label=" + this.line4Label + ", line4Value=" + this.line4Value + ", line5Label=" + this.line5Label + ", line5Value=" + this.line5Value + ", taxText=" + this.taxText + ", viewContractAction=" + this.viewContractAction + ", cancelContractAction=" + this.cancelContractAction + ", purchaceContractAction=" + this.purchaseContractAction + ", bundleItems=" + this.bundleItems + ", leaseToLoanAction=" + this.leaseToLoanAction + ", infoIconAction=" + this.infoIconAction + ")";
    }

    @Override
    public int hashCode() {
        // Each field is folded in as rc = (rc + h) * 31, booleans as 1 or 0 and nulls as 0. For
        // example, isPending true and canCancel false give 1*31 = 31, then (31 + 0)*31 = 961
        // before titleText is added. Across this many fields the int wraps around as normal
        // arithmetic, without error.
        int rc = (this.isPending ? 1 : 0) * 31;
        rc = (rc + (this.canCancel ? 1 : 0)) * 31;
        String value = this.titleText;
        rc = (rc + (value != null ? value.hashCode() : 0)) * 31;
        value = this.deviceName;
        rc = (rc + (value != null ? value.hashCode() : 0)) * 31;
        // Because deviceImage is an Object, its share of the hash is whatever that object's
        // hashCode returns.
        Object image = this.deviceImage;
        rc = (rc + (image != null ? image.hashCode() : 0)) * 31;
        value = this.phoneNumber;
        rc = (rc + (value != null ? value.hashCode() : 0)) * 31;
        value = this.termsLabel;
        rc = (rc + (value != null ? value.hashCode() : 0)) * 31;
        value = this.line1Label;
        rc = (rc + (value != null ? value.hashCode() : 0)) * 31;
        value = this.line1Value;
        rc = (rc + (value != null ? value.hashCode() : 0)) * 31;
        value = this.line2Label;
        rc = (rc + (value != null ? value.hashCode() : 0)) * 31;
        value = this.line2Value;
        rc = (rc + (value != null ? value.hashCode() : 0)) * 31;
        value = this.line3Label;
        rc = (rc + (value != null ? value.hashCode() : 0)) * 31;
        value = this.line3Value;
        rc = (rc + (value != null ? value.hashCode() : 0)) * 31;
        value = this.line4Label;
        rc = (rc + (value != null ? value.hashCode() : 0)) * 31;
        value = this.line4Value;
        rc = (rc + (value != null ? value.hashCode() : 0)) * 31;
        value = this.line5Label;
        rc = (rc + (value != null ? value.hashCode() : 0)) * 31;
        value = this.line5Value;
        rc = (rc + (value != null ? value.hashCode() : 0)) * 31;
        value = this.taxText;
        rc = (rc + (value != null ? value.hashCode() : 0)) * 31;
        ClickAction clickAction = this.viewContractAction;
        rc = (rc + (clickAction != null ? clickAction.hashCode() : 0)) * 31;
        clickAction = this.cancelContractAction;
        rc = (rc + (clickAction != null ? clickAction.hashCode() : 0)) * 31;
        clickAction = this.purchaseContractAction;
        rc = (rc + (clickAction != null ? clickAction.hashCode() : 0)) * 31;
        // Hashing the list walks all its elements, so the cost grows with the bundle size, and the
        // result changes if the list's contents change.
        List<ListItem> list = this.bundleItems;
        rc = (rc + (list != null ? list.hashCode() : 0)) * 31;
        clickAction = this.leaseToLoanAction;
        rc = (rc + (clickAction != null ? clickAction.hashCode() : 0)) * 31;
        clickAction = this.infoIconAction;
        // The last field is added without a final multiply, completing the same 31-based pattern
        // used in the other item classes.
        return rc + (clickAction != null ? clickAction.hashCode() : 0);
    }
}
