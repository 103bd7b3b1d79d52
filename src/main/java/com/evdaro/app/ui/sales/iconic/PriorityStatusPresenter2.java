/*
 * Drives the Priority Status marketing screen. loadSubscriptions first settles which account
 * subscription is selected, then starts loadContent. loadContent fetches the Priority Status
 * labels component and the shop devices content together and pushes texts, banner and bullets to
 * the view. Both results stay in fields that showDeviceTypes reads later: it either opens the
 * single Priority Status group or offers a list of groups, each backed by a GroupSelectAction.
 * Each view call goes through getView or viewOrNull and is skipped when no view is attached.
 */
package com.evdaro.app.ui.sales.iconic;

import com.evdaro.app.ErrorMapper;
import com.evdaro.app.analytics.AnalyticsTracker;
import com.evdaro.app.analytics.PageViewEvent;
import com.evdaro.app.mvp.AccountView;
import com.evdaro.app.mvp.BasePresenter;
import com.evdaro.app.actions.RunnableAction;
import com.evdaro.app.ui.account.dialog.DeviceTypeItem;
import com.evdaro.app.ui.base.list.ListItem;
import com.evdaro.app.ui.sales.iconic.model.SplashDescriptionItem;
import com.evdaro.app.util.RxTransformers;
import com.evdaro.care.R;
import com.evdaro.core.account.entities.AccountSubscription;
import com.evdaro.core.account.usecases.GetAccountSubscriptionsInteractor;
import com.evdaro.core.aem.entities.PriorityStatusLabelsComponentProperties;
import com.evdaro.core.aem.entities.ShopDeviceType;
import com.evdaro.core.aem.entities.ShopDevicesContent;
import com.evdaro.core.aem.entities.ShopGroup;
import com.evdaro.core.aem.usecases.GetShopDevicesContentInteractor;
import com.evdaro.core.aem.usecases.UpgradeComponentInteractor;
import com.evdaro.core.environment.usecases.EnvironmentsInteractor;
import com.evdaro.core.util.LocaleUtil;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

public final class PriorityStatusPresenter2 extends BasePresenter<PriorityStatusPresenter2.PriorityStatusView> {
    /**
     * Only these four come in through the constructor. The user, analytics, resource and
     * selected-subscriber collaborators are reached through inherited getters such as
     * getUserInteractor.
     */
    private final UpgradeComponentInteractor componentInteractor;
    private final GetAccountSubscriptionsInteractor subscriptionsInteractor;
    private final GetShopDevicesContentInteractor shopDevicesContentInteractor;
    private final EnvironmentsInteractor environmentsInteractor;

    /**
     * Both stay null until the zip in loadContent emits, and the zipper sets them together. The
     * success consumer and showDeviceTypes read them.
     */
    private ShopDevicesContent shopDevicesContent;
    private PriorityStatusLabelsComponentProperties props;

    public PriorityStatusPresenter2(UpgradeComponentInteractor componentInteractor, GetAccountSubscriptionsInteractor subscriptionsInteractor, GetShopDevicesContentInteractor shopDevicesContentInteractor, EnvironmentsInteractor environmentsInteractor) {

        this.componentInteractor = componentInteractor;
        this.subscriptionsInteractor = subscriptionsInteractor;
        this.shopDevicesContentInteractor = shopDevicesContentInteractor;
        this.environmentsInteractor = environmentsInteractor;
    }

    // Gives the view to helper classes outside the presenter.
    public static final PriorityStatusView viewOrNull(PriorityStatusPresenter2 presenter) {
        return presenter.getView();
    }

    private void loadContent() {
        // Zip waits for both requests and fails if either fails. On failure neither field is
        // updated and the error consumer runs instead of the success one. Both requests use the
        // same language-country code.
        addDisposable(Single.zip(
                componentInteractor.getPriorityStatusComponent(LocaleUtil.getLanguageCountryCode()),
                shopDevicesContentInteractor.getShopDevicesContent(LocaleUtil.getLanguageCountryCode()), (t, u) -> {
                    // The results are stored here, before the success consumer runs, so that
                    // consumer reads props rather than the emitted component.
                    shopDevicesContent = u;
                    props = t.findPriorityStatusLabelsComponentProperties();
                    return t;
                }
            )
                .doOnSubscribe(disposable -> {
                    PriorityStatusView view = viewOrNull(PriorityStatusPresenter2.this);
                    if (view != null) {
                        // Runs at subscription, before either request is made.
                        view.showProgressDialog(getResourceStringManager().getString(R.string.progress_message));
                    }
                })
                .doFinally(() -> {
                    PriorityStatusView view = viewOrNull(PriorityStatusPresenter2.this);
                    if (view != null) {
                        view.refreshContent();
                    }
                })
                .subscribe(upgradePage -> {
                    // Each optional label is sent only when present; a null label produces no view
                    // call at all.
                    String splashHeader = props.getPsSplashHdr();
                    if (splashHeader != null) {
                        PriorityStatusView view = viewOrNull(PriorityStatusPresenter2.this);
                        if (view != null) {
                            view.showSplashHeader(splashHeader);
                        }
                    }

                    String splashButtonLabel = props.getPsSplashBtnLbl();
                    if (splashButtonLabel != null) {
                        PriorityStatusView view = viewOrNull(PriorityStatusPresenter2.this);
                        if (view != null) {
                            view.showSplashButtonLabel(splashButtonLabel);
                        }
                    }

                    String splashSubheader1 = props.getPsSplashSubhdr1();
                    if (splashSubheader1 != null) {
                        PriorityStatusView view = viewOrNull(PriorityStatusPresenter2.this);
                        if (view != null) {
                            view.showSplashSubheader1(splashSubheader1);
                        }
                    }

                    String splashSubheader2 = props.getPsSplashSubhdr2();
                    if (splashSubheader2 != null) {
                        PriorityStatusView view = viewOrNull(PriorityStatusPresenter2.this);
                        if (view != null) {
                            view.showSplashSubheader2(splashSubheader2);
                        }
                    }

                    String addProtocol = props.getPsSplashBanerImg();
                    // Unlike the labels, the banner is always sent. A null or blank path becomes
                    // an empty string, and any other path is prefixed with the base AEM URL. For
                    // example, base B with path /img/b.png gives B/img/b.png, and a path of only
                    // spaces gives an empty string.
                    if (addProtocol == null || StringsKt.isBlank(addProtocol)) {
                        addProtocol = "";
                    }
                    else {
                        addProtocol = environmentsInteractor.getEnvironment().getBaseAEMUrl() + props.getPsSplashBanerImg();
                    }

                    PriorityStatusView view = viewOrNull(PriorityStatusPresenter2.this);
                    if (view != null) {
                        view.showSplashBannerImage(addProtocol);
                    }

                    // A null bullet list sends nothing. Otherwise each icon is prefixed with the
                    // base AEM URL without a null or blank check. The list is presized to the
                    // bullet count when bullets is a Collection, else to 10.
                    Iterable<PriorityStatusLabelsComponentProperties.BulletText> bullets = props.getPsSplashDescBullets();
                    if (bullets != null) {
                        PriorityStatusView bulletsView = viewOrNull(PriorityStatusPresenter2.this);
                        if (bulletsView != null) {
                            List<SplashDescriptionItem> bulletItems = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(bullets, 10));
                            for (PriorityStatusLabelsComponentProperties.BulletText bulletText : bullets) {
                                SplashDescriptionItem item = new SplashDescriptionItem(environmentsInteractor.getEnvironment().getBaseAEMUrl() + bulletText.getIcon(), bulletText.getText());
                                bulletItems.add(item);
                            }
                            bulletsView.showBullets(bulletItems);
                        }
                    }

                    // Called after all label, banner and bullet calls, so the view has every field
                    // before showContent.
                    PriorityStatusView contentView = viewOrNull(PriorityStatusPresenter2.this);
                    if (contentView != null) {
                        contentView.showContent();
                    }

                    // Tracked only on the success path.
                    sendAnalytics("Priority Status Info", "Marketing Pages");
                }, error -> {
                    handleGlobalError(ErrorMapper.toGlobalError(error), true);
                }
            ));
    }

    @Override
    public void clearViewState() {
        // Resets the analytics object to this screen's page-view event, with the last two values
        // left null.
        setAnalyticsObject(new PageViewEvent("MyCarrierApp", "Marketing Pages", "Priority Status Info", null, null));
    }


    /**
     * Entry point of the screen. It leads to loadContent, which fills the fields that
     * showDeviceTypes needs. Progress and clearContent happen at once, before any request starts.
     */
    public final void loadSubscriptions() {
        PriorityStatusView view = getView();
        if (view != null) {
            view.showProgressDialog(getResourceStringManager().getString(R.string.progress_message));
        }

        PriorityStatusView contentView = getView();
        if (contentView != null) {
            contentView.clearContent();
        }

        // Gets the account id, then its subscriptions, which the indexed list transformer turns
        // into a list of subscription-Integer pairs. The flattener emits those pairs one by one,
        // and only the pair whose id matches the selected subscriber passes. If none passes, the
        // primary subscription is used with index 0. For example, with B selected among A and B,
        // B's pair is emitted; with no selection, the primary subscription is paired with 0.
        addDisposable(getUserInteractor()
                .getAccountId()
                .flatMap(it -> subscriptionsInteractor.getSubscriptions(it))
                .compose(RxTransformers.Companion.indexedListTransformer())
                .flatMapObservable(SubscriptionListFlattener.instance)
                .filter(it -> isCurrentSubscriber((Pair<AccountSubscription, Integer>) it))
                .switchIfEmpty(getUserInteractor().getPrimarySubscription().toObservable().map(SubscriptionIndexMapper.instance))
                .subscribe(
                        pair -> {
                            // Each emitted pair updates the selected subscriber and starts a
                            // content load. The casts are needed because the flattener and mapper
                            // instances are raw types.
                            Pair<AccountSubscription, Integer> selected = (Pair<AccountSubscription, Integer>) pair;
                            getSelectedSubscriberManager().selectSubscriber(selected.getFirst(), ((Number)selected.getSecond()).intValue());
                            loadContent();
                        }, error -> { handleGlobalError(ErrorMapper.toGlobalError((Throwable) error), true); }
                )
        );


    }

    /**
     * Returns false when no subscriber is selected. Otherwise ids are compared with
     * Objects.equals, so two null ids count as equal.
     */
    private boolean isCurrentSubscriber(Pair<AccountSubscription, Integer> pair) {
        AccountSubscription accountSubscription = getSelectedSubscriberManager().getSelectedSubscriber().getSubscriber();
        return accountSubscription != null && Objects.equals(pair.getFirst().getId(), accountSubscription.getId());
    }

    // A single Priority Status group is opened directly; several are offered as a choice.
    public final void showDeviceTypes() {
        // Requires a successful loadContent first, since shopDevicesContent and props are read
        // without null checks. Only groups flagged as Priority Status are kept, in their original
        // order.
        List<ShopGroup> priorityGroups = new ArrayList<>();
        Iterable<ShopGroup> allGroups = shopDevicesContent.getShopGroups();
        for (ShopGroup next : allGroups) {
            if (next.isPriorityStatus()) {
                priorityGroups.add(next);
            }
        }

         // With zero matching groups nothing happens. One group is opened directly, with no
         // analytics. Two or more build a choice list.
         if(priorityGroups.size() == 1) {
             PriorityStatusView view = getView();
             if (view != null) {
                 view.selectDeviceType(priorityGroups.get(0).getKey());
             }
         }
         else if(priorityGroups.size() > 1) {
             List<DeviceTypeItem> deviceTypeItems = new ArrayList<>();
             Iterator<ShopGroup> g = priorityGroups.iterator();
             while (g.hasNext()) {
                 ShopGroup group = g.next();
                 // Each action captures its own group and reaches the view through the presenter
                 // when it runs, not when it is built.
                 RunnableAction action = new RunnableAction(new GroupSelectAction(group, this, deviceTypeItems));
                 String baseAemUrl = environmentsInteractor.getEnvironment().getBaseAEMUrl();
                 String icon = group.getIcon();
                 // A null icon gives an empty URL; otherwise the base AEM URL is prepended, so
                 // base B with icon /i.png gives B/i.png. A blank icon is still prefixed.
                 String iconUrl = icon != null ? baseAemUrl + icon : "";
                 deviceTypeItems.add(new DeviceTypeItem(group.getKey(), group.getTitle(), iconUrl, action));
             }
             // Sent before the view check, so it is tracked even when no view is attached.
             sendAnalytics("Select Priority Status Device Type", "eStore");
             PriorityStatusView view = getView();
             if (view != null) {
                 // A missing title or subtitle is sent as an empty string.
                 String title = props.getPsDashboardChooseOptionTitle();
                 String subtitle = props.getPsDashboardChooseOptionSubtext();
                 view.showDeviceTypeChoices((title != null ? title : ""), (subtitle != null ? subtitle : ""), deviceTypeItems);
             }
         }
    }

    /**
     * Every event carries the same site section and shop flow type; only the page name and
     * subsection change per call.
     */
    private void sendAnalytics(String pageName, String subSection) {
        AnalyticsTracker analytics = getAnalytics();
        AnalyticsTracker.AnalyticsParams params = new AnalyticsTracker.AnalyticsParams();
        params.put("app.siteSection", "MyCarrierApp");
        params.put("app.siteSubSection", subSection);
        params.put("app.shopFlowType", "Priority Status");
        analytics.track(pageName, params.build());
    }

    /**
     * Screen contract the presenter drives. selectDeviceType is reached both directly from
     * showDeviceTypes and through GroupSelectAction.
     */
    public interface PriorityStatusView extends AccountView {

        void showDeviceTypeChoices(String title, String subTitle, List<? extends ListItem> deviceTypeList);

        void showSplashHeader(String headerText);

        void clearContent();

        void showSplashSubheader1(String subheader1);

        void showSplashSubheader2(String subheader2);

        void showSplashBannerImage(String imageUrl);

        void showBullets(List<? extends ListItem> item);

        void selectDeviceType(ShopDeviceType selectedDeviceType);

        void showContent();

        void showSplashButtonLabel(String label);
    }
}
