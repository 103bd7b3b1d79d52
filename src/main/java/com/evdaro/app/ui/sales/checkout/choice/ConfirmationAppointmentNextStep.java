/*
 * Describes a confirmation row for an appointment: a required address plus an optional time, two
 * optional button labels and two optional no-argument actions. Only the address is checked for
 * null. Every other part may be absent, and a renderer has to decide what to show when a label or
 * action is null. A second constructor fills omitted arguments from a bit mask, so callers can
 * leave out any trailing optional values. Equality and hashing cover all six fields, including the
 * action objects.
 */
package com.evdaro.app.ui.sales.checkout.choice;

import com.evdaro.app.ui.base.list.ClickAction;
import com.evdaro.app.ui.base.list.ListItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ConfirmationAppointmentNextStep implements ListItem {
    @NotNull
    private final String appointmentAddress;
    /**
     * Each field from here down may be null. A label and its matching action are stored
     * independently, so a label can exist without an action or the other way round.
     */
    @Nullable
    private final String appointmentTime;
    @Nullable
    private final String directionsLabel;
    @Nullable
    private final String addToCalendarLabel;
    @Nullable
    private final Function0<Unit> directionsAction;
    @Nullable
    private final Function0<Unit> addToCalendarAction;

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
     * appointmentAddress is the only argument checked for null. The other five are stored exactly
     * as given.
     */
    public ConfirmationAppointmentNextStep(@NotNull String appointmentAddress, @Nullable String appointmentTime, @Nullable String directionsLabel, @Nullable String addToCalendarLabel, @Nullable Function0<Unit> directionsAction, @Nullable Function0<Unit> addToCalendarAction) {
        Intrinsics.checkNotNullParameter(appointmentAddress, "appointmentAddress");
        this.appointmentAddress = appointmentAddress;
        this.appointmentTime = appointmentTime;
        this.directionsLabel = directionsLabel;
        this.addToCalendarLabel = addToCalendarLabel;
        this.directionsAction = directionsAction;
        this.addToCalendarAction = addToCalendarAction;
    }

    // Each bit set in mask replaces the matching argument with its default (null).
    public ConfirmationAppointmentNextStep(String appointmentAddress, String appointmentTime, String directionsLabel, String addToCalendarLabel, Function0 directionsAction, Function0 addToCalendarAction, int mask, DefaultConstructorMarker marker) {
        // The mask is tested bit by bit, starting at 2 for the second argument. For example, mask
        // 6 (2 and 4) nulls appointmentTime and directionsLabel and keeps the rest. The address
        // has no bit here, so it is always passed through, and the main constructor still rejects
        // a null one.
        this(appointmentAddress, (mask & 2) != 0 ? null : appointmentTime, (mask & 4) != 0 ? null : directionsLabel, (mask & 8) != 0 ? null : addToCalendarLabel, (mask & 16) != 0 ? null : directionsAction, (mask & 32) != 0 ? null : addToCalendarAction);
    }

    @NotNull
    public final String getAppointmentAddress() {
        return this.appointmentAddress;
    }

    @Nullable
    public final String getAppointmentTime() {
        return this.appointmentTime;
    }

    @Nullable
    public final String getDirectionsLabel() {
        return this.directionsLabel;
    }

    @Nullable
    public final String getAddToCalendarLabel() {
        return this.addToCalendarLabel;
    }

    @Nullable
    public final Function0<Unit> getDirectionsAction() {
        return this.directionsAction;
    }

    @Nullable
    public final Function0<Unit> getAddToCalendarAction() {
        return this.addToCalendarAction;
    }

    /**
     * The identity check short-circuits. Otherwise the fields are compared in declaration order,
     * and the first mismatch gives false. Any object that is not a ConfirmationAppointmentNextStep
     * also gives false.
     */
    @Override
    public boolean equals(@Nullable Object other) {
        if (this != other) {
            boolean result;
            if (other instanceof ConfirmationAppointmentNextStep) {
                ConfirmationAppointmentNextStep step = (ConfirmationAppointmentNextStep) other;
                if (Intrinsics.areEqual(this.appointmentAddress, step.appointmentAddress)) {
                    if (Intrinsics.areEqual(this.appointmentTime, step.appointmentTime)) {
                        if (Intrinsics.areEqual(this.directionsLabel, step.directionsLabel)) {
                            if (Intrinsics.areEqual(this.addToCalendarLabel, step.addToCalendarLabel)) {
                                // The actions are compared with their own equals. Two steps with
                                // identical texts are therefore equal only if they also hold equal
                                // action objects.
                                if (Intrinsics.areEqual(this.directionsAction, step.directionsAction)) {
                                    if (Intrinsics.areEqual(this.addToCalendarAction, step.addToCalendarAction)) {
                                        result = true;
                                        return result;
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
        // The action fields print through their own toString, so this output shows no readable
        // action details unless those objects provide them.
        return "ConfirmationAppointmentNextStep(appointmentAddress=" + this.appointmentAddress + ", appointmentTime=" + this.appointmentTime + ", directionsLabel=" + this.directionsLabel + ", addToCalendarLabel=" + this.addToCalendarLabel + ", directionsAction=" + this.directionsAction + ", addToCalendarAction=" + this.addToCalendarAction + ")";
    }

    @Override
    public int hashCode() {
        // Builds the usual base-31 polynomial over the six fields in declaration order, using 0
        // for any null. With every optional field null, the result is address.hashCode() times 31
        // to the fifth power, wrapping on int overflow.
        String str = this.appointmentAddress;
        int hashCode = (str != null ? str.hashCode() : 0) * 31;
        str = this.appointmentTime;
        hashCode = (hashCode + (str != null ? str.hashCode() : 0)) * 31;
        str = this.directionsLabel;
        hashCode = (hashCode + (str != null ? str.hashCode() : 0)) * 31;
        str = this.addToCalendarLabel;
        hashCode = (hashCode + (str != null ? str.hashCode() : 0)) * 31;
        Function0<Unit> action = this.directionsAction;
        hashCode = (hashCode + (action != null ? action.hashCode() : 0)) * 31;
        action = this.addToCalendarAction;
        // The last term is added without a further multiply by 31, which matches the field count
        // in the chain above.
        return hashCode + (action != null ? action.hashCode() : 0);
    }
}
