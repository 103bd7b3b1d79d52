/*
 * Immutable list row for contact details (name, phone, email, address), with a title, an
 * incomplete-state label and a long-press action. hasEmptyRequiredFields tells callers whether any
 * of the four details is missing.
 */
package com.evdaro.app.ui.sales.checkout.choice;

import com.evdaro.app.ui.base.list.ClickAction;
import com.evdaro.app.ui.base.list.ListItem;

public final class ContactItem implements ListItem {
    private final String title;
    private final String name;
    private final String phone;
    private final String email;
    /**
     * address has no getter; only hasEmptyRequiredFields reads it.
     */
    private final String address;
    private final String incompleteLabel;
    private final ClickAction action;

    public ContactItem(
        String title,
        String name,
        String phone,
        String email,
        String address,
        String incompleteLabel,
        ClickAction action
    ) {
        this.title = title;
        this.name = name;
        this.phone = phone;
        this.email = email;
        this.address = address;
        this.incompleteLabel = incompleteLabel;
        this.action = action;
    }

    public final String getEmail() { return this.email; }
    public final String getIncompleteLabel() { return this.incompleteLabel; }
    public final String getName() { return this.name; }
    public final String getPhone() { return this.phone; }
    public final String getTitle() { return this.title; }

    /**
     * Returns true if any of name, phone, email or address is empty. For example, name "a", phone
     * "b", email "" and address "c" give true. All four must be non-null, because length() is
     * called on each one.
     */
    public final boolean hasEmptyRequiredFields() {
        boolean emptyName = this.name.length() == 0;
        boolean emptyPhone = this.phone.length() == 0;
        boolean emptyEmail = this.email.length() == 0;
        boolean emptyAddress = this.address.length() == 0;
        return emptyName || emptyPhone || emptyEmail || emptyAddress;
    }

    @Override
    public ClickAction getClickListener() { return ListItem.DefaultImpls.getDefaultClickListener(this); }

    @Override
    public boolean isSelectable() { return ListItem.DefaultImpls.isDefaultSelectable(this); }

    /**
     * Long-press runs the stored action; click and selectability use the ListItem defaults.
     */
    @Override
    public ClickAction getLongClickListener() { return this.action; }
}
