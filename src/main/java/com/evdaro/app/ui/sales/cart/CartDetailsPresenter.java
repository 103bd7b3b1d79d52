/*
 * Builds a cart or order summary screen from the server cart and content-managed labels.
 * loadCartDetails fetches the cart, then loads payment options, device details, service details
 * and the page components in one zip, keeps them in presenter fields and maps, and pushes header
 * charges, tab labels, a disclaimer and button text to the view. renderTab then turns the cart
 * packages into list rows for the TODAY or MONTHLY tab; any other tag, such as FIRST_BILL, gets
 * the default rows. The row builders and helpers read the shared fields, maps and property
 * objects, so they must run only after a load has succeeded. setScreenType should be called before
 * loading, because the screen type picks the paid-today label, the screen title and which
 * analytics event is sent.
 */
package com.evdaro.app.ui.sales.cart;

import com.evdaro.app.ErrorMapper;
import com.evdaro.app.analytics.AnalyticsTracker;
import com.evdaro.app.analytics.PageViewEvent;
import com.evdaro.app.base.viewmodel.ConfirmationComment;
import com.evdaro.app.base.viewmodel.TextItem2;
import com.evdaro.app.base.viewmodel.ValueItem;
import com.evdaro.app.mvp.AccountView;
import com.evdaro.app.mvp.BasePresenter;
import com.evdaro.app.actions.RunnableAction;
import com.evdaro.app.resources.ResourceHelper;
import com.evdaro.app.ui.base.list.ListItem;
import com.evdaro.app.ui.sales.cart.rows.NamePriceRow;
import com.evdaro.app.ui.sales.cart.rows.PlanRow;
import com.evdaro.app.ui.sales.cart.rows.PriceLineItem;
import com.evdaro.app.ui.sales.cart.rows.StrikethroughPriceItem;
import com.evdaro.app.ui.sales.cart.rows.TitleAmountItem;
import com.evdaro.app.ui.sales.evaluation.devicemodels.DiscountItem;
import com.evdaro.app.util.Money;
import com.evdaro.app.util.PhoneNumbers;
import com.evdaro.care.R;
import com.evdaro.core.aem.entities.CurrentDeviceOptionsComponentProperties;
import com.evdaro.core.aem.entities.DeviceDetail;
import com.evdaro.core.aem.entities.DeviceDetailsResponse;
import com.evdaro.core.aem.entities.DeviceGroupDetails;
import com.evdaro.core.aem.entities.DevicePaymentOption;
import com.evdaro.core.aem.entities.MultiCartComponentProperties;
import com.evdaro.core.aem.entities.ServiceDetailsResponse;
import com.evdaro.core.aem.entities.SkuColorData;
import com.evdaro.core.aem.entities.UpgradePage;
import com.evdaro.core.aem.entities.UpgradeSummaryComponentProperties;
import com.evdaro.core.aem.usecases.UpgradeComponentInteractor;
import com.evdaro.core.sales.entities.Cart;
import com.evdaro.core.sales.entities.CartPackage;
import com.evdaro.core.sales.entities.CartPrice;
import com.evdaro.core.sales.entities.ContractInfo;
import com.evdaro.core.sales.entities.contracttermination.ContractTerminationDetails;
import com.evdaro.core.sales.entities.lookup.MacDiscount;
import com.evdaro.core.sales.usecases.SalesInteractor;
import com.evdaro.core.util.LocaleUtil;

import io.reactivex.Single;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import kotlin.Pair;
import kotlin.Unit;

/**
 * Presenter for the cart details view. The cart, the payment options and the three content
 * property objects are public, mutable fields that stay null until loadCartDetails succeeds or the
 * setters are called.
 */
public final class CartDetailsPresenter extends BasePresenter<CartDetailsPresenter.CartDetailsView> {
    private final ResourceHelper resManager;
    private final CartItemDetailsLoader cartDetailsManager;
    private final SalesInteractor salesInteractor;
    private final UpgradeComponentInteractor upgradeComponentInteractor;
    /**
     * The three tags are handed to the view in showPriceSummary and compared with the tag that
     * renderTab receives. The view must pass back these exact strings, or renderTab falls through
     * to the default rows.
     */
    private final String todayTag = "TODAY";
    private final String monthlyTag = "MONTHLY";
    private final String firstBillTag = "FIRST_BILL";
    /**
     * Filled from the device loader's pairs and looked up by the cart device item id in
     * resolveDeviceNameAndOption and resolveDeviceLabel. A missing entry yields empty labels,
     * which suppresses the device row. Entries are never cleared, so a later load adds to or
     * overwrites the earlier ones.
     */
    private final Map<String, DeviceDetailsResponse> deviceDetailsMap = new LinkedHashMap<String, DeviceDetailsResponse>();
    /**
     * Filled from the service loader's pairs and looked up by each service's SOC SKU in
     * addServiceRows. A service with no entry gets no row.
     */
    private final Map<String, ServiceDetailsResponse> serviceDetailsMap = new LinkedHashMap<String, ServiceDetailsResponse>();
    /**
     * Defaults to CART_SUMMARY until setScreenType changes it. CONFIRMATION switches to the
     * paid-today label and the order title. HC_OFFERS switches the analytics event after loading.
     */
    private CartDetailsActivity.SourceType screenType = CartDetailsActivity.SourceType.CART_SUMMARY;
    /**
     * Null until the load succeeds. renderTab, the row builders, getOrderTypeLabel and both
     * tracking methods dereference it without a check.
     */
    public Cart cart;
    /**
     * Iterated without a null check in resolveDeviceNameAndOption, so it must be set before any
     * default or monthly rows are built.
     */
    public List<DevicePaymentOption> paymentOptions;
    /**
     * The current-device properties supply the details header for loan rows. They are read without
     * null checks in buildTodayRows and addLoanTerminationRow.
     */
    public CurrentDeviceOptionsComponentProperties currentDeviceProperties;
    /**
     * The upgrade summary and multi-cart property objects are dereferenced directly in the zip
     * callback and in the row builders, so the page lookups must return non-null objects.
     */
    public UpgradeSummaryComponentProperties upgradeSummaryProperties;
    public MultiCartComponentProperties multiCartProperties;
    public CartDetailsPresenter(final ResourceHelper resManager, final CartItemDetailsLoader cartDetailsManager, final SalesInteractor salesInteractor, final UpgradeComponentInteractor upgradeComponentInteractor) {
        this.resManager = resManager;
        this.cartDetailsManager = cartDetailsManager;
        this.salesInteractor = salesInteractor;
        this.upgradeComponentInteractor = upgradeComponentInteractor;
    }
    /**
     * Shows a progress message, then runs one chain. It fetches the cart, zips the four loads,
     * fills state, updates the view, and on success renders the monthly tab and sends analytics.
     * Any failure in the chain goes to processGlobalError with the mapped error. The disposable is
     * registered with the presenter so it is tied to the presenter's lifecycle.
     */
    public final void loadCartDetails() {
        final CartDetailsView cartDetailsView = this.getView();
        if (cartDetailsView != null) {
            cartDetailsView.showProgressDialog(this.resManager.getString(R.string.progress_message));
        }
        // Payment options, device and service details and the AEM labels are loaded together before the summary is shown.
        this.addDisposable(this.salesInteractor.getCartForDetails().toSingle().flatMap(cart -> Single.zip(
                this.cartDetailsManager.loadPaymentOptions(),
                this.cartDetailsManager.loadCartDevices(cart),
                this.cartDetailsManager.loadCartServices(cart),
                this.upgradeComponentInteractor.getUpgradeComponents(LocaleUtil.getLanguageCountryCode()),
                (payments, devices, services, components) -> {
                    // Runs only when all four zipped sources have emitted. If any source fails,
                    // this callback is skipped and no fields are set from this load.
                    final UpgradePage upgradePage = components;
                    // The raw List casts let putAllPairs take the loader results. Every device and
                    // service element must be a kotlin Pair, or the loop in putAllPairs throws
                    // ClassCastException.
                    final List serviceDetails = (List) services;
                    final List deviceDetails = (List) devices;
                    final List paymentOptionList = (List) payments;
                    // The property objects are stored first, because the label lookups below go
                    // through the getters. renderTab also reads these properties later.
                    this.setCurrentDeviceProperties(upgradePage.findCurrentDeviceComponentProperties());
                    this.setUpgradeSummaryProperties(upgradePage.findUpgradeSummaryComponentProperties());
                    this.setMultiCartProperties(upgradePage.findMultiCartComponentProperties());
                    // The cart and payment options are stored before any rows are built, because
                    // renderTab and resolveDeviceNameAndOption read them from fields rather than
                    // from this callback.
                    this.setCart(cart);
                    this.setPaymentOptions(paymentOptionList);
                    // After these calls the maps hold the details used for device and service
                    // labels. A repeated key keeps the last value.
                    this.putAllPairs(deviceDetails, this.deviceDetailsMap);
                    this.putAllPairs(serviceDetails, this.serviceDetailsMap);
                    // Picks the label for today's amount: the paid-today text on a confirmation
                    // screen, the due-today text otherwise. A null label becomes an empty string.
                    // The result is reused for the header slot and for the TODAY tab label.
                    String paidTodayLabelText;
                    if (this.screenType == CartDetailsActivity.SourceType.CONFIRMATION) {
                        paidTodayLabelText = this.getMultiCartProperties().getPaidTodayLabelText();
                        if (paidTodayLabelText == null) {
                            paidTodayLabelText = "";
                        }
                    }
                    else {
                        paidTodayLabelText = this.getMultiCartProperties().getDueTodayLabelText();
                        if (paidTodayLabelText == null) {
                            paidTodayLabelText = "";
                        }
                    }
                    // A missing cart price or a missing PPOIB subsequent-month charge counts as
                    // zero. This decides which of the two header layouts below is used.
                    final CartPrice cartPrice = cart.getCartPrice();
                    BigDecimal ppoibMonthlyCharge;
                    if (cartPrice == null || (ppoibMonthlyCharge = cartPrice.getSubsequentMonthsInvoiceTotalChargeForPPOIB()) == null) {
                        ppoibMonthlyCharge = BigDecimal.ZERO;
                    }
                    // BigDecimal.compareTo returns -1, 0 or 1, so this tests for a strictly
                    // positive PPOIB charge. For example, a charge of 25.00 shows three values:
                    // today's total, months 2 to 6 with the PPOIB charge, and months 7 to 18 with
                    // the regular subsequent-month total. A charge of 0 takes the else branch.
                    if (ppoibMonthlyCharge.compareTo(BigDecimal.ZERO) == 1) {
                        // The view is fetched again before each call, and each call is skipped
                        // when no view is attached. The remaining steps still run and store state.
                        final CartDetailsView todayView = this.getView();
                        if (todayView != null) {
                            final CartPrice todayPrice = cart.getCartPrice();
                            todayView.showTodayCharge(paidTodayLabelText, Money.Companion.of(todayPrice != null ? todayPrice.getTodaysTotalCharge() : null).toString());
                        }
                        final CartDetailsView monthlyView = this.getView();
                        if (monthlyView != null) {
                            final String estimatedMonthlyBillMonths2to6 = this.getUpgradeSummaryProperties().getEstimatedMonthlyBillMonths2to6();
                            final CartPrice monthlyPrice = cart.getCartPrice();
                            monthlyView.showMonthlyCharge(estimatedMonthlyBillMonths2to6 == null ? "" : estimatedMonthlyBillMonths2to6, Money.Companion.of(monthlyPrice != null ? monthlyPrice.getSubsequentMonthsInvoiceTotalChargeForPPOIB() : null).toString());
                        }
                        final CartDetailsView laterMonthsView = this.getView();
                        if (laterMonthsView != null) {
                            final String estimatedMonthlyBillMonths7to18 = this.getUpgradeSummaryProperties().getEstimatedMonthlyBillMonths7to18();
                            final CartPrice laterMonthsPrice = cart.getCartPrice();
                            laterMonthsView.showBillMonths7to18(estimatedMonthlyBillMonths7to18 == null ? "" : estimatedMonthlyBillMonths7to18, Money.Companion.of(laterMonthsPrice != null ? laterMonthsPrice.getSubsequentMonthsInvoiceTotalCharge() : null).toString());
                        }
                    }
                    else {
                        // With no positive PPOIB charge, the monthly slot shows the due-monthly
                        // label with the regular subsequent-month total. The months 7 to 18 slot
                        // is reused to show the today label and today's total.
                        final CartDetailsView monthlyView = this.getView();
                        if (monthlyView != null) {
                            final String dueMonthlyLabelText = this.getMultiCartProperties().getDueMonthlyLabelText();
                            final CartPrice monthlyPrice = cart.getCartPrice();
                            monthlyView.showMonthlyCharge(dueMonthlyLabelText == null ? "" : dueMonthlyLabelText, Money.Companion.of(monthlyPrice != null ? monthlyPrice.getSubsequentMonthsInvoiceTotalCharge() : null).toString());
                        }
                        final CartDetailsView todayView = this.getView();
                        if (todayView != null) {
                            final CartPrice todayPrice = cart.getCartPrice();
                            todayView.showBillMonths7to18(paidTodayLabelText, Money.Companion.of(todayPrice != null ? todayPrice.getTodaysTotalCharge() : null).toString());
                        }
                    }
                    // The first-month label is shown with ": " appended. For example, a label of
                    // "First month" becomes "First month: ", and a null label becomes just ": ".
                    final CartDetailsView headerView = this.getView();
                    if (headerView != null) {
                        final String firstMonthLabelText = this.getMultiCartProperties().getFirstMonthLabelText();
                        headerView.showFirstMonthHeader(new StringBuilder().append(firstMonthLabelText == null ? "" : firstMonthLabelText).append(": ").toString());
                    }
                    final CartDetailsView firstMonthView = this.getView();
                    if (firstMonthView != null) {
                        final CartPrice firstMonthPrice = cart.getCartPrice();
                        firstMonthView.showFirstMonthCharge(Money.Companion.of(firstMonthPrice != null ? firstMonthPrice.getFirstMonthInvoiceTotalCharge() : null).toString());
                    }
                    final CartDetailsView summaryView = this.getView();
                    if (summaryView != null) {
                        final String dueMonthlyLabelText = this.getMultiCartProperties().getDueMonthlyLabelText();
                        final String firstMonthLabelText = this.getMultiCartProperties().getFirstMonthLabelText();
                        // Each tab label is paired with its tag, so the tag chosen in the view can
                        // be passed back to renderTab. The today label is the same paid or due
                        // text chosen above.
                        summaryView.showPriceSummary(dueMonthlyLabelText != null ? dueMonthlyLabelText : "", this.monthlyTag, paidTodayLabelText, this.todayTag,
                                firstMonthLabelText != null ? firstMonthLabelText : "", this.firstBillTag);
                    }
                    final CartDetailsView disclaimerView = this.getView();
                    if (disclaimerView != null) {
                        final String upgradeDisclaimerText = this.getUpgradeSummaryProperties().getUpgradeDisclaimerText();
                        disclaimerView.showUpgradeDisclaimer(upgradeDisclaimerText == null ? "" : upgradeDisclaimerText);
                    }
                    final CartDetailsView buttonView = this.getView();
                    if (buttonView != null) {
                        final String okBtnTxt = this.getMultiCartProperties().getOkBtnTxt();
                        buttonView.setOkButtonText(okBtnTxt != null ? okBtnTxt : "");
                    }
                    // The Boolean result only signals that the callback finished. The success
                    // consumer does not read it.
                    return Boolean.TRUE;
                })).subscribe(result -> {
                    // On success the view is refreshed and the MONTHLY tab is rendered as the
                    // initial list. Then one analytics event is sent: the compare-offer view for
                    // HC_OFFERS, the cart page view for every other screen type.
                    final CartDetailsView loadedView = CartDetailsPresenter.this.getView();
                    if (loadedView != null) {
                        loadedView.refreshContent();
                    }
                    CartDetailsPresenter.this.renderTab(CartDetailsPresenter.this.monthlyTag);
                    if (CartDetailsPresenter.this.screenType == CartDetailsActivity.SourceType.HC_OFFERS) {
                        CartDetailsPresenter.this.trackCompareOfferView();
                    }
                    else {
                        CartDetailsPresenter.this.trackCartPageView();
                    }
                }, error -> BasePresenter.processGlobalError$default(CartDetailsPresenter.this, ErrorMapper.fromThrowable(error), false, 2, null)));
    }
    /**
     * Builds the rows for one tab and sends them to the view. TODAY and MONTHLY have their own
     * builders, and any other tag, including FIRST_BILL or null, uses buildDefaultRows. When the
     * cart has no package list, an empty list is shown.
     */
    public final void renderTab(final String tabTag) {
        final ArrayList<ListItem> items = new ArrayList<>();
        // Dereferences cart, so this needs a completed load. It throws NullPointerException if
        // called earlier.
        final List<CartPackage> packages = this.cart.getPackages();
        if (packages != null) {
            if (Objects.equals(tabTag, this.todayTag)) {
                this.buildTodayRows(items, packages);
            }
            else if (Objects.equals(tabTag, this.monthlyTag)) {
                this.buildMonthlyRows(items, packages);
            }
            else {
                this.buildDefaultRows(items, packages);
            }
        }
        final CartDetailsView cartDetailsView = this.getView();
        if (cartDetailsView != null) {
            cartDetailsView.showItems(items);
        }
    }
    /**
     * Builds the FIRST_BILL rows. Each package gets a title, an optional loan termination row, the
     * device with its first-month installment, new monthly and one-time services, a positive
     * service fee, device discounts and plan rows. After all packages comes a PPOIB tax section
     * when that tax is positive.
     */
    private final void buildDefaultRows(final List<ListItem> list, final List<CartPackage> packages) {
        for (final CartPackage cartPackage : packages) {
            final String buildPackageTitle = this.buildPackageTitle(cartPackage);
            list.add(new ValueItem(buildPackageTitle));
            final List<CartPackage.SubPackage> subpackages = cartPackage.getSubpackages();
            if (subpackages == null) {
                continue;
            }
            // Only the first subpackage of each package is rendered. An empty subpackage list
            // throws IndexOutOfBoundsException.
            final CartPackage.SubPackage subPackage = subpackages.get(0);
            final CartPackage.SubPackage.CurrentSubscriberInfo currentSubscriberInfo = subPackage.getCurrentSubscriberInfo();
            String currentDeviceLabel;
            if (currentSubscriberInfo != null) {
                final CartPackage.SubPackage.CurrentSubscriberInfo.LoanDetails loanDetails = currentSubscriberInfo.getLoanDetails();
                if (loanDetails != null) {
                    final CartPackage.SubPackage.CurrentSubscriberInfo.LoanDetails.DeviceReturnMode deviceReturnMode = loanDetails.getDeviceReturnMode();
                    String label = "";
                    // A current-device label is resolved only for the CREATE_PPO_IB and
                    // RETAIN_PPO_IB return modes. Any other mode leaves the label empty, so no
                    // loan termination row is added.
                    if (deviceReturnMode == CartPackage.SubPackage.CurrentSubscriberInfo.LoanDetails.DeviceReturnMode.CREATE_PPO_IB || loanDetails.getDeviceReturnMode() == CartPackage.SubPackage.CurrentSubscriberInfo.LoanDetails.DeviceReturnMode.RETAIN_PPO_IB) {
                        final String currentDeviceItemId = loanDetails.getCurrentDeviceItemId();
                        if (currentDeviceItemId != null) {
                            label = this.resolveDeviceLabel(currentDeviceItemId).getFirst();
                        }
                    }
                    currentDeviceLabel = label;
                }
                else {
                    currentDeviceLabel = "";
                }
            }
            else {
                currentDeviceLabel = "";
            }
            // A non-empty label is needed to add a loan row. addLoanTerminationRow may still add
            // nothing if the termination amount is missing.
            if (currentDeviceLabel.length() > 0) {
                this.addLoanTerminationRow(subPackage, currentDeviceLabel, list);
            }
            final CartPackage.SubPackage.Device device = subPackage.getDevice();
            String itemId;
            if (device != null) {
                itemId = device.getItemId();
            }
            else {
                itemId = null;
            }
            // A missing device or item id becomes an empty string, so the map lookup and the group
            // name come back empty and the device row is skipped.
            if (itemId == null) {
                itemId = "";
            }
            final CartPackage.SubPackage.Device device2 = subPackage.getDevice();
            // A missing device gives an empty contract id and a missing contract gives null. Both
            // reach resolveDeviceNameAndOption as an empty string.
            String contractId;
            if (device2 != null) {
                final ContractInfo contractInfo = device2.getContractInfo();
                if (contractInfo != null) {
                    contractId = contractInfo.getContractId();
                }
                else {
                    contractId = null;
                }
            }
            else {
                contractId = "";
            }
            final Pair<String, String> resolveDeviceNameAndOption = this.resolveDeviceNameAndOption(itemId, (contractId == null) ? "" : contractId);
            final String deviceName = resolveDeviceNameAndOption.component1();
            final String optionName = resolveDeviceNameAndOption.component2();
            // The device row is added only when a group name was found. The device and its price
            // must then be present, or requireNonNull throws. The first-month installment price is
            // passed through even if it is null.
            if (deviceName.length() > 0) {
                final CartPackage.SubPackage.Device device3 = subPackage.getDevice();
                Objects.requireNonNull(device3);
                final CartPackage.SubPackage.DevicePrice devicePrice = device3.getDevicePrice();
                Objects.requireNonNull(devicePrice);
                list.add(new PriceLineItem(deviceName, optionName, devicePrice.getFirstMonthInstallmentPrice()));
            }
            final List<CartPackage.SubPackage.Service> services = subPackage.getServices();
            if (services != null) {
                final List<CartPackage.SubPackage.Service> cartServices = new ArrayList<>();
                // Keeps services that are shown in the cart, not mandatory from a group (null
                // counts as not mandatory), have the new status, and are charged monthly or one
                // time. Mandatory group services are shown under the plan by addPlanRows instead.
                for (final CartPackage.SubPackage.Service service : services) {
                    final Boolean showInCart = service.getShowInCart();
                    if (showInCart != null && showInCart) {
                        final Boolean mandatoryFromGroup = service.getMandatoryFromGroup();
                        if (((mandatoryFromGroup != null) ? (!mandatoryFromGroup) : true)
                                && Objects.equals(service.getServiceStatus(), CartPackage.SubPackage.Service.Companion.getSTATUS_NEW())
                                && (Objects.equals(service.getChargeType(), CartPackage.SubPackage.Service.Companion.getMRC_CHARGE())
                                || Objects.equals(service.getChargeType(), CartPackage.SubPackage.Service.Companion.getONE_TIME_CHARGE()))) {
                            cartServices.add(service);
                        }
                    }
                }
                this.addServiceRows(cartServices, list);
            }
            final CartPackage.SubPackage.Device device4 = subPackage.getDevice();
            if (device4 != null) {
                final CartPackage.SubPackage.DevicePrice devicePrice2 = device4.getDevicePrice();
                if (devicePrice2 != null) {
                    final CartPackage.SubPackage.DevicePrice.DeviceServiceFee deviceServiceFee = devicePrice2.getDeviceServiceFee();
                    if (deviceServiceFee != null) {
                        BigDecimal serviceFeeBasePrice;
                        // Missing base price or discount values count as zero before the net fee
                        // is checked.
                        if ((serviceFeeBasePrice = deviceServiceFee.getServiceFeeBasePrice()) == null) {
                            serviceFeeBasePrice = BigDecimal.ZERO;
                        }
                        BigDecimal serviceFeeDiscount;
                        if ((serviceFeeDiscount = deviceServiceFee.getServiceFeeDiscount()) == null) {
                            serviceFeeDiscount = BigDecimal.ZERO;
                        }
                        // The fee row is added only when base minus discount is positive, but it
                        // shows the base price. For example, base 35 with discount 10 gives a row
                        // of 35. Base 35 with discount 35 gives no row.
                        if (serviceFeeBasePrice.subtract(serviceFeeDiscount).compareTo(BigDecimal.ZERO) == 1) {
                            String feeLabel = "";
                            final CartPackage.CartPackageType packageType = cartPackage.getPackageType();
                            // Gross-add packages use the activation fee label. Every other package
                            // type uses the upgrade fee text.
                            if (packageType == CartPackage.CartPackageType.GROSS_ADD) {
                                final String actFeeLbl = this.multiCartProperties.getActFeeLbl();
                                if (actFeeLbl != null) {
                                    feeLabel = actFeeLbl;
                                }
                            }
                            else {
                                final String upgradeFeeText = this.upgradeSummaryProperties.getUpgradeFeeText();
                                if (upgradeFeeText != null) {
                                    feeLabel = upgradeFeeText;
                                }
                            }
                            list.add(new PriceLineItem(feeLabel, serviceFeeBasePrice));
                        }
                    }
                }
            }
            final DiscountItem.DiscountItemBuilder discountBuilder = new DiscountItem.DiscountItemBuilder(this.resManager);
            final List<MacDiscount> deviceMacDiscounts = new ArrayList<>();
            // Only DEVICE and EQUIPMENT MAC discounts are collected here, together with the
            // device's post-purchase discounts. SOC discounts are shown under the plan in
            // addPlanRows.
            for (final MacDiscount macDiscount : subPackage.getValidDiscounts()) {
                if (macDiscount.getMacType() == MacDiscount.MacType.DEVICE || macDiscount.getMacType() == MacDiscount.MacType.EQUIPMENT) {
                    deviceMacDiscounts.add(macDiscount);
                }
            }
            discountBuilder.addMacDiscounts(deviceMacDiscounts);
            final CartPackage.SubPackage.Device device5 = subPackage.getDevice();
            CartPackage.SubPackage.DevicePrice devicePrice3;
            List<CartPackage.SubPackage.Plan.Discount> postPurchaseDiscounts;
            if (device5 != null && (devicePrice3 = device5.getDevicePrice()) != null) {
                postPurchaseDiscounts = devicePrice3.getPostPurchaseDiscounts();
            }
            else {
                postPurchaseDiscounts = null;
            }
            if (postPurchaseDiscounts == null) {
                postPurchaseDiscounts = Collections.emptyList();
            }
            discountBuilder.addPackageDiscounts(postPurchaseDiscounts, true);
            // Discount rows are added right after the device and service rows, and plan rows come
            // last, so each package block keeps this order in the list.
            this.addDiscountRows(list, discountBuilder.build());
            this.addPlanRows(list, subPackage);
        }
        final CartPrice cartPrice = this.cart.getCartPrice();
        if (cartPrice != null) {
            final BigDecimal totalTaxesOnPPOIB = cartPrice.getTotalTaxesOnPPOIB();
            // The tax section is added once after all packages, only when the total PPOIB tax is
            // positive. It has a title row followed by a price row with that tax.
            if (totalTaxesOnPPOIB != null && totalTaxesOnPPOIB.compareTo(BigDecimal.ZERO) == 1) {
                final String taxesFeeTitle = this.multiCartProperties.getTaxesFeeTitle();
                list.add(new TextItem2(taxesFeeTitle == null ? "" : taxesFeeTitle));
                String label = "";
                final String ppoibTaxesLabel = this.upgradeSummaryProperties.getPpoibTaxesLabel();
                if (ppoibTaxesLabel != null) {
                    label = ppoibTaxesLabel;
                }
                final CartPrice cartPrice2 = this.cart.getCartPrice();
                BigDecimal ppoibTaxes = null;
                if (cartPrice2 != null) {
                    ppoibTaxes = cartPrice2.getTotalTaxesOnPPOIB();
                }
                list.add(new PriceLineItem(label, ppoibTaxes));
            }
        }
    }
    /**
     * Builds the MONTHLY rows. These follow the default rows, with three differences: only
     * monthly-charge services, only recurring post-purchase device discounts, and a closing
     * overflow message instead of the PPOIB tax section.
     */
    private final void buildMonthlyRows(final List<ListItem> list, final List<CartPackage> packages) {
        for (final CartPackage cartPackage : packages) {
            final String buildPackageTitle = this.buildPackageTitle(cartPackage);
            list.add(new ValueItem(buildPackageTitle));
            final List<CartPackage.SubPackage> subpackages = cartPackage.getSubpackages();
            if (subpackages == null) {
                continue;
            }
            final CartPackage.SubPackage subPackage = subpackages.get(0);
            final CartPackage.SubPackage.CurrentSubscriberInfo currentSubscriberInfo = subPackage.getCurrentSubscriberInfo();
            String currentDeviceLabel;
            if (currentSubscriberInfo != null) {
                final CartPackage.SubPackage.CurrentSubscriberInfo.LoanDetails loanDetails = currentSubscriberInfo.getLoanDetails();
                if (loanDetails != null) {
                    final CartPackage.SubPackage.CurrentSubscriberInfo.LoanDetails.DeviceReturnMode deviceReturnMode = loanDetails.getDeviceReturnMode();
                    String label = "";
                    if (deviceReturnMode == CartPackage.SubPackage.CurrentSubscriberInfo.LoanDetails.DeviceReturnMode.CREATE_PPO_IB || loanDetails.getDeviceReturnMode() == CartPackage.SubPackage.CurrentSubscriberInfo.LoanDetails.DeviceReturnMode.RETAIN_PPO_IB) {
                        final String currentDeviceItemId = loanDetails.getCurrentDeviceItemId();
                        if (currentDeviceItemId != null) {
                            label = this.resolveDeviceLabel(currentDeviceItemId).getFirst();
                        }
                    }
                    currentDeviceLabel = label;
                }
                else {
                    currentDeviceLabel = "";
                }
            }
            else {
                currentDeviceLabel = "";
            }
            if (currentDeviceLabel.length() > 0) {
                this.addLoanTerminationRow(subPackage, currentDeviceLabel, list);
            }
            final CartPackage.SubPackage.Device device = subPackage.getDevice();
            String itemId;
            if (device != null) {
                itemId = device.getItemId();
            }
            else {
                itemId = null;
            }
            if (itemId == null) {
                itemId = "";
            }
            final CartPackage.SubPackage.Device device2 = subPackage.getDevice();
            // Here a missing device, contract or contract id all become an empty string before the
            // payment-option lookup.
            String contractId = "";
            if (device2 != null) {
                final ContractInfo contractInfo = device2.getContractInfo();
                if (contractInfo != null) {
                    final String contractId2 = contractInfo.getContractId();
                    if (contractId2 != null) {
                        contractId = contractId2;
                    }
                }
            }
            final Pair<String, String> resolveDeviceNameAndOption = this.resolveDeviceNameAndOption(itemId, contractId);
            final String deviceName = resolveDeviceNameAndOption.component1();
            final String optionName = resolveDeviceNameAndOption.component2();
            if (deviceName.length() > 0) {
                final CartPackage.SubPackage.Device device3 = subPackage.getDevice();
                Objects.requireNonNull(device3);
                final CartPackage.SubPackage.DevicePrice devicePrice = device3.getDevicePrice();
                Objects.requireNonNull(devicePrice);
                final BigDecimal firstMonthInstallmentPrice = devicePrice.getFirstMonthInstallmentPrice();
                // Unlike the default tab, a null first-month installment price throws here once a
                // device name has been resolved.
                Objects.requireNonNull(firstMonthInstallmentPrice);
                list.add(new PriceLineItem(deviceName, optionName, firstMonthInstallmentPrice));
            }
            final List<CartPackage.SubPackage.Service> services = subPackage.getServices();
            if (services != null) {
                final List<CartPackage.SubPackage.Service> monthlyServices = new ArrayList<>();
                for (final CartPackage.SubPackage.Service service : services) {
                    final Boolean showInCart = service.getShowInCart();
                    if (showInCart != null && showInCart) {
                        final Boolean mandatoryFromGroup = service.getMandatoryFromGroup();
                        if (((mandatoryFromGroup != null) ? (!mandatoryFromGroup) : true)
                                && Objects.equals(service.getServiceStatus(), CartPackage.SubPackage.Service.Companion.getSTATUS_NEW())
                                && Objects.equals(service.getChargeType(), CartPackage.SubPackage.Service.Companion.getMRC_CHARGE())) {
                            monthlyServices.add(service);
                        }
                    }
                }
                this.addServiceRows(monthlyServices, list);
            }
            final DiscountItem.DiscountItemBuilder discountBuilder = new DiscountItem.DiscountItemBuilder(this.resManager);
            final List<MacDiscount> deviceMacDiscounts = new ArrayList<>();
            for (final MacDiscount macDiscount : subPackage.getValidDiscounts()) {
                if (macDiscount.getMacType() == MacDiscount.MacType.DEVICE || macDiscount.getMacType() == MacDiscount.MacType.EQUIPMENT) {
                    deviceMacDiscounts.add(macDiscount);
                }
            }
            discountBuilder.addMacDiscounts(deviceMacDiscounts);
            final CartPackage.SubPackage.Device device4 = subPackage.getDevice();
            CartPackage.SubPackage.DevicePrice devicePrice2;
            List<CartPackage.SubPackage.Plan.Discount> postPurchaseDiscounts;
            if (device4 != null && (devicePrice2 = device4.getDevicePrice()) != null) {
                postPurchaseDiscounts = devicePrice2.getPostPurchaseDiscounts();
            }
            else {
                postPurchaseDiscounts = null;
            }
            if (postPurchaseDiscounts == null) {
                postPurchaseDiscounts = Collections.emptyList();
            }
            // Keeps only discounts that carry recurring info. For example, if three post-purchase
            // discounts exist and one has recurring info, only that one becomes a monthly discount
            // row.
            final List<CartPackage.SubPackage.Plan.Discount> recurringDiscounts = new ArrayList<>();
            for (final CartPackage.SubPackage.Plan.Discount discount : postPurchaseDiscounts) {
                if (discount.getRecurringInfo() != null) {
                    recurringDiscounts.add(discount);
                }
            }
            discountBuilder.addPackageDiscounts(recurringDiscounts, true);
            this.addDiscountRows(list, discountBuilder.build());
            this.addPlanRows(list, subPackage);
        }
        final CartPrice cartPrice = this.cart.getCartPrice();
        if (cartPrice != null) {
            // The overflow amount is positive when it is shown. It is formatted into the overflow
            // message resource and added as a comment row at the end of the list.
            final BigDecimal subsequentMonthsInvoiceTotalChargeOverflow = cartPrice.getSubsequentMonthsInvoiceTotalChargeOverflow();
            if (subsequentMonthsInvoiceTotalChargeOverflow != null && subsequentMonthsInvoiceTotalChargeOverflow.compareTo(BigDecimal.ZERO) == 1) {
                final String stringFormatted = this.resManager.getStringFormatted(R.string.overflow_discount_message, subsequentMonthsInvoiceTotalChargeOverflow);
                list.add(new ConfirmationComment(stringFormatted));
            }
        }
    }
    /**
     * Builds the TODAY rows. Each package gets a title, the current device's remaining loan
     * amount, the device at its discounted price and its pre-purchase discounts. Then come a taxes
     * section, a service deposit row when the deposit is positive, and the shipping charge.
     */
    private final void buildTodayRows(final List<ListItem> list, final List<CartPackage> packages) {
        for (final CartPackage cartPackage : packages) {
            final String buildPackageTitle = this.buildPackageTitle(cartPackage);
            list.add(new ValueItem(buildPackageTitle));
            final List<CartPackage.SubPackage> subpackages = cartPackage.getSubpackages();
            if (subpackages == null) {
                continue;
            }
            final CartPackage.SubPackage subPackage = subpackages.get(0);
            // Starts at zero and is replaced by the loan's remaining amount when loan details
            // exist; that amount may itself be null. Unlike the other tabs, the current-device
            // label is resolved here for any return mode.
            BigDecimal deviceRemainingAmount = BigDecimal.ZERO;
            final CartPackage.SubPackage.CurrentSubscriberInfo currentSubscriberInfo = subPackage.getCurrentSubscriberInfo();
            String currentDeviceLabel;
            if (currentSubscriberInfo != null) {
                final CartPackage.SubPackage.CurrentSubscriberInfo.LoanDetails loanDetails = currentSubscriberInfo.getLoanDetails();
                if (loanDetails != null) {
                    deviceRemainingAmount = loanDetails.getDeviceRemainingAmount();
                    final String currentDeviceItemId = loanDetails.getCurrentDeviceItemId();
                    if (currentDeviceItemId != null) {
                        currentDeviceLabel = this.resolveDeviceLabel(currentDeviceItemId).getFirst();
                    }
                    else {
                        currentDeviceLabel = "";
                    }
                }
                else {
                    currentDeviceLabel = "";
                }
            }
            else {
                currentDeviceLabel = "";
            }
            if (currentDeviceLabel.length() > 0) {
                final String detailsHeader = this.currentDeviceProperties.getDetailsHeader();
                String header;
                if (detailsHeader != null) {
                    header = detailsHeader;
                }
                else {
                    header = "";
                }
                // The current-device row shows the resolved device name, the details header and
                // the remaining amount on that device.
                list.add(new PriceLineItem(currentDeviceLabel, header, deviceRemainingAmount));
            }
            final CartPackage.SubPackage.Device device = subPackage.getDevice();
            String itemId;
            if (device != null) {
                itemId = device.getItemId();
            }
            else {
                itemId = null;
            }
            // A subpackage without a device or item id throws NullPointerException on this tab,
            // while the other tabs fall back to an empty id.
            Objects.requireNonNull(itemId);
            // Uses the device name with its storage and colour as the subtitle, rather than the
            // payment option name used on the other tabs.
            final Pair<String, String> resolveDeviceLabel = this.resolveDeviceLabel(itemId);
            final String deviceName = resolveDeviceLabel.component1();
            final String deviceVariant = resolveDeviceLabel.component2();
            if (deviceName.length() > 0) {
                final CartPackage.SubPackage.Device device2 = subPackage.getDevice();
                BigDecimal discountedPrice;
                if (device2 != null) {
                    final CartPackage.SubPackage.DevicePrice devicePrice = device2.getDevicePrice();
                    if (devicePrice != null) {
                        discountedPrice = devicePrice.getDiscountedPrice();
                    }
                    else {
                        discountedPrice = null;
                    }
                }
                else {
                    discountedPrice = null;
                }
                list.add(new PriceLineItem(deviceName, deviceVariant, discountedPrice));
            }
            final DiscountItem.DiscountItemBuilder discountBuilder = new DiscountItem.DiscountItemBuilder(this.resManager);
            final CartPackage.SubPackage.Device device3 = subPackage.getDevice();
            CartPackage.SubPackage.DevicePrice devicePrice2;
            List<CartPackage.SubPackage.Plan.Discount> prePurchaseDiscounts;
            if (device3 != null && (devicePrice2 = device3.getDevicePrice()) != null) {
                prePurchaseDiscounts = devicePrice2.getPrePurchaseDiscounts();
            }
            else {
                prePurchaseDiscounts = null;
            }
            if (prePurchaseDiscounts == null) {
                prePurchaseDiscounts = Collections.emptyList();
            }
            // Only pre-purchase discounts are listed on this tab; no MAC discounts are added.
            discountBuilder.addPackageDiscounts(prePurchaseDiscounts, true);
            this.addDiscountRows(list, discountBuilder.build());
        }
        final String taxesFeeTitle = this.multiCartProperties.getTaxesFeeTitle();
        String label;
        if (taxesFeeTitle != null) {
            label = taxesFeeTitle;
        }
        else {
            label = "";
        }
        // The taxes title and the total tax row are added even when the package list is empty and
        // even when the tax is null.
        list.add(new ValueItem(label));
        String taxesFeesLabelText = this.upgradeSummaryProperties.getTaxesFeesLabelText();
        if (taxesFeesLabelText == null) {
            taxesFeesLabelText = "";
        }
        final CartPrice cartPrice = this.cart.getCartPrice();
        BigDecimal totalTax;
        if (cartPrice != null) {
            totalTax = cartPrice.getTotalTax();
        }
        else {
            totalTax = null;
        }
        list.add(new PriceLineItem(taxesFeesLabelText, totalTax));
        final BigDecimal zero = BigDecimal.ZERO;
        final CartPrice cartPrice2 = this.cart.getCartPrice();
        BigDecimal totalServiceDeposit;
        if (cartPrice2 != null) {
            totalServiceDeposit = cartPrice2.getTotalServiceDeposit();
        }
        else {
            totalServiceDeposit = null;
        }
        // zero.compareTo(deposit) < 0 means the deposit is strictly positive. Both null and zero
        // deposits skip the row.
        if (totalServiceDeposit != null && zero.compareTo(totalServiceDeposit) < 0) {
            String serviceDepositTitle = this.upgradeSummaryProperties.getServiceDepositTitle();
            if (serviceDepositTitle == null) {
                serviceDepositTitle = "";
            }
            final CartPrice cartPrice3 = this.cart.getCartPrice();
            BigDecimal totalServiceDeposit2;
            if (cartPrice3 != null) {
                totalServiceDeposit2 = cartPrice3.getTotalServiceDeposit();
            }
            else {
                totalServiceDeposit2 = null;
            }
            // Tapping the deposit row opens a popup. Its title and message are read from the
            // upgrade summary properties at tap time, and null values become empty strings.
            list.add(new PriceLineItem(serviceDepositTitle, totalServiceDeposit2, new RunnableAction(() -> {
                final CartDetailsView cartDetailsView = CartDetailsPresenter.this.getView();
                if (cartDetailsView != null) {
                    final String popupTitle = CartDetailsPresenter.this.getUpgradeSummaryProperties().getServiceDepositTitle();
                    final String serviceDepositPopupMessage = CartDetailsPresenter.this.getUpgradeSummaryProperties().getServiceDepositPopupMessage();
                    cartDetailsView.showServiceDepositPopup(popupTitle == null ? "" : popupTitle, serviceDepositPopupMessage != null ? serviceDepositPopupMessage : "");
                }
                return Unit.INSTANCE;
            })));
        }
        // The shipping row is always added, with an empty label when the content has none.
        String shippingLabel = "";
        final String shippingFeeLabelText = this.upgradeSummaryProperties.getShippingFeeLabelText();
        if (shippingFeeLabelText != null) {
            shippingLabel = shippingFeeLabelText;
        }
        final CartPrice cartPrice4 = this.cart.getCartPrice();
        BigDecimal shippingCharge;
        if (cartPrice4 != null) {
            shippingCharge = cartPrice4.getShippingCharge();
        }
        else {
            shippingCharge = null;
        }
        list.add(new PriceLineItem(shippingLabel, shippingCharge));
    }
    /**
     * Copies each pair into the map as key and value. A later pair with the same key overwrites
     * the earlier one, and a null list throws in the loop.
     */
    private final <K, V> void putAllPairs(final List<? extends Pair<? extends K, ? extends V>> list, final Map<K, V> map) {
        for (final Pair<? extends K, ? extends V> pair : list) {
            map.put(pair.getFirst(), pair.getSecond());
        }
    }
    /**
     * CONFIRMATION screens get the order title and every other screen type gets the cart title.
     * The title is used only in analytics names.
     */
    private final String getScreenTitle() {
        String title;
        switch (this.screenType) {
            case CONFIRMATION:
                title = "Order Details";
                break;
            default:
                title = "Cart Details";
                break;
        }
        return title;
    }
    /**
     * Returns the device group name and payment option name for a cart device. The group name
     * comes from the device details for that item id, or is empty when none were loaded. The
     * option name comes from the first payment option whose admin page key equals the contract id,
     * or is empty when none matches.
     */
    private final Pair<String, String> resolveDeviceNameAndOption(final String itemId, final String contractId) {
        final DeviceDetailsResponse deviceDetailsResponse = this.deviceDetailsMap.get(itemId);
        String optionName = "";
        // When details exist for the id, the group for that ensemble id is dereferenced directly,
        // so it must be present.
        final String groupName = deviceDetailsResponse != null ? deviceDetailsResponse.getDeviceGroupForEnsembleId(itemId).getGroupName() : "";
        DevicePaymentOption matchingOption = null;
        for (final DevicePaymentOption option : this.paymentOptions) {
            final DevicePaymentOption.AdminPage adminPage = option.getAdminPage();
            if (Objects.equals(adminPage != null ? adminPage.getOptionKey() : null, contractId)) {
                matchingOption = option;
                break;
            }
        }
        if (matchingOption != null) {
            final DevicePaymentOption.AdminPage adminPage = matchingOption.getAdminPage();
            if (adminPage != null) {
                final String name = adminPage.getOptionName();
                if (name != null) {
                    optionName = name;
                }
            }
        }
        return new Pair<String, String>(groupName, optionName);
    }
    /**
     * Returns the group name and a storage label. The storage label is the formatted storage, with
     * the colour appended after a comma when one exists. For example, storage "128 GB" with colour
     * "Black" gives "128 GB, Black". Unknown ids give two empty strings.
     */
    private final Pair<String, String> resolveDeviceLabel(final String itemId) {
        final DeviceDetailsResponse deviceDetailsResponse = this.deviceDetailsMap.get(itemId);
        String groupName = "";
        String storageLabel;
        if (deviceDetailsResponse != null) {
            final DeviceGroupDetails deviceGroupForEnsembleId = deviceDetailsResponse.getDeviceGroupForEnsembleId(itemId);
            final DeviceDetail deviceDetailForEnsembleId = deviceDetailsResponse.getDeviceDetailForEnsembleId(itemId);
            final SkuColorData skuColorDataForEnsembleId = deviceDetailsResponse.getSkuColorDataForEnsembleId(itemId);
            groupName = deviceGroupForEnsembleId.getGroupName();
            if (skuColorDataForEnsembleId.getColor() == null) {
                storageLabel = deviceDetailForEnsembleId.getFormattedStorage();
            }
            else {
                storageLabel = deviceDetailForEnsembleId.getFormattedStorage() + ", " + skuColorDataForEnsembleId.getColor();
            }
        }
        else {
            storageLabel = "";
        }
        return new Pair<String, String>(groupName, storageLabel);
    }
    /**
     * Builds the header for one package. Upgrades show the upgrade label, a space and the
     * formatted subscriber number. Gross adds show the new-line label. A null or other package
     * type gives an empty title. The first subpackage is required even when the title ends up
     * empty, so null subpackages throw NullPointerException here.
     */
    private final String buildPackageTitle(final CartPackage cartPackage) {
        final List<CartPackage.SubPackage> subpackages = cartPackage.getSubpackages();
        CartPackage.SubPackage subPackage;
        if (subpackages != null) {
            subPackage = subpackages.get(0);
        }
        else {
            subPackage = null;
        }
        Objects.requireNonNull(subPackage);
        String title = "";
        final CartPackage.CartPackageType packageType = cartPackage.getPackageType();
        if (packageType == null) {
            return title;
        }
        switch (packageType) {
            case UPGRADE: {
                final StringBuilder sb = new StringBuilder();
                final String upgPkgLabelTitle = this.multiCartProperties.getUpgPkgLabelTitle();
                if (upgPkgLabelTitle != null) {
                    title = upgPkgLabelTitle;
                }
                // A null upgrade label still leaves the space, so the title starts with " "
                // followed by the number.
                sb.append(title).append(' ');
                final CartPackage.SubPackage.CurrentSubscriberInfo currentSubscriberInfo = subPackage.getCurrentSubscriberInfo();
                // Upgrade packages must carry current subscriber info with a number, or
                // requireNonNull throws.
                Objects.requireNonNull(currentSubscriberInfo);
                final String ptn = currentSubscriberInfo.getPtn();
                Objects.requireNonNull(ptn);
                sb.append(PhoneNumbers.formatPhoneNumber(ptn));
                title = sb.toString();
                return title;
            }
            case GROSS_ADD: {
                final String pkgNwlnLbl = this.multiCartProperties.getPkgNwlnLbl();
                if (pkgNwlnLbl != null) {
                    title = pkgNwlnLbl;
                }
                return title;
            }
            default: {
                return title;
            }
        }
    }
    /**
     * Active discounts show a negated amount. An amount of 10.00 is passed as Money of -10.00, and
     * the amount is "" when hasPositiveAmount is false. A tap action is attached only when there is
     * description or footnote text.
     */
    private final void addDiscountRows(final List<ListItem> list, final List<DiscountItem> discountItems) {
        for (final DiscountItem discountItem : discountItems) {
            // Removed discounts are shown struck through with their amount.
            if (discountItem.isSystemRemoved()) {
                list.add(new StrikethroughPriceItem(this.resManager.getString(R.string.removed_mac_prefix), discountItem.getTitle() + " " + Money.Companion.of(discountItem.getAmount())));
            }
            else {
                // The status text, when present, is appended to the title after a space.
                final String name = discountItem.getTitle();
                final CharSequence subtitle = discountItem.getStatusText();
                String title = name;
                if (subtitle != null && subtitle.length() != 0) {
                    title = name + " " + discountItem.getStatusText();
                }
                // The tap text joins the description and the legalese with a blank line. For
                // example, description "A" and legalese "B" give "A\n\nB". With no description,
                // the text is just "B". Without legalese, it is the description alone.
                String info = discountItem.getDescription();
                final CharSequence footnote = discountItem.getLegalese();
                if (footnote != null && footnote.length() != 0) {
                    String separator;
                    if (info != null && info.length() != 0) {
                        separator = "\n\n";
                    }
                    else {
                        separator = "";
                    }
                    info = (info == null ? "" : info) + separator + discountItem.getLegalese();
                }
                // A final copy is taken so the lambda can capture the text.
                final String discountInfo = info;
                RunnableAction runnableAction;
                if (discountInfo == null || discountInfo.length() == 0) {
                    runnableAction = null;
                }
                else {
                    runnableAction = new RunnableAction(() -> {
                        final CartDetailsView cartDetailsView = CartDetailsPresenter.this.getView();
                        if (cartDetailsView != null) {
                            cartDetailsView.showDiscountInfo(discountInfo);
                        }
                        return Unit.INSTANCE;
                    });
                }
                list.add(new TitleAmountItem(title, discountItem.hasPositiveAmount() ? Money.Companion.of(discountItem.getAmount().negate()).toString() : "", runnableAction));
            }
        }
    }

    /**
     * Adds a row with the monthly contract termination amount for the current device. The row is
     * added only when subscriber info, loan details, termination details and the amount are all
     * present. Its subtitle is the current-device details header.
     */
    private final void addLoanTerminationRow(final CartPackage.SubPackage subPackage, final String deviceLabel, final List<ListItem> list) {
        final CartPackage.SubPackage.CurrentSubscriberInfo currentSubscriberInfo = subPackage.getCurrentSubscriberInfo();
        if (currentSubscriberInfo != null) {
            final CartPackage.SubPackage.CurrentSubscriberInfo.LoanDetails loanDetails = currentSubscriberInfo.getLoanDetails();
            if (loanDetails != null) {
                final ContractTerminationDetails contractTerminationDetails = loanDetails.getContractTerminationDetails();
                if (contractTerminationDetails != null) {
                    final BigDecimal contractTerminationMonthlyAmount = contractTerminationDetails.getContractTerminationMonthlyAmount();
                    if (contractTerminationMonthlyAmount != null) {
                        final String detailsHeader = this.currentDeviceProperties.getDetailsHeader();
                        final String header = (detailsHeader != null) ? detailsHeader : "";
                        list.add(new PriceLineItem(deviceLabel, header, contractTerminationMonthlyAmount));
                    }
                }
            }
        }
    }

    /**
     * Adds one plan row only when the plan has a non-empty name. Its total is the plan price plus
     * mandatory group services with a positive price. For example, plan 50, a required SOC at 5
     * and a group service at 10 give a total of 60, with sub-rows of 5 and 10. SOC MAC discounts
     * and the plan's post-purchase discounts follow.
     */
    private final void addPlanRows(final List<ListItem> list, final CartPackage.SubPackage subPackage) {
        if (subPackage.getPlan() != null) {
            final CartPackage.SubPackage.Plan plan = subPackage.getPlan();
            CharSequence name = null;
            if (plan != null) {
                name = plan.getName();
            }
            if (name != null && name.length() != 0) {
                final CartPackage.SubPackage.Plan plan2 = subPackage.getPlan();
                BigDecimal price;
                if (plan2 != null) {
                    price = plan2.getPrice();
                    if (price == null) {
                        price = BigDecimal.ZERO;
                    }
                }
                else {
                    price = BigDecimal.ZERO;
                }
                final List<NamePriceRow> planRows = new ArrayList<>();
                final CartPackage.SubPackage.Plan plan3 = subPackage.getPlan();
                String planName = "";
                if (plan3 != null) {
                    final List<CartPackage.SubPackage.Plan.RequiredSoc> planRequiredSoc = plan3.getPlanRequiredSoc();
                    if (planRequiredSoc != null) {
                        final List<CartPackage.SubPackage.Plan.RequiredSoc> pricedSocs = new ArrayList<>();
                        for (final CartPackage.SubPackage.Plan.RequiredSoc requiredSoc : planRequiredSoc) {
                            final BigDecimal socPrice = requiredSoc.getPrice();
                            // Required SOCs with a positive price become sub-rows, but their price
                            // is not added to the plan total.
                            if (socPrice != null && socPrice.compareTo(BigDecimal.ZERO) == 1) {
                                pricedSocs.add(requiredSoc);
                            }
                        }
                        for (final CartPackage.SubPackage.Plan.RequiredSoc requiredSoc : pricedSocs) {
                            String requiredSOCDescription = requiredSoc.getRequiredSOCDescription();
                            if (requiredSOCDescription == null) {
                                requiredSOCDescription = "";
                            }
                            final String string = Money.Companion.of(requiredSoc.getPrice()).toString();
                            planRows.add(new NamePriceRow(requiredSOCDescription, string));
                        }
                    }
                }
                final List<CartPackage.SubPackage.Service> services = subPackage.getServices();
                if (services != null) {
                    final List<CartPackage.SubPackage.Service> groupServices = new ArrayList<>();
                    for (final CartPackage.SubPackage.Service service : services) {
                        final Boolean mandatoryFromGroup = service.getMandatoryFromGroup();
                        // Only mandatory group services with a positive price are added here. They
                        // are the complement of the services that the tab builders pass to
                        // addServiceRows.
                        if ((mandatoryFromGroup != null) ? mandatoryFromGroup : false) {
                            final BigDecimal servicePrice = service.getPrice();
                            if (servicePrice != null && servicePrice.compareTo(BigDecimal.ZERO) == 1) {
                                groupServices.add(service);
                            }
                        }
                    }
                    for (final CartPackage.SubPackage.Service service : groupServices) {
                        // Each qualifying group service price is added to the running plan total
                        // shown on the plan row.
                        price = price.add(service.getPrice());
                        String serviceName = service.getName();
                        if (serviceName == null) {
                            serviceName = "";
                        }
                        final String string2 = Money.Companion.of(service.getPrice()).toString();
                        planRows.add(new NamePriceRow(serviceName, string2));
                    }
                }
                final CartPackage.SubPackage.Plan plan4 = subPackage.getPlan();
                if (plan4 != null) {
                    final String name3 = plan4.getName();
                    if (name3 != null) {
                        planName = name3;
                    }
                }
                list.add(new PlanRow(planName, Money.Companion.of(price).toString(), planRows, false, 8, null));
                final DiscountItem.DiscountItemBuilder discountBuilder = new DiscountItem.DiscountItemBuilder(this.resManager);
                final List<MacDiscount> socMacDiscounts = new ArrayList<>();
                // Only SOC-type MAC discounts are listed under the plan. Device and equipment ones
                // are shown with the device.
                for (final MacDiscount macDiscount : subPackage.getValidDiscounts()) {
                    if (macDiscount.getMacType() == MacDiscount.MacType.SOC) {
                        socMacDiscounts.add(macDiscount);
                    }
                }
                discountBuilder.addMacDiscounts(socMacDiscounts);
                final CartPackage.SubPackage.Plan plan5 = subPackage.getPlan();
                List<CartPackage.SubPackage.Plan.Discount> postPurchaseDiscounts;
                if (plan5 != null) {
                    postPurchaseDiscounts = plan5.getPostPurchaseDiscounts();
                }
                else {
                    postPurchaseDiscounts = null;
                }
                discountBuilder.addPackageDiscounts(
                        postPurchaseDiscounts == null ? Collections.<CartPackage.SubPackage.Plan.Discount>emptyList() : postPurchaseDiscounts, true);
                this.addDiscountRows(list, discountBuilder.build());
            }
        }
    }

    /**
     * Adds a price row for each service that has loaded details and a matching entry for its SOC
     * SKU. The name shown is the CMS display name, then the service name, then an empty string.
     * Services without details are skipped silently.
     */
    private final void addServiceRows(final List<CartPackage.SubPackage.Service> services, final List<ListItem> list) {
        for (final CartPackage.SubPackage.Service service : services) {
            final ServiceDetailsResponse serviceDetailsResponse = this.serviceDetailsMap.get(service.getServiceSOCSKU());
            if (serviceDetailsResponse != null) {
                final String serviceSOCSKU = service.getServiceSOCSKU();
                Objects.requireNonNull(serviceSOCSKU);
                final ServiceDetailsResponse.ServiceDetail findServiceDetailByEnsembleId = serviceDetailsResponse.findServiceDetailByEnsembleId(serviceSOCSKU);
                if (findServiceDetailByEnsembleId != null) {
                    final ServiceDetailsResponse.ServiceDetail.Values values = findServiceDetailByEnsembleId.getValues();
                    String displayName;
                    if (values == null || (displayName = values.getCmsDisplayName()) == null) {
                        displayName = service.getName();
                    }
                    if (displayName == null) {
                        displayName = "";
                    }
                    list.add(new PriceLineItem(displayName, service.getPrice()));
                }
            }
        }
    }

    /**
     * Sends a page state named "<order type> - <screen title>", for example "Upgrade - Cart
     * Details". The fixed site section parameters and the order type are sent with it.
     */
    private final void trackCartPageView() {
        final AnalyticsTracker analytics = this.getAnalytics();
        final StringBuilder sb = new StringBuilder();
        sb.append(this.getOrderTypeLabel());
        sb.append(" - ");
        sb.append(this.getScreenTitle());
        final String string = sb.toString();
        final AnalyticsTracker.AnalyticsParams analyticsParams = new AnalyticsTracker.AnalyticsParams();
        analyticsParams.put("app.siteSection", "MyCarrierApp");
        analyticsParams.put("app.siteSubSection", "eStore");
        analyticsParams.put("app.siteSubSubSection", "Checkout");
        analyticsParams.put("app.orderType", this.getOrderTypeLabel());
        final List<CartPackage> packages = this.cart.getPackages();
        // The count sent is the number of cart packages, or 0 when the package list is null.
        analyticsParams.put("app.devicesInAppCart", String.valueOf(packages != null ? packages.size() : 0));
        analytics.trackState(string, analyticsParams.build());
    }

    /**
     * Sent instead of the cart page view when the screen type is HC_OFFERS. It uses a fixed state
     * name with the same parameters.
     */
    private final void trackCompareOfferView() {
        final AnalyticsTracker analytics = this.getAnalytics();
        final AnalyticsTracker.AnalyticsParams analyticsParams = new AnalyticsTracker.AnalyticsParams();
        analyticsParams.put("app.siteSection", "MyCarrierApp");
        analyticsParams.put("app.siteSubSection", "eStore");
        analyticsParams.put("app.siteSubSubSection", "Checkout");
        analyticsParams.put("app.orderType", this.getOrderTypeLabel());
        final List<CartPackage> packages = this.cart.getPackages();
        analyticsParams.put("app.devicesInAppCart", String.valueOf(packages != null ? packages.size() : 0));
        analytics.trackState("VPO Compare Financing Offer", analyticsParams.build());
    }

    @Override
    public void clearViewState() {
        // Builds the same "<order type> - <screen title>" name as trackCartPageView.
        // getOrderTypeLabel dereferences cart, so this needs the cart set first.
        final String string = this.getOrderTypeLabel();
        final StringBuilder sb = new StringBuilder();
        sb.append(string);
        sb.append(" - ");
        sb.append(this.getScreenTitle());
        this.setAnalyticsObject(new PageViewEvent("MyCarrierApp", "eStore", "Checkout", sb.toString(), null, null));
    }

    public final void setCart(final Cart cart) {
        this.cart = cart;
    }

    public final void setCurrentDeviceProperties(final CurrentDeviceOptionsComponentProperties currentDeviceProperties) {
        this.currentDeviceProperties = currentDeviceProperties;
    }

    /**
     * Must be called before loadCartDetails for the screen type to affect the today label. The
     * flag argument is not read.
     */
    public final void setScreenType(final CartDetailsActivity.SourceType screenType, final boolean flag) {
        this.screenType = screenType;
    }

    public final void setPaymentOptions(final List<DevicePaymentOption> paymentOptions) {
        this.paymentOptions = paymentOptions;
    }

    public final UpgradeSummaryComponentProperties getUpgradeSummaryProperties() {
        return this.upgradeSummaryProperties;
    }
    public final void setUpgradeSummaryProperties(final UpgradeSummaryComponentProperties upgradeSummaryProperties) {
        this.upgradeSummaryProperties = upgradeSummaryProperties;
    }
    public final MultiCartComponentProperties getMultiCartProperties() {
        return this.multiCartProperties;
    }
    public final void setMultiCartProperties(final MultiCartComponentProperties multiCartProperties) {
        this.multiCartProperties = multiCartProperties;
    }

    /**
     * Maps the cart type code to an analytics label. For example, "UPG" gives "Upgrade". A null or
     * unrecognised code gives an empty string.
     */
    public final String getOrderTypeLabel() {
        final String cartType = this.cart.getCartType();
        if (cartType != null) {
            switch (cartType) {
                case "GROSS_ADD": {
                    return "Gross Add";
                }
                case "UPG": {
                    return "Upgrade";
                }
                case "AO": {
                    return "Accessory Only";
                }
                case "MOT": {
                    return "Mixed Order Type";
                }
            }
        }
        return "";
    }

    /**
     * Calls the presenter makes on the screen. Each call is made only when a view is attached.
     */
    public interface CartDetailsView extends AccountView {
        void showItems(List<? extends ListItem> items);

        void showTodayCharge(String label, String value);

        /**
         * Each label is paired with its tag. The tag of the selected tab is expected back through
         * renderTab.
         */
        void showPriceSummary(String monthlyLabel, String monthlyTag, String todayLabel, String todayTag, String firstBillLabel, String firstBillTag);

        void showFirstMonthHeader(String text);

        void showFirstMonthCharge(String value);

        void showMonthlyCharge(String label, String value);

        /**
         * Also used for today's total when there is no positive PPOIB charge, so the label passed
         * in varies with the cart.
         */
        void showBillMonths7to18(String label, String value);

        /**
         * Receives the joined description and legalese text built in addDiscountRows when a
         * discount row is tapped.
         */
        void showDiscountInfo(String promoDescription);

        void showServiceDepositPopup(String header, String description);

        void showUpgradeDisclaimer(String disclaimer);

        void setOkButtonText(String text);
    }
}
