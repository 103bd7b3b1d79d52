/*
 * Drives the device-protection step of a sales flow. loadProtectionContent chains sales content,
 * sales information and the account's eligible services into a list of protection line items for
 * the view, preselecting one and filling in labels and price totals. The view then picks an option
 * (through each item's action, which calls selectOption), or calls continueFlow or
 * showProtectionComponents. Each path ends in routeByFlowType, which adds an upgrade or gross-add
 * package to the cart or opens the shopping activity. Fields cached during loading
 * (protectionDetails, salesInfo, flowType) are set by earlier stages of the chain before the
 * per-item mapping reads them.
 */
package com.evdaro.app.ui.sales.evaluation;

import android.os.Bundle;

import com.evdaro.app.ErrorMapper;
import com.evdaro.app.analytics.AnalyticsTracker;
import com.evdaro.app.analytics.PageViewEvent;
import com.evdaro.app.core.activity.SalesPlanHelper;
import com.evdaro.app.mvp.AccountView;
import com.evdaro.app.mvp.BasePresenter;
import com.evdaro.app.actions.PairAction;
import com.evdaro.app.actions.RunnableAction;
import com.evdaro.app.ui.base.list.ListItem;
import com.evdaro.app.ui.sales.evaluation.devicemodels.DeviceLineItem;
import com.evdaro.app.ui.sales.evaluation.devicemodels.ImageItem;
import com.evdaro.app.util.Money;
import com.evdaro.app.util.RxTransformers;
import com.evdaro.care.R;
import com.evdaro.core.aem.entities.ProtectDeviceResponse;
import com.evdaro.core.aem.entities.ProtectionOption;
import com.evdaro.core.aem.entities.ServiceDetailsResponse;
import com.evdaro.core.aem.entities.salescontent.AEMSalesContent;
import com.evdaro.core.aem.entities.salescontent.ProtectionDetails;
import com.evdaro.core.aem.usecases.AEMContentInteractor;
import com.evdaro.core.aem.usecases.GetServiceDetailsInteractor;
import com.evdaro.core.aem.usecases.ProtectionComponentInteractor;
import com.evdaro.core.environment.usecases.EnvironmentsInteractor;
import com.evdaro.core.sales.entities.CartPackage;
import com.evdaro.core.sales.entities.FlowType;
import com.evdaro.core.sales.entities.PackageResponse;
import com.evdaro.core.sales.entities.SalesInformation;
import com.evdaro.core.sales.entities.lookup.Service;
import com.evdaro.core.sales.usecases.LookupServicesInteractor;
import com.evdaro.core.sales.usecases.SalesInteractor;
import com.evdaro.core.util.LocaleUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public final class ProtectDevicePresenter extends BasePresenter<ProtectDevicePresenter.ProtectionView>
{
  private final LookupServicesInteractor lookupServicesInteractor;
  private final GetServiceDetailsInteractor serviceDetailsInteractor;
  private final ProtectionComponentInteractor protectionComponentInteractor;
  private final EnvironmentsInteractor environmentsInteractor;
  private final SalesInteractor salesInteractor;
  private final SalesPlanHelper salesUtils;
  private final AEMContentInteractor aemContentInteractor;
  /**
   * SOC SKU of the chosen option. Set by selectOption, cleared to null whenever the flow skips
   * protection, and saved as it stands by continueFlow.
   */
  private String selectedSocSku;
  /**
   * Response of the chosen option. Being non-null is one of the two conditions for
   * showProtectionComponents to open the components screen.
   */
  private ProtectDeviceResponse protectionResponse;
  /**
   * True once the components screen has been opened, so the next showProtectionComponents call
   * moves on instead; reset by resetProtectionShown and routeByFlowType.
   */
  private boolean protectionShown;
  /**
   * Formatted price text per SOC SKU, filled as line items are built; a repeated SKU overwrites
   * the earlier entry.
   */
  private final Map<String, String> protectionPrices = new HashMap<>();
  private String orderType;
  private ProtectionDetails protectionDetails;
  private FlowType flowType;
  private SalesInformation salesInfo;
  private int preselectIndex;
  private BigDecimal dueMonthlyTotal;
  private BigDecimal dueTodayTotal;

  public ProtectDevicePresenter(LookupServicesInteractor lookupServicesInteractor, GetServiceDetailsInteractor serviceDetailsInteractor, ProtectionComponentInteractor protectionComponentInteractor, EnvironmentsInteractor environmentsInteractor, SalesInteractor salesInteractor, SalesPlanHelper salesUtils, AEMContentInteractor aemContentInteractor)
  {
    this.lookupServicesInteractor = lookupServicesInteractor;this.serviceDetailsInteractor = serviceDetailsInteractor;this.protectionComponentInteractor = protectionComponentInteractor;this.environmentsInteractor = environmentsInteractor;this.salesInteractor = salesInteractor;this.salesUtils = salesUtils;this.aemContentInteractor = aemContentInteractor;

    // Empty until startOrderTracking sets it, so the components bundle gets a string even if
    // tracking has not started.
    this.orderType = "";
    // -1 means no preselected item has been found; passed to the view as the position to select.
    this.preselectIndex = -1;
    // Both totals stay zero until recalculateTotals runs for a preselected item.
    this.dueMonthlyTotal = (this.dueTodayTotal = BigDecimal.ZERO);
  }

  /**
   * Lets the next showProtectionComponents call open the components screen again.
   */
  public final void resetProtectionShown()
  {
    this.protectionShown = false;
  }

  @Override
  public void clearViewState()
  {
    // Registers the page-view analytics object for the protection-selection page.
    setAnalyticsObject(new PageViewEvent("MySprintApp", "eStore", "Device", "Select Device Protection", null));
  }

  /**
   * With an option chosen and the screen not yet shown, opens the components screen and marks it
   * shown. Otherwise, including every later call, it drops the selection and continues the flow.
   * Example: a first call after a pick opens the screen, and a second call routes onward with
   * selectedSocSku null.
   */
  public final void showProtectionComponents()
  {
    if ((!this.protectionShown) && (this.protectionResponse != null))
    {
      Bundle args = new Bundle();
      args.putSerializable("protectionComponents", this.protectionResponse);
      // Price text is looked up by the selected SKU and is null if that SKU has no stored entry.
      args.putString("protectionPrice", this.protectionPrices.get(this.selectedSocSku));
      args.putString("orderType", this.orderType);
      ProtectionView view = getView();
      if (view != null) {
        view.openProtectionComponents(args);
      }
      this.protectionShown = true;
    }
    else
    {
      this.selectedSocSku = null;
      routeByFlowType();
    }
  }

  public final void showDisclosure()
  {
    ProtectionView view = getView();
    if (view != null)
    {
      // Title and description are both null when no option has been chosen yet.
      ProtectDeviceResponse localProtectDeviceResponse = this.protectionResponse;view.showDisclosureText(localProtectDeviceResponse != null ? localProtectDeviceResponse.getDisclosureTitle() : null, this.protectionResponse != null ? this.protectionResponse.getDisclosureDescription() : null);
    }
  }

  /**
   * Shows progress, then runs the whole load chain; the progress is hidden in doFinally. The
   * subscription is registered with addDisposable so it is tied to the presenter's disposables.
   */
  public final void loadProtectionContent()
  {
    ProtectionView view = getView();
    if (view != null) {
      view.showProgress(getResourceStringManager().getString(R.string.progress_message));
    }
    Disposable disposable = this.aemContentInteractor.getAEMSalesContent(LocaleUtil.getLanguageCountryCode()).flatMap(new Function<AEMSalesContent, SingleSource<? extends SalesInformation>>()
    {
      @Override
      public final SingleSource<? extends SalesInformation> apply(AEMSalesContent salesContent)
      {
        // Cached here because the line-item mapping further down reads it through
        // getProtectionDetails.
        protectionDetails = salesContent.getProtectionDetails();
        return salesInteractor.getSalesInformation();
      }
    }).flatMap(new Function<SalesInformation, SingleSource<? extends List<Pair<Service, ServiceDetailsResponse.ServiceDetail>>>>()
    {
      @Override
      public final SingleSource<? extends List<Pair<Service, ServiceDetailsResponse.ServiceDetail>>> apply(SalesInformation salesInformation)
      {
        // salesInfo and flowType are stored for later use by recalculateTotals, the includes label
        // and routeByFlowType.
        salesInfo = salesInformation;flowType = salesInformation.getFlowType();return loadServiceDetailPairs(salesInformation);
      }
    }).flatMapObservable(new Function()
    {
      public final ObservableSource<? extends Pair<Service, ServiceDetailsResponse.ServiceDetail>> apply(List<Pair<Service, ServiceDetailsResponse.ServiceDetail>> serviceDetails)
      {
        // The index is computed over the complete list before items are emitted one by one, so it
        // matches the positions of the built items.
        findPreselectedIndex(serviceDetails);return Observable.fromIterable(serviceDetails);
      }

      @Override
      public Object apply(Object o)
      {
        return apply((List) o);
      }
    }).concatMap(
      new Function()
      {
        public final ObservableSource<DeviceLineItem> apply(final Pair<Service, ServiceDetailsResponse.ServiceDetail> pair)
        {
          // concatMap subscribes to one protection-details request at a time and keeps emission
          // order, so the final list keeps the pair order that preselectIndex refers to.
          return protectionComponentInteractor
            .getProtectionDetails(LocaleUtil.getLanguageCountryCode(), pair.getFirst().getServiceSOCSKU()).toObservable()
            .map(new Function<ProtectDeviceResponse, DeviceLineItem>()
            {
              @Override
              public final DeviceLineItem apply(ProtectDeviceResponse protectionComponents)
              {
                // Only a preselected service configures the screen: labels, buttons, the initial
                // selection and totals. If several are preselected, each repeats this, and the
                // last one processed wins.
                if (pair.getFirst().isPreselect())
                {
                  ProtectDevicePresenter.ProtectionView view = getView();
                  if (view != null) {
                    // Shows the learn-more URL label from the cached protection details when the
                    // link is tapped.
                    class LearnMoreAction extends Lambda
                      implements Function0
                    {
                      LearnMoreAction()
                      {
                        super(0);
                      }

                      public final void perform() { ProtectDevicePresenter.ProtectionView view = getView();
                        if (view != null) {
                          view.showLearnMore(getProtectionDetails().getLearnMoreUrlLabel());
                        }
                      }

                      @Override
                      public Object invoke()
                      {
                        perform();
                        return Unit.INSTANCE;
                      }
                    }

                    // The link action is passed only when the learn-more URL label is non-empty;
                    // otherwise the view receives null.
                    view.setProtectionLabels(
                      getProtectionDetails().getProtectionLabelText(),
                      getProtectionDetails().getDueTodayLabel(),
                      getProtectionDetails().getDueMonthlyLabel(),
                      getProtectionDetails().getLearnMoreLinkLabel(),
                      getProtectionDetails().getLearnMoreUrlLabel().length() > 0 ? new RunnableAction(new LearnMoreAction()) : null);
                  }

                  view = getView();
                  if (view != null) {
                    view.setContinueButton(getProtectionDetails().getContinueButtonLabel(), getProtectionDetails().getProtectionSkipStepLabel());
                  }
                  // Makes the preselected option the current selection, so continueFlow saves it
                  // even if the user never taps an item.
                  selectOption(pair.getFirst().getServiceSOCSKU(), protectionComponents);

                  view = getView();
                  if (view != null) {
                    view.setPackagePrice(getProtectionDetails().getPackagePriceLabel());
                  }
                  // The service price is added to the monthly figure only. Example: dueMonthly 50,
                  // no with-plan monthly value, price 10 gives a monthly total of 60, while the
                  // due-today total is unchanged.
                  recalculateTotals(pair.getFirst().getSocFinalPrice());
                  ProtectDevicePresenter.ProtectionView localProtectionView2 = getView();
                  if (localProtectionView2 != null) {
                    localProtectionView2.setPriceTotals(Money.Companion.of(ProtectDevicePresenter.this.dueMonthlyTotal).toString(), Money.Companion.of(ProtectDevicePresenter.this.dueTodayTotal).toString());
                  }
                  // Upgrades leave out the plan label. With labels "Includes", "Phone", "Plan" and
                  // "Protection", an upgrade shows "Includes Phone + Protection" and other flows
                  // show "Includes Phone + Plan + Protection".
                  if (ProtectDevicePresenter.this.flowType == FlowType.UPGRADE)
                  {
                    ProtectDevicePresenter.ProtectionView localProtectionView3 = getView();
                    if (localProtectionView3 != null) {
                      localProtectionView3.setIncludesLabel(getProtectionDetails().getIncludesLabel() + ' ' + getProtectionDetails().getDeviceLabel() + " + " + getProtectionDetails().getProtectionLabel());
                    }
                  }
                  else
                  {
                    ProtectDevicePresenter.ProtectionView localProtectionView4 = getView();
                    if (localProtectionView4 != null) {
                      localProtectionView4.setIncludesLabel(getProtectionDetails().getIncludesLabel()
                        + ' ' + getProtectionDetails().getDeviceLabel() + " + " + getProtectionDetails().getPlanLabel() + " + " + getProtectionDetails().getProtectionLabel());
                    }
                  }
                }

                // One-time services show no price addendum
                String priceLine;
                // A missing addendum is also replaced by an empty string, so the stored price text
                // is the compact price alone.
                if (pair.getFirst().isOneTime() || (priceLine = protectionComponents.getPriceAddendum()) == null) {
                  priceLine = "";
                }
                // Each item's price is kept by its SOC SKU, so the selected option's price can be
                // looked up later.
                protectionPrices.put(pair.getFirst().getServiceSOCSKU(), Money.Companion.of(pair.getFirst().getSocFinalPrice()).formatCompact() + priceLine);
                String headerLabel = getProtectionDetails().getProtectionHeaderLabel();
                // The logo path is relative and gets the environment's AEM base URL in front.
                String imageUrl = ProtectDevicePresenter.this.resolveAemUrl(protectionComponents.getProtectionLogo());
                ServiceDetailsResponse.ServiceDetail.Values values = pair.getSecond().getValues();
                String cmsDisplayName;
                // A missing values object or display name falls back to empty text.
                if (values == null || (cmsDisplayName = values.getCmsDisplayName()) == null) {
                  cmsDisplayName = "";
                }
                BigDecimal socFinalPrice = pair.getFirst().getSocFinalPrice();
                String slogan = protectionComponents.getProtectionSlogan();
                if (slogan == null) {
                  slogan = "";
                }
                // Tapping the item calls selectOption with this item's SKU and response, through
                // SelectOptionAdapter.
                PairAction selectOptionAction = new PairAction<>(pair.getFirst().getServiceSOCSKU(), protectionComponents, new SelectOptionAdapter(ProtectDevicePresenter.this));
                String disclosureText = getProtectionDetails().getProtectionProgramDisclosuresLabel();

                // Calls showDisclosure, which shows the disclosure of the currently selected
                // option rather than necessarily this item's.
                class ShowDisclosureAction
                  extends Lambda
                  implements Function0
                {
                  ShowDisclosureAction()
                  {
                    super(0);
                  }

                  public final void perform() { showDisclosure(); }

                  @Override
                  public Object invoke()
                  {
                    perform();
                    return Unit.INSTANCE;
                  }
                }
                RunnableAction disclosureAction = new RunnableAction(new ShowDisclosureAction());
                Iterable protectionOptions = protectionComponents.getProtectionOptions();
                ArrayList<ImageItem> options;
                if (protectionOptions != null)
                {
                  // Capacity is the collection's size, or 10 when the iterable is not a
                  // Collection.
                  options = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(protectionOptions, 10));
                  for (ProtectionOption option : (Iterable<ProtectionOption>) protectionOptions) {
                    String title = option.getTitle();
                    // Each image path is resolved against the AEM base URL; a null title becomes
                    // empty text.
                    options.add(new ImageItem(ProtectDevicePresenter.this.resolveAemUrl(option.getImage()), title == null ? "" : title, null));
                  }
                } else {
                  // A response without protection options gives the line item null instead of an
                  // empty list.
                  options = null;
                }
                String protectionEarly = getProtectionDetails().getProtectionEarlyDeviceUpgradeLabel();
                return new DeviceLineItem(headerLabel, imageUrl, cmsDisplayName, socFinalPrice, priceLine, slogan, selectOptionAction, disclosureText, disclosureAction, options, protectionEarly);
              }
            }).compose(RxTransformers.AppSchedulers.applySchedulers());
        }

        @Override
        public Object apply(Object o)
        {
          return apply((Pair) o);
        }
      })
      .toList().doFinally(new Action()
      {
        @Override
        public final void run()
        {
          // Runs on success, error or disposal, so the progress shown at the start is hidden in
          // each case.
          ProtectDevicePresenter.ProtectionView view = getView();
          if (view != null) {
            view.hideProgress();
          }
        }
      }).subscribe(new Consumer<List<? extends ListItem>>()
      {
        @Override
        public final void accept(List<? extends ListItem> list)
        {
          // An empty list means there is no protection to offer, so the selection is cleared and
          // the flow continues as if the step were skipped.
          if (!list.isEmpty())
          {
            ProtectDevicePresenter.ProtectionView localProtectionView = getView();
            if (localProtectionView != null) {
              localProtectionView.showProtectionOptions(list, preselectIndex);
            }
          }
          else
          {
            selectedSocSku = null;
            routeByFlowType();
          }
        }
      }, new Consumer<Throwable>()
      {
        @Override
        public final void accept(Throwable error)
        {
          // Errors from any stage arrive here, including null-check failures in
          // loadServiceDetailPairs, and are mapped before being reported.
          processGlobalError(ErrorMapper.mapError(error), true);
        }
      });addDisposable(disposable);
  }

  /**
   * Stores the order type for the components bundle and tracks the page. Example: "Upgrade" gives
   * the page name "Upgrade - Select Device Protection".
   */
  public final void startOrderTracking(String orderType)
  {
    this.orderType = orderType;
    String pageName = this.orderType + " - Select Device Protection";
    AnalyticsTracker analytics = getAnalytics();
    AnalyticsTracker.AnalyticsParams params = new AnalyticsTracker.AnalyticsParams();
    params.put("app.siteSection", "MySprintApp");
    params.put("app.siteSubSection", "eStore");
    params.put("app.siteSubSubSection", "Device");
    // The analytics value is the number of devices currently in the cart, as a string.
    params.put("app.devicesInAppCart", String.valueOf(SalesPlanHelper.companion.getDevicesInCart()));
    params.put("app.orderType", orderType);
    analytics.trackState(pageName, params.build());
  }

  /**
   * Saves whatever SKU is selected, null if nothing was chosen, before routing onward.
   */
  public final void continueFlow()
  {
    this.salesInteractor.saveTepSOCSKU(this.selectedSocSku);
    routeByFlowType();
  }

  private final Single<ServiceDetailsResponse> getServiceDetails(String serviceSkuId)
  {
    return this.serviceDetailsInteractor.getServiceDetails(serviceSkuId);
  }

  /**
   * Gets the account id, looks up services for the new device, agreement option, flow type, plan
   * SOC SKU and subscriber, and fetches details for each service. It pairs each service with its
   * detail, keeps only pairs whose detail is flagged default, and collects them into one list.
   */
  private final Single<List<Pair<Service, ServiceDetailsResponse.ServiceDetail>>> loadServiceDetailPairs(final SalesInformation salesInfo)
  {
    Single localSingle = getUserInteractor().getAccountId().flatMap(new Function<String, SingleSource<? extends List<? extends Service>>>()
    {
      @Override
      public final SingleSource<? extends List<Service>> apply(String accountId)
      {
        LookupServicesInteractor localLookupServicesInteractor = lookupServicesInteractor;
        String newDeviceSKU = salesInfo.getNewDeviceSKU();
        // A failed null check throws inside the flatMap function; RxJava turns it into an error of
        // the returned Single, which reaches loadProtectionContent's error consumer.
        Objects.requireNonNull(newDeviceSKU);
        String agreementOptionCode = salesInfo.getAgreementOptionCode();
        Objects.requireNonNull(agreementOptionCode);
        FlowType localFlowType = salesInfo.getFlowType();
        Objects.requireNonNull(localFlowType);
        return localLookupServicesInteractor.getServices2(accountId, newDeviceSKU, agreementOptionCode, localFlowType, salesInfo
              .getPlanSocSku(), salesInfo.getCurrentSubscriber());
      }
    }).flatMapObservable(ServicesFlattener.INSTANCE).flatMapSingle(new Function<Service, SingleSource<? extends Pair<? extends Service, ? extends ServiceDetailsResponse.ServiceDetail>>>()
    {
      @Override
      public final SingleSource<? extends Pair<? extends Service, ? extends ServiceDetailsResponse.ServiceDetail>> apply(Service service)
      {
        // flatMapSingle runs the detail requests concurrently, so pairs arrive in completion order
        // rather than lookup order.
        return getServiceDetails(service.getServiceSOCSKU()).map(new ServiceDetailLookup<>(service)).map(new ServiceDetailPairer<>(service));
      }
    }).filter(DefaultServiceFilter.INSTANCE).toList();return localSingle;
  }

  /**
   * Clears the shown flag, then acts on the cached flow type. UPGRADE and GROSS_ADD each add their
   * package type to the cart.
   */
  private final void routeByFlowType()
  {
    this.protectionShown = false;
    FlowType type = this.flowType;
    if (type != null) {
      switch (type) {
        case UPGRADE:
          // For upgrades, the saved current device SKU is cleared before the package is built.
          this.salesInteractor.saveCurrentDeviceSKU(null);
          addPackageToCart(CartPackage.CartPackageType.UPGRADE);
          return;
        case GROSS_ADD:
        {
          ProtectionView view = getView();
          if (view != null) {
            // Progress is hidden first; addPackageToCart then shows it again.
            view.hideProgress();
          }
          addPackageToCart(CartPackage.CartPackageType.GROSS_ADD);
          return;
        }
        default:
          break;
      }
    }
    // A null flow type, or any type other than UPGRADE and GROSS_ADD, opens ShoppingIntentActivity
    // instead of adding a package.
    ProtectionView localProtectionView = getView();
    if (localProtectionView != null) {
      // Mask 2: the extras argument takes its default value
      AccountView.DefaultImpls.executeActivityAction$default(localProtectionView, ShoppingIntentActivity.class, null, 2, null);
    }
  }

  /**
   * Builds the package of the given type, hides progress whether it succeeds or fails, tells the
   * view on success and reports mapped errors otherwise. The subscription is registered for
   * disposal.
   */
  private final void addPackageToCart(final CartPackage.CartPackageType cartPackageType)
  {
    ProtectionView view = getView();
    if (view != null) {
      view.showProgress(getResourceStringManager().getString(R.string.progress_message));
    }
    Disposable disposable = salesUtils.buildPackageResponse(cartPackageType).doFinally(new Action()
    {
      @Override
      public final void run() { ProtectDevicePresenter.ProtectionView localProtectionView = getView();
        if (localProtectionView != null) {
          localProtectionView.hideProgress();
        }
      }
    }).subscribe(new Consumer<PackageResponse>()
    {
      @Override
      public final void accept(PackageResponse t)
      {
        ProtectDevicePresenter.ProtectionView localProtectionView = getView();
        if (localProtectionView != null) {
          localProtectionView.onPackageAdded();
        }
      }
    }, new Consumer<Throwable>()
    {
      @Override
      public final void accept(Throwable error)
      {
        BasePresenter.processGlobalError$default(ProtectDevicePresenter.this, ErrorMapper.mapError(error), false, 2, null);
      }
    });
    addDisposable(disposable);
  }

  private final String resolveAemUrl(String relativeUrl)
  {
    // Plain concatenation with no separator inserted: base "B" and path "/logo.png" give
    // "B/logo.png".
    return this.environmentsInteractor.getEnvironment().getBaseAEMUrl() + relativeUrl;
  }

  /**
   * Scans every pair, so when several are preselected the last index wins. When none is, the field
   * keeps its earlier value, -1 unless a previous load set it.
   */
  private final void findPreselectedIndex(List<Pair<Service, ServiceDetailsResponse.ServiceDetail>> pairs)
  {
    int i = 0;
    for (Pair<Service, ServiceDetailsResponse.ServiceDetail> item : pairs) {
      if (item.getFirst().isPreselect()) {
        this.preselectIndex = i;
      }
      i++;
    }
  }

  /**
   * The monthly total is the with-plan monthly value if present, else dueMonthly or zero, plus the
   * adjustment. The due-today total is the with-plan value if present, else dueToday or zero, with
   * no adjustment.
   */
  private final void recalculateTotals(BigDecimal adjustment)
  {
    BigDecimal localBigDecimal;
    if (this.salesInfo.getDueMonthlyWithPlan() == null) {
      localBigDecimal = this.salesInfo.getDueMonthly();
      localBigDecimal = localBigDecimal != null ? localBigDecimal : BigDecimal.ZERO;
      this.dueMonthlyTotal = localBigDecimal.add(adjustment);
    } else {
      localBigDecimal = this.salesInfo.getDueMonthlyWithPlan();Objects.requireNonNull(localBigDecimal);
      this.dueMonthlyTotal = localBigDecimal.add(adjustment);
    }
    if (this.salesInfo.getDueTodayWithPlan() == null) {
      localBigDecimal = this.salesInfo.getDueToday();
      this.dueTodayTotal = (localBigDecimal != null ? localBigDecimal : BigDecimal.ZERO);
    } else {
      localBigDecimal = this.salesInfo.getDueTodayWithPlan();Objects.requireNonNull(localBigDecimal);
      this.dueTodayTotal = localBigDecimal;
    }
  }

  private ProtectionDetails getProtectionDetails()
  {
    // Null until the first stage of loadProtectionContent has stored it.
    return this.protectionDetails;
  }

  // Called through SelectOptionAdapter when the user picks a protection option
  final void selectOption(String selectedSocSku, ProtectDeviceResponse protectionResponse)
  {
    // Also called directly for the preselected item; both fields are overwritten together so they
    // always describe the same option.
    this.selectedSocSku = selectedSocSku;
    this.protectionResponse = protectionResponse;
  }

  /**
   * Screen contract the presenter drives; every call goes through getView and is skipped while no
   * view is attached.
   */
  public static abstract interface ProtectionView
    extends AccountView
  {
    public abstract void setPackagePrice(String priceHeader);

    public abstract void showDisclosureText(String disclosureHeader, String message);

    public abstract void setIncludesLabel(String includesLabel);

    public abstract void setContinueButton(String acceptLabel, String declineLabel);

    public abstract void showProgress(String message);

    public abstract void hideProgress();

    public abstract void openProtectionComponents(Bundle bundle);

    /**
     * The position argument is preselectIndex, -1 when no item is preselected.
     */
    public abstract void showProtectionOptions(List<? extends ListItem> protectionOptions, int selectedPlripaccProtectionPos);

    public abstract void onPackageAdded();

    /**
     * linkAction is null when there is no learn-more URL label.
     */
    public abstract void setProtectionLabels(String chooseProtectionInstruction, String dueToday, String dueMonthly, String linkString, RunnableAction linkAction);

    public abstract void showLearnMore(String learnMoreUrlLabel);

    public abstract void setPriceTotals(String dueMonthly, String dueToday);
  }
}
