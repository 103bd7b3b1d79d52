/*
 * Holds the data for a package details row: package id and type strings, an accessory name and
 * image path, a labelled quantity, a labelled due-today amount, and popup options with a
 * more-options callback. All values are fixed at construction, and the constructor casts its
 * wildcard-typed arguments to the narrower field types. Click, long-click and selectability come
 * from the ListItem defaults.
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

public final class PackageDetailsItem implements com.evdaro.app.ui.base.list.ListItem {
    private final String packageId;
    private final String packageType;
    private final String accessoryName;
    /**
     * A path string only; this item does no loading or checking of it.
     */
    private final String accessoryImagePath;
    private final String quantityLabel;
    /**
     * Primitive int, so unlike the String fields it can never be null; no range is enforced, so
     * zero or negative values pass through unchanged.
     */
    private final int quantity;
    private final String dueTodayLabel;
    /**
     * Held as text rather than a number, so any formatting happens before the item is built and no
     * arithmetic is done here.
     */
    private final String dueTodayAmount;
    private final List<Pair<String, Function1<String, Unit>>> popupOptions;
    /**
     * Its third parameter has the same element shape as popupOptions, so getPopupOptions() can be
     * handed straight to it.
     */
    private final Function3<View, String, List<? extends Pair<String, ? extends Function1<? super String, Unit>>>, Unit> showMoreOptionsAction;

    public PackageDetailsItem(String packageId, String packageType, String accessoryName, String accessoryImagePath, String quantityLabel, int quantity, String dueTodayLabel, String dueTodayAmount, List<? extends Pair<String, ? extends Function1<? super String, Unit>>> popupOptions, Function3<? super View, ? super String, ? super List<? extends Pair<String, ? extends Function1<? super String, Unit>>>, Unit> showMoreOptionsAction) {
        this.packageId = packageId;
        this.packageType = packageType;
        this.accessoryName = accessoryName;
        this.accessoryImagePath = accessoryImagePath;
        this.quantityLabel = quantityLabel;
        this.quantity = quantity;
        this.dueTodayLabel = dueTodayLabel;
        this.dueTodayAmount = dueTodayAmount;
        // Raw casts narrow the wildcard parameter types to the stored field types
        this.popupOptions = (List<Pair<String, Function1<String, Unit>>>) (List) popupOptions;
        // The raw Function3 step lets the compiler accept a cast between these differently bounded
        // generic types; because of erasure nothing is checked at runtime.
        this.showMoreOptionsAction = (Function3<View, String, List<? extends Pair<String, ? extends Function1<? super String, Unit>>>, Unit>) (Function3) showMoreOptionsAction;
    }

    @Override
    public ClickAction getClickListener() {
        return ListItem.DefaultImpls.getDefaultClickListener(this);
    }

    @Override
    public boolean isSelectable() {
        return ListItem.DefaultImpls.isSelectable(this);
    }

    @Override
    public ClickAction getLongClickListener() {
        return ListItem.DefaultImpls.getDefaultLongClickListener(this);
    }

    public final String getAccessoryImagePath() {
        return accessoryImagePath;
    }

    public final String getAccessoryName() {
        return accessoryName;
    }

    public final String getDueTodayAmount() {
        return dueTodayAmount;
    }

    public final String getDueTodayLabel() {
        return dueTodayLabel;
    }

    public final String getPackageId() {
        return packageId;
    }

    public final String getPackageType() {
        return packageType;
    }

    public final List<Pair<String, Function1<String, Unit>>> getPopupOptions() {
        return popupOptions;
    }

    public final int getQuantity() {
        return quantity;
    }

    public final String getQuantityLabel() {
        return quantityLabel;
    }

    public final Function3<View, String, List<? extends Pair<String, ? extends Function1<? super String, Unit>>>, Unit> getShowMoreOptionsAction() {
        return showMoreOptionsAction;
    }
}
