/*
 * Holds one number-transfer choice for a list: a name, an optional offer line with its button
 * label and action, and the action run when the option is picked. The object is immutable and has
 * value equality over all five fields, with hashCode and toString built from the same fields. The
 * masked constructor fills defaults for the last four fields, so callers can supply only a name
 * plus flags for the fields to omit. NumberTransferOptionDelegate reads the getters when binding
 * and shows the offer group only when the button action is non-null.
 */
package com.evdaro.app.ui.sales.evaluation.options;

import com.evdaro.app.actions.RunnableAction;
import com.evdaro.app.ui.base.list.ClickAction;
import com.evdaro.app.ui.base.list.ListItem;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class NumberTransferOption implements ListItem {
    @NotNull
    private final String optionName;
    @NotNull
    private final String offersLabel;

    @NotNull
    private final String offersButtonLabel;
    /**
     * A null action means the delegate hides the offer group, and the two offer labels are then
     * never shown.
     */
    @Nullable
    private final Function0<Unit> offersButtonAction;
    /**
     * Not null-checked; it is exposed through getLongClickListener.
     */
    private final RunnableAction selectedAction;

    /**
     * Both click behaviour and selectability come from ListItemDefaults helpers; the click
     * listener is taken from the default long-click helper with this item passed in.
     */
    @Override
    public ClickAction getClickListener() {
        return ListItem.ListItemDefaults.getDefaultLongClickListener(this);
    }

    @Override
    public boolean isSelectable() {
        return ListItem.ListItemDefaults.isDefaultSelectable(this);
    }

    public NumberTransferOption(
            @NotNull String optionName,
            @NotNull String offersLabel,
            @NotNull String offersButtonLabel,
            @Nullable Function0<Unit> offersButtonAction,
            RunnableAction selectedAction) {
        Intrinsics.checkNotNullParameter(optionName, "optionName");
        Intrinsics.checkNotNullParameter(offersLabel, "offersLabel");
        Intrinsics.checkNotNullParameter(offersButtonLabel, "offersButtonLabel");
        this.optionName = optionName;
        this.offersLabel = offersLabel;
        this.offersButtonLabel = offersButtonLabel;
        this.offersButtonAction = offersButtonAction;
        this.selectedAction = selectedAction;
    }

    /**
     * Equal only when all five fields match. The two action fields compare with their own equals,
     * which is identity unless those objects override it, so options rebuilt with fresh lambdas
     * are unequal even when every label matches.
     */
    @Override
    public boolean equals(Object paramObject) {
        if (this != paramObject) {
            if (paramObject instanceof NumberTransferOption) {
                NumberTransferOption so = (NumberTransferOption) paramObject;
                if (Intrinsics.areEqual(this.optionName, so.optionName)
                        && Intrinsics.areEqual(this.offersLabel, so.offersLabel)
                        && Intrinsics.areEqual(this.offersButtonLabel, so.offersButtonLabel)
                        && Intrinsics.areEqual(this.offersButtonAction, so.offersButtonAction)
                        && Intrinsics.areEqual(this.selectedAction, so.selectedAction)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @NotNull
    public final String getOptionName() {
        return this.optionName;
    }

    @NotNull
    public final String getOffersLabel() {
        return this.offersLabel;
    }

    @NotNull
    public final String getOffersButtonLabel() {
        return this.offersButtonLabel;
    }

    @Nullable
    public final Function0<Unit> getOffersButtonAction() {
        return this.offersButtonAction;
    }

    @Override
    public RunnableAction getLongClickListener() {
        return selectedAction;
    }

    /**
     * Folds the field hashes with factor 31 in field order, (((h1*31+h2)*31+h3)*31+h4)*31+h5, with
     * a null action counting as 0. For example, if optionName hashes to 1 and the rest to 0, the
     * result is 31^4 = 923521. Overflow wraps silently but equal objects still hash equally.
     */
    @Override
    public int hashCode() {
        String optionName = this.optionName;
        int ss = 0;
        int i = ((optionName != null) ? optionName.hashCode() : 0) * 31;
        String offersLabel = this.offersLabel;
        i = (i + ((offersLabel != null) ? offersLabel.hashCode() : 0)) * 31;
        String offersButtonLabel = this.offersButtonLabel;
        i = (i + ((offersButtonLabel != null) ? offersButtonLabel.hashCode() : 0)) * 31;
        Function0<Unit> function0 = this.offersButtonAction;
        i = (i + ((function0 != null) ? function0.hashCode() : 0)) * 31;
        RunnableAction runnableAction = this.selectedAction;
        if (runnableAction != null) {
            ss = runnableAction.hashCode();
        }
        return i + ss;
    }

    @NotNull
    @Override
    public String toString() {
        return "NumberTransferOption(optionName="
                + this.optionName
                + ", offersLabel="
                + this.offersLabel
                + ", offersButtonLabel="
                + this.offersButtonLabel
                + ", offersButtonAction="
                + this.offersButtonAction
                + ", selectedAction="
                + this.selectedAction
                + ")";
    }

    /**
     * Each mask bit swaps one argument for its default: 2 gives offersLabel "", 4 gives
     * offersButtonLabel "", and 8 and 16 give a null button action and selected action. Bit 1 is
     * never tested, so optionName is always taken as passed and must still be non-null. With mask
     * 12 (4|8), offersLabel is kept while the button label becomes "" and the action null. The
     * last parameter is ignored.
     */
    public NumberTransferOption(
            String optionName,
            String offersLabel,
            String offersButtonLabel,
            Function0 offersButtonAction,
            RunnableAction selectedAction,
            int mask,
            DefaultConstructorMarker me) {
        this(
                optionName,
                ((mask & 2) != 0) ? "" : offersLabel,
                ((mask & 4) != 0) ? "" : offersButtonLabel,
                ((mask & 8) != 0) ? null : offersButtonAction,
                ((mask & 16) != 0) ? null : selectedAction);
    }
}
