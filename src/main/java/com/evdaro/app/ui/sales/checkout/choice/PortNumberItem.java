/*
 * List row for choosing, per device, between a new phone number and porting an existing one. The
 * device description, labels, hint, warning text, visibility flag and allowed PortOption are fixed
 * at construction. The entered port number, its error text, the new-number choice and the editable
 * and porting-enabled flags are mutable and change through setters. The validator, the
 * three-argument validation callback and the disable-continue callback are only stored and handed
 * out through getters. The item never calls them, so the code that binds the row has to invoke
 * them itself.
 */
package com.evdaro.app.ui.sales.checkout.choice;

import com.google.android.material.textfield.TextInputEditText;
import com.evdaro.app.validation.InputValidator;
import com.evdaro.app.ui.base.list.ClickAction;
import com.evdaro.app.ui.base.list.ListItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;

public final class PortNumberItem implements ListItem {
    /**
     * Lists the choices a row may offer. The item stores one value but contains no logic that
     * branches on it.
     */
    public enum PortOption { NEW_ONLY, PORT_ONLY, BOTH }

    /**
     * uniqueId is the only identifier stored, and nothing in this class compares or checks it.
     */
    private final String uniqueId;
    private final String deviceImage;
    private final String deviceName;
    private final String deviceDetails;
    /**
     * portNumberValue, numberErrorText, newNumberSelected, portNumberEditable and portingEnabled
     * are the row's changeable state. Each setter below only assigns its field and triggers
     * nothing else, so a view showing this item has to be updated separately.
     */
    private String portNumberValue;
    private String numberErrorText;
    private boolean newNumberSelected;
    private boolean portNumberEditable;
    private boolean portingEnabled;
    private final PortOption portOption;

    private final String portOptionDescription;
    private final String newNumberLabel;
    private final String newNumberDescription;
    private final String portNumberLabel;
    private final String portNumberDescription;
    private final String portNumberHint;
    /**
     * portNumberVisible is final, unlike portNumberEditable and portingEnabled, so its value
     * cannot change for this item after construction.
     */
    private final boolean portNumberVisible;
    private final String discountWarningText;
    private final InputValidator validator;
    private final Function3<String, Integer, TextInputEditText, Unit> portNumberValidationAction;
    private final Function0<Unit> disableContinueButtonAction;

    public PortNumberItem(
        String uniqueId,
        String deviceImage,
        String deviceName,
        String deviceDetails,
        String portNumberValue,
        String numberErrorText,
        boolean isNewNumberSelected,
        boolean isPortNumberEditable,
        boolean isPortingEnabled,
        PortOption portOption,
        String portOptionDescription,
        String newNumberLabel,
        String newNumberDescription,
        String portNumberLabel,
        String portNumberDescription,
        String portNumberHint,
        boolean portNumberVisible,
        String discountWarningText,
        InputValidator validator,
        Function3<? super String, ? super Integer, ? super TextInputEditText, Unit> portNumberValidationAction,
        Function0<Unit> disableContinueButtonAction
    ) {
        this.uniqueId = uniqueId;
        this.deviceImage = deviceImage;
        this.deviceName = deviceName;
        this.deviceDetails = deviceDetails;
        this.portNumberValue = portNumberValue;
        this.numberErrorText = numberErrorText;
        // The constructor parameters named with an "is" prefix are stored in fields without it,
        // and the boolean getters add the prefix back.
        this.newNumberSelected = isNewNumberSelected;
        this.portNumberEditable = isPortNumberEditable;
        this.portingEnabled = isPortingEnabled;
        this.portOption = portOption;
        this.portOptionDescription = portOptionDescription;
        this.newNumberLabel = newNumberLabel;
        this.newNumberDescription = newNumberDescription;
        this.portNumberLabel = portNumberLabel;
        this.portNumberDescription = portNumberDescription;
        this.portNumberHint = portNumberHint;
        this.portNumberVisible = portNumberVisible;
        this.discountWarningText = discountWarningText;
        this.validator = validator;
        // The parameter accepts a function over supertypes of String, Integer and
        // TextInputEditText, so callers can pass broader lambdas. The unchecked cast stores it
        // under the exact types the getter returns. Such a function accepts any argument of the
        // narrower types, so calls with String, Integer and TextInputEditText values work. Because
        // of erasure, the cast itself is not checked at runtime.
        this.portNumberValidationAction = (Function3<String, Integer, TextInputEditText, Unit>) portNumberValidationAction;
        this.disableContinueButtonAction = disableContinueButtonAction;
    }

    public final void setNumberErrorText(String text) {
        this.numberErrorText = text;
    }

    public final void setNewNumberSelected(boolean newNumberSelected) { this.newNumberSelected = newNumberSelected; }

    public final void setPortNumberValue(String text) {
        this.portNumberValue = text;
    }

    public final void setPortNumberEditable(boolean portNumberEditable) { this.portNumberEditable = portNumberEditable; }

    public final void setPortingEnabled(boolean portingEnabled) { this.portingEnabled = portingEnabled; }

    @Override
    public ClickAction getClickListener() { return ListItem.DefaultImpls.getDefaultClickListener(this); }

    @Override
    public boolean isSelectable() { return ListItem.DefaultImpls.isDefaultSelectable(this); }

    /**
     * Click, long-click and selectability all use the ListItem defaults, so the row's behaviour
     * comes from the callbacks exposed below rather than from taps on the row.
     */
    @Override
    public ClickAction getLongClickListener() { return ListItem.DefaultImpls.getDefaultLongClickListener(this); }

    public final String getDeviceDetails() { return this.deviceDetails; }
    public final String getDeviceImage() { return this.deviceImage; }
    public final String getDeviceName() { return this.deviceName; }
    public final Function0<Unit> getDisableContinueButtonAction() { return this.disableContinueButtonAction; }
    public final String getDiscountWarningText() { return this.discountWarningText; }
    public final boolean isPortNumberVisible() { return this.portNumberVisible; }
    public final String getNewNumberDescription() { return this.newNumberDescription; }
    public final String getNewNumberLabel() { return this.newNumberLabel; }
    public final String getNumberErrorText() { return this.numberErrorText; }
    public final String getPortNumberDescription() { return this.portNumberDescription; }
    public final String getPortNumberHint() { return this.portNumberHint; }
    public final String getPortNumberLabel() { return this.portNumberLabel; }
    public final Function3<String, Integer, TextInputEditText, Unit> getPortNumberValidationAction() { return this.portNumberValidationAction; }
    public final String getPortNumberValue() { return this.portNumberValue; }
    public final PortOption getPortOption() { return this.portOption; }
    public final String getPortOptionDescription() { return this.portOptionDescription; }
    public final String getUniqueId() { return this.uniqueId; }
    public final boolean isPortNumberEditable() { return this.portNumberEditable; }
    public final boolean isPortingEnabled() { return this.portingEnabled; }
    public final InputValidator getValidator() { return this.validator; }
    public final boolean isNewNumberSelected() { return this.newNumberSelected; }
}
