/*
 * Immutable list row that holds the text and click handlers for an agreements screen: three
 * agreement entries (terms, e-sign, loan), each made of a message, the text of its link and the
 * action for that link, plus a device-locating message, a completion message and a negative button
 * with its action. A binder reads everything through getters, and nothing is computed or changed
 * after construction. Click, long-click and selectability are all left to the ListItem defaults,
 * so the row's own behaviour comes only from the per-link and negative actions it hands out.
 */
package com.evdaro.app.ui.sales.checkout.choice;

import com.evdaro.app.ui.base.list.ClickAction;
import com.evdaro.app.ui.base.list.ListItem;

public final class AgreementsItem implements ListItem {
    /**
     * Each agreement is stored as a message, link text and ClickAction triple. Read the three
     * together so that a link's label stays paired with the action bound to it.
     */
    private final String termsAgreementMessage;
    private final String termsAgreementLinkText;
    private final ClickAction termsAgreementAction;
    private final String esignAgreementMessage;
    private final String esignAgreementLinkText;
    private final ClickAction esignAgreementAction;
    private final String loanAgreementMessage;
    private final String loanAgreementLinkText;
    private final ClickAction loanAgreementAction;
    private final String deviceLocatingMessage;
    private final String completeMessage;
    private final String negativeButtonLabel;
    private final ClickAction negativeAction;

    public AgreementsItem(
        String termsAgreementMessage,
        String termsAgreementLinkText,
        ClickAction termsAgreementAction,
        String esignAgreementMessage,
        String esignAgreementLinkText,
        ClickAction esignAgreementAction,
        String loanAgreementMessage,
        String loanAgreementLinkText,
        ClickAction loanAgreementAction,
        String deviceLocatingMessage,
        String sprintCompleteMessage,
        String negativeButtonLabel,
        ClickAction negativeAction
    ) {
        this.termsAgreementMessage = termsAgreementMessage;
        this.termsAgreementLinkText = termsAgreementLinkText;
        this.termsAgreementAction = termsAgreementAction;
        this.esignAgreementMessage = esignAgreementMessage;
        this.esignAgreementLinkText = esignAgreementLinkText;
        this.esignAgreementAction = esignAgreementAction;
        this.loanAgreementMessage = loanAgreementMessage;
        this.loanAgreementLinkText = loanAgreementLinkText;
        this.loanAgreementAction = loanAgreementAction;
        this.deviceLocatingMessage = deviceLocatingMessage;
        // The constructor's thirteenth argument is stored under the shorter field name
        // completeMessage and is returned by getCompleteMessage.
        this.completeMessage = sprintCompleteMessage;
        this.negativeButtonLabel = negativeButtonLabel;
        this.negativeAction = negativeAction;
    }

    public final String getDeviceLocatingMessage() { return this.deviceLocatingMessage; }
    public final ClickAction getEsignAgreementAction() { return this.esignAgreementAction; }
    public final String getEsignAgreementLinkText() { return this.esignAgreementLinkText; }
    public final String getEsignAgreementMessage() { return this.esignAgreementMessage; }
    public final ClickAction getLoanAgreementAction() { return this.loanAgreementAction; }
    public final String getLoanAgreementLinkText() { return this.loanAgreementLinkText; }
    public final String getLoanAgreementMessage() { return this.loanAgreementMessage; }
    public final ClickAction getNegativeAction() { return this.negativeAction; }
    public final String getNegativeButtonLabel() { return this.negativeButtonLabel; }
    public final String getCompleteMessage() { return this.completeMessage; }
    public final ClickAction getTermsAgreementAction() { return this.termsAgreementAction; }
    public final String getTermsAgreementLinkText() { return this.termsAgreementLinkText; }
    public final String getTermsAgreementMessage() { return this.termsAgreementMessage; }

    /**
     * All three ListItem hooks pass this item to the interface's default helpers, so no row-level
     * click or long-click action is wired here.
     */
    @Override
    public ClickAction getClickListener() { return ListItem.DefaultImpls.getDefaultClickListener(this); }

    @Override
    public boolean isSelectable() { return ListItem.DefaultImpls.isDefaultSelectable(this); }

    @Override
    public ClickAction getLongClickListener() { return ListItem.DefaultImpls.getDefaultLongClickListener(this); }
}
