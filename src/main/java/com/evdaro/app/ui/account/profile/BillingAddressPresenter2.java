/*
 * Loads the account's billing contact, validates an edited billing address and routes the returned
 * suggestions to the view. loadBillingContact stores the contact in a field that validateAddress
 * later updates with the sanitized phone, so it must succeed first. Accepted suggestions get
 * country USA, then go either to the PO box screen or through update-type tagging to the normal
 * list. Each subscription is registered with addDisposable, and every view call is guarded against
 * a detached view.
 */
package com.evdaro.app.ui.account.profile;

import com.evdaro.app.ErrorMapper;
import com.evdaro.app.analytics.AnalyticsTracker;
import com.evdaro.app.analytics.PageViewEvent;
import com.evdaro.app.mvp.AccountView;
import com.evdaro.app.mvp.BasePresenter;
import com.evdaro.app.util.PhoneNumbers;
import com.evdaro.care.R;
import com.evdaro.core.billing.entities.AccountAddress;
import com.evdaro.core.billing.entities.AddressType;
import com.evdaro.core.billing.entities.BillingContact;
import com.evdaro.core.billing.usecases.BillingAddressInteractor;

import org.jetbrains.annotations.NotNull;

import java.util.List;

import io.reactivex.disposables.Disposable;

public final class BillingAddressPresenter2 extends BasePresenter<BillingAddressPresenter2.BillingContactView> {

    private final BillingAddressInteractor billingAddressInteractor;
    /**
     * Null until loadBillingContact succeeds; then holds the loaded contact, which validateAddress
     * mutates and showSuggestions passes to the view.
     */
    private BillingContact billingContact;

    public BillingAddressPresenter2(BillingAddressInteractor billingAddressInteractor) {
        this.billingAddressInteractor = billingAddressInteractor;
    }

    @Override
    public void clearViewState() {
        setAnalyticsObject(new PageViewEvent("MySprintApp", "Profile", null, "Update Billing Address - APP", null));
    }

    public void loadBillingContact() {
        final BillingContactView view = getView();
        if (view != null)
            view.showLoading();

        // Resolves the account id first, then fetches that account's contact; a failure in either
        // step reaches handleGlobalError.
        Disposable disposable = getUserInteractor()
                .getAccountId()
                .flatMap(accountId -> billingAddressInteractor.getBillingContact(accountId))
                .subscribe(contact -> {
                            billingContact = contact;
                            final BillingContactView viewOrNull = getView();
                            if (viewOrNull != null)
                                viewOrNull.hideLoading();
                            if (getView() != null)
                                getView().showContact(contact);
                        },

                        error ->
                                handleGlobalError(ErrorMapper.mapError(error), true));
        addDisposable(disposable);
    }

    public void validateAddress(final AccountAddress billingAddress,
                                final String billingPhone) {

        AccountView accountView = getView();
        if (accountView != null)
            accountView.showProgressDialog(getResourceStringManager().getString(R.string.address_validating));

        Disposable disposable = billingAddressInteractor.validateAddress(billingAddress).subscribe(validateAddress -> {

                    AccountView accountView1 = getView();
                    if (accountView1 != null)
                        accountView1.hideProgressDialog();

                    // Requires loadBillingContact to have succeeded; with billingContact still
                    // null this line throws inside the subscriber. The phone is set before the
                    // suggestions are checked, so it is stored even when none is accepted.
                    billingContact.setPhoneNumber(PhoneNumbers.sanitizePhoneNumber(billingPhone));

                    // Copies into a new mutable list, but the AccountAddress objects are the same
                    // ones, so the setters below change them.
                    List<AccountAddress> suggestions = kotlin.collections.CollectionsKt.toMutableList(validateAddress.getSuggestions());
                    if (!validateSuggestions(suggestions)) {
                        return;
                    }


                    // Country is set to USA on every suggestion before the check. A single PO box
                    // sends the whole list to the PO box view, and on that path no update types
                    // are applied.
                    if (applyUsaCountryAndCheckPoBox(suggestions)) {
                        BillingContactView view = getView();
                        if (view != null) {
                            view.showPoBoxSuggestions(suggestions);
                        }
                        trackPage("PO BOX Updating Billing Address");
                    } else
                        showSuggestions(suggestions);
                },
                error -> handleGlobalError(ErrorMapper.mapError(error)));
        addDisposable(disposable);
    }

    /**
     * Tags the suggestions with update types and shows them with the stored contact; isNew is
     * false when no view is attached.
     */
    public void showSuggestions(final List<AccountAddress> suggestions) {
        final boolean isNew = getView() != null ? getView().isAddingAddress() : false;
        final List<AccountAddress> suggestions2 = kotlin.collections.CollectionsKt.toList(suggestions);
        applyAddressUpdateTypes(isNew, suggestions2);
        BillingContactView view = getView();
        if (view != null)
            view.showSuggestionsForContact(suggestions2, billingContact);
    }

    /**
     * Example: an empty list, or one suggestion with confidence 0, shows no suggestions and
     * returns false; two zero-confidence suggestions pass, and so does one with null confidence,
     * since Integer.equals(null) is false.
     */
    private boolean validateSuggestions(@NotNull final List<AccountAddress> suggestions) {
        if (suggestions.isEmpty()) {
            BillingContactView view = getView();
            if (view != null)
                view.showNoSuggestions();
            return false;
        } else if (suggestions.size() == 1 && Integer.valueOf(0).equals(suggestions.get(0).getConfidence())) {
            // A single suggestion with zero confidence counts as no suggestion
            BillingContactView view = getView();
            if (view != null)
                view.showNoSuggestions();
            return false;
        }
        return true;
    }

    /**
     * An address gets "A" when adding and "M" otherwise, then a POSTAL_BOX one is overwritten with
     * "O". Example: isNew false with the second of two addresses a POSTAL_BOX yields "M" and "O".
     */
    private List<AccountAddress> applyAddressUpdateTypes(final boolean isNew, final List<AccountAddress> suggestions) {
        for (AccountAddress accountAddress : suggestions) {
            accountAddress.setAddressUpdateType(isNew ? "A" : "M");
            if (accountAddress.getAddressType() == AddressType.POSTAL_BOX) {
                accountAddress.setAddressUpdateType("O");
            }
        }
        return suggestions;
    }

    /*
     * Sets the country of every address to USA and reports whether any of them is a PO box
     */
    private boolean applyUsaCountryAndCheckPoBox(final List<AccountAddress> suggestions) {
        boolean hasPoBox = false;
        for (AccountAddress accountAddress : suggestions) {
            accountAddress.setCountry("USA");
            if (accountAddress.getAddressType() == AddressType.POSTAL_BOX) {
                hasPoBox = true;
            }
        }
        return hasPoBox;
    }

    /**
     * Sends a state event for pageName under the MySprintApp / Profile section; validateAddress
     * uses it for the PO box page.
     */
    public void trackPage(String pageName) {
        AnalyticsTracker analytics = getAnalytics();
        AnalyticsTracker.AnalyticsParams params = new AnalyticsTracker.AnalyticsParams();
        params.put("app.siteSection", "MySprintApp");
        params.put("app.siteSubSection", "Profile");
        analytics.trackState(pageName, params.build());
    }

    /**
     * Screen contract for this flow; isAddingAddress decides between the "A" and "M" tags in
     * showSuggestions.
     */
    public interface BillingContactView extends AccountView {
        void showPoBoxSuggestions(List<AccountAddress> suggestions);

        boolean isAddingAddress();

        void showNoSuggestions();

        void showContact(BillingContact contact);

        void showLoading();

        void hideLoading();

        void showSuggestionsForContact(List<AccountAddress> suggestions, BillingContact contact);
    }
}
