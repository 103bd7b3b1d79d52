/*
 * Wraps one CardData as a list row whose long-click listener is the given ArgsAction. The click
 * listener and selectability come from the ListItem defaults. Without an equals override, two
 * CardItems are equal only when they are the same instance.
 */
package com.evdaro.app.base.viewmodel;

import com.evdaro.app.actions.ArgsAction;
import com.evdaro.app.ui.base.list.ClickAction;
import com.evdaro.app.ui.base.list.ListItem;
import com.evdaro.core.chat.entities.CardData;

import kotlin.jvm.internal.Intrinsics;

public final class CardItem implements ListItem {
    private final CardData cardData;
    private final ArgsAction action;

    public CardItem(CardData cardData, ArgsAction action) {
        // A null card data throws here, reported under the parameter name "label".
        Intrinsics.checkNotNullParameter(cardData, "label");
        Intrinsics.checkNotNullParameter(action, "action");
        this.cardData = cardData;
        this.action = action;
    }

    @Override
    public ArgsAction getLongClickListener() {
        return this.action;
    }

    @Override
    public ClickAction getClickListener() {
        return ListItem.DefaultImpls.getClickListener(this);
    }

    @Override
    public boolean isSelectable() {
        return ListItem.DefaultImpls.isSelectable(this);
    }

    public final CardData getCardData() {
        return this.cardData;
    }
}
