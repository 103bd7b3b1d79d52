/*
 * Holds the mutable display data for one device row in the cart. Its data is the package type and
 * number, the device image URL, name, subtitle and color/size text, a payment option, an enabled
 * flag, the SIM card label, description and image path, and two column labels. All twelve string
 * fields are non-null, because the full constructor and every setter reject null through Kotlin's
 * Intrinsics checks. The mask constructor lets callers omit any argument, which then gets "" for a
 * string or false for the flag, and the no-arg constructor omits all of them. ListItem behavior
 * comes from ListItem.ListItemDefaults.
 */
package com.evdaro.app.ui.sales.cart.rows;

import com.evdaro.app.ui.base.list.ClickAction;
import com.evdaro.app.ui.base.list.ListItem;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class DeviceRow implements ListItem {
    private String packageType;
    private String packageNumber;
    private String deviceImageURL;
    private String deviceName;
    private String deviceSubTitle;
    private String deviceColorSize;
    private String paymentOption;
    /**
     * A plain state field that isEnabled reads and setEnabled writes; it defaults to false.
     */
    private boolean enabled;
    private String simCardLabel;
    private String simCardDescription;
    private String simCardImagePath;
    private String columnOneLabel;
    private String columnTwoLabel;

    public DeviceRow() {
        // 8191 is 2^13 - 1, which sets all thirteen mask bits from 1 to 4096. The result has
        // twelve empty strings and enabled set to false; the nulls passed in are discarded.
        this(null, null, null, null, null, null, null, false, null, null, null, null, null, 8191, null);
    }

    public DeviceRow(String packageType, String packageNumber, String deviceImageURL, String deviceName, String deviceSubTitle, String deviceColorSize, String paymentOption, boolean enabled, String simCardLabel, String simCardDescription, String simCardImagePath, String columnOneLabel, String columnTwoLabel) {
        // The checks run in parameter order and stop at the first null, naming that parameter in
        // the error. Fields are assigned only after all twelve checks pass.
        Intrinsics.checkNotNullParameter(packageType, "packageType");
        Intrinsics.checkNotNullParameter(packageNumber, "packageNumber");
        Intrinsics.checkNotNullParameter(deviceImageURL, "deviceImageURL");
        Intrinsics.checkNotNullParameter(deviceName, "deviceName");
        Intrinsics.checkNotNullParameter(deviceSubTitle, "deviceSubTitle");
        Intrinsics.checkNotNullParameter(deviceColorSize, "deviceColorSize");
        Intrinsics.checkNotNullParameter(paymentOption, "paymentOption");
        Intrinsics.checkNotNullParameter(simCardLabel, "simCardLabel");
        Intrinsics.checkNotNullParameter(simCardDescription, "simCardDescription");
        Intrinsics.checkNotNullParameter(simCardImagePath, "simCardImagePath");
        Intrinsics.checkNotNullParameter(columnOneLabel, "columnOneLabel");
        Intrinsics.checkNotNullParameter(columnTwoLabel, "columnTwoLabel");
        this.packageType = packageType;
        this.packageNumber = packageNumber;
        this.deviceImageURL = deviceImageURL;
        this.deviceName = deviceName;
        this.deviceSubTitle = deviceSubTitle;
        this.deviceColorSize = deviceColorSize;
        this.paymentOption = paymentOption;
        this.enabled = enabled;
        this.simCardLabel = simCardLabel;
        this.simCardDescription = simCardDescription;
        this.simCardImagePath = simCardImagePath;
        this.columnOneLabel = columnOneLabel;
        this.columnTwoLabel = columnTwoLabel;
    }

    // Each set bit in mask replaces the matching argument with its default value.
    public DeviceRow(String packageType, String packageNumber, String deviceImageURL, String deviceName, String deviceSubTitle, String deviceColorSize, String paymentOption, boolean enabled, String simCardLabel, String simCardDescription, String simCardImagePath, String columnOneLabel, String columnTwoLabel, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        // Bit positions follow parameter order: 1 packageType, 2 packageNumber, 4 deviceImageURL,
        // 8 deviceName, 16 deviceSubTitle, 32 deviceColorSize, 64 paymentOption, 128 enabled, 256
        // simCardLabel, 512 simCardDescription, 1024 simCardImagePath, 2048 columnOneLabel, 4096
        // columnTwoLabel. Bits 64 and 4096 are tested with == 0 and swapped operands, which is
        // equivalent. Example: mask 2176 (128 + 2048) forces enabled to false and columnOneLabel
        // to "".
        this((mask & 1) != 0 ? "" : packageType, (mask & 2) != 0 ? "" : packageNumber, (mask & 4) != 0 ? "" : deviceImageURL, (mask & 8) != 0 ? "" : deviceName, (mask & 16) != 0 ? "" : deviceSubTitle, (mask & 32) != 0 ? "" : deviceColorSize, (mask & 64) == 0 ? paymentOption : "", (mask & 128) != 0 ? false : enabled, (mask & 256) != 0 ? "" : simCardLabel, (mask & 512) != 0 ? "" : simCardDescription, (mask & 1024) != 0 ? "" : simCardImagePath, (mask & 2048) != 0 ? "" : columnOneLabel, (mask & 4096) == 0 ? columnTwoLabel : "");
    }

    @Override // com.evdaro.app.ui.base.list.ListItem
    public ClickAction getClickListener() {
        return ListItem.ListItemDefaults.getDefaultLongClickListener(this);
    }

    public final String getColumnOneLabel() {
        return this.columnOneLabel;
    }

    public final String getColumnTwoLabel() {
        return this.columnTwoLabel;
    }

    public final String getDeviceColorSize() {
        return this.deviceColorSize;
    }

    public final String getDeviceImageURL() {
        return this.deviceImageURL;
    }

    public final String getDeviceName() {
        return this.deviceName;
    }

    public final String getDeviceSubTitle() {
        return this.deviceSubTitle;
    }

    public final String getPackageNumber() {
        return this.packageNumber;
    }

    public final String getPackageType() {
        return this.packageType;
    }

    public final String getPaymentOption() {
        return this.paymentOption;
    }

    public final boolean isEnabled() {
        return this.enabled;
    }

    @Override // com.evdaro.app.ui.base.list.ListItem
    public boolean isSelectable() {
        return ListItem.ListItemDefaults.isDefaultSelectable(this);
    }

    public final String getSimCardDescription() {
        return this.simCardDescription;
    }

    public final String getSimCardImagePath() {
        return this.simCardImagePath;
    }

    public final String getSimCardLabel() {
        return this.simCardLabel;
    }

    @Override // com.evdaro.app.ui.base.list.ListItem
    public ClickAction getLongClickListener() {
        return ListItem.ListItemDefaults.getDefaultClickListener(this);
    }

    public final void setPaymentOption(String paymentOption) {
        // A null argument throws before the assignment, so the previous payment option stays in
        // place; pass "" to clear it.
        Intrinsics.checkNotNullParameter(paymentOption, "<set-?>");
        this.paymentOption = paymentOption;
    }

    public final void setEnabled(boolean enabled) {
        // Changes the flag on this row in place, so anything holding a reference to the row sees
        // the new value.
        this.enabled = enabled;
    }

    public final void setSimCardDescription(String simCardDescription) {
        Intrinsics.checkNotNullParameter(simCardDescription, "<set-?>");
        this.simCardDescription = simCardDescription;
    }

    public final void setSimCardImagePath(String simCardImagePath) {
        Intrinsics.checkNotNullParameter(simCardImagePath, "<set-?>");
        this.simCardImagePath = simCardImagePath;
    }

    public final void setSimCardLabel(String simCardLabel) {
        Intrinsics.checkNotNullParameter(simCardLabel, "<set-?>");
        this.simCardLabel = simCardLabel;
    }

    public final void setColumnOneLabel(String columnOneLabel) {
        Intrinsics.checkNotNullParameter(columnOneLabel, "<set-?>");
        this.columnOneLabel = columnOneLabel;
    }

    public final void setColumnTwoLabel(String columnTwoLabel) {
        Intrinsics.checkNotNullParameter(columnTwoLabel, "<set-?>");
        this.columnTwoLabel = columnTwoLabel;
    }

    public final void setDeviceColorSize(String deviceColorSize) {
        Intrinsics.checkNotNullParameter(deviceColorSize, "<set-?>");
        this.deviceColorSize = deviceColorSize;
    }

    public final void setDeviceImageURL(String deviceImageURL) {
        Intrinsics.checkNotNullParameter(deviceImageURL, "<set-?>");
        this.deviceImageURL = deviceImageURL;
    }

    public final void setDeviceName(String deviceName) {
        Intrinsics.checkNotNullParameter(deviceName, "<set-?>");
        this.deviceName = deviceName;
    }

    public final void setDeviceSubTitle(String deviceSubTitle) {
        Intrinsics.checkNotNullParameter(deviceSubTitle, "<set-?>");
        this.deviceSubTitle = deviceSubTitle;
    }

    public final void setPackageNumber(String packageNumber) {
        Intrinsics.checkNotNullParameter(packageNumber, "<set-?>");
        this.packageNumber = packageNumber;
    }

    public final void setPackageType(String packageType) {
        Intrinsics.checkNotNullParameter(packageType, "<set-?>");
        this.packageType = packageType;
    }
}
