/*
 * Mutable list row that describes a saved payment card: display labels, an icon name, a nickname,
 * an expiration, an address, a digit limit, a status line and two actions. Callers can fill in or
 * replace the icon, address, expiration, nickname, digit limit and status after construction.
 * hasEmptyRequiredFields reads the current values, so its answer reflects the latest setter calls.
 * The validation subject is only stored and exposed; the item never emits to it or reads it.
 */
package com.evdaro.app.ui.sales.checkout.choice;

import com.evdaro.app.ui.base.list.ClickAction;
import com.evdaro.app.ui.base.list.ListItem;

public final class CardItem implements ListItem {
    private String title;
    private String cardIconName;
    private String nickname;
    private String expirationHintLabel;
    private String expirationDate;
    private String cvvHintLabel;
    private String incompleteLabel;
    private String actionButtonName;
    private String address;
    private int maxDigits;
    /**
     * statusText is not a constructor argument. It starts as the empty string and changes only
     * through setStatusText.
     */
    private String statusText = "";
    private ClickAction primaryAction;
    private ClickAction secondaryAction;
    /**
     * A BehaviorSubject keeps its most recent Boolean and replays it to each new subscriber; this
     * class only holds the reference.
     */
    private io.reactivex.subjects.BehaviorSubject<Boolean> validationSubject;

    public CardItem(
        String title,
        String cardIconName,
        String nickname,
        String expirationHintLabel,
        String expirationDate,
        String cvvHintLabel,
        String incompleteLabel,
        String actionButtonName,
        String address,
        ClickAction primaryAction,
        io.reactivex.subjects.BehaviorSubject<Boolean> validationSubject,
        int maxDigits,
        ClickAction secondaryAction
    ) {
        this.title = title;
        this.cardIconName = cardIconName;
        this.nickname = nickname;
        this.expirationHintLabel = expirationHintLabel;
        this.expirationDate = expirationDate;
        this.cvvHintLabel = cvvHintLabel;
        this.incompleteLabel = incompleteLabel;
        this.actionButtonName = actionButtonName;
        this.address = address;
        this.primaryAction = primaryAction;
        this.validationSubject = validationSubject;
        this.maxDigits = maxDigits;
        this.secondaryAction = secondaryAction;
    }

    public final String getActionButtonName() { return this.actionButtonName; }
    public final String getAddress() { return this.address; }
    public final String getCardIconName() { return this.cardIconName; }
    public final String getCvvHintLabel() { return this.cvvHintLabel; }
    public final int getMaxDigits() { return this.maxDigits; }
    public final String getStatusText() { return this.statusText; }
    public final ClickAction getSecondaryAction() { return this.secondaryAction; }
    public final String getExpirationDate() { return this.expirationDate; }
    public final String getExpirationHintLabel() { return this.expirationHintLabel; }
    public final String getIncompleteLabel() { return this.incompleteLabel; }
    public final String getNickname() { return this.nickname; }
    public final String getTitle() { return this.title; }
    public final io.reactivex.subjects.BehaviorSubject<Boolean> getValidationSubject() { return this.validationSubject; }

    /**
     * The card counts as incomplete when the icon name, address or expiration date is empty.
     * Title, nickname, the CVV hint and the other labels are not checked. For example, icon "a",
     * address "" and expiration "b" make noAddress true, so the method returns true. All three
     * fields must be non-null, because length() is called on each one.
     */
    public final boolean hasEmptyRequiredFields() {
        boolean noIcon = this.cardIconName.length() == 0;
        boolean noAddress = this.address.length() == 0;
        boolean noExpiration = this.expirationDate.length() == 0;
        return noIcon || noAddress || noExpiration;
    }

    public final void setAddress(String address) {
        this.address = address;
    }

    public final void setCardIconName(String cardIconName) {
        this.cardIconName = cardIconName;
    }

    public final void setMaxDigits(int maxDigits) { this.maxDigits = maxDigits; }

    public final void setStatusText(String statusText) {
        this.statusText = statusText;
    }

    public final void setExpirationDate(String expirationDate) {
        this.expirationDate = expirationDate;
    }

    public final void setNickname(String nickname) {
        this.nickname = nickname;
    }

    @Override
    public ClickAction getClickListener() { return ListItem.DefaultImpls.getDefaultClickListener(this); }

    @Override
    public boolean isSelectable() { return ListItem.DefaultImpls.isDefaultSelectable(this); }

    /**
     * Long-press runs primaryAction. secondaryAction is exposed only through its getter for the
     * binder to attach, and plain click and selectability keep the ListItem defaults.
     */
    @Override
    public ClickAction getLongClickListener() { return this.primaryAction; }
}
