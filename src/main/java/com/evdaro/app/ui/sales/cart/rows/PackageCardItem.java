/*
 * Bundles the data for one package card row: identifying strings, two display labels, a
 * details-button label, and two callbacks it hands out through getters, one for plan details and
 * one for a more-options popup. Every value is fixed at construction; the constructor accepts
 * wildcard-typed functions and lists so callers can pass looser types, then casts them to the
 * field types. Click, long-click and selectability come from the ListItem defaults.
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

public final class PackageCardItem implements com.evdaro.app.ui.base.list.ListItem {
    private final String packageId;
    private final String packageType;
    private final String cardLabel;
    private final String cardItem;
    private final String detailsBtnLabel;
    /**
     * Takes a String and returns Unit; the item stores it for whoever binds the row and never
     * calls it.
     */
    private final Function1<String, Unit> showChangePlansDetailsAction;
    /**
     * Each pair joins a String with a callback that takes a String; the list is kept as passed,
     * with no copy.
     */
    private final List<Pair<String, Function1<String, Unit>>> popupOptions;
    /**
     * Takes a View, a String and a list with the same element shape as popupOptions, so the stored
     * options can be passed straight into it.
     */
    private final Function3<View, String, List<? extends Pair<String, ? extends Function1<? super String, Unit>>>, Unit> showMoreOptionsAction;

    public PackageCardItem(String packageId, String packageType, String cardLabel, String cardItem, String detailsBtnLabel, Function1<? super String, Unit> showChangePlansDetailsAction, List<? extends Pair<String, ? extends Function1<? super String, Unit>>> popupOptions, Function3<? super View, ? super String, ? super List<? extends Pair<String, ? extends Function1<? super String, Unit>>>, Unit> showMoreOptionsAction) {
        this.packageId = packageId;
        this.packageType = packageType;
        this.cardLabel = cardLabel;
        this.cardItem = cardItem;
        this.detailsBtnLabel = detailsBtnLabel;
        // Casts narrow the wildcard parameter types to the stored field types
        this.showChangePlansDetailsAction = (Function1<String, Unit>) showChangePlansDetailsAction;
        // Casting through the raw List lets the compiler accept a cast between these parameterized
        // types; since generics are erased, no element is checked at runtime.
        this.popupOptions = (List<Pair<String, Function1<String, Unit>>>) (List) popupOptions;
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

    public final String getCardItem() {
        return cardItem;
    }

    public final String getCardLabel() {
        return cardLabel;
    }

    public final String getDetailsBtnLabel() {
        return detailsBtnLabel;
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

    public final Function1<String, Unit> getShowChangePlansDetailsAction() {
        return showChangePlansDetailsAction;
    }

    public final Function3<View, String, List<? extends Pair<String, ? extends Function1<? super String, Unit>>>, Unit> getShowMoreOptionsAction() {
        return showMoreOptionsAction;
    }
}
