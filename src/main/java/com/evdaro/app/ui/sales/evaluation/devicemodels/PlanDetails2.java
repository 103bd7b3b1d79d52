/*
 * Holds the immutable data for one plan entry in a list and exposes it through getters: names,
 * prices, option images, display texts, flags and two click actions. The no-argument and mask
 * constructors both chain into the main one, which requires a non-null plan name, plan price and
 * six display strings. The mask constructor fills in defaults, and the no-argument constructor
 * uses every default. isEmpty recognises an item built from those defaults. The ListItem click
 * hook and selectability come from ListItemDefaults, and the long-click hook returns the stored
 * secondary action.
 */
package com.evdaro.app.ui.sales.evaluation.devicemodels;

import com.evdaro.app.actions.RunnableAction;
import com.evdaro.app.ui.base.list.ClickAction;
import com.evdaro.app.ui.base.list.ListItem;
import java.math.BigDecimal;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class PlanDetails2 implements ListItem {
    private final String autopayText;
    private final String subtitle;
    private final String caption;
    private final ClickAction primaryAction;
    private final String badgeText;
    private final boolean selectable;
    private final String title;
    private final boolean featured;
    private final String monthSuffix;
    private final String offersText;
    private final String planChangeMessage;
    private final String planName;
    private final BigDecimal planPrice;
    private final String recommendedText;
    private final boolean visible;
    private final List<ImageItem> options;
    private final BigDecimal basePrice;
    private final String taxIncludedText;
    private final boolean active;
    private final ClickAction secondaryAction;
    private final boolean promoted;
    private final boolean enabled;

    public PlanDetails2() {
        // Mask 0x00ffffff sets the low 24 bits, one for each defaultable argument, so every
        // placeholder null or false here is replaced. The result has an empty plan name, a zero
        // plan price, empty strings for the six trailing texts and false flags. Both actions are
        // no-op RunnableActions, not null.
        this(null, null, null, null, null, null, null, false, null, null, null, false,
                null, false, false, false, false, false,
                null, null, null, null, null, null,
                0x00ffffff, null);
    }

    // ignoredText and ignoredFlag are accepted but not stored.
    public PlanDetails2(String planName, BigDecimal basePrice, BigDecimal planPrice,
                        String title, String subtitle, String caption, List<ImageItem> options,
                        boolean selectable, String badgeText, ClickAction primaryAction, ClickAction secondaryAction,
                        boolean promoted, String ignoredText, boolean enabled, boolean visible, boolean ignoredFlag,
                        boolean active, boolean featured, String recommendedText, String taxIncludedText,
                        String autopayText, String offersText, String monthSuffix, String planChangeMessage) {
        // Each argument is stored unchanged. These checks throw before any field is set if
        // planName, planPrice or any of the six trailing texts is null. basePrice, title,
        // subtitle, caption, options, badgeText and both actions may be null.
        Intrinsics.checkNotNullParameter(planName, "planName");
        Intrinsics.checkNotNullParameter(planPrice, "planPrice");
        Intrinsics.checkNotNullParameter(recommendedText, "recommendedText");
        Intrinsics.checkNotNullParameter(taxIncludedText, "taxIncludedText");
        Intrinsics.checkNotNullParameter(autopayText, "autopayText");
        Intrinsics.checkNotNullParameter(offersText, "offersText");
        Intrinsics.checkNotNullParameter(monthSuffix, "monthSuffix");
        Intrinsics.checkNotNullParameter(planChangeMessage, "planChangeMessage");
        this.planName = planName;
        this.basePrice = basePrice;
        this.planPrice = planPrice;
        this.title = title;
        this.subtitle = subtitle;
        this.caption = caption;
        this.options = options;
        this.selectable = selectable;
        this.badgeText = badgeText;
        this.primaryAction = primaryAction;
        this.secondaryAction = secondaryAction;
        this.promoted = promoted;
        this.enabled = enabled;
        this.visible = visible;
        this.active = active;
        this.featured = featured;
        this.recommendedText = recommendedText;
        this.taxIncludedText = taxIncludedText;
        this.autopayText = autopayText;
        this.offersText = offersText;
        this.monthSuffix = monthSuffix;
        this.planChangeMessage = planChangeMessage;
    }

    // Default-arguments constructor: each set bit in mask replaces the matching argument with its default.
    public PlanDetails2(String planName, BigDecimal basePrice, BigDecimal planPrice,
                        String title, String subtitle, String caption, List options,
                        boolean selectable, String badgeText, ClickAction primaryAction,
                        ClickAction secondaryAction, boolean promoted, String ignoredText,
                        boolean enabled, boolean visible, boolean ignoredFlag, boolean active, boolean featured,
                        String recommendedText, String taxIncludedText, String autopayText, String offersText, String monthSuffix,
                        String planChangeMessage, int mask, DefaultConstructorMarker marker) {
        // Bit n of mask stands for argument n, counting from zero in declaration order. For
        // example, mask 4 | 512 = 516 keeps every given value except two: planPrice becomes
        // BigDecimal.ZERO, and primaryAction becomes a new RunnableAction around
        // NoOpActionA.INSTANCE. A fresh RunnableAction is made on each call. marker is not read.
        this(
                (mask & 1) != 0 ? "" : planName,
                (mask & 2) != 0 ? null : basePrice,
                (mask & 4) != 0 ? BigDecimal.ZERO : planPrice,
                (mask & 8) != 0 ?  (String) null : title,
                (mask & 16) != 0 ?  (String) null : subtitle,
                (mask & 32) != 0 ?  (String) null : caption,
                (mask & 64) != 0 ? (List) null : options,
                (mask & 128) != 0 ? false : selectable,
                (mask & 256) != 0 ?  (String) null : badgeText,
                (mask & 512) != 0 ? new RunnableAction(NoOpActionA.INSTANCE) : primaryAction,
                (mask & 1024) != 0 ? new RunnableAction(NoOpActionB.INSTANCE) : secondaryAction,
                (mask & 2048) != 0 ? false : promoted,
                (mask & 4096) != 0 ? "" : ignoredText,
                (mask & 8192) != 0 ? false : enabled,
                (mask & 16384) != 0 ? false : visible,
                (32768 & mask) != 0 ? false : ignoredFlag,
                (65536 & mask) != 0 ? false : active,
                (131072 & mask) != 0 ? false : featured,
                (262144 & mask) != 0 ? "" : recommendedText,
                (524288 & mask) != 0 ? "" : taxIncludedText,
                (1048576 & mask) != 0 ? "" : autopayText,
                (2097152 & mask) != 0 ? "" : offersText,
                (4194304 & mask) != 0 ? "" : monthSuffix,
                (8388608 & mask) != 0 ? "" : planChangeMessage);
    }

    public final boolean isPromoted() {
        return this.promoted;
    }

    @Override
    public ClickAction getClickListener() {
        // Delegates to ListItemDefaults.getDefaultLongClickListener. Neither primaryAction nor
        // secondaryAction is read here.
        return ListItem.ListItemDefaults.getDefaultLongClickListener(this);
    }

    @Override
    public boolean isSelectable() {
        // Selectability comes from ListItemDefaults and ignores the stored selectable field, which
        // is read only by isSelectable2 and isEmpty.
        return ListItem.ListItemDefaults.isDefaultSelectable(this);
    }

    @Override
    public ClickAction getLongClickListener() {
        // Returns the stored secondaryAction. It is a no-op RunnableAction when the item is built
        // with bit 1024 set, and may be null when passed in directly.
        return this.secondaryAction;
    }

    public final String getAutopayText() {
        return this.autopayText;
    }


    public final String getSubtitle() {
        return this.subtitle;
    }

    public final String getCaption() {
        return this.caption;
    }

    public final ClickAction getPrimaryAction() {
        return this.primaryAction;
    }

    public final String getBadgeText() {
        return this.badgeText;
    }

    public final boolean isSelectable2() {
        return this.selectable;
    }

    public final String getTitle() {
        return this.title;
    }

    public final boolean isFeatured() {
        return this.featured;
    }

    public final String getMonthSuffix() {
        return this.monthSuffix;
    }

    public final String getOffersText() {
        return this.offersText;
    }

    public final String getPlanChangeMessage() {
        return this.planChangeMessage;
    }

    public final String getPlanName() {
        return this.planName;
    }

    public final BigDecimal getPlanPrice() {
        return this.planPrice;
    }

    public final String getRecommendedText() {
        return this.recommendedText;
    }

    public final boolean isVisible() {
        return this.visible;
    }

    public final List<ImageItem> getOptions() {
        return this.options;
    }

    public final BigDecimal getBasePrice() {
        return this.basePrice;
    }

    public final String getTaxIncludedText() {
        return this.taxIncludedText;
    }

    public final boolean isActive() {
        return this.active;
    }

    public final boolean isEmpty() {
        // True only when the nine fields from planName through badgeText all hold their mask
        // defaults, so an item from the no-argument constructor is empty. The later texts, flags
        // and actions are not checked. planPrice is compared with BigDecimal.equals, which counts
        // scale, so a price of 0.00 makes the item non-empty while 0 does not.
        return this.planName.length() == 0 && this.basePrice == null && Intrinsics.areEqual(this.planPrice, BigDecimal.ZERO) && this.title == null && this.subtitle == null && this.caption == null && this.options == null && !this.selectable && this.badgeText == null;
    }

    public final boolean isEnabled() {
        return this.enabled;
    }

}
