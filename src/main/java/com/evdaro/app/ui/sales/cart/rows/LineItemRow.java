/*
 * Describes one priced line in the cart: a bullet, a color int, a label, two amount strings, a
 * description, legal text, and an icon action taking two strings. The mask constructor replaces
 * unset arguments with empty strings, Color.BLACK and DefaultLineAction, so a row built with no
 * arguments has no null fields and a callable icon action. Fields have no setters and keep their
 * constructor values.
 */
package com.evdaro.app.ui.sales.cart.rows;

import android.graphics.Color;

import com.evdaro.app.ui.base.list.ClickAction;
import com.evdaro.app.ui.base.list.ListItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class LineItemRow implements ListItem {

    private String lineBullet;
    /**
     * A packed ARGB int as used by android.graphics.Color; Color.BLACK is 0xFF000000 with full
     * alpha, whereas a raw 0 would be fully transparent.
     */
    private int lineColor;
    private String lineLabel;
    private String lineColumnOneAmount;
    private String lineColumnTwoAmount;
    private String lineDescription;
    private String lineLegalese;
    /**
     * The DefaultLineAction default names its two parameters description and legalese and ignores
     * both.
     */
    private Function2<? super String, ? super String, Unit> lineIconAction;

    /**
     * Mask 255 sets all eight bits, so every argument is replaced, including the 0 passed for
     * lineColor. The color becomes Color.BLACK and the icon action becomes the no-op
     * DefaultLineAction.
     */
    public LineItemRow() {
        this(null, 0, null, null, null, null, null, null, 255, null);
    }

    /**
     * Stores each argument as given with no null checks; only the mask constructor supplies
     * defaults. For example, mask 6 there sets bits 2 and 4, so color becomes Color.BLACK and
     * label becomes empty while the other six arguments pass through unchanged.
     */
    public LineItemRow(String lineBullet, int lineColor, String lineLabel, String lineColumnOneAmount, String lineColumnTwoAmount, String lineDescription, String lineLegalese, Function2<? super String, ? super String, Unit> lineIconAction) {
        this.lineBullet = lineBullet;
        this.lineColor = lineColor;
        this.lineLabel = lineLabel;
        this.lineColumnOneAmount = lineColumnOneAmount;
        this.lineColumnTwoAmount = lineColumnTwoAmount;
        this.lineDescription = lineDescription;
        this.lineLegalese = lineLegalese;
        this.lineIconAction = lineIconAction;
    }

    // Arguments whose bit is set in mask are replaced by their defaults (color defaults to opaque black).
    public LineItemRow(String lineBullet, int lineColor, String lineLabel, String lineColumnOneAmount, String lineColumnTwoAmount, String lineDescription, String lineLegalese, Function2 lineIconAction, int mask, DefaultConstructorMarker marker) {
        // Bits follow parameter order: 1 bullet, 2 color, 4 label, 8 and 16 the two amounts, 32
        // description, 64 legalese, 128 icon action.
        this((mask & 1) != 0 ? "" : lineBullet, (mask & 2) != 0 ? Color.BLACK : lineColor, (mask & 4) != 0 ? "" : lineLabel, (mask & 8) != 0 ? "" : lineColumnOneAmount, (mask & 16) != 0 ? "" : lineColumnTwoAmount, (mask & 32) != 0 ? "" : lineDescription, (mask & 64) != 0 ? "" : lineLegalese, (mask & 128) != 0 ? DefaultLineAction.INSTANCE : lineIconAction);
    }

    @Override
    public ClickAction getClickListener() {
        return ListItem.ListItemDefaults.getDefaultLongClickListener(this);
    }

    @Override
    public boolean isSelectable() {
        return ListItem.ListItemDefaults.isDefaultSelectable(this);
    }

    @Override
    public ClickAction getLongClickListener() {
        return ListItem.ListItemDefaults.getDefaultClickListener(this);
    }

    public final String getLineBullet() {
        return this.lineBullet;
    }

    /**
     * Callers get whatever int was stored, including 0 if it was passed explicitly without the
     * color bit set.
     */
    public final int getLineColor() {
        return this.lineColor;
    }

    public final String getLineColumnOneAmount() {
        return this.lineColumnOneAmount;
    }

    public final String getLineColumnTwoAmount() {
        return this.lineColumnTwoAmount;
    }

    public final String getLineDescription() {
        return this.lineDescription;
    }

    public final Function2<String, String, Unit> getLineIconAction() {
        // The unchecked cast narrows the stored wildcard type to Function2<String, String, Unit>;
        // the same object is returned, so a lambda declared over wider parameter types comes back
        // under this narrower type.
        return (Function2<String, String, Unit>) this.lineIconAction;
    }

    public final String getLineLabel() {
        return this.lineLabel;
    }

    public final String getLineLegalese() {
        return this.lineLegalese;
    }
}
