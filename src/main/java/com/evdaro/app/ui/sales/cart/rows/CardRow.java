/*
 * Holds the mutable display data for one card-style row in the cart list. Its data is a label,
 * item text, a boolean flag, amounts due today and monthly, a one-argument icon action with a
 * string kept beside it, and a list of nested detail rows. Construction runs from the no-arg
 * constructor through the mask constructor, which fills in defaults, to the full constructor,
 * which rejects null. The setters repeat those null checks, so every reference field stays
 * non-null once the row exists. The ListItem methods all delegate to ListItem.ListItemDefaults.
 */
package com.evdaro.app.ui.sales.cart.rows;

import com.evdaro.app.ui.base.list.ClickAction;
import com.evdaro.app.ui.base.list.ListItem;
import java.util.ArrayList;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class CardRow implements ListItem {
    private String cardLabel;
    private String cardItem;
    private boolean cardFlag;
    private String cardItemDueToday;
    private String cardItemDueMonthly;
    private String cardIconActionParam;
    /**
     * Accepts any function whose parameter is String or a supertype of it; the getter narrows the
     * type back to Function1<String, Unit>.
     */
    private Function1<? super String, Unit> cardIconAction;
    /**
     * Defaults to a new empty ArrayList for each instance, so rows built with defaults do not
     * share one list; the getter hands out this same list object.
     */
    private List<ListItem> detailLineItems;

    public CardRow() {
        // 255 sets all eight mask bits (1 through 128), so every argument is replaced: the five
        // strings become "", the flag false, the action NoOpCardIconAction.INSTANCE and the list a
        // fresh ArrayList. The nulls passed here are never used.
        this(null, null, false, null, null, null, null, null, 255, null);
    }

    public CardRow(String cardLabel, String cardItem, boolean cardFlag, String cardItemDueToday, String cardItemDueMonthly, String cardIconActionParam, Function1<? super String, Unit> cardIconAction, List<ListItem> detailLineItems) {
        // Each check throws as soon as a null reference argument arrives, before any field is
        // assigned; the boolean needs no check.
        Intrinsics.checkNotNullParameter(cardLabel, "cardLabel");
        Intrinsics.checkNotNullParameter(cardItem, "cardItem");
        Intrinsics.checkNotNullParameter(cardItemDueToday, "cardItemDueToday");
        Intrinsics.checkNotNullParameter(cardItemDueMonthly, "cardItemDueMonthly");
        Intrinsics.checkNotNullParameter(cardIconActionParam, "cardIconActionParam");
        Intrinsics.checkNotNullParameter(cardIconAction, "cardIconAction");
        Intrinsics.checkNotNullParameter(detailLineItems, "detailLineItems");
        this.cardLabel = cardLabel;
        this.cardItem = cardItem;
        this.cardFlag = cardFlag;
        this.cardItemDueToday = cardItemDueToday;
        this.cardItemDueMonthly = cardItemDueMonthly;
        this.cardIconActionParam = cardIconActionParam;
        this.cardIconAction = cardIconAction;
        this.detailLineItems = detailLineItems;
    }

    // Each set bit in mask replaces the matching argument with its default value.
    public CardRow(String cardLabel, String cardItem, boolean cardFlag, String cardItemDueToday, String cardItemDueMonthly, String cardIconActionParam, Function1 cardIconAction, List detailLineItems, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        // Bit 32 is tested with == 0 and swapped operands, which gives the same result as the
        // other bits. Example: mask 9 (1 + 8) replaces cardLabel and cardItemDueToday with "" and
        // keeps the other six arguments.
        this((mask & 1) != 0 ? "" : cardLabel, (mask & 2) != 0 ? "" : cardItem, (mask & 4) != 0 ? false : cardFlag, (mask & 8) != 0 ? "" : cardItemDueToday, (mask & 16) != 0 ? "" : cardItemDueMonthly, (mask & 32) == 0 ? cardIconActionParam : "", (mask & 64) != 0 ? NoOpCardIconAction.INSTANCE : cardIconAction, (mask & 128) != 0 ? new ArrayList() : detailLineItems);
    }

    @Override // com.evdaro.app.ui.base.list.ListItem
    public ClickAction getClickListener() {
        return ListItem.ListItemDefaults.getDefaultLongClickListener(this);
    }

    public final Function1<String, Unit> getCardIconAction() {
        // The cast is unchecked and only changes the static type; callers then pass String
        // arguments, which the stored function accepts because its parameter is String or a
        // supertype.
        return (Function1<String, Unit>) this.cardIconAction;
    }

    public final String getCardIconActionParam() {
        return this.cardIconActionParam;
    }

    public final String getCardItem() {
        return this.cardItem;
    }

    public final String getCardItemDueMonthly() {
        return this.cardItemDueMonthly;
    }

    public final String getCardItemDueToday() {
        return this.cardItemDueToday;
    }

    public final boolean getCardFlag() {
        return this.cardFlag;
    }

    public final String getCardLabel() {
        return this.cardLabel;
    }

    public final List<ListItem> getDetailLineItems() {
        // Returns the stored list itself, so changes made through it show up in this row.
        return this.detailLineItems;
    }

    @Override // com.evdaro.app.ui.base.list.ListItem
    public boolean isSelectable() {
        return ListItem.ListItemDefaults.isDefaultSelectable(this);
    }

    public final void setCardIconAction(Function1<? super String, Unit> cardIconAction) {
        // "<set-?>" is the parameter name reported in the error when null is passed; the field
        // keeps its old value in that case.
        Intrinsics.checkNotNullParameter(cardIconAction, "<set-?>");
        this.cardIconAction = cardIconAction;
    }

    public final void setCardIconActionParam(String cardIconActionParam) {
        Intrinsics.checkNotNullParameter(cardIconActionParam, "<set-?>");
        this.cardIconActionParam = cardIconActionParam;
    }

    public final void setCardItem(String cardItem) {
        Intrinsics.checkNotNullParameter(cardItem, "<set-?>");
        this.cardItem = cardItem;
    }

    public final void setCardItemDueMonthly(String cardItemDueMonthly) {
        Intrinsics.checkNotNullParameter(cardItemDueMonthly, "<set-?>");
        this.cardItemDueMonthly = cardItemDueMonthly;
    }

    public final void setCardItemDueToday(String cardItemDueToday) {
        Intrinsics.checkNotNullParameter(cardItemDueToday, "<set-?>");
        this.cardItemDueToday = cardItemDueToday;
    }

    /**
     * No null check is needed, because the field is a primitive.
     */
    public final void setCardFlag(boolean cardFlag) {
        this.cardFlag = cardFlag;
    }

    public final void setCardLabel(String cardLabel) {
        Intrinsics.checkNotNullParameter(cardLabel, "<set-?>");
        this.cardLabel = cardLabel;
    }

    @Override // com.evdaro.app.ui.base.list.ListItem
    public ClickAction getLongClickListener() {
        return ListItem.ListItemDefaults.getDefaultClickListener(this);
    }
}
