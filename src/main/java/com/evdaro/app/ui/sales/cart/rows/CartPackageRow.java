/*
 * Holds the display data for one package in the cart list as an immutable ListItem: device image,
 * name, subtitle and color/size text, plan and service names with their labels, two due values
 * with labels, a message with image path, a details button label and a shipping-delayed date.
 * Besides text it carries three callbacks that a view binding this row can invoke: one for package
 * details, and one for more options, which takes a View, a String and a list shaped like
 * popupOptions. Every field is final and set once in the constructor, and the getters only return
 * them.
 */
package com.evdaro.app.ui.sales.cart.rows;

import android.view.View;

import com.evdaro.app.ui.base.list.ClickAction;
import com.evdaro.app.ui.base.list.ListItem;

import java.util.List;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

public final class CartPackageRow implements ListItem {

    private final String packageId;
    private final String packageType;
    private final String packageNumber;
    private final String deviceImageUrl;
    private final String deviceName;
    private final String deviceSubTitle;
    private final String deviceColorSize;
    private final String planName;
    private final String serviceName;
    private final String dueTopValue;
    private final String dueTopLabel;
    private final String dueBottomValue;
    private final String dueBottomLabel;
    private final String xpMessage;
    private final String xpImagePath;
    private final String planLabel;
    private final String serviceLabel;
    private final String detailsBtnLabel;
    /**
     * Stored but never called by this class, so invoking it is left to whatever reads
     * getShowCartPackageDetailsAction.
     */
    private final Function1<String, Unit> showCartPackageDetailsAction;
    /**
     * Each pair holds a String and the Function1 to run with a String, the same element shape as
     * the third parameter of showMoreOptionsAction, so this list can be handed straight to it.
     */
    private final List<Pair<String, Function1<String, Unit>>> popupOptions;
    /**
     * Takes a View, a String and an options list and returns Unit; like the details action, this
     * row never calls it itself.
     */
    private final Function3<View, String, List<? extends Pair<String, ? extends Function1<? super String, Unit>>>, Unit> showMoreOptionsAction;
    /**
     * Fixed at construction and read through isHighlighted; nothing in this class changes it.
     */
    private final boolean highlighted;
    private final String shippingDelayedDate;

    /**
     * Accepts wildcard-typed callbacks so Kotlin lambdas with wider parameter types can be passed,
     * and stores each value as given with no null checks.
     */
    public CartPackageRow(String packageId, String packageType, String packageNumber, String deviceImageURL, String deviceName, String deviceSubTitle, String deviceColorSize, String planName, String serviceName, String contractName, String dueTopValue, String dueTopLabel, String dueBottomValue, String dueBottomLabel, String xpMessage, String xpImagePath, String planLabel, String serviceLabel, String detailsBtnLabel, Function1<? super String, Unit> showCartPackageDetailsAction, List<? extends Pair<String, ? extends Function1<? super String, Unit>>> popupOptions, Function3<? super View, ? super String, ? super List<? extends Pair<String, ? extends Function1<? super String, Unit>>>, Unit> showMoreOptionsAction, boolean highlighted, String shippingDelayedDate) {
        this.packageId = packageId;
        this.packageType = packageType;
        this.packageNumber = packageNumber;
        // The parameter is spelled deviceImageURL but is stored in deviceImageUrl, which
        // getDeviceImageUrl returns.
        this.deviceImageUrl = deviceImageURL;
        this.deviceName = deviceName;
        this.deviceSubTitle = deviceSubTitle;
        this.deviceColorSize = deviceColorSize;
        this.planName = planName;
        this.serviceName = serviceName;
        this.dueTopValue = dueTopValue;
        this.dueTopLabel = dueTopLabel;
        this.dueBottomValue = dueBottomValue;
        this.dueBottomLabel = dueBottomLabel;
        this.xpMessage = xpMessage;
        this.xpImagePath = xpImagePath;
        this.planLabel = planLabel;
        this.serviceLabel = serviceLabel;
        this.detailsBtnLabel = detailsBtnLabel;
        // The unchecked cast only narrows the static generic type; the same function object is
        // stored and nothing is converted at run time.
        this.showCartPackageDetailsAction = (Function1<String, Unit>) showCartPackageDetailsAction;
        // Casting through the raw List lets the wildcard list be kept under the exact Pair type
        // that getPopupOptions exposes; the reference is stored, so later changes the caller makes
        // to that list show through this row.
        this.popupOptions = (List<Pair<String, Function1<String, Unit>>>) (List) popupOptions;
        // Casting through the raw Function3 drops the contravariant wildcards on the first two
        // parameters; the same object is kept.
        this.showMoreOptionsAction = (Function3<View, String, List<? extends Pair<String, ? extends Function1<? super String, Unit>>>, Unit>) (Function3) showMoreOptionsAction;
        this.highlighted = highlighted;
        this.shippingDelayedDate = shippingDelayedDate;
    }

    public final String getXpImagePath() {
        return this.xpImagePath;
    }

    public final String getXpMessage() {
        return this.xpMessage;
    }

    /**
     * Both listeners come from ListItemDefaults, so the row adds no handler of its own; its
     * callbacks are exposed only through the getters below.
     */
    @Override
    public ClickAction getClickListener() {
        return ListItem.ListItemDefaults.getDefaultLongClickListener(this);
    }

    @Override
    public boolean isSelectable() {
        // Always true here, while the other cart rows defer to
        // ListItemDefaults.isDefaultSelectable.
        return true;
    }

    @Override
    public ClickAction getLongClickListener() {
        return ListItem.ListItemDefaults.getDefaultClickListener(this);
    }

    public final String getDetailsBtnLabel() {
        return this.detailsBtnLabel;
    }

    public final String getDeviceColorSize() {
        return this.deviceColorSize;
    }

    public final String getDeviceImageUrl() {
        return this.deviceImageUrl;
    }

    public final String getDeviceName() {
        return this.deviceName;
    }

    public final String getDeviceSubTitle() {
        return this.deviceSubTitle;
    }

    public final String getDueBottomLabel() {
        return this.dueBottomLabel;
    }

    public final String getDueBottomValue() {
        return this.dueBottomValue;
    }

    public final String getDueTopLabel() {
        return this.dueTopLabel;
    }

    public final String getDueTopValue() {
        return this.dueTopValue;
    }

    public final String getPackageId() {
        return this.packageId;
    }

    public final String getPackageNumber() {
        return this.packageNumber;
    }

    public final String getPackageType() {
        return this.packageType;
    }

    public final String getPlanLabel() {
        return this.planLabel;
    }

    public final String getPlanName() {
        return this.planName;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made through it reach every holder of
     * this row.
     */
    public final List<Pair<String, Function1<String, Unit>>> getPopupOptions() {
        return this.popupOptions;
    }

    public final String getServiceLabel() {
        return this.serviceLabel;
    }

    public final String getServiceName() {
        return this.serviceName;
    }

    /**
     * Returned exactly as passed in; this class does no date parsing or formatting.
     */
    public final String getShippingDelayedDate() {
        return this.shippingDelayedDate;
    }

    public final Function1<String, Unit> getShowCartPackageDetailsAction() {
        return this.showCartPackageDetailsAction;
    }

    public final Function3<View, String, List<? extends Pair<String, ? extends Function1<? super String, Unit>>>, Unit> getShowMoreOptionsAction() {
        return this.showMoreOptionsAction;
    }

    public final boolean isHighlighted() {
        return this.highlighted;
    }
}
