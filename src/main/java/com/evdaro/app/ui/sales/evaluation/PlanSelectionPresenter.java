/*
 * Drives a plan-selection screen. loadPlans fetches the account id, sales information, agreement
 * id and upgrade page content together, looks up plan options for the new device, fetches display
 * details for each option, and hands the view lists of PlanDetails2 items. Those lists are split
 * by whether the plan is a non-individual plan already on the account. Each item carries a
 * details-screen action and a selection callback that records the choice in selectedPlan and
 * selectedPlanIndex. savePlanAndContinue persists that choice and then either navigates on or adds
 * a package to the cart, depending on a TEP availability check. setOrderTypeAndTrack must run
 * before items are built or saved, because the code that reads analyticsOrderType throws while it
 * is unset.
 */
package com.evdaro.app.ui.sales.evaluation;

import android.os.Bundle;

import com.evdaro.app.ErrorMapper;
import com.evdaro.app.analytics.AnalyticsTracker;
import com.evdaro.app.analytics.PageViewEvent;
import com.evdaro.app.core.activity.SalesPlanHelper;
import com.evdaro.app.mvp.AccountView;
import com.evdaro.app.mvp.BasePresenter;
import com.evdaro.app.actions.RunnableAction;
import com.evdaro.app.actions.StartActivityAction;
import com.evdaro.app.ui.sales.evaluation.devicemodels.ImageItem;
import com.evdaro.app.ui.sales.evaluation.devicemodels.PlanDetails2;
import com.evdaro.app.util.AppLogger;
import com.evdaro.app.util.ViewTextHelper;
import com.evdaro.care.R;
import com.evdaro.core.aem.entities.PlanServiceDetailsResponse;
import com.evdaro.core.aem.entities.SelectNewDeviceComponentProperties;
import com.evdaro.core.aem.entities.ServiceDetailsResponse;
import com.evdaro.core.aem.usecases.GetServiceDetailsInteractor;
import com.evdaro.core.aem.usecases.UpgradeComponentInteractor;
import com.evdaro.core.environment.usecases.EnvironmentsInteractor;
import com.evdaro.core.sales.entities.CartPackage;
import com.evdaro.core.sales.entities.FlowType;
import com.evdaro.core.sales.entities.PlanOptionSummaries;
import com.evdaro.core.sales.entities.PlanOptionSummary;
import com.evdaro.core.sales.entities.PlanType;
import com.evdaro.core.sales.entities.PlanWithAddOns;
import com.evdaro.core.sales.entities.SalesInformation;
import com.evdaro.core.sales.usecases.LookupServicesInteractor;
import com.evdaro.core.sales.usecases.SalesInteractor;
import com.evdaro.core.util.LocaleUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.disposables.Disposable;
import kotlin.Triple;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

/**
 * Presenter of the plan wall: loads the plan options for the new device, groups them into plans
 * already on the account and new ones, and saves the selected plan.
 */
public final class PlanSelectionPresenter extends BasePresenter<PlanSelectionPresenter.PlanSelectionView> {

    /**
     * Text from the page properties, copied into every plan item built afterwards. It stays empty
     * until updateHeader runs, which happens inside the zip in loadPlans before any item is built.
     */
    private String plansDetails;

    /**
     * The contract the screen implements. The presenter only calls it after getView() returns
     * non-null, so a detached view silently skips every UI update.
     */
    public interface PlanSelectionView extends AccountView {
        void refreshPlans();

        void showPlans(List<PlanDetails2> data);

        void showAvailabilityCheck();

        void showProgress(String message);

        void hideProgress();

        void onPackageAdded();

        void showPlanHeader(String plansHeader, String sharedPlanMsg, String continueBtnText);

        void navigateToNext(String orderType);
    }

    /**
     * Null until setOrderTypeAndTrack runs, which stores "" for a null argument. The analytics,
     * details-action and navigation code throws an uninitialized-property exception while it is
     * still null.
     */
    private String analyticsOrderType;
    private final SalesInteractor salesInteractor;
    private final LookupServicesInteractor lookupServicesInteractor;
    private final SalesPlanHelper salesUtils;
    private final GetServiceDetailsInteractor getServiceDetailsInteractor;
    private final EnvironmentsInteractor environmentsInteractor;
    private final UpgradeComponentInteractor upgradeComponentInteractor;

    /**
     * Becomes true once loadPlans meets an existing non-individual plan. The groupBy only ORs true
     * into it and never resets it, so a value of true survives repeated loads.
     */
    private boolean planSelectable;
    /**
     * Position of the chosen add-on within selectedPlan's add-on list. It is -1 until an add-on
     * item is selected, and selecting a plan without add-ons leaves the previous value in place.
     */
    private int selectedPlanIndex = -1;
    /**
     * Set by an item's selection callback. savePlanAndContinue throws if it is still null.
     */
    private PlanOptionSummary selectedPlan;

    /**
     * Every dependency is checked for null, so a missing interactor fails at construction rather
     * than on first use.
     */
    public PlanSelectionPresenter(final SalesInteractor salesInteractor,
                                  final LookupServicesInteractor lookupServicesInteractor,
                                  final GetServiceDetailsInteractor getServiceDetailsInteractor,
                                  final EnvironmentsInteractor environmentsInteractor,
                                  final UpgradeComponentInteractor upgradeComponentInteractor,
                                  final SalesPlanHelper salesUtils) {
        Intrinsics.checkNotNullParameter(salesInteractor, "salesInteractor");
        Intrinsics.checkNotNullParameter(lookupServicesInteractor, "lookupServicesInteractor");
        Intrinsics.checkNotNullParameter(getServiceDetailsInteractor, "getServiceDetailsInteractor");
        Intrinsics.checkNotNullParameter(environmentsInteractor, "environmentsInteractor");
        Intrinsics.checkNotNullParameter(upgradeComponentInteractor, "upgradeComponentInteractor");
        Intrinsics.checkNotNullParameter(salesUtils, "salesUtils");
        this.salesInteractor = salesInteractor;
        this.lookupServicesInteractor = lookupServicesInteractor;
        this.getServiceDetailsInteractor = getServiceDetailsInteractor;
        this.environmentsInteractor = environmentsInteractor;
        this.upgradeComponentInteractor = upgradeComponentInteractor;
        this.salesUtils = salesUtils;
        this.plansDetails = "";
    }


    @Override
    public void clearViewState() {
        // Registers the fixed page-view descriptor (section, sub-section, sub-sub-section, page
        // name) with a null final argument.
        setAnalyticsObject(
                new PageViewEvent("CarrierHub",
                "eStore",
                "Device",
                "Plan Wall", null));

    }

    /**
     * Records the order type used by every later analytics call, the details bundle and
     * navigation, then tracks the page state. For example, "Upgrade" yields the state name
     * "Upgrade - Plan Wall". The device count is read from SalesPlanHelper at the moment of the
     * call.
     */
    public final void setOrderTypeAndTrack(final String orderType) {
        if (orderType == null) {
            analyticsOrderType = "";
        } else {
            analyticsOrderType = orderType;
        }
        AnalyticsTracker analytics = getAnalytics();
        final String pageName = analyticsOrderType + " - " + "Plan Wall";
        AnalyticsTracker.AnalyticsParams analyticsParams = new AnalyticsTracker.AnalyticsParams();
        analyticsParams.put("app.siteSection", "CarrierHub");
        analyticsParams.put("app.siteSubSection", "eStore");
        analyticsParams.put("app.siteSubSubSection", "Device");
        analyticsParams.put("app.devicesInAppCart", String.valueOf(SalesPlanHelper.Companion.getDeviceCountInCart()));
        analyticsParams.put("app.orderType", analyticsOrderType);
        analytics.trackState(pageName, analyticsParams.build());
    }

    /**
     * Sends an action named "<orderType> - Plan Selected" with "Plan Wall" as the page. It is the
     * first step of savePlanAndContinue, so an unset order type aborts the save before anything is
     * stored.
     */
    private void trackPlanSelected() {
        AnalyticsTracker analytics = getAnalytics();
        String orderType = analyticsOrderType;
        if (orderType == null) {
            Intrinsics.throwUninitializedPropertyAccessException("analyticsOrderType");
            throw null;
        }
        final String pageName = orderType + " - " + "Plan Selected";
        AnalyticsTracker.AnalyticsParams analyticsParams = new AnalyticsTracker.AnalyticsParams();
        analyticsParams.put("app.siteSection", "CarrierHub");
        analyticsParams.put("app.siteSubSection", "eStore");
        analyticsParams.put("app.siteSubSubSection", "Device");
        analyticsParams.put("app.devicesInAppCart", String.valueOf(SalesPlanHelper.Companion.getDeviceCountInCart()));
        analyticsParams.put("app.orderType", orderType);
        analytics.trackAction(pageName, "Plan Wall", analyticsParams.build());
    }


    public final boolean isPlanSelectable() {
        return planSelectable;
    }

    public final void setPlanSelectable(final boolean planSelectable) {
        this.planSelectable = planSelectable;
    }

    /**
     * Called from CombineUpgradeInfo while the zip combines its four sources, so both the header
     * and plansDetails are in place before the plan items that read plansDetails are built.
     */
    final void applyDeviceProperties(SelectNewDeviceComponentProperties planPageItem) {
        updateHeader(planPageItem);
    }

    /**
     * Shows a progress dialog, then runs the whole load as one subscription. Both the success path
     * and the error path call refreshContent on the view.
     */
    public final void loadPlans() {
        PlanSelectionPresenter.PlanSelectionView viewHost = getView();
        if (viewHost != null) {
            String message = getResourceStringManager().getString(R.string.progress_message);
            viewHost.showProgressDialog(message);
        }

        final Single source1 = getUserInteractor().getAccountId();
        final Single source2 = salesInteractor.getSalesInformation();
        // The agreement id is read immediately when loadPlans runs, not at subscription time,
        // unlike the other three sources.
        final Single source3 = Single.just(salesInteractor.getAgreementId());
        final Single source4 = upgradeComponentInteractor.getUpgradeComponents(LocaleUtil.getLanguageCountryCode());

        // The zip waits for all four sources. A failure in any of them goes straight to the error
        // handler at the end of the chain.
        final Single<Triple<String, SalesInformation, String>> zip =
                Single.zip(source1, source2, source3, source4, new CombineUpgradeInfo<>(this));
        Intrinsics.checkExpressionValueIsNotNull(zip, "Single.zip(s1, s2, s3, s…invoke(t1, t2, t3, t4) })");

        // Missing values from the sales information are handled differently. A null SKU throws
        // inside the mapper, which RxJava routes to the error handler. A null offer group code is
        // sent as "".
        final Single<PlanOptionSummaries> plansAndServices = zip.flatMap(upgradeInfoTriple -> {
            Intrinsics.checkNotNullParameter(upgradeInfoTriple, "upgradeInfoTriple");
            String newDeviceSKU = upgradeInfoTriple.getSecond().getNewDeviceSKU();
            Intrinsics.checkNotNull(newDeviceSKU);
            String offerGroupCode = upgradeInfoTriple.getSecond().getOfferGroupCode();

            return lookupServicesInteractor
                    .getPlansAndServices(
                            upgradeInfoTriple.getFirst(),
                            newDeviceSKU,
                            upgradeInfoTriple.getThird(),
                            FlowType.GROSS_ADD,
                            offerGroupCode == null ? "" : offerGroupCode);
        });

        // Flattens the option summaries into one stream so each option can be classified and
        // enriched on its own.
        final Observable<PlanOptionSummary> planOptions = plansAndServices.flatMapObservable(it -> {
            Intrinsics.checkNotNullParameter(it, "it");
            return Observable.fromIterable(it.getPlanOptionSummaries());
        });

        final Disposable loadPlans = planOptions

                // Creates separate groups of plans: existing/current plans and new plans

                .groupBy(planOption -> {
                    Intrinsics.checkNotNullParameter(planOption, "planOption");
                    // The key is true only for a plan already on the account whose type is not
                    // INDIVIDUAL. Because the key is Boolean, at most two groups exist, and the
                    // subscriber may run once per group, each time with only that group's list.
                    final boolean existing = planOption.getPlanDetails().getExistingInAccount() &&
                            planOption.getPlanDetails().getPlanType() != PlanType.INDIVIDUAL;
                    setPlanSelectable(isPlanSelectable() ||
                            existing);
                    return existing;

                })
                // Enhances each plan option summary with corresponding plan and service details
                .flatMapSingle(planGroup -> {
                    Intrinsics.checkNotNullParameter(planGroup, "planGroup");
                    // flatMap merges the per-option detail requests, so items within a group
                    // follow the order in which the requests finish, which need not be the source
                    // order.
                    Observable<PlanDetails2> mapped = planGroup.flatMap(planOption -> {
                        Intrinsics.checkNotNullParameter(planOption, "planOption");

                        Observable<PlanDetails2> value;
                        // An option with add-ons becomes one item per add-on, using the add-on
                        // service details. An option without add-ons becomes one item, using the
                        // plan details of its first line.
                        if (hasAddOns(planOption)) {
                            value = Observable.fromIterable(planOption.getPlanWithAddOns()).flatMapSingle(planWithAddons -> {
                                Intrinsics.checkNotNullParameter(planWithAddons, "planWithAddons");

                                return getServiceDetailsInteractor
                                        .getServiceDetails(planWithAddons.getService().getServiceSOCSKU())
                                        .map(service -> {
                                            Intrinsics.checkNotNullParameter(service, "service");
                                            // Looks up the entry whose ensemble id matches the
                                            // add-on's service SOC.
                                            ServiceDetailsResponse.ServiceDetail.Values findServiceDetails = findServiceDetailValues(planWithAddons.getService().getServiceSOCSKU(), service);

                                            final PlanDetails2 planDetails;
                                            // When no matching detail exists, an item with null
                                            // fields is emitted instead of failing, so one missing
                                            // entry does not abort the whole list.
                                            if (findServiceDetails == null) {
                                                planDetails = new PlanDetails2(null, null, null, null,
                                                        null, null, null, false,
                                                        null, null, null, false,
                                                        null, false, false, false, false, false, null,
                                                        null, null, null, null, null, 16777215, null);
                                            } else {
                                                PlanSelectionPresenter planSelectionPresenter = this;
                                                PlanOptionSummary planOptionSummary = planOption;
                                                Intrinsics.checkNotNullExpressionValue(planOptionSummary, "planOption");
                                                PlanWithAddOns planWithAddOns = planWithAddons;
                                                Intrinsics.checkNotNullExpressionValue(planWithAddOns, "planWithAddons");
                                                PlanDetails2 buildPlanWithAddOns = planSelectionPresenter.buildPlanWithAddOnsItem(planOptionSummary, planWithAddOns, findServiceDetails);
                                                planDetails = buildPlanWithAddOns;
                                            }
                                            return planDetails;
                                        });
                            });
                        } else {
                            // Only the first line's plan SOC is used. An empty lines list throws
                            // here and ends in the error handler.
                            final String planSoc = planOption.getPlanDetails().getLinesDetail().get(0).getPlanSOCSKU();
                            Single<PlanDetails2> temp = getServiceDetailsInteractor
                                    .getPlanServiceDetails(planSoc)
                                    .map(service -> {
                                        Intrinsics.checkNotNullParameter(service, "service");
                                        PlanServiceDetailsResponse.PlanServiceDetail.Values findPlanServiceDetails = findPlanServiceDetailValues(planSoc, service);
                                        final PlanDetails2 planDetails2;

                                        // As in the add-on branch, a missing detail yields a
                                        // null-field item rather than an error.
                                        if (findPlanServiceDetails == null) {
                                            planDetails2 = new PlanDetails2(null, null, null, null, null, null, null, false, null, null, null, false, null, false, false, false, false, false, null, null, null, null,
                                                    null, null, 16777215, null);
                                        } else {
                                            Intrinsics.checkNotNullExpressionValue(planOption, "planOption");
                                            planDetails2 = buildPlanItem(planOption, findPlanServiceDetails);
                                        }
                                        return planDetails2;
                                    });

                            // Turns the single result into a one-item stream so both branches have
                            // the same Observable type.
                            value = temp.flatMapObservable(it -> {
                                Intrinsics.checkNotNullParameter(it, "it");
                                return Observable.just(it);
                            });
                        }
                        return value;
                    });
                    // Emits only when the group completes. If there are no plan options, no group
                    // exists and a single empty list is emitted instead.
                    return mapped.toList();
                })
                .defaultIfEmpty(new ArrayList<PlanDetails2>())
                .subscribe(planList -> {
                    PlanSelectionPresenter.PlanSelectionView view = getView();
                    if (view != null) {
                        view.refreshContent();
                    }

                    PlanSelectionPresenter.PlanSelectionView view2 = getView();
                    if (view2 != null) {
                        Intrinsics.checkNotNullExpressionValue(planList, "plansList");
                        Iterable plans = planList;
                        // Drops every item whose isEmpty() returns true before the list reaches
                        // the view.
                        Collection filteredPlans = new ArrayList<>();
                        Iterator it = plans.iterator();
                        while (it.hasNext()) {
                            Object plan = it.next();
                            if (!((PlanDetails2) plan).isEmpty()) {
                                filteredPlans.add(plan);
                            }
                        }

                        view2.showPlans((List<PlanDetails2>) filteredPlans);
                    }

                }, error -> {
                    PlanSelectionPresenter.PlanSelectionView viewHost2 = getView();
                    if (viewHost2 != null) {
                        viewHost2.refreshContent();
                    }

                    Intrinsics.checkNotNullExpressionValue(error, "error");
                    // Maps the throwable to the app's error type. loadPlans passes true as the
                    // second argument to handleGlobalError, while addPackageToCart passes false.
                    com.evdaro.app.billing.GlobalError mapped = ErrorMapper.mapError(error);
                    handleGlobalError(mapped, true);
                });

        Intrinsics.checkNotNullExpressionValue(loadPlans, "Singles.zip(\n           …                        )");
        addDisposable(loadPlans);
    }

    private final PlanDetails2 buildPlanWithAddOnsItem(PlanOptionSummary data, PlanWithAddOns planWithAddons, ServiceDetailsResponse.ServiceDetail.Values values) {
        // indexOf compares by equality, so if two equal add-ons are present, both items get the
        // index of the first one. This index feeds both the details bundle and the selection
        // callback.
        final int planIndex = data.getPlanWithAddOns().indexOf(planWithAddons);

        final String title = planWithAddons.getPlanWithSocName();

        final BigDecimal price = planWithAddons.getPlanWithSocBasePrice();
        final BigDecimal totalPrice = planWithAddons.getPlanWithSocFinalPrice();
        // The displayed bundle title falls back to "Bundled Extras:", but extraBundle keeps the
        // raw title, which may be null.
        final String bundleTitle = values.getServiceBundleExtraTitle() != null ? values.getServiceBundleExtraTitle() : "Bundled Extras:";
        final String bundleImageUrl = buildAemImageUrl(values.getServiceBundleExtraImage());
        final String extraBundle = values.getServiceBundleExtraTitle();
        List<ImageItem> imageItems = null;
        // Without bullets, imageItems stays null rather than becoming an empty list.
        if (values.getServiceBasicBullets() != null) {
            Iterable<ServiceDetailsResponse.ServiceDetail.ServiceBasicBullets> bullets = values.getServiceBasicBullets();
            Collection destination = new ArrayList(CollectionsKt.collectionSizeOrDefault(bullets, 10));

            for (Object item : bullets) {
                ServiceDetailsResponse.ServiceDetail.ServiceBasicBullets bullet = (ServiceDetailsResponse.ServiceDetail.ServiceBasicBullets) item;
                final String imageUrl = buildAemImageUrl(bullet.getServiceIconImagePath());
                String serviceIconTitle = bullet.getServiceIconTitle();
                // A bullet without an icon title throws here, which fails the whole load. The
                // plan-bullet path in buildPlanItem substitutes "" instead.
                Intrinsics.checkNotNull(serviceIconTitle);
                // The HTML title is converted to plain text and every newline is removed, so
                // "5G\nIncluded" becomes "5GIncluded".
                final String subtitle = StringsKt.replace(ViewTextHelper.htmlToPlainText(serviceIconTitle), "\n", "", false);
                final ImageItem extra = new ImageItem(imageUrl, subtitle, null);
                destination.add(extra);
            }
            imageItems = (List) destination;
        } else {
            imageItems = null;
        }
        final PlanDetails2 planItem = new PlanDetails2(title,
                price,
                totalPrice,
                bundleTitle,
                bundleImageUrl,
                extraBundle,
                imageItems,
                data.getPlanDetails().getExistingInAccount() &&
                        data.getPlanDetails().getPlanType() != PlanType.INDIVIDUAL,
                plansDetails,
                openPlanDetails(data, null, values, planIndex),
                new RunnableAction(() -> {
                    // The selection callback stores the whole option together with this add-on's
                    // position, which savePlanAndContinue later uses to pick the service SOC.
                    setSelectedPlan(data, planIndex);
                    return Unit.INSTANCE;
                }), false, null, false, false, false, false, false, null, null, null, null, null, null, 16775168, null);
        return planItem;
    }

    /**
     * Builds a plain-plan item. Title and prices come from the summary, bullets come from the plan
     * service details, and the bundle fields stay null.
     */
    private final PlanDetails2 buildPlanItem(PlanOptionSummary data, PlanServiceDetailsResponse.PlanServiceDetail.Values values) {
        final String title = data.getPlanDetails().getPlanName();
        final BigDecimal price = data.getPlanDetails().getTotalBasePrice();
        final BigDecimal totalPrice = data.getPlanDetails().getTotalFinalPrice();
        Collection imageItems;
        Iterable<PlanServiceDetailsResponse.PlanServiceDetail.PlanBasicBullet> bullets;
        if (values != null) {
            if (values.getPlanIconBullets() != null) {
                bullets = values.getPlanIconBullets();
                Collection destination = new ArrayList(CollectionsKt.collectionSizeOrDefault(bullets, 10));

                for (Object item : bullets) {
                    PlanServiceDetailsResponse.PlanServiceDetail.PlanBasicBullet bullet = (PlanServiceDetailsResponse.PlanServiceDetail.PlanBasicBullet) item;
                    // The icon URL is the environment's AEM base URL, then the image path, then a
                    // fixed thumbnail rendition suffix, the same scheme as buildAemImageUrl but
                    // without its empty-path check.
                    String imageUrl1 = environmentsInteractor.getEnvironment().getBaseAEMUrl() + bullet.getPlanIconImagePath() + "/_jcr_content/renditions/cq5dam.thumbnail.319.319.png";
                    String planIconTitle = bullet.getPlanIconTitle();
                    if (planIconTitle == null) {
                        planIconTitle = "";
                    }
                    String subtitle1 = StringsKt.replace(ViewTextHelper.htmlToPlainText(planIconTitle), "\n", "", false);
                    ImageItem imageItem = new ImageItem(imageUrl1, subtitle1, null);
                    destination.add(imageItem);
                }
                imageItems = (List<ImageItem>) destination;
            } else {
                imageItems = null;
            }
        } else {
            imageItems = null;
        }
        final PlanDetails2 planItem2 = new PlanDetails2(title,
                price,
                totalPrice,
                null,
                null,
                null,
                (List<ImageItem>) imageItems,
            data.getPlanDetails().getExistingInAccount() &&
                    data.getPlanDetails().getPlanType() != PlanType.INDIVIDUAL,
                plansDetails,
                openPlanDetails(data, values, null, null),
                new RunnableAction(() -> {
                    // Passes a null index, so selecting a plain plan leaves selectedPlanIndex
                    // unchanged.
                    setSelectedPlan(data, null);
                     return Unit.INSTANCE;
                })
                , false, null, false, false, false, false, false, null, null, null, null, null, null, 16775168, null);
        return planItem2;
    }

    /**
     * Packs the data the details screen needs. The summary and order type are always included.
     * Add-on plans also get the service details and a non-null index, while plain plans get the
     * plan service details. Returns null when no view is attached.
     */
    private final StartActivityAction openPlanDetails(final PlanOptionSummary planOptionSummary,
                                                      final PlanServiceDetailsResponse.PlanServiceDetail.Values planDetails,
                                                      final ServiceDetailsResponse.ServiceDetail.Values addOnsDetails,
                                                      final Integer planIndex) {
        final Bundle bundle = new Bundle();
        bundle.putSerializable("plan_summary", planOptionSummary);
        String orderType = analyticsOrderType;
        if (orderType != null) {
            bundle.putString("orderType", orderType);
            if (hasAddOns(planOptionSummary)) {
                bundle.putSerializable("services_summary", addOnsDetails);
                // An add-on plan without an index throws here. buildPlanWithAddOnsItem always
                // supplies one.
                Intrinsics.checkNotNull(planIndex);
                bundle.putInt("plan_with_addons_index", planIndex);
            } else {
                bundle.putSerializable("plan_service", planDetails);
            }
            AccountView accountView = getView();
            return accountView != null ? accountView.createActivityAction(PlanDetailsActivity.class, bundle) : null;
        }
        // Reached only when setOrderTypeAndTrack has not run yet. Because item building happens
        // inside the load chain, this ends in loadPlans' error handler.
        Intrinsics.throwUninitializedPropertyAccessException("analyticsOrderType");
        throw null;
    }

    /**
     * A null or empty path yields null rather than a URL made of the base and suffix alone.
     */
    private final String buildAemImageUrl(final String imagePath) {
        final String sm;
        if (!ErrorMapper.isNullOrEmpty(imagePath)) {
            sm = environmentsInteractor.getEnvironment().getBaseAEMUrl() + imagePath + "/_jcr_content/renditions/cq5dam.thumbnail.319.319.png";
        } else {
            sm = null;
        }
        final CharSequence imageUrl = sm;
        return (String) imageUrl;
    }

    /**
     * Returns null when no detail matches the SOC, and the callers then build a placeholder item.
     */
    private final PlanServiceDetailsResponse.PlanServiceDetail.Values findPlanServiceDetailValues(
            String planSoc,
            PlanServiceDetailsResponse planServicesResponse) {
        final PlanServiceDetailsResponse.PlanServiceDetail serviceDetail =
                planServicesResponse.findServiceDetailByEnsembleId(planSoc);
        return (serviceDetail != null ? serviceDetail.getValues() : null);
    }

    private final ServiceDetailsResponse.ServiceDetail.Values findServiceDetailValues(
            String serviceSoc,
            ServiceDetailsResponse servicesResponse) {
        final ServiceDetailsResponse.ServiceDetail serviceDetail = servicesResponse.findServiceDetailByEnsembleId(serviceSoc);
        return (serviceDetail != null ? serviceDetail.getValues() : null);
    }

    /**
     * A null add-on list counts as no add-ons, so callers never need their own null check.
     */
    private final boolean hasAddOns(PlanOptionSummary summary) {
        Collection list = summary.getPlanWithAddOns();
        if (list == null) {
            list = CollectionsKt.emptyList();
        }
        return !list.isEmpty();
    }

    /**
     * Each missing header text, or a null properties object, becomes "". The header is shown only
     * if a view is attached, but plansDetails is updated either way.
     */
    private final void updateHeader(SelectNewDeviceComponentProperties planProperties) {
        PlanSelectionPresenter.PlanSelectionView view = this.getView();
        String title = "";
        String text;
        if (view != null) {
            String plansHeader = planProperties != null ? planProperties.getPlansHeader() : null;
            if (plansHeader == null) {
                plansHeader = "";
            }

            String sharedPlanMsg = planProperties != null  ? planProperties.getSharedPlanMsg() : null;
            if (sharedPlanMsg == null) {
                sharedPlanMsg = "";
            }

            text = planProperties != null  ? planProperties.getContinueButtonText() : null;
            if (text == null) {
                text = "";
            }

            view.showPlanHeader(plansHeader, sharedPlanMsg, text);
        }
        if (planProperties != null) {
            text = planProperties.getPlansDetails();
            if (text != null) {
                title = text;
            }
        }
        this.plansDetails = title;
    }

    /**
     * Invoked from an item's RunnableAction. It records the choice and asks the view to refresh
     * the plans.
     */
    private final void setSelectedPlan(final PlanOptionSummary data, final Integer planIndex) {
        selectedPlan = data;
        if (planIndex != null) {
            selectedPlanIndex = planIndex;
        }

        PlanSelectionPresenter.PlanSelectionView view = getView();
        if (view != null) {
            view.refreshPlans();
        }
    }

    /**
     * The order of steps matters. It tracks the selection first, then saves the first line's plan
     * SOC and, for add-on plans, the service SOC at selectedPlanIndex. Only then does it show
     * progress and run the availability check.
     */
    public final void savePlanAndContinue() {
        trackPlanSelected();
        if (selectedPlan == null) {
            Intrinsics.throwUninitializedPropertyAccessException("selectedPlan");
            throw null;
        }
        salesInteractor.savePlan(selectedPlan.getPlanDetails().getLinesDetail().get(0).getPlanSOCSKU());
        if (hasAddOns(selectedPlan)) {
            List<PlanWithAddOns> planWithAddOns = selectedPlan.getPlanWithAddOns();
            if (planWithAddOns == null) {
                planWithAddOns = CollectionsKt.emptyList();
            }
            // Uses the index recorded by the add-on item's selection callback. The list is the
            // same one that buildPlanWithAddOnsItem indexed.
            PlanWithAddOns selectedAddOns = planWithAddOns.get(PlanSelectionPresenter.this.selectedPlanIndex);
            String serviceSoc = selectedAddOns.getService().getServiceSOCSKU();
            salesInteractor.saveServices(serviceSoc);
        }

        PlanSelectionPresenter.PlanSelectionView viewHost = getView();
        if (viewHost != null) {
            String message = getResourceStringManager().getString(R.string.progress_message);
            viewHost.showProgress(message);
        }

        PlanSelectionPresenter.PlanSelectionView viewHost2 = getView();
        if (viewHost2 != null) {
            viewHost2.showAvailabilityCheck();
        }

        Disposable addToCart = salesUtils
                .isTEPAvailable()
                .subscribe(available -> {
                    Intrinsics.checkNotNullExpressionValue(available, "it");
                    // When TEP is available, the flow navigates on with the order type and no cart
                    // call. When it is unavailable, or the check fails, the flow adds the package
                    // to the cart instead.
                    if (available) {
                        PlanSelectionPresenter.PlanSelectionView view = getView();
                        if (view != null) {
                            view.hideProgress();
                        }

                        PlanSelectionPresenter.PlanSelectionView view2 = getView();
                        if (view2 != null) {
                            view2.refreshPlans();
                        }

                        PlanSelectionPresenter.PlanSelectionView view3 = getView();
                        if (view3 != null) {
                            String orderType = analyticsOrderType;
                            if (orderType == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("analyticsOrderType");
                                throw null;
                            }
                            view3.navigateToNext(orderType);
                        }
                    } else {
                        addPackageToCart();
                    }
                }, error -> {
                    // An availability error is not shown to the user. It is logged at debug level,
                    // and the flow carries on as if TEP were unavailable.
                    addPackageToCart();
                    AppLogger.logDebug("dev", "Got error checking TEP availability. Error=" + error);
                });
        Intrinsics.checkNotNullExpressionValue(addToCart, "salesUtils.isTEPAvailabl…                        )");
        addDisposable(addToCart);
    }


    /**
     * Builds a GROSS_ADD cart package. Both outcomes hide progress and refresh the plans first. On
     * success the view is then notified with onPackageAdded, and on failure the mapped error is
     * handled with false as the second argument.
     */
    private final void addPackageToCart() {
        Disposable addToCart = salesUtils
                .buildPackageResponse(CartPackage.CartPackageType.GROSS_ADD)
                .subscribe(response -> {
                    PlanSelectionPresenter.PlanSelectionView view = getView();
                    if (view != null) {
                        view.hideProgress();
                    }

                    PlanSelectionPresenter.PlanSelectionView view2 = getView();
                    if (view2 != null) {
                        view2.refreshPlans();
                    }

                    PlanSelectionPresenter.PlanSelectionView view3 = getView();
                    if (view3 != null) {
                        view3.onPackageAdded();
                    }

                }, error -> {
                    PlanSelectionPresenter.PlanSelectionView view2 = this.getView();
                    if (view2 != null) {
                        view2.hideProgress();
                    }

                    PlanSelectionPresenter.PlanSelectionView view3 = this.getView();
                    if (view3 != null) {
                        view3.refreshPlans();
                    }

                    Intrinsics.checkNotNullExpressionValue(error, "error");
                    com.evdaro.app.billing.GlobalError mapped = ErrorMapper.mapError(error);
                    this.handleGlobalError(mapped, false);
                });
        Intrinsics.checkNotNullExpressionValue(addToCart, "salesUtils.addPackageToC…                        )");
        addDisposable(addToCart);
    }
}
