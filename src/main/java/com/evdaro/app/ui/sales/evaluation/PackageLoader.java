/*
 * Presenter for the plan details screen of the sales flow. bindPlanView attaches the view and
 * starts three independent subscriptions: sales information, which fills salesInformation and the
 * two totals and shows prices; AEM content, which builds the list on screen; and select-button
 * taps, which track, save the plan and run AddToCartFlow. The helper classes reach the
 * interactors, view and totals through the static accessors at the end, so the totals they save
 * are whatever updateTotals last wrote, zero until sales information arrives. Each subscription is
 * registered with addDisposable.
 */
package com.evdaro.app.ui.sales.evaluation;

import com.evdaro.app.ErrorMapper;
import com.evdaro.app.analytics.AnalyticsTracker;
import com.evdaro.app.analytics.PageViewEvent;
import com.evdaro.app.base.viewmodel.IconTextItem;
import com.evdaro.app.base.viewmodel.SpacerItem;
import com.evdaro.app.base.viewmodel.TextItem2;
import com.evdaro.app.mvp.AccountView;
import com.evdaro.app.mvp.BasePresenter;
import com.evdaro.app.actions.RunnableAction;
import com.evdaro.app.core.activity.SalesPlanHelper;
import com.evdaro.app.ui.base.list.ListItem;
import com.evdaro.app.ui.sales.evaluation.devicemodels.PlanDetails2;
import com.evdaro.app.ui.sales.evaluation.devicemodels.PlanOfferItem;
import com.evdaro.app.util.Money;
import com.evdaro.care.R;
import com.evdaro.core.aem.entities.PlanServiceDetailsResponse;
import com.evdaro.core.aem.entities.ServiceDetailsResponse;
import com.evdaro.core.aem.entities.salescontent.AEMSalesContent;
import com.evdaro.core.aem.entities.salescontent.PlanDetails;
import com.evdaro.core.aem.usecases.AEMContentInteractor;
import com.evdaro.core.sales.entities.Cart;
import com.evdaro.core.sales.entities.CartInformation;
import com.evdaro.core.sales.entities.CartStatus;
import com.evdaro.core.sales.entities.LineDetail;
import com.evdaro.core.sales.entities.ManageAdjustmentCode;
import com.evdaro.core.sales.entities.PlanWithAddOns;
import com.evdaro.core.sales.entities.SalesInformation;
import com.evdaro.core.sales.entities.lookup.NonMacDiscount;
import com.evdaro.core.sales.usecases.SalesInteractor;
import com.evdaro.core.util.LocaleUtil;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.rxkotlin.SubscribersKt;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import kotlin.text.Regex;
import kotlin.text.RegexOption;
import kotlin.text.StringsKt;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class PackageLoader extends BasePresenter<PackageLoader.PlanEvaluationView> {
    private final SalesInteractor salesInteractor;

    private final AEMContentInteractor aemContentInteractor;

    /**
     * Builds the plan list item here and, through getSalesUtils, the package response and services
     * check used by the helper classes.
     */
    private final SalesPlanHelper salesUtils;

    /**
     * Outcome of one add-to-cart attempt: a null throwable means success, a non-null one is the
     * failure that bindPlanView shows through handleGlobalError. equals and hashCode look only at
     * the throwable, so any two success results are equal.
     */
    static final class PackageLoadResult {
        private final Throwable throwable;

        public PackageLoadResult(Throwable throwable) {
            this.throwable = throwable;
        }

        public final Throwable getThrowable() {
            return this.throwable;
        }

        @Override
        public boolean equals(Object other) {
            if (this != other) {
                if (other instanceof PackageLoadResult) {
                    PackageLoadResult result = (PackageLoadResult) other;
                    if (Intrinsics.areEqual(this.throwable, result.throwable)) {
                        return true;
                    }
                }

                return false;
            } else {
                return true;
            }
        }

        @Override
        public int hashCode() {
            Throwable throwable = this.throwable;
            // A null throwable hashes to 0, matching equals, where two nulls compare equal.
            return throwable != null ? throwable.hashCode() : 0;
        }

        @Override
        public String toString() {
            return "Try(throwable=" + this.throwable + ")";
        }
    }

    public interface PlanEvaluationView extends AccountView {
        void showPlanHeader(String buttonText, String headerText);

        void showOfferDetails(String description, String legalese);

        void showTepScreen(String analyticsOrderType);

        void onFlowComplete();

        void onCartValid();

        void onCartErrors();

        void showPrices(String dueMonthly, String dueToday);

        void showItems(List<? extends ListItem> items);

        /**
         * Emits once per tap; each emission drives one pass of the add-to-cart pipeline in
         * bindPlanView.
         */
        Observable<Unit> observeSelectButton();
    }

    /**
     * A chosen plan, as one of the two nested subclasses; getPlanDetails here and the branches in
     * the presenter handle only these two and throw NoWhenBranchMatchedException for any other
     * subclass.
     */
    public abstract static class PlanSelection {
        public static final class PlanWithAddOnsSelection extends PlanSelection {
            private final PlanWithAddOns planWithAddOns;

            private final com.evdaro.core.sales.entities.PlanDetails planDetails;

            /**
             * May be null; buildFeatureItems then uses an empty description and builds no feature
             * items.
             */
            private final ServiceDetailsResponse.ServiceDetail.Values service;

            public final PlanWithAddOns getPlanWithAddOns() {
                return this.planWithAddOns;
            }

            public final com.evdaro.core.sales.entities.PlanDetails getPlanDetails2() {
                return this.planDetails;
            }

            public final ServiceDetailsResponse.ServiceDetail.Values getServiceValues() {
                return this.service;
            }

            public PlanWithAddOnsSelection(PlanWithAddOns planWithAddOns, com.evdaro.core.sales.entities.PlanDetails planDetails, ServiceDetailsResponse.ServiceDetail.Values service) {
                super(null);
                this.planWithAddOns = planWithAddOns;
                this.planDetails = planDetails;
                this.service = service;
            }

            @Override
            public boolean equals(Object other) {
                if (this != other) {
                    if (other instanceof PlanWithAddOnsSelection) {
                        PlanWithAddOnsSelection selection = (PlanWithAddOnsSelection) other;
                        if (Intrinsics.areEqual(this.planWithAddOns, selection.planWithAddOns) && Intrinsics.areEqual(this.planDetails, selection.planDetails) && Intrinsics.areEqual(this.service, selection.service)) {
                            return true;
                        }
                    }

                    return false;
                } else {
                    return true;
                }
            }

            @Override
            public int hashCode() {
                // Combines the three field hashes with factor 31, a null field counting 0; for
                // hashes 1, 2 and 3 this gives ((1 * 31) + 2) * 31 + 3 = 1026.
                int serviceHash = 0;
                PlanWithAddOns addOns = this.planWithAddOns;
                int result;
                if (addOns != null) {
                    result = addOns.hashCode();
                } else {
                    result = 0;
                }

                result *= 31;
                com.evdaro.core.sales.entities.PlanDetails details = this.planDetails;
                int detailsHash;
                if (details != null) {
                    detailsHash = details.hashCode();
                } else {
                    detailsHash = 0;
                }

                result = (result + detailsHash) * 31;
                ServiceDetailsResponse.ServiceDetail.Values values = this.service;
                if (values != null) {
                    serviceHash = values.hashCode();
                }

                return result + serviceHash;
            }

            @Override
            public String toString() {
                return "PlanWithAddons(planWithAddOns=" + this.planWithAddOns + ", planDetails=" + this.planDetails + ", service=" + this.service + ")";
            }
        }

        public static final class SharedPlan extends PlanSelection {
            private final LineDetail lineDetail;

            private final com.evdaro.core.sales.entities.PlanDetails planDetails;

            /**
             * Nullable like the other subclass's service values; buildFeatureItems reads its plan
             * short description.
             */
            private final PlanServiceDetailsResponse.PlanServiceDetail.Values service;

            public final LineDetail getLineDetail() {
                return this.lineDetail;
            }

            public final com.evdaro.core.sales.entities.PlanDetails getPlanDetails3() {
                return this.planDetails;
            }

            public final PlanServiceDetailsResponse.PlanServiceDetail.Values getServiceValues() {
                return this.service;
            }

            public SharedPlan(LineDetail lineDetail, com.evdaro.core.sales.entities.PlanDetails planDetails, PlanServiceDetailsResponse.PlanServiceDetail.Values service) {
                super(null);
                this.lineDetail = lineDetail;
                this.planDetails = planDetails;
                this.service = service;
            }

            @Override
            public boolean equals(Object other) {
                if (this != other) {
                    if (other instanceof SharedPlan) {
                        SharedPlan plan = (SharedPlan) other;
                        if (Intrinsics.areEqual(this.lineDetail, plan.lineDetail) && Intrinsics.areEqual(this.planDetails, plan.planDetails) && Intrinsics.areEqual(this.service, plan.service)) {
                            return true;
                        }
                    }

                    return false;
                } else {
                    return true;
                }
            }

            @Override
            public int hashCode() {
                // Same 31-based combination as PlanWithAddOnsSelection, over line detail, plan
                // details and service values.
                int serviceHash = 0;
                LineDetail detail = this.lineDetail;
                int result;
                if (detail != null) {
                    result = detail.hashCode();
                } else {
                    result = 0;
                }

                result *= 31;
                com.evdaro.core.sales.entities.PlanDetails details = this.planDetails;
                int detailsHash;
                if (details != null) {
                    detailsHash = details.hashCode();
                } else {
                    detailsHash = 0;
                }

                result = (result + detailsHash) * 31;
                PlanServiceDetailsResponse.PlanServiceDetail.Values values = this.service;
                if (values != null) {
                    serviceHash = values.hashCode();
                }

                return result + serviceHash;
            }

            @Override
            public String toString() {
                return "SharedPlan(lineDetail=" + this.lineDetail + ", planDetails=" + this.planDetails + ", service=" + this.service + ")";
            }
        }

        private PlanSelection() {
        }

        /**
         * Both subclasses call this with null; it only forwards to the private constructor.
         */
        public PlanSelection(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Gives the plan details from whichever subclass this is, so savePlanSelectionData,
         * buildOfferItems and the price lookup in bindPlanView need not branch.
         */
        public final com.evdaro.core.sales.entities.PlanDetails getPlanDetails() {
            if (this instanceof PlanWithAddOnsSelection) {
                return ((PlanWithAddOnsSelection) this).getPlanDetails2();
            } else if (this instanceof SharedPlan) {
                return ((SharedPlan) this).getPlanDetails3();
            } else {
                throw new NoWhenBranchMatchedException();
            }
        }
    }

    /**
     * Set to zero by the constructor and replaced by updateTotals; read by AddToCartFlow through
     * getMonthlyTotal and getTodayTotal when it saves the TEP totals.
     */
    private BigDecimal totalDueMonthly;

    private BigDecimal totalDueToday;

    /**
     * Null until the sales information Single in bindPlanView succeeds; reading it through
     * getSalesInformation before then throws UninitializedPropertyAccessException naming
     * salesInfo.
     */
    public SalesInformation salesInformation;

    public final SalesInformation getSalesInformation() {
        SalesInformation information = this.salesInformation;
        if (information != null) {
            return information;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("salesInfo");
            throw null;
        }
    }

    public final void setSalesInformation(SalesInformation information) {
        this.salesInformation = information;
    }

    /**
     * Turns the selection into the plan list item by calling the matching SalesPlanHelper builder
     * with the selection's own fields and the AEM plan details wrapped by
     * PlanServicesListItemContent.factory; the fixed null and -1 arguments are passed as they are.
     */
    private final ListItem buildPlanSelectionItem(PlanSelection plan, PlanDetails content) {
        PlanDetails2 item;
        if (plan instanceof PlanSelection.PlanWithAddOnsSelection) {
            SalesPlanHelper helper = this.salesUtils;
            PlanSelection.PlanWithAddOnsSelection selection = (PlanSelection.PlanWithAddOnsSelection) plan;
            item = helper.buildPlanWithAddOnsContent(selection.getPlanWithAddOns(), selection.getPlanDetails2(), selection.getServiceValues(), SalesPlanHelper.PlanServicesListItemContent.factory.create(content), null, -1, null);
        } else {
            if (!(plan instanceof PlanSelection.SharedPlan)) {
                throw new NoWhenBranchMatchedException();
            }

            SalesPlanHelper helper = this.salesUtils;
            PlanSelection.SharedPlan sharedPlan = (PlanSelection.SharedPlan) plan;
            item = helper.buildSharedPlanContent(sharedPlan.getPlanDetails3(), sharedPlan.getLineDetail(), sharedPlan.getServiceValues(), SalesPlanHelper.PlanServicesListItemContent.factory.create(content), null, null);
        }

        return item;
    }

    private final void savePlanSelectionData(PlanSelection plan) {
        // Saves the plan SOC SKU of the first line detail only; CollectionsKt.first throws
        // NoSuchElementException when the plan details have no line details.
        this.salesInteractor.savePlan(CollectionsKt.first(plan.getPlanDetails().getLinesDetail()).getPlanSOCSKU());
        // Only the add-ons selection carries a service SKU; a shared plan saves the plan alone.
        if (plan instanceof PlanSelection.PlanWithAddOnsSelection) {
            this.salesInteractor.saveServices(((PlanSelection.PlanWithAddOnsSelection) plan).getPlanWithAddOns().getService().getServiceSOCSKU());
        }
    }

    /**
     * The monthly total is the stored due-monthly amount plus the plan price, while the today
     * total is the stored due-today amount unchanged; a null stored amount counts as zero. For
     * dueMonthly 40.00, a price of 25.00 and a null dueToday, the totals become 65.00 and 0.
     */
    private final void updateTotals(BigDecimal amount) {
        SalesInformation information = this.salesInformation;
        if (information == null) {
            Intrinsics.throwUninitializedPropertyAccessException("salesInfo");
            throw null;
        }

        BigDecimal dueMonthly = information.getDueMonthly();
        if (dueMonthly == null) {
            dueMonthly = BigDecimal.ZERO;
        }

        // BigDecimal.add throws NullPointerException if the plan price is null.
        this.totalDueMonthly = dueMonthly.add(amount);
        information = this.salesInformation;
        if (information == null) {
            Intrinsics.throwUninitializedPropertyAccessException("salesInfo");
            throw null;
        }

        BigDecimal dueToday = information.getDueToday();
        this.totalDueToday = dueToday == null ? BigDecimal.ZERO : dueToday;
    }

    /**
     * Splits the plan's short description into one feature item per HTML list entry; a null
     * description is treated as empty, which yields no items.
     */
    private final List<PlanOfferItem> buildFeatureItems(PlanSelection plan) {
        String description = null;
        if (plan instanceof PlanSelection.SharedPlan) {
            PlanServiceDetailsResponse.PlanServiceDetail.Values values = ((PlanSelection.SharedPlan) plan).getServiceValues();
            if (values != null) {
                description = values.getPlanShortDescription();
            }
        } else {
            if (!(plan instanceof PlanSelection.PlanWithAddOnsSelection)) {
                throw new NoWhenBranchMatchedException();
            }

            ServiceDetailsResponse.ServiceDetail.Values values = ((PlanSelection.PlanWithAddOnsSelection) plan).getServiceValues();
            if (values != null) {
                description = values.getServiceShortDescription();
            }
        }

        // Strips the HTML list markup so that every list entry ends up on its own line
        String text = StringsKt.replace(StringsKt.replace(StringsKt.replace(StringsKt.replace(description != null ? description : "", "\n", "", false), "\r", "", false), "<li>", "", false), "</li>", "\n", false);
        // The opening ul tag is matched case-insensitively with or without attributes, the closing
        // one only as lower-case </ul>. Example: two entries A and B inside a ul tag end up as A,
        // newline, B, newline, which splits into A, B and a trailing empty string; dropLast then
        // removes that last element, so any text after the final </li> is dropped and a
        // description with no </li> yields no items.
        List<String> lines = StringsKt.split(StringsKt.replace(new Regex("<ul(\\s[^>]*)?>", RegexOption.IGNORE_CASE).replace(text, ""), "</ul>", "", false), new String[]{"\n"}, false, 0);
        ArrayList<PlanOfferItem> items = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(lines, 10));
        for (String line : lines) {
            // Feature items carry only the line text; the other five constructor arguments are
            // null.
            items.add(new PlanOfferItem(line, null, null, null, null, null));
        }

        return CollectionsKt.dropLast(items, 1);
    }

    /**
     * Tracks the tap as the event "<order type> - Plan Selected" on the Plan Details page; the
     * device count is read from SalesPlanHelper.DeviceCart at the moment of the tap.
     */
    private final void trackPlanSelected(String analyticsOrderType) {
        AnalyticsTracker tracker = this.getAnalytics();
        String eventName = analyticsOrderType + " - Plan Selected";
        AnalyticsTracker.AnalyticsParams params = new AnalyticsTracker.AnalyticsParams();
        params.put("app.siteSection", "ExampleCarrierHub");
        params.put("app.siteSubSection", "eStore");
        params.put("app.siteSubSubSection", "Device");
        params.put("app.devicesInAppCart", String.valueOf(SalesPlanHelper.DeviceCart.getCount()));
        params.put("app.orderType", analyticsOrderType);
        tracker.trackEvent(eventName, "Plan Details", params.build());
    }

    /**
     * Tracks the page view as "<order type> - Plan Details" with the same section parameters as
     * trackPlanSelected; bindPlanView calls it once per bind.
     */
    private final void trackPlanDetailsView(String analyticsOrderType) {
        String pageName = analyticsOrderType + " - Plan Details";
        AnalyticsTracker tracker = this.getAnalytics();
        AnalyticsTracker.AnalyticsParams params = new AnalyticsTracker.AnalyticsParams();
        params.put("app.siteSection", "ExampleCarrierHub");
        params.put("app.siteSubSection", "eStore");
        params.put("app.siteSubSubSection", "Device");
        params.put("app.devicesInAppCart", String.valueOf(SalesPlanHelper.DeviceCart.getCount()));
        params.put("app.orderType", analyticsOrderType);
        tracker.trackPage(pageName, params.build());
    }

    /**
     * Collects adjustment codes first and non-MAC discounts second, each as an offer item whose
     * RunnableAction shows that offer's details, then sorts the whole list by display priority.
     */
    private final List<PlanOfferItem> buildOfferItems(PlanSelection plan, String analyticsOrderType) {
        Pair<List<ManageAdjustmentCode>, List<NonMacDiscount>> offers = plan.getPlanDetails().getOffers();
        List<ManageAdjustmentCode> adjustmentCodes = offers.getFirst();
        List<NonMacDiscount> discounts = offers.getSecond();
        ArrayList<PlanOfferItem> items = new ArrayList<>();
        Collection<PlanOfferItem> codeItems = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(adjustmentCodes, 10));
        for (ManageAdjustmentCode code : adjustmentCodes) {
            codeItems.add(new PlanOfferItem(code.getTitle(), code.getDescription(), code.getLegalese(), code.getDisplayPriority(), analyticsOrderType, new RunnableAction(new AdjustmentCodeClickAction(code, this, analyticsOrderType))));
        }

        CollectionsKt.addAll(items, codeItems);
        Collection<PlanOfferItem> discountItems = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(discounts, 10));
        for (NonMacDiscount discount : discounts) {
            discountItems.add(new PlanOfferItem(discount.getTitle(), discount.getDescription(), discount.getLegalese(), discount.getDisplayPriority(), analyticsOrderType, new RunnableAction(new NonMacDiscountClickAction(discount, this, analyticsOrderType))));
        }

        CollectionsKt.addAll(items, discountItems);
        // sortedWith is stable, so equal priorities keep codes ahead of discounts in their
        // original order; with code priorities 2 and null and a discount priority of 1, the order
        // becomes null, 1, 2.
        return CollectionsKt.sortedWith(items, new DisplayPriorityComparator<>());
    }

    /**
     * Loads the CURRENT cart and tells the view whether it is valid; the select pipeline calls it
     * when an add-to-cart pass succeeds without the flag set.
     */
    private final void fetchAndValidateCart() {
        Single<Cart> cartSingle = this.getCartInteractor().getCart("CURRENT").doOnSuccess(new Consumer<Cart>() {
            @Override
            public void accept(Cart cart) {
                CartStatus status = cart.getStatus();
                Collection<?> errors = null;
                List<CartInformation> information;
                CartInformation firstInformation;
                String errorCode;
                // A missing status, a missing information list or an empty list each leave
                // errorCode null, which is handled like any code other than CART_EMPTY and goes on
                // to validation.
                if (status != null && (information = status.getInformation()) != null
                        && (firstInformation = CollectionsKt.firstOrNull(information)) != null) {
                    errorCode = firstInformation.getErrorCode();
                } else {
                    errorCode = null;
                }

                // An empty cart needs no validation feedback
                if (!Intrinsics.areEqual(errorCode, "CART_EMPTY")) {
                    CartStatus currentStatus = cart.getStatus();
                    if (currentStatus != null) {
                        errors = currentStatus.getErrors();
                    }

                    PlanEvaluationView view = getView();
                    // A null or empty error collection means the cart is valid; any error entry,
                    // whatever its content, reports cart errors.
                    if (errors == null || errors.isEmpty()) {
                        if (view != null) {
                            view.onCartValid();
                        }
                    } else if (view != null) {
                        view.onCartErrors();
                    }
                }
            }
        }).doFinally(new Action() {
            // doFinally hides the progress dialog after success, failure or disposal alike, so it
            // closes even when the empty-cart branch reports nothing.
            @Override
            public void run() {
                AccountView view = getView();
                if (view != null) {
                    view.hideProgressDialog();
                }
            }
        });
        // The success handler does nothing because doOnSuccess already did the work; failures go
        // to handleGlobalError with true, as the loading calls in bindPlanView do.
        this.addDisposable(SubscribersKt.subscribeBy(cartSingle, new Function1<Throwable, Unit>() {
            @Override
            public Unit invoke(Throwable it) {
                AccountView view = getView();
                if (view != null) {
                    view.handleGlobalError(ErrorMapper.toMessage(it), true);
                }
                return Unit.INSTANCE;
            }
        }, cart -> Unit.INSTANCE));
    }

    /**
     * attachView comes first so getView returns this view in the callbacks below. addedToCart is a
     * mutable box shared by AddToCartFlow, which sets it, and the result handler below, which
     * reads it.
     */
    public final void bindPlanView(final PlanEvaluationView view, final PlanSelection plan, final String analyticsOrderType) {
        super.attachView(view);
        this.trackPlanDetailsView(analyticsOrderType);
        final Ref.BooleanRef addedToCart = new Ref.BooleanRef();
        addedToCart.element = false;
        Single<SalesInformation> salesInformationSingle = this.salesInteractor.getSalesInformation().doOnSuccess(new Consumer<SalesInformation>() {
            @Override
            public void accept(SalesInformation information) {
                // salesInformation is stored before updateTotals, which throws if it is still
                // unset.
                setSalesInformation(information);
                BigDecimal planPrice;
                // An add-ons selection is priced by its plan-with-SOC final price, a shared plan
                // by its plan details total final price.
                if (plan instanceof PlanSelection.PlanWithAddOnsSelection) {
                    planPrice = ((PlanSelection.PlanWithAddOnsSelection) plan).getPlanWithAddOns().getPlanWithSocFinalPrice();
                } else {
                    planPrice = plan.getPlanDetails().getTotalFinalPrice();
                }

                updateTotals(planPrice);
                // Both totals are formatted through Money before reaching the view.
                view.showPrices(Money.Companion.of(totalDueMonthly).toString(), Money.Companion.of(totalDueToday).toString());
            }
        });
        // Success needs no handler since doOnSuccess already stored the data and showed prices.
        this.addDisposable(SubscribersKt.subscribeBy(salesInformationSingle, new Function1<Throwable, Unit>() {
            @Override
            public Unit invoke(Throwable it) {
                view.handleGlobalError(ErrorMapper.toMessage(it), true);
                return Unit.INSTANCE;
            }
        }, information -> Unit.INSTANCE));
        // One function instance serves every tap; each call builds a fresh Single.
        AddPackageToCartFunction addPackageToCart = new AddPackageToCartFunction(this, view, analyticsOrderType, plan, addedToCart);
        // Per tap: track the selection, save the plan and services, then run AddToCartFlow through
        // flatMapSingle; flatMapSingle subscribes to each inner Single as it arrives, so a second
        // tap can start before the first finishes.
        Disposable selectDisposable = view.observeSelectButton().doOnNext(new Consumer<Unit>() {
            @Override
            public void accept(Unit unit) {
                trackPlanSelected(analyticsOrderType);
            }
        }).doOnNext(new Consumer<Unit>() {
            @Override
            public void accept(Unit unit) {
                savePlanSelectionData(plan);
            }
        }).flatMapSingle(new AddToCartFlow<>(addPackageToCart, this, view, analyticsOrderType, plan, addedToCart)).doOnNext(new Consumer<PackageLoadResult>() {
            @Override
            public void accept(PackageLoadResult result) {
                // A throwable is shown with handleGlobalError and false; a success completes the
                // flow when the gross-add branch set the flag, and otherwise validates the cart,
                // so after the TEP screen or a change-plan add the cart is fetched.
                if (result.getThrowable() != null) {
                    view.handleGlobalError(ErrorMapper.toMessage(result.getThrowable()), false);
                } else if (addedToCart.element) {
                    view.onFlowComplete();
                } else {
                    fetchAndValidateCart();
                }
            }
        }).subscribe();
        this.addDisposable(selectDisposable);
        // Loads AEM sales content for the current language and country and builds the screen list:
        // header, plan item and divider, then a feature section of label, items and divider only
        // if there are features, and an offer section of icon label and items only if there are
        // offers.
        Single<AEMSalesContent> contentSingle = this.aemContentInteractor.getAEMSalesContent(LocaleUtil.getLanguageCountryCode()).doOnSuccess(new Consumer<AEMSalesContent>() {
            @Override
            public void accept(AEMSalesContent content) {
                ArrayList items = new ArrayList<>();
                PlanDetails planDetails = content.getPlanDetails();
                // The header text joins the includes label, a space, the device label, " + " and
                // the plan label, for example "Includes Phone + Plan".
                view.showPlanHeader(planDetails.getSelectPlanButton(),
                        planDetails.getIncludesLabel() + " " + planDetails.getDeviceLabel() + " + "
                        + planDetails.getPlanLabel());
                items.add(buildPlanSelectionItem(plan, planDetails));
                items.add(new SpacerItem(1, R.color.sectionDivider));
                List<PlanOfferItem> featureItems = buildFeatureItems(plan);
                if (!featureItems.isEmpty()) {
                    items.add(new TextItem2(planDetails.getPlansFeatureLabel()));
                    CollectionsKt.addAll(items, featureItems);
                    items.add(new SpacerItem(1, R.color.sectionDivider));
                }

                // The AEM details link text is what goes into buildOfferItems' analyticsOrderType
                // parameter, and so into every offer item.
                List<PlanOfferItem> offerItems = buildOfferItems(plan, planDetails.getDetailsLinkText());
                if (!offerItems.isEmpty()) {
                    items.add(new IconTextItem(planDetails.getPlansOfferLabel(),
                            new IconTextItem.Icon(R.drawable.ic_local_offer, 3, R.color.colorPromotion)));
                    CollectionsKt.addAll(items, offerItems);
                }

                view.showItems(items);
            }
        });
        // When content fails to load, the view gets a global error and showItems is never called.
        this.addDisposable(SubscribersKt.subscribeBy(contentSingle, new Function1<Throwable, Unit>() {
            @Override
            public Unit invoke(Throwable it) {
                view.handleGlobalError(ErrorMapper.toMessage(it), true);
                return Unit.INSTANCE;
            }
        }, content -> Unit.INSTANCE));
    }

    /**
     * Resets the stored analytics object to the Plan Details page view event with fixed site
     * sections and a null last argument.
     */
    @Override
    public void clearViewState() {
        this.setAnalyticsObject(new PageViewEvent("ExampleCarrierHub", "eStore", "Device", "Plan Details", null));
    }

    /**
     * Totals start at zero, and updateTotals only ever writes non-null values, so the accessors
     * below never return null.
     */
    public PackageLoader(SalesInteractor salesInteractor, AEMContentInteractor aemContentInteractor, SalesPlanHelper salesUtils) {
        super();
        this.salesInteractor = salesInteractor;
        this.aemContentInteractor = aemContentInteractor;
        this.salesUtils = salesUtils;
        this.totalDueMonthly = BigDecimal.ZERO;
        this.totalDueToday = BigDecimal.ZERO;
    }

    // Accessors for the helper classes of this screen that live outside this class
    public static final SalesInteractor getSalesInteractor(PackageLoader loader) {
        return loader.salesInteractor;
    }

    public static final SalesPlanHelper getSalesUtils(PackageLoader loader) {
        return loader.salesUtils;
    }

    public static final PlanEvaluationView getView(PackageLoader loader) {
        return loader.getView();
    }

    public static final BigDecimal getMonthlyTotal(PackageLoader loader) {
        return loader.totalDueMonthly;
    }

    public static final BigDecimal getTodayTotal(PackageLoader loader) {
        return loader.totalDueToday;
    }
}
