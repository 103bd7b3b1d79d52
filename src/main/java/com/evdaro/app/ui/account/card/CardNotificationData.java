/*
 * Immutable plain-data value, not a list item, that holds a notification text together with two
 * int values for color and icon. Equality, hashing and the text form use all three values.
 */
package com.evdaro.app.ui.account.card;

import kotlin.jvm.internal.Intrinsics;

public final class CardNotificationData {
    private final int notificationColor;
    private final int notificationIcon;
    private final String notificationText;

    /**
     * Only the text is null-checked; the two ints are stored as given with no range check.
     */
    public CardNotificationData(String notificationText, int notificationColor, int notificationIcon) {
        super();
        Intrinsics.checkNotNullParameter(notificationText, "notificationText");
        this.notificationText = notificationText;
        this.notificationColor = notificationColor;
        this.notificationIcon = notificationIcon;
    }

    public final int getNotificationColor() {
        return this.notificationColor;
    }

    public final int getNotificationIcon() {
        return this.notificationIcon;
    }

    public final String getNotificationText() {
        return this.notificationText;
    }

    @Override
    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof CardNotificationData) {
                CardNotificationData other = (CardNotificationData)o;
                if (Intrinsics.areEqual(this.notificationText, other.notificationText)) {
                    // The ints are compared with ==, and are only reached once the texts match.
                    if(this.notificationColor == other.notificationColor) {
                        if (this.notificationIcon == other.notificationIcon) {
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
        String text = this.notificationText;
        // Computes (textHash*31 + color)*31 + icon, since Integer.hashCode returns the int itself.
        // Swapping color and icon usually changes the result: color 1 and icon 2 gives
        // textHash*961 + 33, while color 2 and icon 1 gives textHash*961 + 63.
        return ((text == null ? 0 : text.hashCode()) * 0x1F + Integer.hashCode(this.notificationColor)) * 0x1F + Integer.hashCode(this.notificationIcon);
    }

    @Override
    public String toString() {
        return "CardNotificationData(notificationText=" + this.notificationText + ", notificationColor=" + this.notificationColor + ", notificationIcon=" + this.notificationIcon + ")";
    }
}
