/*
 * Drives the address-entry checkout screen. loadAddressPage loads a shipping address, taken from
 * three fallback sources, together with the upgrade page content, then pushes labels, button texts
 * and address fields into the attached view, using empty strings for anything missing.
 * saveNewAddress stores the entered address through the sales interactor and tells the view to
 * finish editing. The tracking methods report page views and actions under the same three
 * site-section keys.
 */
package com.evdaro.app.ui.sales.checkout;

import com.evdaro.app.analytics.AnalyticsTracker;
import com.evdaro.app.analytics.PageViewEvent;
import com.evdaro.app.mvp.AccountView;
import com.evdaro.app.mvp.BasePresenter;
import com.evdaro.core.aem.entities.UpgradePage;
import com.evdaro.core.aem.entities.UpgradeSummaryComponentProperties;
import com.evdaro.core.aem.usecases.UpgradeComponentInteractor;
import com.evdaro.core.sales.entities.Address;
import com.evdaro.core.sales.usecases.OrderInteractor;
import com.evdaro.core.sales.usecases.SalesInteractor;
import com.evdaro.core.util.LocaleUtil;

import io.reactivex.Single;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.rxkotlin.Singles;
import kotlin.Pair;

public final class AddressCheckoutPresenter
extends BasePresenter<AddressCheckoutPresenter.AddressCheckoutView> {
    private final OrderInteractor orderInteractor;
    private final SalesInteractor salesInteractor;
    private final UpgradeComponentInteractor upgradeComponentInteractor;

    public AddressCheckoutPresenter(UpgradeComponentInteractor upgradeComponentInteractor, OrderInteractor orderInteractor, SalesInteractor salesInteractor) {
        this.upgradeComponentInteractor = upgradeComponentInteractor;
        this.orderInteractor = orderInteractor;
        this.salesInteractor = salesInteractor;
    }

    // Prefers a newly entered address, then the alternate shipping address, then the account address.
    private final Single<Address> loadShippingAddress() {
        // Each switchIfEmpty subscribes to its fallback only if the source before it completes
        // with no value. The shipping mapper yields empty when no alternate address is set, and
        // the account mapper always yields an address, blank if the account has none, so the
        // Single emits unless a source fails. Both order lookups use the key CURRENT.
        Single<Address> single = this.salesInteractor.getNewAddress().switchIfEmpty(this.orderInteractor.getOrderShippingInformation("CURRENT").flatMapMaybe(ShippingAddressMapper.instance)).switchIfEmpty(this.orderInteractor.getOrderAccountInformation("CURRENT").map(OrderAccountAddressMapper.instance));
        return single;
    }

    @Override
    public void clearViewState() {
        // Resets the presenter's analytics object to the enter-new-address page-view event each
        // time view state is cleared.
        this.setAnalyticsObject(new PageViewEvent("CarrierPortal", "eStore", "Checkout", "Upgrade", "Enter New Address", null));
    }

    public final void loadAddressPage() {
        // zip emits only after both the address and the page content have arrived; if either one
        // fails, AddressLoadErrorHandler only logs, and none of the setters below is called.
        Disposable disposable = Singles.INSTANCE.zip(this.loadShippingAddress(), this.upgradeComponentInteractor.getUpgradeComponents(LocaleUtil.getLanguageCountryCode())).subscribe(new Consumer<Pair<Address, UpgradePage>>(){

            @Override
            public final void accept(Pair<Address, UpgradePage> pair) {
                Address address = pair.component1();
                UpgradePage upgradePage = pair.component2();
                // A null page or a missing summary component leaves properties null, and every
                // label below then falls back to an empty string.
                UpgradeSummaryComponentProperties properties = upgradePage != null ? upgradePage.findUpgradeSummaryComponentProperties() : null;
                // The view is read again and null-checked before each setter, so with no view
                // attached that call is simply skipped.
                AddressCheckoutView view = AddressCheckoutPresenter.this.getView();
                String continueButtonText = "";
                if (view != null) {
                    String header;
                    String text = properties == null || (header = properties.getEnterAddressHeader()) == null ? "" : header;
                    view.setEnterAddressHeader(text);
                }
                if ((view = AddressCheckoutPresenter.this.getView()) != null) {
                    String description;
                    String text = properties == null || (description = properties.getPersonalInfoFormDescription()) == null ? "" : description;
                    view.setPersonalInfoDescription(text);
                }
                if ((view = AddressCheckoutPresenter.this.getView()) != null) {
                    String label;
                    String text = properties == null || (label = properties.getBillingAddressOneFieldLabel()) == null ? "" : label;
                    view.setBillingAddressOneLabel(text);
                }
                if ((view = AddressCheckoutPresenter.this.getView()) != null) {
                    String label;
                    String text = properties == null || (label = properties.getBillingAddressTwoFieldLabel()) == null ? "" : label;
                    view.setBillingAddressTwoLabel(text);
                }
                if ((view = AddressCheckoutPresenter.this.getView()) != null) {
                    String label;
                    String text = properties == null || (label = properties.getBillingAddressCityFieldLabel()) == null ? "" : label;
                    view.setBillingCityLabel(text);
                }
                if ((view = AddressCheckoutPresenter.this.getView()) != null) {
                    String label;
                    String text = properties == null || (label = properties.getBillingAddressStateFieldLabel()) == null ? "" : label;
                    view.setBillingStateLabel(text);
                }
                if ((view = AddressCheckoutPresenter.this.getView()) != null) {
                    String label;
                    String text = properties == null || (label = properties.getBillingAddressZipFieldLabel()) == null ? "" : label;
                    view.setBillingZipLabel(text);
                }
                if ((view = AddressCheckoutPresenter.this.getView()) != null) {
                    String value;
                    // Each field defaults to an empty string when the address or that field is
                    // null; an address with only a city set, for example, fills city and leaves
                    // the other four fields blank.
                    String address1 = address != null && (value = address.getAddress1()) != null ? value : "";
                    String address2 = address != null && (value = address.getAddress2()) != null ? value : "";
                    String city = address != null && (value = address.getCity()) != null ? value : "";
                    String state = address != null && (value = address.getState()) != null ? value : "";
                    String zip = address != null && (value = address.getZip()) != null ? value : "";
                    view.setAddressFields(address1, address2, city, state, zip);
                }
                if ((view = AddressCheckoutPresenter.this.getView()) != null) {
                    String buttonText;
                    String text = properties == null || (buttonText = properties.getPaymentCancelButtonText()) == null ? "" : buttonText;
                    view.setPaymentCancelButtonText(text);
                }
                if ((view = AddressCheckoutPresenter.this.getView()) != null) {
                    String buttonText;
                    // continueButtonText starts empty and is replaced only when the content
                    // supplies a value.
                    if (properties != null && (buttonText = properties.getContinueButtonText()) != null) {
                        continueButtonText = buttonText;
                    }
                    view.setContinueButtonText(continueButtonText);
                }
            }
        }, AddressLoadErrorHandler.instance);
        // The subscription is handed to the presenter's disposable tracking instead of being left
        // unreferenced.
        this.addDisposable(disposable);
    }

    public final void onIndexChanged(int index) {
    }

    public final void saveNewAddress(String address1, String address2, String city, String state, String addressZip) {
        Address address = new Address();
        address.setAddress1(address1);
        address.setAddress2(address2);
        address.setCity(city);
        address.setState(state);
        address.setZip(addressZip);
        // The address goes to the same sales interactor whose getNewAddress is the first source
        // that loadShippingAddress checks.
        this.salesInteractor.saveNewAddress(address);
        AddressCheckoutView view = this.getView();
        // The address is saved even when no view is attached; only finishEditing is skipped.
        if (view != null) {
            view.finishEditing();
        }
    }

    public final void trackPageView(String pageName) {
        AnalyticsTracker analytics = this.getAnalytics();
        // A null page name is tracked as an empty string rather than skipped.
        String name = pageName == null ? "" : pageName;
        AnalyticsTracker.AnalyticsParams params = new AnalyticsTracker.AnalyticsParams();
        params.put("app.siteSection", "CarrierPortal");
        params.put("app.siteSubSection", "eStore");
        params.put("app.siteSubSubSection", "Checkout");
        analytics.trackState(name, params.build());
    }

    public final void trackPageWithSubsection(String title, String subtitle) {
        // Nothing is tracked unless both parts are present; title Plans with subtitle Unlimited
        // gives the action name Plans - Unlimited, reported under eStore with the same section
        // keys as page views.
        if (title != null && subtitle != null) {
            String actionName = title + " - " + subtitle;
            AnalyticsTracker analytics = this.getAnalytics();
            AnalyticsTracker.AnalyticsParams params = new AnalyticsTracker.AnalyticsParams();
            params.put("app.siteSection", "CarrierPortal");
            params.put("app.siteSubSection", "eStore");
            params.put("app.siteSubSubSection", "Checkout");
            analytics.trackAction(actionName, "eStore", params.build());
        }
    }

    /**
     * The screen implements this interface; this presenter passes every setter a non-null string,
     * which is empty when the content or the address lacks that value.
     */
    public static interface AddressCheckoutView
    extends AccountView {
        /**
         * Called after saveNewAddress has handed the address to the sales interactor.
         */
        public void finishEditing();

        public void setAddressFields(String address1, String address2, String city, String state, String zip);

        public void setBillingAddressOneLabel(String label);

        public void setBillingAddressTwoLabel(String label);

        public void setBillingCityLabel(String label);

        public void setBillingStateLabel(String label);

        public void setBillingZipLabel(String label);

        public void setContinueButtonText(String text);

        public void setEnterAddressHeader(String text);

        public void setPaymentCancelButtonText(String text);

        public void setPersonalInfoDescription(String text);
    }

}
