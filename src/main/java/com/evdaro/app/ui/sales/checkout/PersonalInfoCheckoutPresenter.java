/*
 * Drives the checkout screen where a customer edits name, phone, email and billing address for the
 * "CURRENT" order. loadUpgradeComponents fetches the content labels first. It then requests the
 * order status and the account information together and fills the view. fetchNewAddress picks up
 * an address chosen elsewhere through salesInteractor, and saveContactInfo sends a partial
 * OrderAccount that holds only the editable parts, or just navigates back when nothing changed in
 * continue mode. The fields filled by the load (labels, account, current address, editable flags)
 * are what later saves compare against and send, and every subscription is registered with
 * addDisposable.
 */
package com.evdaro.app.ui.sales.checkout;

import com.evdaro.app.ErrorMapper;
import com.evdaro.app.analytics.AnalyticsTracker;
import com.evdaro.app.analytics.PageViewEvent;
import com.evdaro.app.mvp.AccountView;
import com.evdaro.app.mvp.BasePresenter;
import com.evdaro.app.util.AppLogger;
import com.evdaro.app.util.PhoneNumbers;
import com.evdaro.care.R;
import com.evdaro.core.aem.entities.UpgradeSummaryComponentProperties;
import com.evdaro.core.aem.usecases.GetConfigInteractor;
import com.evdaro.core.aem.usecases.UpgradeComponentInteractor;
import com.evdaro.core.sales.entities.Address;
import com.evdaro.core.sales.entities.Contact;
import com.evdaro.core.sales.entities.Name;
import com.evdaro.core.sales.entities.OrderAccount;
import com.evdaro.core.sales.entities.OrderStatus;
import com.evdaro.core.sales.entities.OrderStatusFieldName;
import com.evdaro.core.sales.usecases.OrderInteractor;
import com.evdaro.core.sales.usecases.SalesInteractor;
import com.evdaro.core.util.LocaleUtil;
import io.reactivex.Single;
import io.reactivex.disposables.Disposable;
import java.util.Objects;

/**
 * Presenter bound to PersonalInfoView; state lives in fields so results from async calls can be
 * used by later user actions.
 */
public final class PersonalInfoCheckoutPresenter extends BasePresenter<PersonalInfoCheckoutPresenter.PersonalInfoView> {

    private final OrderInteractor orderInteractor;
    private final UpgradeComponentInteractor upgradeComponentInteractor;
    private final SalesInteractor salesInteractor;

    /**
     * Content labels from the last load; null until then, which is why every read falls back to an
     * empty string.
     */
    private UpgradeSummaryComponentProperties upgradeProperties;
    /**
     * Account as last loaded, used as the baseline for hasContactChanged.
     */
    private OrderAccount orderAccount;
    /**
     * Address of the loaded account; sent on save when no new address has been picked.
     */
    private Address currentAddress;
    /**
     * Address picked after the load; any non-null value makes hasContactChanged report a change
     * and takes precedence on save.
     */
    private Address newAddress;
    /**
     * When true, the save button shows the continue text and a save with unchanged data only
     * navigates back.
     */
    private boolean continueMode;

    /**
     * Start as editable and are recomputed from the order status by updateAvailability during the
     * load.
     */
    private boolean contactEditable = true;
    private boolean billingAddressEditable = true;
    /**
     * Empty by default, so without setOrderType the page name becomes " - Edit Personal
     * Information".
     */
    private String orderType = "";

    public PersonalInfoCheckoutPresenter(OrderInteractor orderInteractor,
                                         UpgradeComponentInteractor upgradeComponentInteractor,
                                         SalesInteractor salesInteractor,
                                         GetConfigInteractor getConfigInteractor) {
        this.orderInteractor = orderInteractor;
        this.upgradeComponentInteractor = upgradeComponentInteractor;
        this.salesInteractor = salesInteractor;
    }

    /**
     * To reload the new address when user updates that.
     */
    public void fetchNewAddress() {
        AppLogger.logDebug("amk", "GETTING NEW ADDRESS...");
        Disposable disposable =
                salesInteractor.getNewAddress()
                        .subscribe(
                                address -> {
                                    // Stored before touching the view so a later save still sends
                                    // it even when no view is attached.
                                    newAddress = address;

                                    PersonalInfoView view = getView();
                                    if (view != null) {
                                        // Reuses the billingAddressEditable flag from the last
                                        // status load, so the address row keeps the same
                                        // editability.
                                        view.showBillingAddress(address.getDisplayableAddress(),
                                                upgradeProperties != null && upgradeProperties.getIncompleteLabelText() != null
                                                        ? upgradeProperties.getIncompleteLabelText()
                                                        : "", billingAddressEditable);
                                    }
                                },
                                error -> processGlobalError(ErrorMapper.map(error)));
        addDisposable(disposable);
    }

    public void trackAction(String action, String actionSubTag) {
        // Example: action "Tap" and sub tag "Save" give the action name "Tap - Save".
        final String pageName = action + " - " + actionSubTag;

        AnalyticsTracker.ContextDataBuilder contextData = new AnalyticsTracker.ContextDataBuilder();
        contextData.put("app.siteSection", "MySprintApp");
        contextData.put("app.siteSubSection", "eStore");
        contextData.put("app.siteSubSubSection", "Checkout");
        getAnalytics().trackAction(pageName, "eStore", contextData.build());
    }

    /**
     * Steps run in order: map the page to summary properties, store them and bind labels, then
     * load status and account in parallel; loaders show on subscribe and hide when the chain ends.
     */
    public void loadUpgradeComponents() {
        Disposable disposable =
                upgradeComponentInteractor
                        .getUpgradeComponents(LocaleUtil.getLanguageCountryCode())
                        .map(UpgradePropertiesMapper.INSTANCE)
                        .doOnSuccess(properties -> {
                            // Set before bindFormLabels, which reads this field; labels therefore
                            // appear before account data arrives.
                            upgradeProperties = properties;
                            // bindFormLabels reads continueMode, so setContinueMode has to be
                            // called before this load for the right button text.
                            bindFormLabels();
                        })
                        .flatMap(upgradePage ->
                                Single.zip(
                                        loadOrderStatus("CURRENT"),
                                        orderInteractor.getOrderAccountInformation("CURRENT"),
                                        kotlin.Pair::new))
                        .doOnSubscribe(disposable1 -> {
                            // doOnSubscribe sits after flatMap, so the loaders appear at
                            // subscription, before any request of the chain starts.
                            PersonalInfoView view = getView();
                            if (view != null) {
                                view.showContentLoading();
                            }

                            // The same view, typed as AccountView, also shows a blocking progress
                            // dialog.
                            AccountView accountView = getView();
                            if (accountView != null) {
                                accountView.showProgressDialog(getResourceStringManager().getString(R.string.progress_message));
                            }
                        })
                        .doFinally(() -> {
                            // doFinally runs after success, error or disposal, so both loaders are
                            // hidden in every case.
                            AccountView accountView = getView();
                            if (accountView != null) {
                                accountView.hideProgressDialog();
                            }

                            PersonalInfoView view = getView();
                            if (view != null) {
                                view.hideContentLoading();
                            }
                        })
                        .subscribe(
                                pair -> {
                                    // The pair's first value, the order status, was only needed
                                    // for its side effect on the editable flags.
                                    orderAccount = pair.getSecond();
                                    // A null address leads to an empty displayed address below and
                                    // a null address sent on save unless one is picked.
                                    currentAddress = pair.getSecond().getAddress();

                                    PersonalInfoView view = getView();
                                    if (view != null) {
                                        view.showBillingAddress(
                                                currentAddress != null && currentAddress.getDisplayableAddress() != null
                                                        ? currentAddress.getDisplayableAddress()
                                                        : "",
                                                upgradeProperties != null && upgradeProperties.getIncompleteLabelText() != null
                                                        ? upgradeProperties.getIncompleteLabelText()
                                                        : "", billingAddressEditable);
                                    }

                                    view = getView();
                                    if (view != null) {
                                        view.setFormDescription(upgradeProperties != null && upgradeProperties.getPersonalInfoFormDescription() != null
                                                ? upgradeProperties.getPersonalInfoFormDescription()
                                                : "",
                                                billingAddressEditable);
                                    }

                                    // Runs after the flags are set so setContactInfoEnabled
                                    // reflects the loaded status.
                                    bindOrderAccount(pair.getSecond());

                                    trackPageView("Edit Personal Information");
                                },
                                error -> processGlobalError(ErrorMapper.map(error), true));
        addDisposable(disposable);
    }

    public void setContinueMode(boolean continueMode) {
        // Read by bindFormLabels for the button text and by saveContactInfo to decide whether to
        // skip an unchanged save.
        this.continueMode = continueMode;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    @Override
    public void clearViewState() {
        // Page view event uses the current orderType, so setOrderType should precede this for a
        // filled-in order type.
        setAnalyticsObject(new PageViewEvent("MySprintApp", "eStore", "Checkout", orderType, "Edit Personal Information", null));
    }

    /**
     * Validates and sends info save request to the API.
     *
     * @param firstName User first name
     * @param lastName  User last name
     * @param phone     User phone
     * @param email     User email
     */
    public void saveContactInfo(String firstName, String lastName, String phone, String email) {
        // Outside continue mode a save is always sent; in continue mode only on a change. Example:
        // continue mode, same values and no new address picked, so only navigateBack runs and no
        // request is made.
        if (!continueMode || hasContactChanged(firstName, lastName, phone, email)) {
            PersonalInfoView view = getView();
            if (view != null) {
                view.showSavingIndicator(getResourceStringManager().getString(R.string.progress_message));
            }

            // Parts left unset are the ones the order status marked NOT_AVAILABLE, so the request
            // carries only editable sections.
            OrderAccount order = new OrderAccount();
            if (contactEditable) {
                Name name = new Name(firstName, lastName);

                Contact contactInfo = new Contact();
                // Sanitized the same way hasContactChanged compares it, so formatting alone never
                // counts as a change.
                contactInfo.setPhone(PhoneNumbers.sanitizePhoneNumber(phone));
                contactInfo.setEmail(email);

                order.setName(name);
                order.setContact(contactInfo);
            }
            if (billingAddressEditable) {
                // Falls back to the loaded address; this can still be null when the account had
                // none.
                order.setAddress(newAddress != null ? newAddress : currentAddress);
            }
            Disposable disposable =
                    orderInteractor.updateOrderAccount("CURRENT", order)
                            .subscribe(
                                    () -> {
                                        // Saving indicator is hidden first, then the picked
                                        // address is cleared, then the screen is told and closed.
                                        PersonalInfoView view1 = getView();
                                        if (view1 != null) {
                                            view1.hideSavingIndicator();
                                        }

                                        // Cleared only on success; on failure the picked address
                                        // stays for a retry, and the newAddress field keeps its
                                        // value either way.
                                        salesInteractor.clearNewAddress();

                                        view1 = getView();
                                        if (view1 != null) {
                                            view1.onSaveCompleted(true);
                                        }

                                        view1 = getView();
                                        if (view1 != null) {
                                            view1.navigateBack();
                                        }
                                    },
                                    error -> {
                                        // The indicator is hidden before the error is shown so the
                                        // two never overlap.
                                        PersonalInfoView view1 = getView();
                                        if (view1 != null) {
                                            view1.hideSavingIndicator();
                                        }

                                        processGlobalError(ErrorMapper.map(error));
                                    });
            addDisposable(disposable);

            // Logged right after subscribing, not when the update finishes.
            AppLogger.logDebug("dln", "Updating profile info");
        } else {
            // Nothing changed in continue mode, so the screen closes without a request.
            PersonalInfoView view = getView();
            if (view != null) {
                view.navigateBack();
            }
        }
    }

    /**
     * Checks which fields have been changed.
     *
     * @param firstName User first name
     * @param lastName  User last name
     * @param phone     User phone
     * @param email     User email
     * @return true if any field differs from the saved account or a new address was chosen
     */
    private boolean hasContactChanged(String firstName, String lastName, String phone, String email) {
        // Changed if the first name, last name, phone or email differs, or if a new address was picked
        return !Objects.equals(orderAccount != null && orderAccount.getName() != null ? orderAccount.getName().getFirstName() : null, firstName) ||
                !Objects.equals(orderAccount != null && orderAccount.getName() != null ? orderAccount.getName().getLastName() : null, lastName) ||
                !Objects.equals(orderAccount != null && orderAccount.getContact() != null ? orderAccount.getContact().getPhone() : null, PhoneNumbers.sanitizePhoneNumber(phone)) ||
                !Objects.equals(orderAccount != null && orderAccount.getContact() != null ? orderAccount.getContact().getEmail() : null, email) || newAddress != null;
    }

    private Single<OrderStatus> loadOrderStatus(String orderId) {
        // Wraps the status request so its success updates the editable flags as a side effect
        // before zip combines results.
        return orderInteractor.getOrderStatus(orderId)
                .doOnSuccess(this::updateAvailability);
    }

    private void updateAvailability(OrderStatus orderStatus) {
        // Any status other than NOT_AVAILABLE counts as editable. Example: CONTACT_INFO
        // NOT_AVAILABLE sets contactEditable false, so the contact fields are disabled and saves
        // omit name and contact.
        contactEditable =
                orderStatus.getOrderStatusForFieldName(OrderStatusFieldName.CONTACT_INFO)
                        != OrderStatus.StatusType.NOT_AVAILABLE;

        billingAddressEditable =
                orderStatus.getOrderStatusForFieldName(OrderStatusFieldName.BILLING_ADDRESS_INFO)
                        != OrderStatus.StatusType.NOT_AVAILABLE;
    }

    private void trackPageView(String page) {
        // Example: orderType "X" and page "Edit Personal Information" give "X - Edit Personal
        // Information"; unlike trackAction, it also records the order type in context data.
        final String pageName = orderType + " - " + page;

        AnalyticsTracker.ContextDataBuilder contextData = new AnalyticsTracker.ContextDataBuilder();
        contextData.put("app.siteSection", "MySprintApp");
        contextData.put("app.siteSubSection", "eStore");
        contextData.put("app.siteSubSubSection", "Checkout");
        contextData.put("app.orderType", orderType);
        getAnalytics().trackScreen(pageName, contextData.build());
    }

    /**
     * Displays labels for the text fields.
     */
    private void bindFormLabels() {
        // Each label has its own null check on the view and on the content value, with an empty
        // string for any missing label.
        PersonalInfoView view = getView();
        if (view != null) {
            view.setFormHeader(upgradeProperties != null && upgradeProperties.getPersonalInfoFormHeader() != null
                    ? upgradeProperties.getPersonalInfoFormHeader()
                    : "");
        }

        view = getView();
        if (view != null) {
            view.setFirstNameLabel(upgradeProperties != null && upgradeProperties.getPersonalFirstNameFieldLabel() != null
                    ? upgradeProperties.getPersonalFirstNameFieldLabel()
                    : "");
        }

        view = getView();
        if (view != null) {
            view.setLastNameLabel(upgradeProperties != null && upgradeProperties.getPersonalLastNameFieldLabel() != null
                    ? upgradeProperties.getPersonalLastNameFieldLabel()
                    : "");
        }

        view = getView();
        if (view != null) {
            view.setPhoneLabel(upgradeProperties != null && upgradeProperties.getPhoneNumberFieldLabel() != null
                    ? upgradeProperties.getPhoneNumberFieldLabel()
                    : "");
        }

        view = getView();
        if (view != null) {
            view.setEmailLabel(upgradeProperties != null && upgradeProperties.getEmailFieldLabel() != null
                    ? upgradeProperties.getEmailFieldLabel()
                    : "");
        }

        view = getView();
        if (view != null) {
            // continueMode picks between the continue and save texts; either falls back to an
            // empty string when absent.
            view.setSaveButtonText(continueMode
                    ? upgradeProperties != null && upgradeProperties.getContinueButtonText() != null ? upgradeProperties.getContinueButtonText() : ""
                    : upgradeProperties != null && upgradeProperties.getPersonalSaveButtonText() != null ? upgradeProperties.getPersonalSaveButtonText() : "");
        }

        view = getView();
        if (view != null) {
            view.setBillingAddressHeader(upgradeProperties != null && upgradeProperties.getBillingAddressHeader() != null ? upgradeProperties.getBillingAddressHeader()
                    : "");
        }
    }

    /**
     * Displays previously entered values or values obtained from user's profile.
     *
     * @param orderAccount account whose values are shown
     */
    private void bindOrderAccount(OrderAccount orderAccount) {
        // Enabled state is set before the values, from the contactEditable flag computed in the
        // same load.
        PersonalInfoView view = getView();
        if (view != null) {
            view.setContactInfoEnabled(contactEditable);
        }

        view = getView();
        if (view != null) {
            // Missing name or contact parts are shown as empty strings rather than null.
            view.setFirstName(orderAccount.getName() != null && orderAccount.getName().getFirstName() != null ? orderAccount.getName().getFirstName() : "");
        }

        view = getView();
        if (view != null) {
            view.setLastName(orderAccount.getName() != null && orderAccount.getName().getLastName() != null ? orderAccount.getName().getLastName() : "");
        }

        view = getView();
        if (view != null) {
            view.setPhone(orderAccount.getContact() != null && orderAccount.getContact().getPhone() != null ? orderAccount.getContact().getPhone() : "");
        }

        view = getView();
        if (view != null) {
            view.setEmail(orderAccount.getContact() != null && orderAccount.getContact().getEmail() != null ? orderAccount.getContact().getEmail() : "");
        }
    }

    /**
     * Extends AccountView so the presenter can also drive the shared progress dialog.
     */
    public interface PersonalInfoView extends AccountView {
        void showContentLoading();

        void hideContentLoading();

        void onSaveCompleted(boolean success);

        void showSavingIndicator(String message);

        void hideSavingIndicator();

        void setContactInfoEnabled(boolean enabled);

        void setFirstName(String value);

        void setLastName(String value);

        void setPhone(String value);

        void setEmail(String value);

        void setFormHeader(String label);

        void setFirstNameLabel(String label);

        void setLastNameLabel(String label);

        void setPhoneLabel(String label);

        void setEmailLabel(String label);

        void setSaveButtonText(String buttonText);

        void setBillingAddressHeader(String label);

        void navigateBack();

        void setFormDescription(String description, boolean enabled);

        /**
         * Receives the address text, the label for an incomplete address and whether the address
         * can be edited.
         */
        void showBillingAddress(String address, String incompleteCopy, boolean editable);
    }
}
