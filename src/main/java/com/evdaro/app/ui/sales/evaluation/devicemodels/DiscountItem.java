/*
 * Turns MAC, non-MAC and package discount records into immutable DiscountItem rows and returns
 * them ordered by display priority. A DiscountItemBuilder keeps one mutable list; each add method
 * filters and normalises one kind of record, appends rows to that list and returns the builder, so
 * the calls can be chained. build sorts that list in place and returns it, so it belongs after the
 * add calls. A missing priority becomes Integer.MAX_VALUE, which puts those rows after every row
 * that has one.
 */
package com.evdaro.app.ui.sales.evaluation.devicemodels;

import com.evdaro.app.resources.ResourceHelper;
import com.evdaro.app.util.ViewTextHelper;
import com.evdaro.care.R;
import com.evdaro.core.sales.entities.CartPackage;
import com.evdaro.core.sales.entities.lookup.MacDiscount;
import com.evdaro.core.sales.entities.lookup.NonMacDiscount;

import org.jetbrains.annotations.NotNull;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

/**
 * A discount shown in a list, built from MAC, non-MAC or package discounts
 * */
public final class DiscountItem {
    /**
     * Holds the MAC id, the non-MAC discount id or the package promotion id; only the package case
     * can be empty.
     */
    private final String id;
    private final String title;
    /**
     * Null when no MAC status applies; non-MAC and package rows hold an empty string instead.
     */
    private final String statusText;
    private final String description;
    private final String legalese;
    private final String instructions;
    /**
     * Lower values sort first in build; the builder stores Integer.MAX_VALUE when the source has
     * none, so rows from the builder never hold null here.
     */
    private final Integer displayPriority;
    private final BigDecimal amount;
    /**
     * True only for MAC rows whose status is SYSTEM_REMOVED_MAC.
     */
    private final boolean systemRemoved;
    /**
     * Every MAC and non-MAC row gets true whatever its amount; only package rows compare the
     * amount with zero.
     */
    private final boolean hasPositiveAmount;
    /**
     * True for MAC and non-MAC rows; for package rows, true when the discount has recurring info.
     */
    private final boolean recurring;
    /**
     * True for MAC rows, false for non-MAC rows, and the caller's flag for package rows.
     */
    private final boolean enabled;

    /**
     * Only id, title and amount are checked, and each throws at once if null; the text fields and
     * displayPriority may be null.
     */
    public DiscountItem(
            final String id,
            final String title,
            final String statusText,
            final String description,
            final String legalese,
            final String instructions,
            final Integer displayPriority,
            final BigDecimal amount,
            final boolean systemRemoved,
            final boolean hasPositiveAmount,
            final boolean recurring,
            final boolean enabled
    ) {
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(amount, "amount");
        this.id = id;
        this.title = title;
        this.statusText = statusText;
        this.description = description;
        this.legalese = legalese;
        this.instructions = instructions;
        this.displayPriority = displayPriority;
        this.amount = amount;
        this.systemRemoved = systemRemoved;
        this.hasPositiveAmount = hasPositiveAmount;
        this.recurring = recurring;
        this.enabled = enabled;
    }

    public final BigDecimal getAmount() {
        return amount;
    }

    public final String getDescription() {
        return description;
    }

    public final String getStatusText() {
        return statusText;
    }

    public final String getId() {
        return id;
    }

    public final String getInstructions() {
        return instructions;
    }

    public final String getLegalese() {
        return legalese;
    }

    public final Integer getDisplayPriority() {
        return displayPriority;
    }

    public final boolean isRecurring() {
        return recurring;
    }

    public final boolean hasPositiveAmount() {
        return hasPositiveAmount;
    }

    public final String getTitle() {
        return title;
    }

    public final boolean isEnabled() {
        return enabled;
    }

    public final boolean isSystemRemoved() {
        return systemRemoved;
    }

    /**
     * Collects rows from any mix of the three add methods into one list, where they keep their
     * arrival order until build sorts them. build hands out this same list, so later add calls
     * also change a list already returned.
     */
    public static final class DiscountItemBuilder {
        private final List<DiscountItem> items;
        private final ResourceHelper resourceStringManager;

        public DiscountItemBuilder(@NotNull ResourceHelper resourceStringManager) {
            Intrinsics.checkNotNullParameter(resourceStringManager, "resourceStringManager");
            this.resourceStringManager = resourceStringManager;
            this.items = new ArrayList();
        }

        // The arguments are passed on as the format values
        private final String formatString(int resId, Object... args) {
            return resourceStringManager.getStringFormatted(resId, args);
        }

        /**
         * Adds MAC discounts to the list being built
         * */
        public final DiscountItemBuilder addMacDiscounts(List<MacDiscount> macAndMmDiscounts) {
            // A null or empty input adds nothing and returns the builder for chaining.
            if(macAndMmDiscounts == null || macAndMmDiscounts.isEmpty()) {
                return this;
            }
            // Default priority for records without one, so those rows sort after every row with a
            // priority.
            int maxPriority = Integer.MAX_VALUE;
            for(MacDiscount macDiscount:macAndMmDiscounts) {
                // A record with no title is skipped before any other field is read.
                if(macDiscount.getTitle() == null || macDiscount.getTitle().length() == 0) {
                    continue;
                }
                String title = macDiscount.getTitle();
                // Null description, legalese and instructions become empty strings; statusText
                // stays null unless a status below sets it.
                String description = macDiscount.getDescription() == null ? "" : macDiscount.getDescription();
                String legalese = macDiscount.getLegalese() == null ? "" : macDiscount.getLegalese();
                String htmlToPlainText = ViewTextHelper.htmlToPlainText(macDiscount.getInstructions() == null ? "" : macDiscount.getInstructions());
                Integer displayPriority = macDiscount.getDisplayPriority();
                int priority = displayPriority != null ? displayPriority : maxPriority;
                MacDiscount.MacStatus macStatus = macDiscount.getMacStatus();
                String statusText = null;
                boolean systemRemoved = false;
                // A null status leaves statusText null and systemRemoved false.
                if(macStatus != null) {
                    switch(macStatus) {
                        case NEW_MAC: {
                            // Status text is only built for a present, non-zero applied count: a
                            // count of 2 formats new_mac_applied_count with 2 and the duration,
                            // while a count of 0 leaves the status null.
                            if(macDiscount.getAppliedCount() != null) {
                                Integer appliedCount = macDiscount.getAppliedCount();
                                if(appliedCount == null || appliedCount.intValue() != 0) {
                                    statusText = formatString(R.string.new_mac_applied_count, macDiscount.getAppliedCount(), macDiscount.getDuration());
                                }
                            }
                            break;
                        }
                        case CARRY_FORWARD_MAC: {
                            // Needs a non-empty expiration date, which is the only value formatted
                            // into carry_forward_mac_expires.
                            if(macDiscount.getExpirationDate() != null && macDiscount.getExpirationDate().length() > 0) {
                                statusText = formatString(R.string.carry_forward_mac_expires, macDiscount.getExpirationDate());
                            }
                            break;
                        }
                        case SYSTEM_REMOVED_MAC: {
                            systemRemoved = true;
                            break;
                        }
                    }
                }
                // A row is added only when the MAC id is non-empty and the amount is present; each
                // added row is marked positive, recurring and enabled.
                if(macDiscount.getMacId() != null && macDiscount.getMacId().length() > 0 && title != null && title.length() > 0 && macDiscount.getAmount() != null) {
                    this.items.add(new DiscountItem(macDiscount.getMacId(), title, statusText, description, legalese, htmlToPlainText, Integer.valueOf(priority), macDiscount.getAmount(), systemRemoved, true, true, true));
                }
            }
            return this;
        }

        /**
         * Adds non-MAC discounts to the list being built
         * */
        public final DiscountItemBuilder addNonMacDiscounts(List<NonMacDiscount> nonMacDiscounts) {
            if(nonMacDiscounts == null || nonMacDiscounts.isEmpty()) {
                return this;
            }

            for(final NonMacDiscount nonMac:nonMacDiscounts) {
                // Rows need a non-empty discount id; title and text fields fall back to empty
                // strings and a missing amount to zero.
                if(nonMac.getDiscountId() != null && nonMac.getDiscountId().length() > 0) {
                    // Non-MAC rows have empty status text, are never system removed, are marked
                    // positive and recurring, and are created disabled.
                    items.add(new DiscountItem(
                       nonMac.getDiscountId() == null ? "" : nonMac.getDiscountId(),
                       nonMac.getTitle() == null ? "" : nonMac.getTitle(),
                       "",
                       nonMac.getDescription() == null ? "" : nonMac.getDescription(),
                       nonMac.getLegalese() == null ? "" : nonMac.getLegalese(),
                       ViewTextHelper.htmlToPlainText(nonMac.getInstructions() == null ? "" : nonMac.getInstructions()),
                       nonMac.getDisplayPriority() != null ? nonMac.getDisplayPriority() : Integer.MAX_VALUE,
                       nonMac.getDiscountAmount() == null ? BigDecimal.ZERO : nonMac.getDiscountAmount(),
                       false,
                       true,
                      true,
                       false
                    ));
                }
            }

            return this;
        }

        /**
         * Adds package discounts to the list being built
         * */
        public final DiscountItemBuilder addPackageDiscounts(List<CartPackage.SubPackage.Plan.Discount> packageDiscounts, boolean enabled) {
            int maxPriority = Integer.MAX_VALUE;
            if(packageDiscounts == null || packageDiscounts.isEmpty()) {
                return this;
            }

            for(final CartPackage.SubPackage.Plan.Discount packageDiscount:packageDiscounts) {
                // Only the title is required; a missing promotion id gives an empty id, so several
                // such rows can share it.
                if(packageDiscount.getTitle() != null && packageDiscount.getTitle().length() > 0) {
                    // hasPositiveAmount uses compareTo, so 0.00 or a negative amount counts as not
                    // positive; recurring depends only on whether recurring info exists.
                    items.add(new DiscountItem(
                      packageDiscount.getPromotionId() == null ? "" : packageDiscount.getPromotionId(),
                      packageDiscount.getTitle() == null ? "" : packageDiscount.getTitle(),
                      "",
                      packageDiscount.getDescription() == null ? "" : packageDiscount.getDescription(),
                      packageDiscount.getLegalese() == null ? "" : packageDiscount.getLegalese(),
                      ViewTextHelper.htmlToPlainText(packageDiscount.getInstructions() == null ? "" : packageDiscount.getInstructions()),
                      packageDiscount.getDisplayPriority() != null ? packageDiscount.getDisplayPriority() : maxPriority,
                      packageDiscount.getAmount() == null ? BigDecimal.ZERO : packageDiscount.getAmount(),
                      false,
                      packageDiscount.getAmount() != null && packageDiscount.getAmount().compareTo(BigDecimal.ZERO) > 0,
                      packageDiscount.getRecurringInfo() != null,
                   enabled)
                    );
                }
            }

            return this;
        }

        /**
         * Sorts the builder's own list in place by ascending priority and returns it, not a copy;
         * the stable sort keeps equal priorities in the order they were added, and a second call
         * sorts the same list again.
         */
        public final List<DiscountItem> build() {
            CollectionsKt.sortWith(items, DisplayPriorityComparator.INSTANCE);
            return items;
        }

        // Uses false for enabled when bit 2 of mask is set
        public static DiscountItemBuilder addPackageDiscountsDefault(DiscountItemBuilder builder, List list, boolean z, int mask, Object obj) {
            // mask 2 or 3 forces enabled to false, mask 0 or 1 passes z through; obj is not read.
            return builder.addPackageDiscounts(list, (mask & 2) != 0 ? false : z);
        }
    }
}
