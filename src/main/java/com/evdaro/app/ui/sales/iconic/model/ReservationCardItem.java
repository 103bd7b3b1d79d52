package com.evdaro.app.ui.sales.iconic.model;

import com.evdaro.app.ui.base.list.ClickAction;
import com.evdaro.app.ui.base.list.ListItem;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * Item describing template ReservationCard.
 *
 * A button is only shown when both its text and its action are set.
 *
 * @property title the title shown on the card.
 * @property upgradeNumber the phone number to use for the upgrade.
 * @property deviceImagePath URL for the image.
 * @property deviceName the name of the device.
 * @property deviceSizeColor string describing the size and color of the device.
 * @property cancelButtonText the Text for a cancel button.
 * @property cancelAction the action to perform when the cancel button is clicked.
 * @property editButtonText the Text for a edit button.
 * @property editAction the action to perform when the edit button is clicked.
 * @property completeButtonText the Text for a Complete Order button.
 * @property completeAction the action to perform when the Complete Order button is clicked.
 */
public final class ReservationCardItem implements ListItem {

    private final ClickAction cancelAction;
    private final String cancelButtonText;
    private final ClickAction completeAction;
    private final String completeButtonText;
    private final String deviceImagePath;
    private final String deviceName;
    private final String deviceSizeColor;
    private final ClickAction editAction;
    private final String editButtonText;
    private final String title;
    private final String upgradeNumber;

    public ReservationCardItem() {
        // 2047 is 2^11 − 1, one bit for each of the eleven parameters. Every text is empty and
        // every action null, so the card shows no buttons.
        this(null, null, null, null, null, null, null, null, null, null, null, 2047, null);
    }

    /**
     * The actions may be null. A button appears only when its text is non-empty and its action is
     * non-null.
     */
    public ReservationCardItem(String title, String upgradeNumber, String deviceImagePath,
                               String deviceName, String deviceSizeColor,
                               String cancelButtonText, ClickAction cancelAction,
                               String editButtonText, ClickAction editAction,
                               String completeButtonText, ClickAction completeAction) {
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(upgradeNumber, "upgradeNumber");
        Intrinsics.checkNotNullParameter(deviceImagePath, "deviceImagePath");
        Intrinsics.checkNotNullParameter(deviceName, "deviceName");
        Intrinsics.checkNotNullParameter(deviceSizeColor, "deviceSizeColor");
        Intrinsics.checkNotNullParameter(cancelButtonText, "cancelButtonText");
        Intrinsics.checkNotNullParameter(editButtonText, "editButtonText");
        Intrinsics.checkNotNullParameter(completeButtonText, "completeButtonText");
        this.title = title;
        this.upgradeNumber = upgradeNumber;
        this.deviceImagePath = deviceImagePath;
        this.deviceName = deviceName;
        this.deviceSizeColor = deviceSizeColor;
        this.cancelButtonText = cancelButtonText;
        this.cancelAction = cancelAction;
        this.editButtonText = editButtonText;
        this.editAction = editAction;
        this.completeButtonText = completeButtonText;
        this.completeAction = completeAction;
    }

    // Each bit set in the mask replaces the matching argument with its default value.
    public ReservationCardItem(
            String title,
            String upgradeNumber,
            String deviceImagePath,
            String deviceName,
            String deviceSizeColor,
            String cancelButtonText,
            ClickAction cancelAction,
            String editButtonText,
            ClickAction editAction,
            String completeButtonText,
            ClickAction completeAction,
            int mask,
            DefaultConstructorMarker marker) {
        // Bits follow parameter order: 1 title, 2 upgradeNumber, 4 deviceImagePath, 8 deviceName,
        // 16 deviceSizeColor, 32 cancelButtonText, 64 cancelAction, 128 editButtonText, 256
        // editAction, 512 completeButtonText, 1024 completeAction. For example, 64+256+1024 = 1344
        // drops every action.
        this((mask & 1) != 0 ? "" : title, (mask & 2) != 0 ? "" : upgradeNumber, (mask & 4) != 0 ? "" : deviceImagePath,
                (mask & 8) != 0 ? "" : deviceName, (mask & 16) != 0 ? "" : deviceSizeColor, (mask & 32) != 0 ? "" : cancelButtonText,
                (mask & 64) != 0 ? null : cancelAction, (mask & 128) != 0 ? "" : editButtonText,
                (mask & 256) != 0 ? null : editAction, (mask & 512) != 0 ? "" : completeButtonText,
                (mask & 1024) != 0 ? null : completeAction);
    }

    @Override
    public boolean isSelectable() {
        return ListItem.ListItemDefaults.isDefaultSelectable(this);
    }

    @Override
    public ClickAction getClickListener() {
        return ListItem.ListItemDefaults.getDefaultLongClickListener(this);
    }

    @Override
    public ClickAction getLongClickListener() {
        return ListItem.ListItemDefaults.getDefaultClickListener(this);
    }

    public final ClickAction getCancelAction() {
        return this.cancelAction;
    }

    public final String getCancelButtonText() {
        return this.cancelButtonText;
    }

    public final ClickAction getCompleteAction() {
        return this.completeAction;
    }

    public final String getCompleteButtonText() {
        return this.completeButtonText;
    }

    public final String getDeviceImagePath() {
        return this.deviceImagePath;
    }

    public final String getDeviceName() {
        return this.deviceName;
    }

    public final String getDeviceSizeColor() {
        return this.deviceSizeColor;
    }

    public final ClickAction getEditAction() {
        return this.editAction;
    }

    public final String getEditButtonText() {
        return this.editButtonText;
    }

    public final String getTitle() {
        return this.title;
    }

    public final String getUpgradeNumber() {
        return this.upgradeNumber;
    }

}
