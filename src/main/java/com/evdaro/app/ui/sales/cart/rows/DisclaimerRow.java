/*
 * Holds the display data for one disclaimer line in the cart: a bullet, a label, two column
 * amounts, a description, legal text and a two-argument icon action. The fields are set only
 * through the constructors, because the class has no setters even though its fields are not final.
 * The no-arg constructor passes mask 127, which replaces all seven arguments. That leaves six
 * empty strings and NoOpLineIconAction.INSTANCE as the action.
 */
package com.evdaro.app.ui.sales.cart.rows;

import com.evdaro.app.ui.base.list.ClickAction;
import com.evdaro.app.ui.base.list.ListItem;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class DisclaimerRow implements ListItem {
    private String lineBullet;
    private String lineLabel;
    private String lineColumnOneAmount;
    private String lineColumnTwoAmount;
    private String lineDescription;
    private String lineLegalese;
    /**
     * Takes two strings, which NoOpLineIconAction names description and legalese; the getter
     * narrows the wildcard type to Function2<String, String, Unit> with an unchecked cast.
     */
    private Function2<? super String, ? super String, Unit> lineIconAction;

    public DisclaimerRow() {
        this(null, null, null, null, null, null, null, 127, null);
    }

    public DisclaimerRow(String lineBullet, String lineLabel, String lineColumnOneAmount, String lineColumnTwoAmount, String lineDescription, String lineLegalese, Function2<? super String, ? super String, Unit> lineIconAction) {
        Intrinsics.checkNotNullParameter(lineBullet, "lineBullet");
        Intrinsics.checkNotNullParameter(lineLabel, "lineLabel");
        Intrinsics.checkNotNullParameter(lineColumnOneAmount, "lineColumnOneAmount");
        Intrinsics.checkNotNullParameter(lineColumnTwoAmount, "lineColumnTwoAmount");
        Intrinsics.checkNotNullParameter(lineDescription, "lineDescription");
        Intrinsics.checkNotNullParameter(lineLegalese, "lineLegalese");
        // Like the string fields, the action must be non-null; callers who have no action get the
        // no-op default only through the mask constructor.
        Intrinsics.checkNotNullParameter(lineIconAction, "lineIconAction");
        this.lineBullet = lineBullet;
        this.lineLabel = lineLabel;
        this.lineColumnOneAmount = lineColumnOneAmount;
        this.lineColumnTwoAmount = lineColumnTwoAmount;
        this.lineDescription = lineDescription;
        this.lineLegalese = lineLegalese;
        this.lineIconAction = lineIconAction;
    }

    // Each set bit in mask replaces the matching argument with its default value.
    public DisclaimerRow(String lineBullet, String lineLabel, String lineColumnOneAmount, String lineColumnTwoAmount, String lineDescription, String lineLegalese, Function2 lineIconAction, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        // Bit 64 selects the shared NoOpLineIconAction.INSTANCE rather than a new object, so every
        // defaulted row holds the same action. Example: mask 96 (32 + 64) clears lineLegalese to
        // "" and installs the no-op action.
        this((mask & 1) != 0 ? "" : lineBullet, (mask & 2) != 0 ? "" : lineLabel, (mask & 4) != 0 ? "" : lineColumnOneAmount, (mask & 8) != 0 ? "" : lineColumnTwoAmount, (mask & 16) != 0 ? "" : lineDescription, (mask & 32) == 0 ? lineLegalese : "", (mask & 64) != 0 ? NoOpLineIconAction.INSTANCE : lineIconAction);
    }

    @Override // com.evdaro.app.ui.base.list.ListItem
    public ClickAction getClickListener() {
        // Here both getClickListener and getLongClickListener return
        // ListItemDefaults.getDefaultClickListener for this row.
        return ListItem.ListItemDefaults.getDefaultClickListener(this);
    }

    public final String getLineBullet() {
        return this.lineBullet;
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
        return (Function2<String, String, Unit>) this.lineIconAction;
    }

    public final String getLineLabel() {
        return this.lineLabel;
    }

    public final String getLineLegalese() {
        return this.lineLegalese;
    }

    @Override // com.evdaro.app.ui.base.list.ListItem
    public boolean isSelectable() {
        return ListItem.ListItemDefaults.isDefaultSelectable(this);
    }

    @Override // com.evdaro.app.ui.base.list.ListItem
    public ClickAction getLongClickListener() {
        return ListItem.ListItemDefaults.getDefaultClickListener(this);
    }
}
