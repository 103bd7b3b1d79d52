/*
 * Drives the checkout screen where a card is entered. loadCheckoutForm first reads the address
 * status, then loads the account address, the page content and the saved payment, fills every
 * label and field, and prefills the card unless told to reset. loadNewAddress can later replace
 * the shown address. savePaymentMethod builds a new-card payment, swaps the card number for an
 * ephemeral token and saves it. When a new address is not allowed, it also copies the address into
 * the loaded account and saves that account. The loads and the save share orderAccount, address,
 * addressAllowed and newAddressSelected, so the save depends on what the loads stored. Each
 * failure records its step name in lastErrorStep, which clearViewState reports to analytics.
 */
package com.evdaro.app.ui.sales.checkout;

import com.evdaro.app.actions.RunnableAction;
import com.evdaro.app.analytics.AnalyticsTracker;
import com.evdaro.app.analytics.PageViewEvent;
import com.evdaro.app.ui.base.list.ClickAction;
import com.evdaro.app.ErrorMapper;
import com.evdaro.app.mvp.AccountView;
import com.evdaro.app.mvp.BasePresenter;
import com.evdaro.care.R;
import com.evdaro.core.aem.entities.UpgradePage;
import com.evdaro.core.aem.entities.UpgradeSummaryComponentProperties;
import com.evdaro.core.aem.usecases.UpgradeComponentInteractor;
import com.evdaro.core.payments.entities.TokenizerRequest;
import com.evdaro.core.payments.usecases.PaymentMethodsInteractor;
import com.evdaro.core.sales.entities.Address;
import com.evdaro.core.sales.entities.AddressStatusType;
import com.evdaro.core.sales.entities.CreditCardTypeKt;
import com.evdaro.core.sales.entities.OrderAccount;
import com.evdaro.core.sales.entities.OrderCreditCardInfo;
import com.evdaro.core.sales.entities.OrderPayment;
import com.evdaro.core.sales.entities.PaymentType;
import com.evdaro.core.sales.usecases.OrderInteractor;
import com.evdaro.core.sales.usecases.SalesInteractor;
import com.evdaro.core.util.LocaleUtil;
import io.reactivex.Completable;
import io.reactivex.CompletableSource;
import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import kotlin.Triple;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class PaymentCheckoutPresenter extends BasePresenter<PaymentCheckoutPresenter.CheckoutView> {

    /**
     * The screen contract this presenter fills. Every call on it is made through a fresh getView
     * lookup guarded by a null check, so nothing is sent while no view is attached.
     */
    public static interface CheckoutView extends AccountView {
        public abstract void onAddressDisclaimerClick();

        public abstract void setCancelButtonText(String label);

        public abstract void setNameOnCard(String name);

        public abstract void setCvvLabel(String cvvHint);

        public abstract void setCardNumberLabel(String numberHint);

        public abstract void setNameOnCardLabel(String nameHint);

        public abstract void setExpirationDateLabel(String expirationHint);

        public abstract void setAddressDisclaimer(String disclaimer, String disclaimerLinkText, ClickAction linkAction);

        public abstract void setAcceptedPaymentMethodsText(String text);

        public abstract void setBillingAddressHeader(String header);

        public abstract void setDisplayAddress(String address, boolean addressComplete);

        public abstract void finish();

        public abstract void onPaymentSaved(boolean saved);

        public abstract void setPaymentFormHeader(String text);

        public abstract void setExpirationDate(String expiration);

        public abstract void setContinueButtonText(String label);

        public abstract void setNewAddressAllowed(boolean allowed);

        public abstract void setIncompleteLabelText(String text);

        public abstract void setCardNumber(String cardNumber);
    }

    private final UpgradeComponentInteractor upgradeInteractor;

    private final OrderInteractor orderInteractor;

    private final SalesInteractor salesInteractor;

    private final PaymentMethodsInteractor paymentMethodsInteractor;

    /**
     * Account stored as a side effect of fetchOrderAccountAddress. Only the save path without
     * address permission changes it, writing the current address into it before sending it back.
     */
    private OrderAccount orderAccount;

    /**
     * Address shown on screen and used by the save. It is set by loadCheckoutForm to the account
     * address or an all-null default, and replaced by loadNewAddress.
     */
    private Address address;

    /**
     * Set to true only when loadNewAddress falls back to the account address. It is passed to
     * setDisplayAddress as its second argument.
     */
    private boolean newAddressSelected;

    /**
     * False until an address status has arrived, then true for every status except NOT_ALLOWED. It
     * selects which of the two save paths savePaymentMethod takes.
     */
    private boolean addressAllowed;

    /**
     * Step name of the most recent failure, sent with the page view in clearViewState; it stays
     * empty until a failure occurs.
     */
    private String lastErrorStep;
    /**
     * Order type added to each tracked page view; it is changed only through setOrderType.
     */
    private String orderType;

    public PaymentCheckoutPresenter(UpgradeComponentInteractor upgradeComponentInteractor, OrderInteractor orderInteractor, SalesInteractor salesInteractor, PaymentMethodsInteractor paymentMethodsInteractor) {
        this.upgradeInteractor = upgradeComponentInteractor;
        this.orderInteractor = orderInteractor;
        this.salesInteractor = salesInteractor;
        this.paymentMethodsInteractor = paymentMethodsInteractor;
        // Both start as empty strings rather than null, so the analytics calls that read them
        // always receive a string.
        this.lastErrorStep = "";
        this.orderType = "";
    }

    /**
     * Sends a page view titled "Upgrade - " followed by the page name, with fixed section
     * parameters and the current orderType. For example, "Enter Payment Method" gives "Upgrade -
     * Enter Payment Method".
     */
    private final void trackPage(String pageName) {
        boolean hasPageName = true;
        // An empty page name sends nothing at all.
        if (pageName.length() <= 0) {
            hasPageName = false;
        }
        if (hasPageName) {
            AnalyticsTracker analytics = getAnalytics();
            AnalyticsTracker.AnalyticsParams params = new AnalyticsTracker.AnalyticsParams();
            String pageTitle = "Upgrade - ".concat(String.valueOf(pageName));
            params.add("app.siteSection", "ExampleCarrier");
            params.add("app.siteSubSection", "eStore");
            params.add("app.siteSubSubSection", "Checkout");
            params.add("app.orderType", this.orderType);
            analytics.trackPageView(pageTitle, params.build());
        }
    }

    private final Single<AddressStatusType> fetchAddressStatusType() {
        // "CURRENT" selects the current order, here and in every other interactor call of this
        // presenter.
        Single single = this.orderInteractor.getOrderPaymentOptions("CURRENT").map(AddressStatusMapper.INSTANCE);
        return single;
    }

    private final void updateAddressAllowed(AddressStatusType addressStatusType) {
        // For example, NOT_ALLOWED gives false, and any other status value gives true.
        this.addressAllowed = addressStatusType != AddressStatusType.NOT_ALLOWED;
    }

    private final Single<Address> fetchOrderAccountAddress() {
        // The account is stored before mapping, so the save path can later write the address into
        // it. The default mapper then turns a missing address into an all-null one.
        Single single = this.orderInteractor.getOrderAccountInformation("CURRENT").doOnSuccess(new Consumer<OrderAccount>() {
            public final void accept(OrderAccount orderAccount) {
                PaymentCheckoutPresenter.this.orderAccount = orderAccount;
            }
        }).map(AccountAddressOrDefaultMapper.INSTANCE);
        return single;
    }

    private final Single<OrderPayment> fetchOrderPaymentInformation() {
        return this.orderInteractor.getOrderPaymentInformation("CURRENT");
    }

    private final Single<OrderPayment> tokenizeNewCard(OrderPayment orderPayment) {
        String cardNumber;
        Single single;
        // The card number is read null-safely because a payment may carry no card info.
        OrderCreditCardInfo orderCreditCardInfo = orderPayment.getOrderCreditCardInfo();
        if (orderCreditCardInfo != null) {
            cardNumber = orderCreditCardInfo.getCardNumber();
        } else {
            cardNumber = null;
        }
        // Only a NEW_CARD payment with a card number goes to the tokenizer. Any other payment
        // passes through unchanged as an already-completed Single. Either way, the result is the
        // same payment object that was passed in.
        if (orderPayment.getPaymentType() == PaymentType.NEW_CARD && cardNumber != null) {
            single = this.paymentMethodsInteractor.getEphemeralToken(new TokenizerRequest(cardNumber)).map(new EphemeralTokenApplier<>(orderPayment));
        } else {
            single = Single.just(orderPayment);
        }
        return single;
    }

    /**
     * Fills the whole form. The progress dialog is shown first. The address status is then
     * fetched, and only after that are the three loads zipped together. When resetForm is true,
     * the card fields are blanked instead of prefilled from the saved payment.
     */
    public final void loadCheckoutForm(boolean resetForm) {
        AccountView view = getView();
        if (view != null) {
            view.showProgressDialog(getResourceStringManager().getString(R.string.progress_message));
        }
        // addressAllowed is updated before the zip starts, so it already holds the fresh value
        // when setNewAddressAllowed is called below.
        Disposable disposable = fetchAddressStatusType().doOnSuccess(new Consumer<AddressStatusType>() {
            public final void accept(AddressStatusType addressStatusType) {
                PaymentCheckoutPresenter paymentCheckoutPresenter = PaymentCheckoutPresenter.this;
                paymentCheckoutPresenter.updateAddressAllowed(addressStatusType);
            }
        }).flatMap(new Function<AddressStatusType, SingleSource<? extends Triple<? extends Address, ? extends UpgradePage, ? extends OrderPayment>>>() {
            public final SingleSource<? extends Triple<Address, UpgradePage, OrderPayment>> apply(AddressStatusType addressStatusType) {
                // Single.zip subscribes to all three loads and emits once each has succeeded. Page
                // content is fetched for the device's language-country code. If any of the three
                // loads fails, the error consumer below is called instead.
                Single zipped = Single.zip(PaymentCheckoutPresenter.this.fetchOrderAccountAddress(), PaymentCheckoutPresenter.this.upgradeInteractor.getUpgradeComponents(LocaleUtil.getLanguageCountryCode()), PaymentCheckoutPresenter.this.fetchOrderPaymentInformation(), new CheckoutTripleCombiner<>());
                return zipped;
            }
        }).subscribe(new Consumer<Triple<? extends Address, ? extends UpgradePage, ? extends OrderPayment>>() {
            public final void accept(Triple<? extends Address, ? extends UpgradePage, ? extends OrderPayment> triple) {
                OrderCreditCardInfo orderCreditCardInfo;
                CheckoutView view = PaymentCheckoutPresenter.this.getView();
                if (view != null) {
                    view.refreshContent();
                }
                // The stored address is replaced on every load, so a reload overwrites an address
                // chosen earlier through loadNewAddress.
                PaymentCheckoutPresenter.this.address = (Address) triple.getFirst();
                UpgradePage upgradePage = (UpgradePage) triple.getSecond();
                // Without page content this stays null, and every label below falls back to an
                // empty string.
                UpgradeSummaryComponentProperties upgradeSummaryComponentProperties = null;
                if (upgradePage != null) {
                    upgradeSummaryComponentProperties = upgradePage.findUpgradeSummaryComponentProperties();
                }
                OrderPayment orderPayment = (OrderPayment) triple.getThird();
                // Each label below follows the same rule: missing summary properties, or a null
                // value for that label, gives the empty fallback, so the view never receives null.
                String fallback = "";
                CheckoutView view2 = PaymentCheckoutPresenter.this.getView();
                if (view2 != null) {
                    String nameOnCardFieldLabel = upgradeSummaryComponentProperties != null ? upgradeSummaryComponentProperties.getNameOnCardFieldLabel() : fallback;
                    if (nameOnCardFieldLabel == null) {
                        nameOnCardFieldLabel = fallback;
                    }
                    view2.setNameOnCardLabel(nameOnCardFieldLabel);
                }
                CheckoutView view3 = PaymentCheckoutPresenter.this.getView();
                if (view3 != null) {
                    String cardNumberFieldLabel = upgradeSummaryComponentProperties != null ? upgradeSummaryComponentProperties.getCardNumberFieldLabel() : fallback;
                    if (cardNumberFieldLabel == null) {
                        cardNumberFieldLabel = fallback;
                    }
                    view3.setCardNumberLabel(cardNumberFieldLabel);
                }
                CheckoutView view4 = PaymentCheckoutPresenter.this.getView();
                if (view4 != null) {
                    String expirationDateFieldLabel = upgradeSummaryComponentProperties != null ? upgradeSummaryComponentProperties.getExpirationDateFieldLabel() : fallback;
                    if (expirationDateFieldLabel == null) {
                        expirationDateFieldLabel = fallback;
                    }
                    view4.setExpirationDateLabel(expirationDateFieldLabel);
                }
                CheckoutView view5 = PaymentCheckoutPresenter.this.getView();
                if (view5 != null) {
                    String cvvFieldLabel = upgradeSummaryComponentProperties != null ? upgradeSummaryComponentProperties.getCvvFieldLabel() : fallback;
                    if (cvvFieldLabel == null) {
                        cvvFieldLabel = fallback;
                    }
                    view5.setCvvLabel(cvvFieldLabel);
                }
                CheckoutView view6 = PaymentCheckoutPresenter.this.getView();
                if (view6 != null) {
                    String paymentCancelButtonText = upgradeSummaryComponentProperties != null ? upgradeSummaryComponentProperties.getPaymentCancelButtonText() : fallback;
                    if (paymentCancelButtonText == null) {
                        paymentCancelButtonText = fallback;
                    }
                    view6.setCancelButtonText(paymentCancelButtonText);
                }
                CheckoutView view7 = PaymentCheckoutPresenter.this.getView();
                if (view7 != null) {
                    String continueButtonText = upgradeSummaryComponentProperties != null ? upgradeSummaryComponentProperties.getContinueButtonText() : fallback;
                    if (continueButtonText == null) {
                        continueButtonText = fallback;
                    }
                    view7.setContinueButtonText(continueButtonText);
                }
                CheckoutView view8 = PaymentCheckoutPresenter.this.getView();
                if (view8 != null) {
                    String acceptedPaymentMethodsText = upgradeSummaryComponentProperties != null ? upgradeSummaryComponentProperties.getAcceptedPaymentMethodsText() : fallback;
                    if (acceptedPaymentMethodsText == null) {
                        acceptedPaymentMethodsText = fallback;
                    }
                    view8.setAcceptedPaymentMethodsText(acceptedPaymentMethodsText);
                }
                CheckoutView view9 = PaymentCheckoutPresenter.this.getView();
                if (view9 != null) {
                    String enterpaymentMethodFormHeader = upgradeSummaryComponentProperties != null ? upgradeSummaryComponentProperties.getEnterpaymentMethodFormHeader() : fallback;
                    if (enterpaymentMethodFormHeader == null) {
                        enterpaymentMethodFormHeader = fallback;
                    }
                    view9.setPaymentFormHeader(enterpaymentMethodFormHeader);
                }
                CheckoutView view10 = PaymentCheckoutPresenter.this.getView();
                if (view10 != null) {
                    String incompleteLabelText = upgradeSummaryComponentProperties != null ? upgradeSummaryComponentProperties.getIncompleteLabelText() : fallback;
                    if (incompleteLabelText == null) {
                        incompleteLabelText = fallback;
                    }
                    view10.setIncompleteLabelText(incompleteLabelText);
                }
                CheckoutView view11 = PaymentCheckoutPresenter.this.getView();
                if (view11 != null) {
                    String billingAddressHeader = upgradeSummaryComponentProperties != null ? upgradeSummaryComponentProperties.getBillingAddressHeader() : fallback;
                    if (billingAddressHeader == null) {
                        billingAddressHeader = fallback;
                    }
                    view11.setBillingAddressHeader(billingAddressHeader);
                }
                CheckoutView view12 = PaymentCheckoutPresenter.this.getView();
                if (view12 != null) {
                    String displayableAddress;
                    // Reads the field rather than the triple, which here is the same value. A
                    // missing address, or missing displayable text, shows as empty.
                    Address currentAddress = PaymentCheckoutPresenter.this.address;
                    if (currentAddress == null || (displayableAddress = currentAddress.getDisplayableAddress()) == null) {
                        displayableAddress = fallback;
                    }
                    // newAddressSelected is still false at this point unless loadNewAddress fell
                    // back to the account address earlier.
                    view12.setDisplayAddress(displayableAddress, PaymentCheckoutPresenter.this.newAddressSelected);
                }
                CheckoutView view13 = PaymentCheckoutPresenter.this.getView();
                if (view13 != null) {
                    String addressDisclaimerText = upgradeSummaryComponentProperties != null ? upgradeSummaryComponentProperties.getAddressDisclaimerText() : fallback;
                    // The disclaimer text and its clickable part are resolved separately, so
                    // either one can be empty while the other is present.
                    String addressDisclaimer = addressDisclaimerText != null ? addressDisclaimerText : fallback;
                    String addressDisclaimerClickableText = upgradeSummaryComponentProperties != null ? upgradeSummaryComponentProperties.getAddressDisclaimerClickableText() : fallback;
                    if (addressDisclaimerClickableText == null) {
                        addressDisclaimerClickableText = fallback;
                    }
                    // Kotlin function object wrapped in a RunnableAction and handed to the view as
                    // the disclaimer link's action; invoking it runs onClick.
                    final class AddressDisclaimerClick extends Lambda<Unit> implements Function0<Unit> {
                        AddressDisclaimerClick() {
                            super(0);
                        }

                        public final void onClick() {
                            // The view is looked up again when the action runs, not captured now,
                            // so a view detached in between is skipped.
                            CheckoutView view = PaymentCheckoutPresenter.this.getView();
                            if (view != null) {
                                view.onAddressDisclaimerClick();
                            }
                        }

                        @Override
                        public Unit invoke() {
                            onClick();
                            return Unit.INSTANCE;
                        }
                    }
                    view13.setAddressDisclaimer(addressDisclaimer, addressDisclaimerClickableText, new RunnableAction(new AddressDisclaimerClick()));
                }
                CheckoutView view14 = PaymentCheckoutPresenter.this.getView();
                if (view14 != null) {
                    // Tells the view whether a new address may be entered, based on the status
                    // fetched before the zip.
                    view14.setNewAddressAllowed(PaymentCheckoutPresenter.this.addressAllowed);
                }
                // Prefill the card fields from the saved payment unless the form is reset
                if (resetForm || orderPayment == null || orderPayment.getOrderCreditCardInfo() == null) {
                    // Reached on reset, on a null payment, or when the payment has no card info;
                    // the three card fields are blanked. The security code is not set on either
                    // branch.
                    CheckoutView view15 = PaymentCheckoutPresenter.this.getView();
                    if (view15 != null) {
                        view15.setNameOnCard("");
                    }
                    CheckoutView view16 = PaymentCheckoutPresenter.this.getView();
                    if (view16 != null) {
                        view16.setCardNumber("");
                    }
                    CheckoutView view17 = PaymentCheckoutPresenter.this.getView();
                    if (view17 != null) {
                        view17.setExpirationDate("");
                    }
                } else if ((orderCreditCardInfo = orderPayment.getOrderCreditCardInfo()) != null) {
                    CheckoutView view18 = PaymentCheckoutPresenter.this.getView();
                    if (view18 != null) {
                        String nameText;
                        CharSequence nameOnCard = orderCreditCardInfo.getNameOnCard();
                        // A null or empty saved name becomes an empty string. The card number and
                        // expiration date below follow the same rule.
                        if (nameOnCard == null || nameOnCard.length() == 0) {
                            nameText = "";
                        } else {
                            nameText = orderCreditCardInfo.getNameOnCard();
                        }
                        view18.setNameOnCard(nameText);
                    }
                    CheckoutView view19 = PaymentCheckoutPresenter.this.getView();
                    if (view19 != null) {
                        String cardNumberText;
                        CharSequence cardNumber = orderCreditCardInfo.getCardNumber();
                        if (cardNumber == null || cardNumber.length() == 0) {
                            cardNumberText = "";
                        } else {
                            cardNumberText = orderCreditCardInfo.getCardNumber();
                        }
                        view19.setCardNumber(cardNumberText);
                    }
                    CheckoutView view20 = PaymentCheckoutPresenter.this.getView();
                    if (view20 != null) {
                        String expirationText = fallback;
                        CharSequence expirationDate = orderCreditCardInfo.getExpirationDate();
                        if (!(expirationDate == null || expirationDate.length() == 0)) {
                            expirationText = orderCreditCardInfo.getExpirationDate();
                        }
                        view20.setExpirationDate(expirationText);
                    }
                }
                // The page view is sent only after a successful load, once every field has been
                // set.
                PaymentCheckoutPresenter.this.trackPage("Enter Payment Method");
            }
        }, new Consumer<Throwable>() {
            public final void accept(Throwable error) {
                // Unlike the other failure paths, this one passes true explicitly as the second
                // argument to handleGlobalError; the others use the default-argument form.
                PaymentCheckoutPresenter.this.lastErrorStep = "Enter Payment Method";
                PaymentCheckoutPresenter.this.handleGlobalError(ErrorMapper.map(error), true);
            }
        });
        // Each subscription is handed to addDisposable, in every method here.
        addDisposable(disposable);
    }

    /**
     * Shows a newly entered address when the sales interactor has one. Otherwise it shows the
     * current account's address and sets newAddressSelected.
     */
    public final void loadNewAddress() {
        // Without a newly entered address, fall back to the account address
        Disposable disposable = this.salesInteractor.getNewAddress().switchIfEmpty(this.orderInteractor.getOrderAccountInformation("CURRENT").map(AccountAddressMapper.INSTANCE).doOnSuccess(new Consumer<Address>() {
            public final void accept(Address address) {
                // The flag is set only on the fallback path, and nothing in this class resets it
                // to false.
                PaymentCheckoutPresenter.this.newAddressSelected = true;
            }
        })).subscribe(new Consumer<Address>() {
            public final void accept(Address address) {
                // The next savePaymentMethod attaches this address to the payment, or copies it
                // into the account.
                PaymentCheckoutPresenter.this.address = address;
                CheckoutView view = PaymentCheckoutPresenter.this.getView();
                if (view != null) {
                    view.setDisplayAddress(address.getDisplayableAddress(), PaymentCheckoutPresenter.this.newAddressSelected);
                }
            }
        }, new Consumer<Throwable>() {
            public final void accept(Throwable error) {
                // A failure is recorded as the new-address step, whichever of the two sources
                // failed.
                PaymentCheckoutPresenter.this.lastErrorStep = "Get New Credit Card Address";
                BasePresenter.handleGlobalError$default(PaymentCheckoutPresenter.this, ErrorMapper.map(error), false, 2, null);
            }
        });
        addDisposable(disposable);
    }

    /**
     * Builds a NEW_CARD payment from the four form values and saves it. The progress dialog is
     * shown on both paths before the work starts, and nothing runs until the subscribe at the end.
     */
    public final void savePaymentMethod(String nameOnCard, String cardNumber, String expiration, String cvv) {
        OrderCreditCardInfo orderCreditCardInfo = new OrderCreditCardInfo();
        orderCreditCardInfo.setNameOnCard(nameOnCard);
        orderCreditCardInfo.setCardNumber(cardNumber);
        orderCreditCardInfo.setExpirationDate(expiration);
        orderCreditCardInfo.setSecurityCode(cvv);
        // The card type is derived from the raw number here, because tokenization later clears
        // that number from the same object.
        orderCreditCardInfo.setCreditCardType(CreditCardTypeKt.getCardTypeByNumber(cardNumber));
        OrderPayment orderPayment = new OrderPayment();
        orderPayment.setPaymentType(PaymentType.NEW_CARD);
        orderPayment.setOrderCreditCardInfo(orderCreditCardInfo);
        Completable completable;
        Action onComplete;
        Consumer<Throwable> onError;
        // With addressAllowed true, the address travels on the payment itself. Otherwise it is
        // copied into the stored account, and the account is updated together with the payment.
        if (this.addressAllowed) {
            orderPayment.setPaymentAddress(this.address);
            AccountView view = getView();
            if (view != null) {
                view.showProgressDialog(getResourceStringManager().getString(R.string.progress_message));
            }
            // Tokenization runs first, so the saved payment carries the token and no card number.
            // A tokenizer failure skips the update and goes to onError.
            completable = tokenizeNewCard(orderPayment).flatMapCompletable(new Function<OrderPayment, CompletableSource>() {
                public final CompletableSource apply(OrderPayment orderPayment) {
                    return PaymentCheckoutPresenter.this.orderInteractor.updateOrderPaymentInformation("CURRENT", orderPayment);
                }
            });
            onComplete = new Action() {
                public final void run() {
                    // addressAllowed is read again at completion, so the stored new address is
                    // cleared only if the flag is still true at that moment.
                    if (PaymentCheckoutPresenter.this.addressAllowed) {
                        PaymentCheckoutPresenter.this.salesInteractor.clearNewAddress();
                    }
                    // After a save, the view is notified, then refreshed, then finished, in that
                    // order.
                    CheckoutView view = PaymentCheckoutPresenter.this.getView();
                    if (view != null) {
                        view.onPaymentSaved(true);
                    }
                    AccountView view2 = PaymentCheckoutPresenter.this.getView();
                    if (view2 != null) {
                        view2.refreshContent();
                    }
                    CheckoutView view3 = PaymentCheckoutPresenter.this.getView();
                    if (view3 != null) {
                        view3.finish();
                    }
                }
            };
            onError = new Consumer<Throwable>() {
                public final void accept(Throwable error) {
                    PaymentCheckoutPresenter.this.lastErrorStep = "Enter Payment Method";
                    BasePresenter.handleGlobalError$default(PaymentCheckoutPresenter.this, ErrorMapper.map(error), false, 2, null);
                }
            };
        } else {
            AccountView view2 = getView();
            if (view2 != null) {
                view2.showProgressDialog(getResourceStringManager().getString(R.string.progress_message));
            }
            // The address is copied before the work is subscribed. Without an account from
            // loadCheckoutForm, nothing is copied here.
            OrderAccount orderAccount = this.orderAccount;
            if (orderAccount != null) {
                orderAccount.setAddress(this.address);
            }
            // Tokenization runs before either update, just as on the other path.
            completable = tokenizeNewCard(orderPayment).flatMapCompletable(new Function<OrderPayment, CompletableSource>() {
                public final CompletableSource apply(OrderPayment it) {
                    CompletableSource[] updates = new CompletableSource[2];
                    // The lambda argument and the captured orderPayment are the same object, since
                    // tokenizeNewCard returns the object it was given on both branches, so this
                    // update carries the token.
                    updates[0] = PaymentCheckoutPresenter.this.orderInteractor.updateOrderPaymentInformation("CURRENT", orderPayment);
                    OrderInteractor interactor = PaymentCheckoutPresenter.this.orderInteractor;
                    OrderAccount account = PaymentCheckoutPresenter.this.orderAccount;
                    updates[1] = interactor.updateOrderAccount("CURRENT", account);
                    // mergeArray runs both updates at once and completes when both have completed;
                    // the first error fails the whole save.
                    return Completable.mergeArray(updates);
                }
            });
            onComplete = new Action() {
                public final void run() {
                    // On this path clearNewAddress runs without any check once both updates
                    // succeed.
                    PaymentCheckoutPresenter.this.salesInteractor.clearNewAddress();
                    CheckoutView view = PaymentCheckoutPresenter.this.getView();
                    if (view != null) {
                        view.onPaymentSaved(true);
                    }
                    AccountView view2 = PaymentCheckoutPresenter.this.getView();
                    if (view2 != null) {
                        view2.refreshContent();
                    }
                    CheckoutView view3 = PaymentCheckoutPresenter.this.getView();
                    if (view3 != null) {
                        view3.finish();
                    }
                }
            };
            onError = new Consumer<Throwable>() {
                public final void accept(Throwable error) {
                    // A failure of tokenization or of either update is recorded under this one
                    // combined step name.
                    PaymentCheckoutPresenter.this.lastErrorStep = "Update Payment and Account Info";
                    BasePresenter.handleGlobalError$default(PaymentCheckoutPresenter.this, ErrorMapper.map(error), false, 2, null);
                }
            };
        }
        // Subscribing starts the chosen chain, with the callbacks picked for that path.
        Disposable disposable = completable.subscribe(onComplete, onError);
        addDisposable(disposable);
    }

    @Override
    public void clearViewState() {
        // Replaces the analytics object with a checkout page view that carries lastErrorStep, so
        // the most recent failed step is reported, or an empty string if none has failed.
        setAnalyticsObject(new PageViewEvent("ExampleCarrier", "eStore", "Checkout", "Upgrade", this.lastErrorStep, null));
    }

    /**
     * trackPage reads this value at the time it sends, so a change affects only later page views.
     */
    public final void setOrderType(String orderType) {
        this.orderType = orderType;
    }
}
