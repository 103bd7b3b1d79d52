/*
 * Gathers the data for a taxes-and-fees row: label/value text pairs for estimated taxes, shipping
 * fee and service deposit, a visibility flag for the deposit, title, message and positive-button
 * text for the deposit, and text plus nested list rows for monthly bill estimates. Two callbacks
 * are stored with it, one taking three Strings and one taking two Strings and a list of rows, so
 * binding code can pass the item's own fields into them. Every value is set once in the
 * constructor, and click, long-click and selectability come from the ListItem defaults.
 */
package com.evdaro.app.ui.sales.cart.rows;

import com.evdaro.app.ui.base.list.ClickAction;
import com.evdaro.app.ui.base.list.ListItem;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

public final class TaxesAndFeesItem implements com.evdaro.app.ui.base.list.ListItem {
    private final String taxesAndFeesLabel;
    private final String estimatedTaxesLabel;
    /**
     * Amounts are held as display text, not numbers, so this item does no arithmetic or formatting
     * on them.
     */
    private final String estimatedTaxesValue;
    private final String shippingFeeLabel;
    private final String shippingFeeValue;
    private final String serviceDepositLabel;
    private final String serviceDepositValue;
    /**
     * Only a flag; the deposit label and value are stored whatever its setting.
     */
    private final boolean serviceDepositVisible;
    private final String serviceDepositTitle;
    private final String serviceDepositMessage;
    private final String serviceDepositPositiveButtonText;
    /**
     * Takes three Strings, the same count and type as serviceDepositTitle, serviceDepositMessage
     * and serviceDepositPositiveButtonText; the item stores it and never calls it.
     */
    private final Function3<String, String, String, Unit> serviceDepositAction;
    private final String showMonthlyBillEstimates;
    private final String showEstimatesTitle;
    private final String showEstimatesButton;
    /**
     * Nested rows of any ListItem type, held inside this item.
     */
    private final List<ListItem> showEstimatesLineItems;
    /**
     * Takes two Strings and a list of rows, which matches showEstimatesTitle, showEstimatesButton
     * and showEstimatesLineItems by type; the item only stores it.
     */
    private final Function3<String, String, List<? extends ListItem>, Unit> showMonthlyBillEstimatesAction;

    /**
     * Seventeen arguments in the same order as the field declarations, many of them adjacent
     * Strings, so a swap between neighbouring labels and values compiles without error.
     */
    public TaxesAndFeesItem(String taxesAndFeesLabel, String estimatedTaxesLabel, String estimatedTaxesValue, String shippingFeeLabel, String shippingFeeValue, String serviceDepositLabel, String serviceDepositValue, boolean serviceDepositVisible, String serviceDepositTitle, String serviceDepositMessage, String serviceDepositPositiveButtonText, Function3<? super String, ? super String, ? super String, Unit> serviceDepositAction, String showMonthlyBillEstimates, String showEstimatesTitle, String showEstimatesButton, List<? extends ListItem> showEstimatesLineItems, Function3<? super String, ? super String, ? super List<? extends ListItem>, Unit> showMonthlyBillEstimatesAction) {
        this.taxesAndFeesLabel = taxesAndFeesLabel;
        this.estimatedTaxesLabel = estimatedTaxesLabel;
        this.estimatedTaxesValue = estimatedTaxesValue;
        this.shippingFeeLabel = shippingFeeLabel;
        this.shippingFeeValue = shippingFeeValue;
        this.serviceDepositLabel = serviceDepositLabel;
        this.serviceDepositValue = serviceDepositValue;
        this.serviceDepositVisible = serviceDepositVisible;
        this.serviceDepositTitle = serviceDepositTitle;
        this.serviceDepositMessage = serviceDepositMessage;
        this.serviceDepositPositiveButtonText = serviceDepositPositiveButtonText;
        // Casts narrow the wildcard parameter types to the stored field types
        this.serviceDepositAction = (Function3<String, String, String, Unit>) serviceDepositAction;
        this.showMonthlyBillEstimates = showMonthlyBillEstimates;
        this.showEstimatesTitle = showEstimatesTitle;
        this.showEstimatesButton = showEstimatesButton;
        // The cast neither copies nor checks the list, so getShowEstimatesLineItems() returns the
        // very list that was passed in.
        this.showEstimatesLineItems = (List<ListItem>) showEstimatesLineItems;
        // Going through raw Function3 lets the compiler accept a cast between these differently
        // bounded function types; erasure means nothing is checked at runtime.
        this.showMonthlyBillEstimatesAction = (Function3<String, String, List<? extends ListItem>, Unit>) (Function3) showMonthlyBillEstimatesAction;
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

    public final String getEstimatedTaxesLabel() {
        return estimatedTaxesLabel;
    }

    public final String getEstimatedTaxesValue() {
        return estimatedTaxesValue;
    }

    public final Function3<String, String, String, Unit> getServiceDepositAction() {
        return serviceDepositAction;
    }

    public final String getServiceDepositLabel() {
        return serviceDepositLabel;
    }

    public final String getServiceDepositMessage() {
        return serviceDepositMessage;
    }

    public final String getServiceDepositPositiveButtonText() {
        return serviceDepositPositiveButtonText;
    }

    public final String getServiceDepositTitle() {
        return serviceDepositTitle;
    }

    public final String getServiceDepositValue() {
        return serviceDepositValue;
    }

    public final String getShippingFeeLabel() {
        return shippingFeeLabel;
    }

    public final String getShippingFeeValue() {
        return shippingFeeValue;
    }

    public final String getShowEstimatesButton() {
        return showEstimatesButton;
    }

    public final List<ListItem> getShowEstimatesLineItems() {
        return showEstimatesLineItems;
    }

    public final String getShowEstimatesTitle() {
        return showEstimatesTitle;
    }

    public final String getShowMonthlyBillEstimates() {
        return showMonthlyBillEstimates;
    }

    public final Function3<String, String, List<? extends ListItem>, Unit> getShowMonthlyBillEstimatesAction() {
        return showMonthlyBillEstimatesAction;
    }

    public final boolean getServiceDepositVisible() {
        return serviceDepositVisible;
    }

    public final String getTaxesAndFeesLabel() {
        return taxesAndFeesLabel;
    }
}
