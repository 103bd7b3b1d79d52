package com.evdaro.app.base.viewmodel;

import com.evdaro.app.ui.base.list.ClickAction;
import com.evdaro.app.ui.base.list.ListItem;

/**
 * A large section header row: text only, which SectionHeaderLargeDelegate renders apart from the
 * plain TextItem rows. Click, long click and selection come from the ListItem defaults.
 */
public final class TextItem2 implements ListItem {
    private final String text;

    public TextItem2(String text) {
        this.text = text;
    }

    @Override
    public ClickAction getLongClickListener() {
        return ListItem.DefaultImpls.getLongClickListener(this);
    }

    @Override
    public ClickAction getClickListener() {
        return ListItem.DefaultImpls.getClickListener(this);
    }

    @Override
    public boolean isSelectable() {
        return ListItem.DefaultImpls.isSelectable(this);
    }

    public final String getText() {
        return this.text;
    }
}
