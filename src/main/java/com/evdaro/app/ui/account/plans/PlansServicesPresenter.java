/*
 * Builds the plans-and-services screen for one subscriber. loadPlansAndServices resolves the
 * subscription and the account id, then runs four loads: the plan card, the video choice, the
 * other services and the in-flight Wi-Fi row. It zips them into one ordered list and hands that
 * list to the view. The plan card and the services fetch pass their errors on, which fails the
 * whole load into the global error handler. Video choice and in-flight Wi-Fi detail failures
 * instead become the "none" cases of the nested VideoChoice and InFlightWifi types, and those
 * sections are then left out. A progress dialog spans the whole load.
 */
package com.evdaro.app.ui.account.plans;

import android.graphics.drawable.Drawable;
import android.os.Bundle;

import com.evdaro.app.ErrorMapper;
import com.evdaro.app.analytics.PageViewEvent;
import com.evdaro.app.billing.GlobalErrorHandler;
import com.evdaro.app.base.viewmodel.TextItem2;
import com.evdaro.app.mvp.AccountView;
import com.evdaro.app.mvp.BasePresenter;
import com.evdaro.app.mvp.ErrorCallback;
import com.evdaro.app.actions.RunnableAction;
import com.evdaro.app.core.activity.SalesPlanHelper;
import com.evdaro.app.ui.account.VideoChoicePresenter;
import com.evdaro.app.ui.account.card.IconActionListItem;
import com.evdaro.app.ui.account.plans.models.PlanServiceItem;
import com.evdaro.app.ui.account.plans.models.PlanServicesList;
import com.evdaro.app.ui.base.list.ListItem;
import com.evdaro.app.ui.common.webview.WebViewActivity;
import com.evdaro.app.ui.sales.evaluation.devicemodels.PlanDetails2;
import com.evdaro.app.ui.sales.evaluation.devicemodels.PlanItem;
import com.evdaro.app.util.ViewTextHelper;
import com.evdaro.core.account.entities.AccountSubscription;
import com.evdaro.core.account.entities.IndividualPlan;
import com.evdaro.core.account.entities.Plan;
import com.evdaro.core.account.entities.SelectedSubscriber;
import com.evdaro.core.account.entities.Services;
import com.evdaro.core.account.usecases.GetAccountPlanInteractor;
import com.evdaro.core.account.usecases.GetAccountServicesInteractor;
import com.evdaro.core.aem.entities.PlanServiceDetailsResponse;
import com.evdaro.core.aem.entities.salescontent.AEMSalesContent;
import com.evdaro.core.aem.usecases.AEMContentInteractor;
import com.evdaro.core.aem.usecases.GetServiceDetailsInteractor;
import com.evdaro.core.environment.usecases.EnvironmentsInteractor;
import com.evdaro.core.util.LocaleUtil;

import io.reactivex.Single;
import io.reactivex.rxkotlin.Singles;
import io.reactivex.rxkotlin.SubscribersKt;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class PlansServicesPresenter extends BasePresenter<PlansServicesPresenter.PlansServicesView> implements ErrorCallback {

    /**
     * Screen contract: showItems takes the finished list, showVideoChoice opens the video choice
     * flow backed by the shared manager, and showTerms shows one service's terms with its display
     * name as the title.
     */
    public interface PlansServicesView extends AccountView {
        void showItems(List<? extends ListItem> items);
        void showVideoChoice(VideoChoicePresenter videoChoicePresenter);
        void showTerms(String title, String terms);
    }

    public PlansServicesPresenter(GetAccountPlanInteractor planInteractor, GetAccountServicesInteractor serviceInteractor, VideoChoicePresenter videoChoiceManager, AEMContentInteractor aemContentInteractor, GetServiceDetailsInteractor serviceDetailsInteractor, SalesPlanHelper salesUtils, EnvironmentsInteractor environmentsInteractor) {
        this.planInteractor = planInteractor;
        this.serviceInteractor = serviceInteractor;
        this.videoChoiceManager = videoChoiceManager;
        this.aemContentInteractor = aemContentInteractor;
        this.serviceDetailsInteractor = serviceDetailsInteractor;
        this.salesUtils = salesUtils;
        this.environmentsInteractor = environmentsInteractor;

        // The manager gets this screen's page name once, at construction, before any of its list
        // items are built.
        videoChoiceManager.setPageName("Plans And Services");
    }

    /**
     * Injected collaborators; none is reassigned after construction, and every load in this
     * presenter reads from them.
     */
    private final GetAccountPlanInteractor planInteractor;
    private final GetAccountServicesInteractor serviceInteractor;
    private final VideoChoicePresenter videoChoiceManager;
    private final AEMContentInteractor aemContentInteractor;
    private final GetServiceDetailsInteractor serviceDetailsInteractor;
    private final SalesPlanHelper salesUtils;
    private final EnvironmentsInteractor environmentsInteractor;

    /**
     * Reports whether any subscription in the list has the given id, using null-tolerant equality
     * and stopping at the first match. An empty list returns false at once. For ids [a, b] and id
     * b, the loop checks a, then b, and returns true.
     */
    private boolean containsSubscription(List<Plan.Subscription> subscriptions, String subscriptionId) {
        boolean found = false;
        if (subscriptions instanceof Collection) {
            if (((Collection) subscriptions).isEmpty()) {
                return false;
            }
        }
        Iterator it = subscriptions.iterator();
        do {
            if (it.hasNext()) {
                if (Intrinsics.areEqual((Object) subscriptionId, (Object) ((Plan.Subscription) it.next()).getSubscriptionId())) {
                    found = true;
                    break;
                }
            } else {
                found = false;
                break;
            }
        } while (!found);
        return found;
    }

    /**
     * Loads an image by its full AEM URL through the interactor inherited from the base presenter;
     * the in-flight Wi-Fi row uses it for its icon.
     */
    private Single<Drawable> loadAemImage(String iconPath) {
        return getBottomNavigationInteractor().getAEMImage(iconPath);
    }

    /**
     * Joins the current environment's base AEM URL and the given path by plain string
     * concatenation.
     */
    private String buildAemUrl(String path) {
        return environmentsInteractor.getEnvironment().getBaseAEMUrl() + path;
    }

    /**
     * Fetches the account id again, then that account's services for the subscriber. The service
     * list and the in-flight Wi-Fi load each call this, so each makes its own request, and neither
     * catches an error from it.
     */
    private Single<Services> loadServices(String subscriberId) {
        return getUserInteractor().getAccountId().flatMap(accountId -> serviceInteractor.getServices(accountId, subscriberId));
    }

    /**
     * Only the first in-flight Wi-Fi SOC gets a detail row, and any further codes are ignored.
     * With no codes the result is NoInFlightWifi and no details are requested.
     */
    private Single<InFlightWifi> loadInFlightWifiStatus(String subscriberId) {
        return loadServices(subscriberId).map(InFlightWifiSocsMapper.instance).flatMap(socs -> {
            Single<InFlightWifi> inFlightWifi;
            if (!socs.isEmpty()) {
                inFlightWifi = buildInFlightWifiDetails(CollectionsKt.firstOrNull(socs));
            } else {
                inFlightWifi = Single.just(InFlightWifi.NoInFlightWifi.INSTANCE);
            }
            return inFlightWifi;
        });
    }

    /** The plan counts as tax-inclusive when any of its subscribers is marked so. */
    private static boolean isTaxInclusive(IndividualPlan individualPlan) {
        for (IndividualPlan.Subscriber subscriber : individualPlan.getSubscriptionList()) {
            if (subscriber.getTaxInclusiveInd()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Fetches all plans of the account and keeps the first whose subscription list holds the given
     * subscription, skipping plans whose list is null. If none matches, the thrown
     * NoSuchElementException fails this Single, and through the zip in loadPlansAndServices it
     * fails the whole screen load.
     */
    private Single<PlanItem> buildPlanCard(String accountId, String subscriptionId) {
        return this.planInteractor.getPlans(accountId).map(plans -> {
            // The plan that holds the selected subscription
            for (Plan plan : plans) {
                List<Plan.Subscription> subscriptionList = plan.getSubscriptionList();
                if (subscriptionList != null && containsSubscription(subscriptionList, subscriptionId)) {
                    return plan;
                }
            }
            throw new NoSuchElementException("Collection contains no element matching the predicate.");
        }).flatMap(plan -> {
            // A null plan id or plan code is sent as an empty string rather than stopping the
            // card.
            String planId = plan.getPlanId();
            Single<IndividualPlan> individualPlanSingle = planInteractor.getIndividualPlan(accountId, planId == null ? "" : planId);
            String planCode = plan.getPlanCode();
            Single<PlanServiceDetailsResponse> planServiceDetails = serviceDetailsInteractor.getPlanServiceDetails(planCode != null ? planCode : "");
            Single<AEMSalesContent> aemSalesContent = aemContentInteractor.getAEMSalesContent(LocaleUtil.getLanguageCountryCode());
            // The individual plan, the plan service details and the locale's sales content are
            // requested together; the zip waits for all three and fails as soon as any one fails.
            return Singles.INSTANCE.zip(individualPlanSingle, planServiceDetails, aemSalesContent).map(triple -> {
                IndividualPlan individualPlan = triple.getFirst();
                PlanServiceDetailsResponse response = triple.getSecond();
                AEMSalesContent content = triple.getThird();
                String currentPlanCode = plan.getPlanCode();
                // The service detail whose ensemble id equals the plan code supplies the values;
                // with no match, null values go to the content builder.
                PlanServiceDetailsResponse.PlanServiceDetail detail = response.findServiceDetailByEnsembleId(currentPlanCode == null ? "" : currentPlanCode);
                PlanDetails2 details = salesUtils.buildIndividualPlanContent(individualPlan, detail != null ? detail.getValues() : null,
                        SalesPlanHelper.PlanDetailsContent.Companion.from(content.getPlanDetails()));
                // The last argument is the tax-inclusive flag from isTaxInclusive, kept apart from
                // the tax text the helper produced.
                return new PlanItem(details.getPlanName(), details.getBasePrice(), details.getPlanPrice(), details.getOptions(),
                        individualPlan.getDescription(), details.getTaxIncludedText(), details.getAutopayText(), details.getMonthSuffix(), isTaxInclusive(individualPlan));
            });
        });
    }

    /**
     * Fetches the details for one SOC, takes the first detail's values, loads the service icon and
     * builds a clickable row. When the details hold no values, the mapper returns null, which
     * RxJava 2 rejects with an error inside map, so that case also ends in NoInFlightWifi.
     */
    private Single<InFlightWifi> buildInFlightWifiDetails(String serviceSocId) {
        // Any failure leaves the in-flight Wi-Fi section out
        return this.serviceDetailsInteractor.getServiceDetails(serviceSocId).map(ServiceDetailsValuesMapper.instance).flatMap(values -> {
            String iconUrl = values.getIconUrl();
            String url = buildAemUrl(iconUrl == null ? "" : iconUrl);
            return loadAemImage(url != null ? url : "").flatMap(new PairWithDrawable<>(values));
        }).map(pair -> {
            String cmsDisplayName;
            String serviceShortDescription;
            IconActionListItem item;
            // A null display name or description becomes an empty string, and the description is
            // parsed as HTML and flattened to plain text for the row.
            item = new IconActionListItem((cmsDisplayName = pair.getFirst().getCmsDisplayName()) != null ? cmsDisplayName : "",
                    ViewTextHelper.INSTANCE.fromHtml((serviceShortDescription = pair.getFirst().getServiceShortDescription()) != null
                            ? serviceShortDescription : "").toString(), pair.getSecond(), false, true,
                    new RunnableAction(() -> {
                        // First action: opens the service's link path in WebViewActivity, with the
                        // service title as the toolbar title.
                        Bundle bundle = new Bundle();
                        bundle.putString("destinationUrl", pair.getFirst().getLinkurlpath());
                        bundle.putString("toolbarTitle", pair.getFirst().getTitle());
                        AccountView view = getView();
                        if (view != null) {
                            view.launchActivity(WebViewActivity.class, bundle);
                        }
                        return Unit.INSTANCE;
                    }),
                    new RunnableAction(() -> {
                        // Second action: shows the terms and conditions, parsed from HTML to text,
                        // under the display name; null terms show as empty text.
                        PlansServicesView view = getView();
                        if (view != null) {
                            String displayName = pair.getFirst().getCmsDisplayName();
                            String title = displayName == null ? "" : displayName;
                            String termsAndConditions = pair.getFirst().getTermsAndConditions();
                            view.showTerms(title, String.valueOf(ViewTextHelper.INSTANCE.fromHtml(termsAndConditions != null ? termsAndConditions : "")));
                        }
                        return Unit.INSTANCE;
                    }));
            return item;
        }).map(ToInFlightWifiItem.INSTANCE).onErrorReturn(ToNoInFlightWifi.INSTANCE);
    }

    /**
     * Service rows for the subscriber with the in-flight Wi-Fi services left out; any error here
     * fails the whole screen load.
     */
    private Single<List<PlanServiceItem>> buildServiceList(String subscriberId) {
        return loadServices(subscriberId).map(ServicesToItemsMapper.instance);
    }

    private Single<VideoChoice> buildVideoChoice() {
        // Falls back to no video choice when there is none or loading it fails
        return this.videoChoiceManager.buildListItems(true, actionItem -> new RunnableAction(() -> {
            navigateWithAuthCheck(actionItem.isTFA(), actionItem.isRequireLogin(), new RunnableAction(() -> {
                PlansServicesView view = getView();
                if (view != null) {
                    view.showVideoChoice(videoChoiceManager);
                }
                return Unit.INSTANCE;
            }));
            return Unit.INSTANCE;
        })).map(ToVideoChoiceItem.INSTANCE).defaultIfEmpty(VideoChoice.NoVideoChoice.INSTANCE).toSingle().onErrorReturn(ToNoVideoChoice.INSTANCE);
    }

    /**
     * Uses the selected subscriber when one is set and otherwise falls back to the primary
     * subscriber. The account id is fetched alongside, and the subscription id keys the plan card,
     * service list and in-flight Wi-Fi loads.
     */
    public void loadPlansAndServices() {
        SelectedSubscriber sub = getSelectedSubscriberManager().getSelectedSubscriber();

        Single<AccountSubscription> subscriber;
        if (sub.getSubscriber() == null) {
            subscriber = getSelectedSubscriberManager().getPrimarySubscriber().map(SubscriberExtractor.instance);
        } else {
            subscriber = Single.just(sub.getSubscriber());
        }

        Single<List<ListItem>> withItems = Singles.INSTANCE.zip(subscriber, getUserInteractor().getAccountId()).flatMap(pair -> {
            AccountSubscription subscription = pair.getFirst();
            String accountId = pair.getSecond();
            Single<PlanItem> planCard = buildPlanCard(accountId, subscription.getId());
            Single<VideoChoice> videoChoice = buildVideoChoice();
            Single<List<PlanServiceItem>> serviceList = buildServiceList(subscription.getId());
            Single<InFlightWifi> inFlightWifi = loadInFlightWifiStatus(subscription.getId());
            // Single.zip emits only after all four loads succeed and fails on the first error. The
            // fallbacks cover video choice and in-flight Wi-Fi details, but not the plan card, the
            // service list or the services fetch behind the Wi-Fi row.
            return Single.zip(planCard, videoChoice, serviceList, inFlightWifi, (plan, video, services, wifi) -> {
                // Sections in order: plan, video choice, in-flight Wi-Fi, other services
                List<ListItem> items = new ArrayList<>();
                // The plan title and card always lead. Every other section adds a title row only
                // together with its content, so an empty service list adds no services heading.
                items.add(new TextItem2(getResourceStringManager().getString(com.evdaro.care.R.string.plan_title)));
                items.add(plan);
                if (video instanceof VideoChoice.VideoChoiceItem) {
                    items.add(new TextItem2(getResourceStringManager().getString(com.evdaro.care.R.string.video_choice_title)));
                    items.add(((VideoChoice.VideoChoiceItem) video).getItem());
                }
                if (wifi instanceof InFlightWifi.InFlightWifiItem) {
                    items.add(new TextItem2(getResourceStringManager().getString(com.evdaro.care.R.string.in_flight_wifi_title)));
                    items.add(((InFlightWifi.InFlightWifiItem) wifi).getItem());
                }
                if (!services.isEmpty()) {
                    items.add(new TextItem2(getResourceStringManager().getString(com.evdaro.care.R.string.services_title)));
                    items.add(new PlanServicesList(services));
                }
                return items;
            });
        }).doOnSuccess(items -> {
            // The items reach the view here, before doFinally hides the progress dialog.
            PlansServicesView view = getView();
            if (view != null) {
                view.showItems(items);
            }
        });
        // The dialog is shown on subscription, and doFinally hides it after success, error or
        // disposal, so it does not outlast the load.
        Single<List<ListItem>> single = withItems.doOnSubscribe(disposable -> {
            AccountView view = getView();
            if (view != null) {
                view.showProgressDialog("");
            }
        }).doFinally(() -> {
            AccountView view = getView();
            if (view != null) {
                view.hideProgressDialog();
            }
        });
        // The subscription is handed to addDisposable. Errors are mapped to an app error for
        // processGlobalError, and the success callback does nothing because doOnSuccess already
        // showed the items.
        addDisposable(SubscribersKt.subscribeBy(single, error -> {
            processGlobalError(ErrorMapper.toAppError(error), false);
            return Unit.INSTANCE;
        }, it -> Unit.INSTANCE));
    }

    @Override
    public void clearViewState() {
        // Only the analytics object is reset, to the profile page-view event; views and loads are
        // untouched.
        setAnalyticsObject(new PageViewEvent("ExampleCarrier", "Profile", null, "Profile", null));
    }

    @Override
    public void onError(Throwable error) {
        // Records the same page-view event as clearViewState, then maps the throwable through
        // GlobalErrorHandler, unlike loadPlansAndServices, which uses ErrorMapper.
        setAnalyticsObject(new PageViewEvent("ExampleCarrier", "Profile", null, "Profile", null));
        processGlobalError(GlobalErrorHandler.Companion.fromThrowable(error), false);
    }

    /**
     * Closed result for the in-flight Wi-Fi section. The private constructor limits subclasses to
     * the two nested ones: InFlightWifiItem with its row, or the NoInFlightWifi singleton.
     * loadPlansAndServices tells them apart with instanceof.
     */
    static abstract class InFlightWifi {
        private InFlightWifi() {
        }

        public static final class InFlightWifiItem extends InFlightWifi {
            private final ListItem item;

            public InFlightWifiItem(ListItem item) {
                super();
                this.item = item;
            }

            public final ListItem getItem() {
                return this.item;
            }
        }

        public static final class NoInFlightWifi extends InFlightWifi {
            public static final NoInFlightWifi INSTANCE = new NoInFlightWifi();

            private NoInFlightWifi() {
                super();
            }
        }
    }

    /**
     * Same shape for the video choice section: VideoChoiceItem carries the row, and the
     * NoVideoChoice singleton stands for an empty or failed load.
     */
    static abstract class VideoChoice {
        private VideoChoice() {
        }

        public static final class VideoChoiceItem extends VideoChoice {
            private final ListItem item;

            public VideoChoiceItem(ListItem item) {
                super();
                this.item = item;
            }

            public final ListItem getItem() {
                return this.item;
            }
        }

        public static final class NoVideoChoice extends VideoChoice {
            public static final NoVideoChoice INSTANCE = new NoVideoChoice();

            private NoVideoChoice() {
                super();
            }
        }
    }
}
