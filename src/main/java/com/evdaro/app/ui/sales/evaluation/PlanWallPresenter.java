/*
 * Drives the plan wall screen. loadPlans gathers the account, sales information, agreement ID and
 * AEM content, then looks up plans and services for the new device. It turns each plan option into
 * cards through this package's mapper classes, which reach this presenter's private helpers
 * through the static accessors. Clicking a card runs applySelectedPlan, which stores the selected
 * plan and add-on index and recomputes the due amounts. Continue saves these through the sales
 * interactor, sometimes after a warning dialog, and then opens the TEP flow or adds a gross add
 * package to the cart. loadPlans must finish first, because salesInfo and aemPlanDetails are set
 * only there.
 */
package com.evdaro.app.ui.sales.evaluation;

import com.evdaro.app.analytics.AnalyticsTracker;
import com.evdaro.app.analytics.AnalyticsTracker.AnalyticsParams;
import com.evdaro.app.analytics.PageViewEvent;
import com.evdaro.app.core.activity.SalesPlanHelper;
import com.evdaro.app.billing.GlobalErrorHandler;
import com.evdaro.app.mvp.AccountView;
import com.evdaro.app.mvp.BasePresenter;
import com.evdaro.app.actions.RunnableAction;
import com.evdaro.app.actions.StartActivityAction;
import com.evdaro.app.actions.StartActivityForResultAction;
import com.evdaro.app.ui.base.list.ClickAction;
import com.evdaro.app.ui.sales.evaluation.devicemodels.PlanDetails2;
import com.evdaro.app.util.AppLogger;
import com.evdaro.app.util.Money;
import com.evdaro.care.R;
import com.evdaro.core.aem.entities.PlanServiceDetailsResponse;
import com.evdaro.core.aem.entities.ServiceDetailsResponse;
import com.evdaro.core.aem.entities.salescontent.AEMSalesContent;
import com.evdaro.core.aem.entities.salescontent.PlanDetails;
import com.evdaro.core.aem.usecases.AEMContentInteractor;
import com.evdaro.core.aem.usecases.GetServiceDetailsInteractor;
import com.evdaro.core.sales.entities.CartPackage;
import com.evdaro.core.sales.entities.FlowType;
import com.evdaro.core.sales.entities.LineDetail;
import com.evdaro.core.sales.entities.PlanOptionSummary;
import com.evdaro.core.sales.entities.PlanWithAddOns;
import com.evdaro.core.sales.entities.SalesInformation;
import com.evdaro.core.sales.usecases.LookupServicesInteractor;
import com.evdaro.core.sales.usecases.SalesInteractor;
import com.evdaro.core.util.LocaleUtil;

import io.reactivex.Single;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import kotlin.Pair;
import kotlin.Triple;
import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

public final class PlanWallPresenter extends BasePresenter<PlanWallPresenter.PlanWallView> {
	private final SalesInteractor salesInteractor;
	private final LookupServicesInteractor lookupServicesInteractor;
	private final GetServiceDetailsInteractor getServiceDetailsInteractor;
	private final AEMContentInteractor aemContentInteractor;
	private final SalesPlanHelper salesUtils;
	
	/**
	 * Set by loadPlans, trackPlanView and trackTabSelected. It is read by every analytics call,
	 * copied into card actions when they are built, and passed to the TEP flow.
	 */
	private String analyticsOrderType;
	private String analyticsAction;
	/**
	 * Set to "1" in the constructor and only reported as the featured SOC count.
	 */
	private String socCount;
	/**
	 * The monthly amount saved on continue. It stays zero until a card is selected or
	 * updateDueWithPlanPrice runs.
	 */
	private BigDecimal dueMonthly;
	private BigDecimal dueToday;
	/**
	 * Null until the zip in loadPlans completes. Labels, card building and the warning dialog read
	 * it.
	 */
	private PlanDetails aemPlanDetails;
	/**
	 * Null until a card is clicked. onContinueClicked dereferences it, so continue must follow a
	 * selection.
	 */
	private PlanOptionSummary selectedPlan;
	/**
	 * Position of the chosen add-on in selectedPlan's add-on list. A plan card without add-ons
	 * leaves the previous value in place, but saveSelection reads the index only when the selected
	 * plan has add-ons.
	 */
	private int selectedAddOnIndex;
	/**
	 * Base for both due amounts. Set in loadPlans before any card exists.
	 */
	private SalesInformation salesInfo;
	
	public PlanWallPresenter(final SalesInteractor salesInteractor,
							 final LookupServicesInteractor lookupServicesInteractor,
							 final GetServiceDetailsInteractor getServiceDetailsInteractor,
							 final AEMContentInteractor aemContentInteractor,
							 final SalesPlanHelper salesUtils) {
		this.salesInteractor = salesInteractor;
		this.lookupServicesInteractor = lookupServicesInteractor;
		this.getServiceDetailsInteractor = getServiceDetailsInteractor;
		this.aemContentInteractor = aemContentInteractor;
		this.salesUtils = salesUtils;
		
		// -1 marks that no add-on has been chosen yet.
		selectedAddOnIndex = -1;
		socCount = "1";
		dueToday = dueMonthly = BigDecimal.ZERO;
	}
	
	
	/**
	 * Loads the account, sales information and AEM content, then the plans and services for the new device, and shows
	 * them as plan cards.
	 */
	public void loadPlans(final String analyticsOrder) {
		analyticsOrderType = analyticsOrder;
		final PlanWallView view = getView();
		if (view != null) {
			// Show progress
			view.showLoading(getResourceStringManager().getString(R.string.progress_message));
		}
		
		// zip waits for all four sources, and a failure in any of them sends the whole chain to
		// the error consumer. The agreement ID is read right away, when loadPlans runs, not at
		// subscription.
		addDisposable(Single.zip(
				getUserInteractor().getAccountId(),
				salesInteractor.getSalesInformation(),
				Single.just(salesInteractor.getAgreementId()),
				aemContentInteractor.getAEMSalesContent(LocaleUtil.getLanguageCountryCode()),
				(t1, t2, t3, t4) -> {
					final AEMSalesContent manager = t4;
					final SalesInformation salesInformation = t2;
					String agreementId = t3;
					String accountId = t1;
					
					// These fields are set inside the zipper, before the plan lookup runs, so the
					// card builders further down the chain can already read aemPlanDetails.
					aemPlanDetails = manager.getPlanDetails();
					salesInfo = salesInformation;
					showPlanLabels();
					
					return new Triple<>(accountId, salesInformation, agreementId);
				})
				.flatMap(upgradeInfoTriple -> {
					String newDeviceSKU = upgradeInfoTriple.getSecond().getNewDeviceSKU();
					// A null SKU throws inside flatMap. RxJava routes this to the error consumer,
					// which hides loading and shows the global error.
					Objects.requireNonNull(newDeviceSKU);
					String offerGroupCode = upgradeInfoTriple.getSecond().getOfferGroupCode();
					// A missing offer group code is sent as an empty string.
					return lookupServicesInteractor.getPlansAndServices(upgradeInfoTriple.getFirst(), newDeviceSKU,
							upgradeInfoTriple.getThird(), FlowType.GROSS_ADD, offerGroupCode == null ? "" : offerGroupCode
					);
				})
				.flatMapObservable(PlanSummaryFlattener.INSTANCE)
				.concatMap(new PlanOptionMapper<>(this))
				.toList()
				.subscribe(plansList -> {
					// getView may return null, so each call is checked on its own.
					final AccountView view17 = getView();
					if (view17 != null) {
						view17.hideLoading();
					}
					final PlanWallView planView = getView();
					if (planView != null) {
						planView.showPlans(plansList);
					}
				}, error -> {
					final AccountView view12 = getView();
					if (view12 != null) {
						view12.hideLoading();
					}
					
					// On failure the analytics object is set to the same plan wall page view that
					// clearViewState uses, before the error is handled.
					setAnalyticsObject(new PageViewEvent("MySprintApp", "eStore", "Device", "Plan Wall", null));
					handleGlobalError(GlobalErrorHandler.Companion.fromThrowable(error), true);
				}));
	}
	
	
	public void onContinueClicked() {
		// When other subscriptions are affected, saving waits for the user to confirm the warning
		// dialog; the RunnableAction runs saveSelection only then.
		if (selectedPlan.getPlanDetails().getOtherSubImpacted()) {
			String planChangeWarningMessage = aemPlanDetails.getPlanChangeWarningMessage();
			// AEM text can hold the two characters backslash and n. These are turned into real
			// line breaks, so "Line A\nLine B" written that way shows as two lines.
			if (StringsKt.contains(planChangeWarningMessage, "\\n", false)) {
				planChangeWarningMessage = StringsKt.replace(planChangeWarningMessage, "\\n", "\n", false);
			}
			
			final PlanWallView view = getView();
			if (view != null) {
				view.showPlanChangeWarning(
						aemPlanDetails.getPlanChangeWarningTitle(),
						planChangeWarningMessage,
						aemPlanDetails.getPlanWallcancelButton(),
						aemPlanDetails.getPlanWallContinueButton(),
						new RunnableAction(() -> {
							saveSelection();
							return Unit.INSTANCE;
						})
				);
			}
		} else {
			saveSelection();
		}
	}
	
	
	@Override
	public void clearViewState() {
		setAnalyticsObject(new PageViewEvent("MySprintApp", "eStore", "Device", "Plan Wall", null));
	}
	
	
	/**
	 * The same computation as accumulateDue, followed by a display update; salesInfo must already
	 * be set. Example: sales due monthly 50.00 and plan price 30.00 give 80.00. Due today is
	 * copied unchanged, and null amounts count as zero.
	 */
	public void updateDueWithPlanPrice(final BigDecimal planPrice) {
		final BigDecimal salesDueMonthly = salesInfo.getDueMonthly();
		dueMonthly = (salesDueMonthly == null ? BigDecimal.ZERO : salesDueMonthly).add(planPrice);
		final BigDecimal salesDueToday = salesInfo.getDueToday();
		dueToday = salesDueToday == null ? BigDecimal.ZERO : salesDueToday;
		
		final PlanWallView view = getView();
		if (view != null) {
			view.showDueAmounts(Money.Companion.format(dueMonthly).toString(), Money.Companion.format(dueToday).toString());
		}
	}
	
	
	public void trackPlanView(final String orderType, final PlanOptionSummary plan) {
		// The order type is stored as well, so later tracking calls and card actions use it.
		analyticsOrderType = orderType == null ? "" : orderType;
		AnalyticsParams params = new AnalyticsParams();
		params.put("app.siteSection", "MySprintApp");
		params.put("app.siteSubSection", "eStore");
		params.put("app.siteSubSubSection", "Device");
		params.put("app.devicesInAppCart", String.valueOf(SalesPlanHelper.Companion.getCartDeviceCount()));
		params.put("app.orderType", analyticsOrderType);
		// Featured fields are sent only when the plan is both featured and recommended. A missing
		// offer source or line SOC is sent as an empty string.
		if (plan.getPlanDetails().getFeatured() && plan.getPlanDetails().getRecommended()) {
			String recommendedOfferSource = plan.getPlanDetails().getRecommendedOfferSource();
			params.put("app.featuredPlanRecommendation", recommendedOfferSource == null ? "" : recommendedOfferSource);
			LineDetail lineDetail = CollectionsKt.firstOrNull(plan.getPlanDetails().getLinesDetail());
			String planSOCSKU = lineDetail == null ? null : lineDetail.getPlanSOCSKU();
			params.put("app.featuredSoc", planSOCSKU == null ? "" : planSOCSKU);
			params.put("app.featuredSocCount", socCount);
		}
		getAnalytics().trackState("Plan Wall", params.build());
	}
	
	
	public void trackTabSelected(final String selectedTab, final String analyticsOrder) {
		String pageName;
		// The featured tab always sets the order type to "Gross Add" and ignores analyticsOrder.
		// The other tab takes analyticsOrder, so "Upgrade" gives the page name "Upgrade - Plan
		// Wall Other".
		if ("Plan Wall Featured".equals(selectedTab)) {
			analyticsOrderType = "Gross Add";
			analyticsAction = "Choose Plan" + " Featured";
			pageName = analyticsOrderType + " - " + "Plan Wall Featured";
		} else {
			analyticsOrderType = analyticsOrder == null ? "" : analyticsOrder;
			analyticsAction = "Choose Plan" + " Other";
			pageName = analyticsOrderType + " - " + "Plan Wall Other";
		}
		AnalyticsTracker tracker = getAnalytics();
		AnalyticsParams params = new AnalyticsParams();
		params.put("app.siteSection", "MySprintApp");
		params.put("app.siteSubSection", "eStore");
		params.put("app.siteSubSubSection", "Device");
		params.put("app.pageNameForOnclick", "MySprintApp : eStore : Device : " + analyticsOrderType + " - Plan Wall");
		params.put("app.widgetInteraction", "MySprintApp : eStore : Device : " + analyticsAction);
		tracker.trackAction(pageName, "Plan Wall", params.build());
	}
	
	
	/**
	 * Tracks the selected plan, saves the due amounts, the plan and the selected add-on service, then continues with
	 * the TEP flow when it is available or adds the gross add package to the cart otherwise.
	 */
	private void saveSelection() {
		// Tracking runs before any saving, so the action is reported even if a later step fails.
		trackPlanSelected();
		salesInteractor.saveDueMonthlyWithPlan(dueMonthly);
		salesInteractor.saveDueTodayWithPlan(dueToday);
		// Only the first line's plan SOC/SKU is saved.
		salesInteractor.savePlan(selectedPlan.getPlanDetails().getLinesDetail().get(0).getPlanSOCSKU());
		
		// Persist selected add-on service
		if (hasAddOns(selectedPlan)) {
			// The index comes from the add-on card that applySelectedPlan last received.
			String addOnServiceSOCSKU = selectedPlan.getPlanWithAddOns().get(selectedAddOnIndex).getService().getServiceSOCSKU();
			salesInteractor.saveServices(addOnServiceSOCSKU);
		}
		
		// Show progress
		final PlanWallView view = getView();
		if (view != null) {
			view.showProgress(getResourceStringManager().getString(R.string.progress_message));
		}
		
		final PlanWallView view1 = getView();
		if (view1 != null) {
			// Continue stays disabled while the TEP check and cart update run. Every outcome below
			// enables it again, directly or through addGrossAddPackage.
			view1.disableContinueButton();
		}
		// Branch on TEP availability
		addDisposable(salesUtils.isTEPAvailable()
				.subscribe(isTepAvailable -> {
					// When TEP is available, nothing is added to the cart here; the view takes
					// over through showTepFlow.
					if (isTepAvailable) {
						// Hide progress
						final PlanWallView view11 = getView();
						if (view11 != null) {
							view11.hideProgress();
						}
						final PlanWallView view12 = getView();
						if (view12 != null) {
							view12.enableContinueButton();
						}
						final PlanWallView view13 = getView();
						if (view13 != null) {
							view13.showTepFlow(analyticsOrderType);
						}
						
					} else {
						// TEP is not available, we use the default flow
						addGrossAddPackage();
					}
				}, error -> {
					// TEP is not available, we use the default flow
					addGrossAddPackage();
					// A failed TEP check is treated as not available and only logged.
					AppLogger.logDebug("dev", "Got error checking TEP availability. Error="+error);
				}));
		
	}
	
	
	private void addGrossAddPackage() {
		// On success the view learns the package was added. On failure the error goes to the
		// global handler, with the second argument of handleGlobalError left at its default.
		addDisposable(salesUtils.addPackageToCart(CartPackage.CartPackageType.GROSS_ADD)
				.subscribe(it -> {
					// Hide progress
					final PlanWallView view14 = getView();
					if (view14 != null) {
						view14.hideProgress();
					}
					final PlanWallView view15 = getView();
					if (view15 != null) {
						view15.enableContinueButton();
					}
					final PlanWallView view16 = getView();
					if (view16 != null) {
						view16.onPackageAdded();
					}
				}, error -> {
					// Hide progress
					final PlanWallView view13 = getView();
					if (view13 != null) {
						view13.hideProgress();
					}
					final PlanWallView view14 = getView();
					if (view14 != null) {
						view14.enableContinueButton();
					}
					BasePresenter.handleGlobalError$default(this, GlobalErrorHandler.Companion.fromThrowable(error), false, 2, null);
				}));
	}
	
	
	private void showPlanLabels() {
		List<Pair<String, String>> tabs = new ArrayList<>();
		// Each tab pairs an AEM title with a fixed key, "Tab1" for featured plans and "Tab2" for
		// other plans.
		tabs.add(TuplesKt.to(aemPlanDetails.getFeatureTitleLabel(), "Tab1"));
		tabs.add(TuplesKt.to(aemPlanDetails.getOtherTitleLabel(), "Tab2"));
		final PlanWallView view = getView();
		if (view != null) {
			view.showLabels(
					aemPlanDetails.getDueMonthlyLabel(),
					aemPlanDetails.getDueTodayLabel(),
					aemPlanDetails.getPlanWallContinueButton(),
					aemPlanDetails.getPackagePriceLabel(),
					aemPlanDetails.getIncludesLabel() + " " + aemPlanDetails.getDeviceLabel() + " + " + aemPlanDetails.getPlanLabel(),
					tabs);
		}
	}
	
	
	/**
	 * Selects the plan and, when given, the add-on at that index, then shows the new due amounts.
	 */
	private void applySelectedPlan(final PlanOptionSummary planOption, Integer addOnIndex) {
		// The plan is stored before tracking so that selection state is already set when analytics
		// runs.
		selectedPlan = planOption;
		trackPlanView(analyticsOrderType, planOption);
		
		// A null index means a plan card without add-ons, and the earlier add-on index is kept.
		if (addOnIndex != null) {
			selectedAddOnIndex = addOnIndex;
		}
		
		BigDecimal toAdd;
		if (addOnIndex != null) {
			// An add-on card adds the add-on's plan-with-SOC final price instead of the plan's
			// total final price.
			toAdd = selectedPlan.getPlanWithAddOns().get(addOnIndex).getPlanWithSocFinalPrice();
		} else {
			toAdd = selectedPlan.getPlanDetails().getTotalFinalPrice();
		}
		// accumulateDue starts again from salesInfo each time, so clicks do not stack. With a base
		// of 50, choosing an add-on priced 40 gives 90; choosing a plan priced 30 afterwards gives
		// 80, not 120.
		accumulateDue(toAdd);
		
		final PlanWallView view = getView();
		if (view != null) {
			view.showDueAmounts(Money.Companion.format(dueMonthly).toString(), Money.Companion.format(dueToday).toString());
		}
		final PlanWallView view1 = getView();
		if (view1 != null) {
			view1.enableContinueButton();
		}
	}
	
	
	private void trackPlanSelected() {
		AnalyticsTracker tracker = getAnalytics();
		String actionName = analyticsOrderType + " - " + "Plan Selected";
		AnalyticsParams params = new AnalyticsParams();
		params.put("app.siteSection", "MySprintApp");
		params.put("app.siteSubSection", "eStore");
		params.put("app.siteSubSubSection", "Device");
		params.put("app.devicesInAppCart", String.valueOf(SalesPlanHelper.Companion.getCartDeviceCount()));
		params.put("app.orderType", analyticsOrderType);
		tracker.trackAction(actionName, "Plan Wall", params.build());
	}
	
	
	private PlanDetails2 buildPlanCardWithAddOns(final PlanOptionSummary planOption, final PlanWithAddOns planWithAddOns, final ServiceDetailsResponse.ServiceDetail.Values serviceValues) {
		// indexOf matches by equals, and this index is later used to save the add-on service. If
		// two entries are equal, both cards get the first one's index.
		final int addItemIndex = planOption.getPlanWithAddOns().indexOf(planWithAddOns);
		// The current analyticsOrderType is passed in now, so a later tab change does not alter
		// this card's detail action.
		final StartActivityAction startActivityAction = salesUtils.createAddOnDetailsAction(getView(), planWithAddOns, planOption.getPlanDetails(), serviceValues, analyticsOrderType);
		return salesUtils.buildAddOnPlanCard(planWithAddOns, planOption.getPlanDetails(), serviceValues, SalesPlanHelper.PlanServicesListItemContent.factory.create(aemPlanDetails), startActivityAction, addItemIndex, new RunnableAction(() -> {
			applySelectedPlan(planOption, addItemIndex);
			return Unit.INSTANCE;
		}));
	}
	
	
	private PlanDetails2 buildPlanCard(final PlanOptionSummary planOption, final PlanServiceDetailsResponse.PlanServiceDetail.Values serviceValues) {
		// Uses the first line detail; CollectionsKt.first throws if the plan has no lines.
		final StartActivityForResultAction startActivityAction = salesUtils.createPlanDetailsAction(getView(), CollectionsKt.first(planOption.getPlanDetails().getLinesDetail()), planOption.getPlanDetails(), serviceValues, analyticsOrderType);
		return salesUtils.buildPlanCard(planOption.getPlanDetails(), CollectionsKt.first(planOption.getPlanDetails().getLinesDetail()), serviceValues, SalesPlanHelper.PlanServicesListItemContent.factory.create(aemPlanDetails), startActivityAction, new RunnableAction(() -> {
			applySelectedPlan(planOption, null);
			return Unit.INSTANCE;
		}));
	}
	
	private PlanServiceDetailsResponse.PlanServiceDetail.Values findPlanServiceValues(final String planSOCSKU, final PlanServiceDetailsResponse response) {
		// When no detail or values match, a fresh empty Values is returned, so card builders
		// always get a non-null object.
		final PlanServiceDetailsResponse.PlanServiceDetail planServiceDetail = response.findServiceDetailByEnsembleId(planSOCSKU);
		if (planServiceDetail != null) {
			final PlanServiceDetailsResponse.PlanServiceDetail.Values values = planServiceDetail.getValues();
			if (values != null) {
				return values;
			}
		}
		return new PlanServiceDetailsResponse.PlanServiceDetail.Values();
	}
	
	
	private ServiceDetailsResponse.ServiceDetail.Values findServiceValues(final String planSOCSKU, final ServiceDetailsResponse response) {
		ServiceDetailsResponse.ServiceDetail serviceDetail = response.findServiceDetailByEnsembleId(planSOCSKU);
		// A missing detail is replaced by a fresh ServiceDetail, and null values by a fresh
		// Values, so the result is never null.
		final ServiceDetailsResponse.ServiceDetail.Values values = (serviceDetail == null ? new ServiceDetailsResponse.ServiceDetail() : serviceDetail)
				.getValues();
		return values == null
				? new ServiceDetailsResponse.ServiceDetail.Values() : values;
	}
	
	
	/**
	 * Sets dueMonthly to the sales information's due monthly amount plus the given amount, and dueToday to the sales
	 * information's due today amount.
	 */
	private void accumulateDue(final BigDecimal amount) {
		// Both amounts are rebuilt from salesInfo and not added to earlier results; a null amount
		// counts as zero.
		final BigDecimal salesDueMonthly = salesInfo.getDueMonthly();
		dueMonthly = (salesDueMonthly == null ? BigDecimal.ZERO : salesDueMonthly).add(amount);
		
		final BigDecimal salesDueToday = salesInfo.getDueToday();
		dueToday = (salesDueToday == null ? BigDecimal.ZERO : salesDueToday);
	}
	
	
	private boolean hasAddOns(final PlanOptionSummary planOption) {
		// An empty add-on list marks a plan that gets a single plan card.
		return !planOption.getPlanWithAddOns().isEmpty();
	}
	
	
	// Accessors used by the plan mapping functions in this package
	
	public static GetServiceDetailsInteractor serviceDetailsInteractorOf(final PlanWallPresenter presenter) {
		return presenter.getServiceDetailsInteractor;
	}
	
	
	public static boolean hasAddOnsOf(final PlanWallPresenter presenter, final PlanOptionSummary planOption) {
		return presenter.hasAddOns(planOption);
	}
	
	
	public static PlanDetails2 buildPlanCardWithAddOnsOf(final PlanWallPresenter presenter, final PlanOptionSummary planOption,
			final PlanWithAddOns planWithAddOns, final ServiceDetailsResponse.ServiceDetail.Values serviceValues) {
		return presenter.buildPlanCardWithAddOns(planOption, planWithAddOns, serviceValues);
	}
	
	
	public static PlanDetails2 buildPlanCardOf(final PlanWallPresenter presenter, final PlanOptionSummary planOption,
			final PlanServiceDetailsResponse.PlanServiceDetail.Values serviceValues) {
		return presenter.buildPlanCard(planOption, serviceValues);
	}
	
	
	public static PlanServiceDetailsResponse.PlanServiceDetail.Values findPlanServiceValuesOf(final PlanWallPresenter presenter,
			final String planSOCSKU, final PlanServiceDetailsResponse response) {
		return presenter.findPlanServiceValues(planSOCSKU, response);
	}
	
	
	public static ServiceDetailsResponse.ServiceDetail.Values findServiceValuesOf(final PlanWallPresenter presenter,
			final String serviceSOCSKU, final ServiceDetailsResponse response) {
		return presenter.findServiceValues(serviceSOCSKU, response);
	}
	
	
	/**
	 * Initial loading uses showLoading and hideLoading from AccountView, while saving uses
	 * showProgress and hideProgress.
	 */
	public interface PlanWallView extends AccountView {
		void showLabels(String dueMonthly, String dueToday, String continueButtonText, String packagePriceLabel, String packageIncludesText, List<Pair<String, String>> tabs);
		
		void showPlans(List<PlanDetails2> planList);
		
		void showDueAmounts(String dueMonthly, String dueToday);
		
		void showProgress(String progressText);
		
		void hideProgress();
		
		void enableContinueButton();
		
		void disableContinueButton();
		
		void showTepFlow(String orderType);
		
		void onPackageAdded();
		
		/**
		 * okAction is the step that actually saves the selection; cancelling the dialog saves
		 * nothing.
		 */
		void showPlanChangeWarning(String title, String message, String cta1Text, String cta2Text, ClickAction okAction);
	}
	
}
