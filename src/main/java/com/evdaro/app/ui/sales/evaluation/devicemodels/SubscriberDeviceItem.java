/*
 * Holds what one subscriber's device row shows: a device image, name, phone number, optional
 * status and subtitle, a highlight flag, and a banner with its visibility. The optional primary
 * action serves as the long-click listener. The plain click listener comes from the ListItem
 * defaults with this row, and the row is never selectable. The mask constructor fills in defaults
 * for the optional values before the main constructor runs its null checks.
 */
package com.evdaro.app.ui.sales.evaluation.devicemodels;

import com.evdaro.app.ui.base.list.ClickAction;
import com.evdaro.app.ui.base.list.ListItem;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class SubscriberDeviceItem implements ListItem {
    private final String bannerMessage;
    private final boolean bannerVisible;
    private final String deviceImageUrl;
    private final String deviceName;
    private final String deviceStatus;
    private final String deviceSubtitle;
    private final Boolean highlighted;
    private final String phoneNumber;
    private final ClickAction primaryAction;

    @Override
    public ClickAction getClickListener() {
        return ListItem.ListItemDefaults.getDefaultLongClickListener(this);
    }

    @Override
    public boolean isSelectable() {
        return false;
    }

    /**
     * subscriberId, deviceImageUrl, deviceName, phoneNumber and bannerMessage must be non-null;
     * deviceStatus, deviceSubtitle, primaryAction and highlighted may be null.
     */
    public SubscriberDeviceItem(String subscriberId, String deviceImageUrl, String deviceName, String phoneNumber, String deviceStatus, String deviceSubtitle, ClickAction primaryAction, Boolean highlighted, boolean bannerVisible, String bannerMessage) {
        Intrinsics.checkNotNullParameter(subscriberId, "subscriberId");
        Intrinsics.checkNotNullParameter(deviceImageUrl, "deviceImageUrl");
        Intrinsics.checkNotNullParameter(deviceName, "deviceName");
        Intrinsics.checkNotNullParameter(phoneNumber, "phoneNumber");
        Intrinsics.checkNotNullParameter(bannerMessage, "bannerMessage");
        this.deviceImageUrl = deviceImageUrl;
        this.deviceName = deviceName;
        this.phoneNumber = phoneNumber;
        this.deviceStatus = deviceStatus;
        this.deviceSubtitle = deviceSubtitle;
        this.primaryAction = primaryAction;
        this.highlighted = highlighted;
        this.bannerVisible = bannerVisible;
        this.bannerMessage = bannerMessage;
    }

    // Applies default values to the parameters whose bits are set in the defaults mask
    public SubscriberDeviceItem(String subscriberId, String deviceImageUrl, String deviceName, String phoneNumber, String deviceStatus, String deviceSubtitle, ClickAction primaryAction, Boolean highlighted, boolean bannerVisible, String bannerMessage, int defaultsMask, DefaultConstructorMarker marker) {
        // Mask bits follow parameter positions. Bits 16, 32 and 64 set deviceStatus,
        // deviceSubtitle and primaryAction to null; 128 sets highlighted to Boolean.FALSE; 512
        // sets bannerMessage to "". bannerVisible is always passed as given. Example: mask 640 is
        // 128 + 512, so highlighted becomes FALSE and bannerMessage becomes "", which then passes
        // the non-null check even if null was given.
        this(subscriberId, deviceImageUrl, deviceName, phoneNumber, (defaultsMask & 16) != 0 ? null : deviceStatus, (defaultsMask & 32) != 0 ? null : deviceSubtitle, (defaultsMask & 64) != 0 ? null : primaryAction, (defaultsMask & 128) != 0 ? Boolean.FALSE : highlighted, bannerVisible, (defaultsMask & 512) != 0 ? "" : bannerMessage);
    }

    @Override
    public ClickAction getLongClickListener() {
        return this.primaryAction;
    }

    public final String getBannerMessage() {
        return this.bannerMessage;
    }

    public final ClickAction getPrimaryAction() {
        return this.primaryAction;
    }

    public final String getDeviceImageUrl() {
        return this.deviceImageUrl;
    }

    public final String getDeviceName() {
        return this.deviceName;
    }

    public final String getDeviceSubtitle() {
        return this.deviceSubtitle;
    }

    /**
     * Boxed and nullable. Unboxing it without a check throws NullPointerException when null was
     * passed without the 128 bit.
     */
    public final Boolean getHighlighted() {
        return this.highlighted;
    }

    public final String getDeviceStatus() {
        return this.deviceStatus;
    }

    public final String getPhoneNumber() {
        return this.phoneNumber;
    }

    public final boolean isBannerVisible() {
        return this.bannerVisible;
    }
}
