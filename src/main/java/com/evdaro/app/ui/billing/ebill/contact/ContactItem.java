/*
 * Holds one contact's name, phone and subtitle as a list row. The click action given to the
 * constructor is exposed as the row's long-click action, while tap handling and selectability fall
 * back to the ListItem defaults.
 */
package com.evdaro.app.ui.billing.ebill.contact;

import com.evdaro.app.ui.base.list.ClickAction;
import com.evdaro.app.ui.base.list.ListItem;

import kotlin.jvm.internal.Intrinsics;

/**
 * List row for one contact. Only phone is passed to checkNotNullParameter in the constructor; name and subtitle are
 * stored as given.
 */
public final class ContactItem implements ListItem {
    private final String name;
    private final String phone;
    private final String subtitle;
    /**
     * Returned by getLongClickListener; getClickListener does not use it.
     */
    private final ClickAction destination;

    public ContactItem(String name, String phone, String subtitle, ClickAction clickListener) {
        Intrinsics.checkNotNullParameter(phone, "phone");
        this.name = name;
        this.phone = phone;
        this.subtitle = subtitle;
        this.destination = clickListener;
    }

    @Override
    public ClickAction getClickListener() {
        return ListItem.DefaultImpls.getClickListener(this);
    }

    @Override
    public boolean isSelectable() {
        return ListItem.DefaultImpls.isSelectable(this);
    }

    @Override
    public ClickAction getLongClickListener() {
        return this.destination;
    }

    /**
     * Exposes the subtitle constructor argument under the name reference.
     */
    public final String getReference() {
        return this.subtitle;
    }

    public final String getPhone() {
        return phone;
    }

    public final String getName() {
        return name;
    }
}
