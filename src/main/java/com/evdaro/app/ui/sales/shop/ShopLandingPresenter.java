/*
 * Drives the shop landing screen: it loads page content and promotions, builds the category, offer
 * and call-to-action items the view shows, and turns their clicks into navigation and analytics
 * events. loadPageData runs the main load and stores the AEM config, shop devices content,
 * priority-status labels and add-device action item in fields. Click handlers built later read
 * those fields, so they rely on that load having succeeded. loadShopLanding loads the
 * call-to-action card separately. promoIds is filled while promotions load; it orders the offer
 * list and is also reported by the page-view analytics.
 */
package com.evdaro.app.ui.sales.shop;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.webkit.URLUtil;

import com.evdaro.app.ErrorMapper;
import com.evdaro.app.analytics.AnalyticsTracker;
import com.evdaro.app.analytics.PageViewEvent;
import com.evdaro.app.mvp.AccountView;
import com.evdaro.app.mvp.BaseNavigationPresenter;
import com.evdaro.app.mvp.BasePresenter;
import com.evdaro.app.actions.RunnableAction;
import com.evdaro.app.actions.ValueAction;
import com.evdaro.app.billing.GlobalError;
import com.evdaro.app.base.viewmodel.CtaItem;
import com.evdaro.app.core.activity.SalesPlanHelper;
import com.evdaro.app.ui.account.dialog.DeviceTypeItem;
import com.evdaro.app.ui.base.list.ClickAction;
import com.evdaro.app.ui.base.list.ListItem;
import com.evdaro.app.ui.deeplinking.DeepLinkRouter;
import com.evdaro.app.ui.deeplinking.DestinationInfo;
import com.evdaro.app.ui.sales.evaluation.ShoppingIntentActivity;
import com.evdaro.app.ui.sales.iconic.ManageReservationsActivity;
import com.evdaro.app.ui.sales.iconic.PriorityStatusSplashActivity;
import com.evdaro.app.ui.sales.shop.model.ShopCategoryItem;
import com.evdaro.app.ui.sales.shop.model.ShopFilter;
import com.evdaro.app.ui.sales.shop.model.ShopItem;
import com.evdaro.app.util.AppUtils;
import com.evdaro.app.util.NavigationUtils;
import com.evdaro.core.account.entities.Account;
import com.evdaro.core.account.entities.AccountSubscription;
import com.evdaro.core.aem.entities.AEMConfig;
import com.evdaro.core.aem.entities.AEMStringDictionary;
import com.evdaro.core.aem.entities.ActionItem;
import com.evdaro.core.aem.entities.ApplicationTabContent;
import com.evdaro.core.aem.entities.InteractiveItem;
import com.evdaro.core.aem.entities.MerchandisingContent;
import com.evdaro.core.aem.entities.OfferDetails;
import com.evdaro.core.aem.entities.PriorityStatusLabelsComponentProperties;
import com.evdaro.core.aem.entities.ShopDeviceType;
import com.evdaro.core.aem.entities.ShopDevicesContent;
import com.evdaro.core.aem.entities.ShopGroup;
import com.evdaro.core.aem.entities.UpgradePage;
import com.evdaro.core.aem.usecases.GetConfigInteractor;
import com.evdaro.core.aem.usecases.GetShopDevicesContentInteractor;
import com.evdaro.core.aem.usecases.UpgradeComponentInteractor;
import com.evdaro.core.cta.entities.CTAItem;
import com.evdaro.core.cta.usecases.CTAInteractor;
import com.evdaro.core.environment.usecases.EnvironmentsInteractor;
import com.evdaro.core.sales.entities.promotions.RequestParameters;
import com.evdaro.core.sales.entities.promotions.TargetersForShop;
import com.evdaro.core.sales.usecases.PromotionsInteractor;
import com.evdaro.core.util.LocaleUtil;

import io.reactivex.Maybe;
import io.reactivex.MaybeSource;
import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Function5;
import io.reactivex.rxkotlin.Singles;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.Pair;
import kotlin.Triple;
import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class ShopLandingPresenter
extends BaseNavigationPresenter<ShopLandingPresenter.ShopLandingView> {
    /**
     * Base AEM URL, captured at the start of loadPageData and prefixed to each filter image path
     * in showFilters.
     */
    public String baseImageUrl;
    /**
     * The account-tab item with id ADD_DEVICE_BTN, or an empty item when there is none. It is set
     * from the page-data zip, and its action type decides what a filter click does in
     * handleInteractiveItem.
     */
    public ActionItem aemActionItem;
    private final EnvironmentsInteractor environmentsInteractor;
    private final GetShopDevicesContentInteractor shopDevicesInteractor;
    private final UpgradeComponentInteractor upgradeComponentInteractor;
    private final PromotionsInteractor promotionsInteractor;
    private final GetConfigInteractor configInteractor;
    private final CTAInteractor ctaInteractor;
    private final DeepLinkRouter uriToIntentMapper;
    private final GetConfigInteractor aemConfigInteractor;
    /**
     * Stored by the page-data zip and passed to the deep-link router when an offer is clicked.
     */
    private AEMConfig aemConfig;
    /**
     * Cached only when the promotions chain actually runs; while it stays null, the merchandising
     * header shown is empty.
     */
    private AEMStringDictionary aemStringDictionary;
    /**
     * Stored by the page-data zip; the priority-status picker reads its shop groups.
     */
    private ShopDevicesContent shopDevicesContent;
    /**
     * One instance for the presenter's lifetime. setZip and buildRequestParameters both mutate it,
     * so a zip set earlier is still present in each later promotions request.
     */
    private RequestParameters requestParameters = new RequestParameters();
    /**
     * Labels for the priority-status chooser, taken from the upgrade page, which is an empty page
     * when its request failed.
     */
    private PriorityStatusLabelsComponentProperties psComponentProperties;
    /**
     * ATG keys of the carousel targeter, in targeter order. The list is empty until promotions
     * load, so the page-view events omit the offer id parameter until then.
     */
    private List<String> promoIds = CollectionsKt.emptyList();

    /**
     * Two GetConfigInteractor instances are injected: configInteractor supplies the string
     * dictionary and aemConfigInteractor supplies the AEM config.
     */
    public ShopLandingPresenter(EnvironmentsInteractor environmentsInteractor, GetShopDevicesContentInteractor shopDevicesInteractor, UpgradeComponentInteractor upgradeComponentInteractor, PromotionsInteractor promotionsInteractor, GetConfigInteractor configInteractor, CTAInteractor ctaInteractor, DeepLinkRouter uriToIntentMapper, GetConfigInteractor aemConfigInteractor) {
        this.environmentsInteractor = environmentsInteractor;
        this.shopDevicesInteractor = shopDevicesInteractor;
        this.upgradeComponentInteractor = upgradeComponentInteractor;
        this.promotionsInteractor = promotionsInteractor;
        this.configInteractor = configInteractor;
        this.ctaInteractor = ctaInteractor;
        this.uriToIntentMapper = uriToIntentMapper;
        this.aemConfigInteractor = aemConfigInteractor;
    }

    /**
     * Page view sent when an offer's legal dialog opens; the caller passes the deal title plus a
     * fixed suffix.
     */
    private final void trackLandingPageView(String title) {
        AnalyticsTracker analytics = this.getAnalytics();
        AnalyticsTracker.AnalyticsParams params = new AnalyticsTracker.AnalyticsParams();
        params.add("app.siteSubSection", "Marketing Pages");
        params.add("app.siteSubSubSection", "Landing Page");
        analytics.trackPageView(title, params.build());
    }

    /**
     * Fills the shared request parameters from the account and returns that same instance, leaving
     * any zip already set untouched.
     */
    private final RequestParameters buildRequestParameters(Account userAccount) {
        RequestParameters requestParameters = this.requestParameters;
        // Type and subtype are joined with no separator, e.g. type "A" and subtype "B" give "AB".
        requestParameters.setAccountTypeSubtype(userAccount.getType() + userAccount.getSubtype());
        requestParameters.setCorpId(userAccount.getCorpId());
        String creditClass = userAccount.getCreditClass();
        // A null or blank credit class, such as "  ", is sent as null rather than as its text.
        if (creditClass == null || StringsKt.isBlank(creditClass)) {
            creditClass = null;
        } else {
            creditClass = userAccount.getCreditClass();
        }
        requestParameters.setCreditClass(creditClass);
        return this.requestParameters;
    }

    /**
     * Fetches an icon only when the string looks fetchable: non-empty and either starting with '/'
     * or a network URL as judged by URLUtil. Anything else, including null, empty or a plain name
     * such as "ic_shop", gives an empty Maybe, which loadShopLanding turns into a null icon. A
     * fetch error is not swallowed here; it propagates as an error.
     */
    private final Maybe<Drawable> loadIconMaybe(String icon) {
        boolean isRelativePath = false;
        boolean isNetworkUrl = false;
        if (icon != null && icon.length() != 0) {
            isRelativePath = icon.charAt(0) == '/';
            isNetworkUrl = URLUtil.isNetworkUrl(icon);
        }
        return isRelativePath || isNetworkUrl ? this.getBottomNavigationInteractor().getAEMImage(icon).toMaybe() : Maybe.<Drawable>empty();
    }

    /**
     * Loads the account tab's content for the current locale and app version. It reduces that
     * content to the add-device action item, or to an empty item when none exists.
     */
    private final Single<ActionItem> loadAccountTab() {
        return this.getBottomNavigationInteractor().getAEMContentForTab(ApplicationTabContent.TabId.account, LocaleUtil.getLanguageCountryCode(), AppUtils.getAppVersion()).map(AddDeviceItemFinder.f);
    }

    /**
     * Resolves the Shop tab's call-to-action in three dependent steps: account id, then primary
     * subscription, then the available CTA for that account and subscription with app version and
     * locale. A failure at any step fails the whole Single.
     */
    private final Single<CTAItem> loadCtaItem() {
        Single<CTAItem> single = this.getUserInteractor().getAccountId().flatMap(new Function<String, SingleSource<? extends CTAItem>>(){

            @Override
            public final SingleSource<? extends CTAItem> apply(final String accountId) {
                return ShopLandingPresenter.this.getUserInteractor().getPrimarySubscription().flatMap(new Function<AccountSubscription, SingleSource<? extends CTAItem>>(){

                    @Override
                    public final SingleSource<? extends CTAItem> apply(AccountSubscription subscription) {
                        // The subscription's first component is taken as the subscription id for
                        // the CTA request.
                        String subscriptionId = subscription.component1();
                        return ShopLandingPresenter.this.ctaInteractor.getAvailableCTA(accountId, subscriptionId, "Shop", AppUtils.getAppVersionName(), LocaleUtil.getLanguageCountryCode());
                    }
                });
            }
        });
        return single;
    }

    /**
     * Builds the click action for an internal CTA. The version check comes first, so an
     * unsupported minimum version always yields the update dialog, whatever the action URI. Each
     * known URI records a click with the analytics id before acting. An unknown URI, including the
     * empty string passed for a missing one, raises an UNKNOWN global error instead.
     */
    private final ClickAction createActionHandler(String title, String minVersion, String actionUri, String analyticsId) {
        if (!AppUtils.isVersionSupported(minVersion)) {
            return new RunnableAction(() -> {
                ShopLandingView view = this.getView();
                if (view != null) {
                    view.showFeatureUpdateDialog();
                }
                return Unit.INSTANCE;
            });
        }
        switch (actionUri) {
            // Both reservation-related URIs open the same reservations screen.
            case "PS_CHG_RESERVATION": {
                return new RunnableAction(() -> {
                    this.trackShopLandingEvent("Clicked", analyticsId);
                    ShopLandingView view = this.getView();
                    if (view != null) {
                        AccountView.DefaultImpls.launchActivity$default(view, ManageReservationsActivity.class, null, 2, null);
                    }
                    return Unit.INSTANCE;
                });
            }
            case "PRE_ORDER_UPGRADE": {
                return new RunnableAction(() -> {
                    this.trackShopLandingEvent("Clicked", analyticsId);
                    ShopLandingView view = this.getView();
                    if (view != null) {
                        AccountView.DefaultImpls.launchActivity$default(view, ManageReservationsActivity.class, null, 2, null);
                    }
                    return Unit.INSTANCE;
                });
            }
            // Opens the priority-status picker, which depends on the shop devices content stored
            // by loadPageData.
            case "SALES_CTA": {
                return new RunnableAction(() -> {
                    this.trackShopLandingEvent("Clicked", analyticsId);
                    this.showPriorityStatusPicker();
                    return Unit.INSTANCE;
                });
            }
            case "GET_READY_UPGRADE": {
                return new RunnableAction(() -> {
                    this.trackShopLandingEvent("Clicked", analyticsId);
                    ShopLandingView view = this.getView();
                    if (view != null) {
                        AccountView.DefaultImpls.launchActivity$default(view, PriorityStatusSplashActivity.class, null, 2, null);
                    }
                    return Unit.INSTANCE;
                });
            }
        }
        // The static error details are written before processing, so the reported error names the
        // unrecognised URI.
        return new RunnableAction(() -> {
            GlobalError.details = "Action URI is not defined for internal: " + actionUri;
            BasePresenter.processGlobalError$default(this, GlobalError.UNKNOWN, false, 2, null);
            return Unit.INSTANCE;
        });
    }

    /**
     * Builds the offer items for the merchandising section. The chain runs only when the user is
     * logged in or the passed id is non-blank; loadPageData passes the BAN user name here.
     * Otherwise it returns an empty list without any request. Inside the chain, the dictionary is
     * cached, the account is fetched to build the targeting request, and the carousel targeter's
     * keys select the merchandising content. Each offer then becomes a ShopItem, and the list is
     * reordered to match the keys.
     */
    private final Single<List<ShopItem>> loadPromotions(String accountId, boolean isLoggedIn) {
        Single<List<ShopItem>> single = isLoggedIn || !StringsKt.isBlank(accountId) ? this.configInteractor.getAEMStringDictionary(LocaleUtil.getLanguageCountryCode()).doOnSuccess(new Consumer<AEMStringDictionary>(){

            @Override
            public final void accept(AEMStringDictionary dictionary) {
                ShopLandingPresenter.this.aemStringDictionary = dictionary;
            }
        }).flatMap(new Function<AEMStringDictionary, SingleSource<? extends String>>(){

            @Override
            public final Single<String> apply(AEMStringDictionary it) {
                // The account id is fetched afresh here; the id passed in only serves the gating
                // check.
                return ShopLandingPresenter.this.getUserInteractor().getAccountId();
            }
        }).flatMap(new Function<String, SingleSource<? extends Account>>(){

            @Override
            public final Single<Account> apply(String it) {
                return ShopLandingPresenter.this.getAccountInteractor().getAccountData(it);
            }
        }).map(new Function<Account, RequestParameters>(){

            @Override
            public final RequestParameters apply(Account account) {
                return ShopLandingPresenter.this.buildRequestParameters(account);
            }
        }).flatMap(new Function<RequestParameters, SingleSource<? extends TargetersForShop>>(){

            @Override
            public final Single<TargetersForShop> apply(RequestParameters requestParameters) {
                return ShopLandingPresenter.this.promotionsInteractor.getShopTargeter(requestParameters);
            }
        }).map(CarouselTargeterSelector.f).map(AtgKeyExtractor.f).flatMap(new Function<List<String>, SingleSource<? extends MerchandisingContent>>(){

            // Arrives here as the carousel targeter's ATG keys; a missing carousel targeter fails
            // the chain before this step.
            @Override
            public final Single<MerchandisingContent> apply(List<String> it) {
                // promoIds is recorded before the content request. It therefore holds the keys
                // even if that request fails and the list falls back to empty.
                ShopLandingPresenter.this.promoIds = it;
                return ShopLandingPresenter.this.shopDevicesInteractor.getShopPromotionsContent(it);
            }
        }).flatMapObservable(OfferDetailsExtractor.f).map(new Function<OfferDetails, ShopItem>(){

            @Override
            public final ShopItem apply(final OfferDetails offerDetail) {
                // A legal link is offered when either the deal-details subtext or the legal modal
                // subtext is non-blank. Otherwise legalAction stays null and the item has no legal
                // action.
                boolean isValidLegal = false;
                RunnableAction legalAction = null;
                String pageSubtext = offerDetail.getDealDetailsPageSubtext();
                if (!(pageSubtext == null || StringsKt.isBlank(pageSubtext))) {
                    isValidLegal = true;
                } else {
                    String legalModalSubtext = offerDetail.getLegalModalSubtext();
                    if (!(legalModalSubtext == null || StringsKt.isBlank(legalModalSubtext))) {
                        isValidLegal = true;
                    }
                }
                if (isValidLegal) {
                    legalAction = new RunnableAction(() -> {
                        String dealDetailsPageTitle = offerDetail.getDealDetailsPageTitle();
                        // A missing dialog title or OK label falls back to a string resource, and
                        // missing texts become empty strings.
                        if (dealDetailsPageTitle == null) {
                            dealDetailsPageTitle = ShopLandingPresenter.this.getResourceStringManager().getString(com.evdaro.care.R.string.details_title);
                        }
                        ShopLandingPresenter.this.trackLandingPageView(dealDetailsPageTitle + " Offer Legal Information And Details");
                        ShopLandingView view = ShopLandingPresenter.this.getView();
                        if (view != null) {
                            String dealDetailsPageSubtext = offerDetail.getDealDetailsPageSubtext();
                            String subtext = dealDetailsPageSubtext == null ? "" : dealDetailsPageSubtext;
                            String legalModalSubtext = offerDetail.getLegalModalSubtext();
                            String legalText = legalModalSubtext != null ? legalModalSubtext : "";
                            String okButton = offerDetail.getDealDetailsPageCtaOkButton();
                            view.showLegalDialog(dealDetailsPageTitle, subtext, legalText, okButton == null ? ShopLandingPresenter.this.getResourceStringManager().getString(com.evdaro.care.R.string.ok_button) : okButton);
                        }
                        return Unit.INSTANCE;
                    });
                }
                // A blank URL path, or a URI the router cannot resolve, makes the click do
                // nothing, not even tracking. A resolved click is tracked before
                // navigateWithAuthCheck, so it is counted before any login or 2FA step runs.
                RunnableAction offerAction = new RunnableAction(() -> {
                    String urlPath = offerDetail.getUrlPath();
                    if (!(urlPath == null || StringsKt.isBlank(urlPath))) {
                        Uri uri = Uri.parse(offerDetail.getUrlPath());
                        DestinationInfo destination = ShopLandingPresenter.this.uriToIntentMapper.resolveTarget(uri, ShopLandingPresenter.this.aemConfig);
                        if (destination != null) {
                            String runTargeterID = offerDetail.getRunTargeterID();
                            String intcid = offerDetail.getIntcid();
                            ShopLandingPresenter.this.trackNbaOfferClick(runTargeterID == null ? "" : runTargeterID, intcid != null ? intcid : "");
                            RunnableAction navigateAction = new RunnableAction(() -> {
                                ShopLandingView view = ShopLandingPresenter.this.getView();
                                if (view != null) {
                                    view.openActivity(destination.getDestinationClass(), destination.getExtraBundle());
                                }
                                return Unit.INSTANCE;
                            });
                            ShopLandingPresenter.this.navigateWithAuthCheck(destination.getRequires2FA(), destination.getRequiresLogin(), navigateAction);
                        }
                    }
                    return Unit.INSTANCE;
                });
                // The run targeter id, or "" when absent, becomes the item id that the reorder
                // step matches against promoIds.
                String runTargeterID = offerDetail.getRunTargeterID();
                String key = runTargeterID != null ? runTargeterID : "";
                String title = offerDetail.getDealDetailsPageTitle();
                StringBuilder stringBuilder = new StringBuilder();
                // The image URL is the base AEM URL followed directly by the image path; the deal
                // title serves as both title and subtitle.
                String baseAemUrl = ShopLandingPresenter.this.environmentsInteractor.getEnvironment().getBaseAEMUrl();
                String imageUrl = stringBuilder.append(baseAemUrl).append(offerDetail.getImagePath()).toString();
                String subtitle = offerDetail.getDealDetailsPageTitle();
                String urlPath = offerDetail.getUrlPath();
                String intcid = offerDetail.getIntcid();
                return new ShopItem(key, title, imageUrl, subtitle, null, urlPath, offerAction, legalAction, intcid, false, false);
            }
        }).toList().map(new Function<List<ShopItem>, List<ShopItem>>(){

            // Reorders offers to follow promoIds: for each key, the first item with that id is
            // taken. Keys without an offer are dropped, and so are offers whose id is not a key; a
            // repeated key repeats the item. E.g. keys [B, A, C] with offers A and B give [B, A].
            @Override
            public final List<ShopItem> apply(List<ShopItem> promoList) {
                List<ShopItem> list = new ArrayList<>();
                for (String pId : ShopLandingPresenter.this.promoIds) {
                    ShopItem item = null;
                    Iterator<ShopItem> iterator = promoList.iterator();
                    while (iterator.hasNext()) {
                        ShopItem candidate = iterator.next();
                        if (Intrinsics.areEqual(candidate.getId(), pId)) {
                            item = candidate;
                            break;
                        }
                    }
                    if (item != null) {
                        list.add(item);
                    }
                }
                // Returns a read-only copy of the collected list.
                return CollectionsKt.toList(list);
            }
        }).onErrorReturn(EmptyPromoFallback.f) : Single.<List<ShopItem>>just(CollectionsKt.<ShopItem>emptyList());
        return single;
    }

    /**
     * Wraps a CTA into the card view model. An internal CTA runs createActionHandler, and any
     * other type runs a NavigationUtils item; both first pass through the CTA's 2FA and login
     * requirements. The accent flag and icon come from loadShopLanding, where the flag is the
     * logged-in state and the icon may be null.
     */
    private final CtaItem buildCtaItemView(final CTAItem item, boolean isAccentColor, Drawable icon) {
        RunnableAction action;
        if (item.getActionType() == ActionItem.ActionItemType.internal) {
            action = new RunnableAction(() -> {
                boolean tfa = item.isTFA();
                boolean requireLogin = item.isRequireLogin();
                String title = item.getTitle();
                String actionUri = item.getActionUri();
                String analyticsId = item.getAnalyticsId();
                // The handler is built at click time, with a null title, URI or analytics id
                // replaced by an empty string.
                this.navigateWithAuthCheck(tfa, requireLogin, this.createActionHandler(title == null ? "" : title, item.getMinVersion(), actionUri == null ? "" : actionUri, analyticsId != null ? analyticsId : ""));
                return Unit.INSTANCE;
            });
        } else {
            action = new RunnableAction(() -> {
                this.navigateWithAuthCheck(item.isTFA(), item.isRequireLogin(), NavigationUtils.buildItem(item.getActionType(), item.getActionUri(), item.isRequireLogin(), item.getAnalyticsId(), item.getTitle(), this.getView()));
                return Unit.INSTANCE;
            });
        }
        // The icon name is also resolved to a resource id, passed alongside the loaded drawable.
        return new CtaItem(item.getColor(), item.getTitle(), item.getSubtitle(), action, null, null, item.isRequireLogin(), isAccentColor, null, icon, this.getResourceStringManager().getIconId(item.getIcon()));
    }

    /**
     * Offers the priority-status shop groups. With exactly one it opens that group directly, with
     * several it shows a chooser, and with none it does nothing. It reads shopDevicesContent and
     * psComponentProperties, both stored by loadPageData.
     */
    private final void showPriorityStatusPicker() {
        ShopDevicesContent content = this.shopDevicesContent;
        List<ShopGroup> psOptions = new ArrayList<>();
        for (ShopGroup shopGroup : content.getShopGroups()) {
            if (!shopGroup.isPriorityStatus()) continue;
            psOptions.add(shopGroup);
        }
        if (psOptions.size() == 1) {
            ShopLandingView view = this.getView();
            if (view != null) {
                view.showShopGroup(CollectionsKt.first(psOptions).getKey());
            }
        } else if (psOptions.size() > 1) {
            List<DeviceTypeItem> choices = new ArrayList<>();
            for (ShopGroup group : psOptions) {
                RunnableAction action = new RunnableAction(new PriorityGroupSelectAction(group, this, choices));
                String baseUrl = this.environmentsInteractor.getEnvironment().getBaseAEMUrl();
                String icon = group.getIcon();
                // The icon URL is the base AEM URL immediately followed by the group's icon path,
                // with no separator added; a group with no icon gets an empty URL.
                String iconUrl = icon != null ? baseUrl + icon : null;
                if (iconUrl == null) {
                    iconUrl = "";
                }
                choices.add(new DeviceTypeItem(group.getKey(), group.getTitle(), iconUrl, action));
            }
            ShopLandingView view = this.getView();
            if (view != null) {
                // A missing chooser title or subtext is shown as an empty string.
                PriorityStatusLabelsComponentProperties properties = this.psComponentProperties;
                String title = properties.getPsDashboardChooseOptionTitle();
                if (title == null) {
                    title = "";
                }
                String description = this.psComponentProperties.getPsDashboardChooseOptionSubtext();
                view.showDeviceTypeChoices(title, description != null ? description : "", choices);
            }
        }
    }

    /**
     * Handles a filter click. The click is tracked before the auth check, and navigation always
     * requires both login and 2FA. The branch follows aemActionItem's type, not the filter's.
     * Internal starts the shopping flow for this group and filter; external builds a navigation
     * item from aemActionItem and executes it at once; other types do nothing.
     */
    private final void handleInteractiveItem(InteractiveItem item, ShopGroup group) {
        this.trackShopLandingClick(item.getTitle());
        this.navigateWithAuthCheck(true, true, new RunnableAction(() -> {
            ActionItem.ActionItemType actionType = this.getAemActionItem().getActionType();
            switch (actionType) {
                case internal:
                    this.startShoppingIntent(group, item);
                    break;
                case external:
                    NavigationUtils.buildItem(this.getAemActionItem().getActionType(), this.getAemActionItem().getActionUri(), this.getAemActionItem().isRequireLogin(), this.getAemActionItem().getAnalyticsId(), this.getAemActionItem().getTitle(), this.getView()).execute();
                    break;
                default:
                    break;
            }
            return Unit.INSTANCE;
        }));
    }

    /**
     * Shows a category's filters. Each becomes a ShopFilter with an empty subtitle and an image
     * URL made of the base URL plus its image path. Its click passes the filter and this group to
     * handleInteractiveItem. Afterwards a page view is tracked: the phones view for the PHONES
     * group, and the per-group view otherwise.
     */
    private final void showFilters(ShopGroup group) {
        Iterable<InteractiveItem> filterItems = group.getFilters();
        List<ShopFilter> filters = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(filterItems, 10));
        for (InteractiveItem item : filterItems) {
            String key = item.getKey();
            String title = item.getTitle();
            String imageUrl = new StringBuilder().append(this.baseImageUrl).append(item.getImage()).toString();
            ValueAction<InteractiveItem> action = new ValueAction<InteractiveItem>(item, filterItem -> {
                this.handleInteractiveItem(filterItem, group);
                return Unit.INSTANCE;
            });
            filters.add(new ShopFilter(key, title, "", imageUrl, action));
        }
        ShopLandingView view = this.getView();
        if (view != null) {
            view.showDeviceList(filters);
        }
        if (group.getKey() == ShopDeviceType.PHONES) {
            this.trackShopLandingViewPhones();
        } else {
            this.trackShopGroupView(group);
        }
    }

    /**
     * Starts the shopping-intent screen with the parent flow, the group's device type name and the
     * filter key as extras. Groups that do not allow upgrades also get the add-line flow action.
     * Without a view, no intent is created and nothing starts.
     */
    private final void startShoppingIntent(ShopGroup shopGroup, InteractiveItem interactiveItem) {
        ShopLandingView shopLandingView = this.getView();
        Intent intent = shopLandingView != null ? shopLandingView.createIntent(ShoppingIntentActivity.class) : null;
        if (intent != null) {
            intent.putExtra("flow_parent", "parent_shop");
        }
        if (intent != null) {
            intent.putExtra("extra_device_type", shopGroup.getKey().name());
        }
        if (intent != null) {
            intent.putExtra("extra_device_filter", interactiveItem.getKey());
        }
        if (!shopGroup.getAllowUpgrade() && intent != null) {
            intent.putExtra("flow_action", "continue_add_line");
        }
        if ((shopLandingView = this.getView()) != null) {
            shopLandingView.startActivity(intent);
        }
    }

    /**
     * Tracks a landing event named after its type plus analytics id, e.g. "Clicked" and "x1" give
     * "Clicked x1". The widget interaction parameter, "Shop Landing Clicked x1" in this example,
     * is added only for clicks. A null argument skips tracking entirely.
     */
    private final void trackShopLandingEvent(String eventType, String eventInteraction) {
        if (eventType == null || eventInteraction == null) {
            return;
        }
        String eventName = new StringBuilder().append(eventType).append(" ").append(eventInteraction).toString();
        AnalyticsTracker.AnalyticsParams builder = new AnalyticsTracker.AnalyticsParams();
        builder.add("app.siteSection", "CarrierMobile");
        builder.add("app.siteSubSection", "Marketing Pages");
        builder.add("app.siteSubSubSection", "Landing Page");
        if (Intrinsics.areEqual(eventType, "Clicked")) {
            builder.add("app.widgetInteraction", "Shop Landing " + eventName);
        }
        this.getAnalytics().trackEvent(eventName, "Shop Landing", builder.build());
    }

    private final void trackShopLandingClick(String deviceTypeFilter) {
        AnalyticsTracker analytics = this.getAnalytics();
        String eventName = new StringBuilder().append("Shop Landing Clicked ").append(deviceTypeFilter).toString();
        AnalyticsTracker.AnalyticsParams builder = new AnalyticsTracker.AnalyticsParams();
        builder.add("app.siteSection", "CarrierMobile");
        builder.add("app.siteSubSection", "Marketing Pages");
        builder.add("app.siteSubSubSection", "Landing Page");
        // The cart device count is read at the moment of the click.
        builder.add("app.devicesInAppCart", String.valueOf(SalesPlanHelper.Companion.deviceCount()));
        builder.add("app.phoneListingFilter", "Filter by Device - " + deviceTypeFilter);
        builder.add("app.widgetInteraction", "Filter Devices By - " + deviceTypeFilter);
        analytics.trackEvent(eventName, "Shop Landing", builder.build());
    }

    /**
     * Reports an offer click with its targeter id and internal tracking id; the offer action
     * passes empty strings for missing values.
     */
    private final void trackNbaOfferClick(String offerId, String internalTrackingId) {
        String eventName = new StringBuilder().append("NBA Offer Clicked ").append(offerId).toString();
        AnalyticsTracker analytics = this.getAnalytics();
        AnalyticsTracker.AnalyticsParams builder = new AnalyticsTracker.AnalyticsParams();
        builder.add("app.siteSubSection", "Marketing Pages");
        builder.add("app.siteSubSubSection", "Landing Page");
        builder.add("app.pageNameForOnClick", "Shop Landing");
        builder.add("app.subIndependentOfferClicked", offerId);
        builder.add("app.INTCID", internalTrackingId);
        analytics.trackEvent(eventName, "Shop Landing", builder.build());
    }

    public final void trackShopLandingViewPhones() {
        AnalyticsTracker.AnalyticsParams builder = new AnalyticsTracker.AnalyticsParams();
        builder.add("app.siteSection", "CarrierMobile");
        builder.add("app.siteSubSection", "Marketing Pages");
        builder.add("app.siteSubSubSection", "Landing Page");
        if (!this.promoIds.isEmpty()) {
            // Keys are joined with commas and no limit, e.g. [A, B] gives "A,B", so the "..."
            // truncation marker is never used.
            String joinedPromoIds = CollectionsKt.joinToString(this.promoIds, ",", "", "", -1, "...", null);
            builder.add("app.subIndependentOfferID", joinedPromoIds);
        }
        this.getAnalytics().trackPageView("Shop Landing", builder.build());
    }

    /**
     * Page view for any category other than phones, named after the group's analytics type name.
     * It includes the cart device count and, once promotions have loaded, the joined promotion
     * keys.
     */
    public final void trackShopGroupView(ShopGroup shopGroup) {
        AnalyticsTracker.AnalyticsParams builder = new AnalyticsTracker.AnalyticsParams();
        builder.add("app.siteSection", "CarrierMobile");
        builder.add("app.siteSubSection", "Marketing Pages");
        builder.add("app.siteSubSubSection", "Landing Page");
        builder.add("app.devicesInAppCart", String.valueOf(SalesPlanHelper.Companion.deviceCount()));
        if (!this.promoIds.isEmpty()) {
            String joinedPromoIds = CollectionsKt.joinToString(this.promoIds, ",", "", "", -1, "...", null);
            builder.add("app.subIndependentOfferID", joinedPromoIds);
        }
        this.getAnalytics().trackPageView("Shop Landing " + shopGroup.getKey().getAnalyticsTypeName(), builder.build());
    }

    /**
     * Reports one impression of an offer, keyed by the item id, which for offers is the run
     * targeter id.
     */
    public final void trackOfferImpression(ShopItem item) {
        String eventName = new StringBuilder().append("NBA Offer Seen ").append(item.getId()).toString();
        AnalyticsTracker analytics = this.getAnalytics();
        AnalyticsTracker.AnalyticsParams builder = new AnalyticsTracker.AnalyticsParams();
        builder.add("app.siteSubSection", "Marketing Pages");
        builder.add("app.siteSubSubSection", "Landing Page");
        builder.add("app.pageNameForOnClick", "Shop Landing");
        builder.add("app.subIndependentOfferShown", item.getId());
        builder.add("app.subIndependentOfferImpression", "1");
        analytics.trackEvent(eventName, "Shop Landing", builder.build());
    }

    @Override
    public void clearViewState() {
        // Resetting the view state restores the default landing page-view analytics object.
        this.setAnalyticsObject(new PageViewEvent("CarrierMobile", "Marketing Pages", "Landing Page", "Marketing Pages", null));
    }

    /**
     * Loads the CTA and the logged-in flag together. Invalid CTAs are filtered out before any
     * icon is loaded. An icon path that is not fetchable leaves the icon null instead of dropping
     * the CTA.
     */
    public final void loadShopLanding() {
        // Both sources must succeed before filtering. The filter turns the Single into a Maybe, so
        // an invalid CTA completes with no emission, and then neither the card nor the
        // refresh-flag reset happens. defaultIfEmpty only covers a non-fetchable icon path; a
        // failed icon fetch reaches the error consumer, as do CTA failures.
        Disposable disposable = Singles.INSTANCE.zip(this.loadCtaItem(), this.isLoggedIn()).filter(ValidCtaFilter.f).flatMap(new Function<Pair<CTAItem, Boolean>, MaybeSource<? extends Triple<? extends CTAItem, ? extends Boolean, ? extends Drawable>>>(){

            @Override
            public final MaybeSource<? extends Triple<? extends CTAItem, ? extends Boolean, ? extends Drawable>> apply(Pair<CTAItem, Boolean> pair) {
                return ShopLandingPresenter.this.loadIconMaybe(pair.getFirst().getIcon()).map(new IconCtaMapper<>(pair)).defaultIfEmpty(new Triple<CTAItem, Boolean, Drawable>(pair.getFirst(), pair.getSecond(), null));
            }
        }).subscribe(new Consumer<Triple<? extends CTAItem, ? extends Boolean, ? extends Drawable>>(){

            @Override
            public final void accept(Triple<? extends CTAItem, ? extends Boolean, ? extends Drawable> triple) {
                // Reaching this point clears the Shop tab's CTA refresh flag before the card is
                // built.
                ShopLandingPresenter.this.ctaInteractor.setTabCTARefreshFlag("Shop", false);
                CTAItem cta = triple.getFirst();
                if (cta.isValid()) {
                    ShopLandingPresenter shopLandingPresenter = ShopLandingPresenter.this;
                    String analyticsId = cta.getAnalyticsId();
                    if (analyticsId == null) {
                        analyticsId = "";
                    }
                    shopLandingPresenter.trackShopLandingEvent("Viewed", analyticsId);
                    ShopLandingView shopLandingView = ShopLandingPresenter.this.getView();
                    if (shopLandingView != null) {
                        // The logged-in flag is passed as the card's accent-colour flag.
                        shopLandingView.showCtaItem(ShopLandingPresenter.this.buildCtaItemView(triple.getFirst(), triple.getSecond().booleanValue(), triple.getThird()));
                    }
                }
            }
        }, new Consumer<Throwable>(){

            @Override
            public final void accept(Throwable e) {
                ShopLandingPresenter shopLandingPresenter = ShopLandingPresenter.this;
                BasePresenter.processGlobalError$default(shopLandingPresenter, ErrorMapper.toGlobalError(e), false, 2, null);
            }
        });
        this.addDisposable(disposable);
    }

    public final ActionItem getAemActionItem() {
        return this.aemActionItem;
    }

    /**
     * Loads the landing page. The BAN user name and login state are fetched first. Then five
     * requests run together: AEM config, shop devices content, priority-status page, account-tab
     * add-device item and promotions. Upgrade-page and promotion failures are replaced by empty
     * values, but a failure in any of the other requests fails the load and goes to the global
     * error handler. A progress dialog shows on subscribe, and refreshContent runs after success,
     * error or disposal.
     */
    public final void loadPageData() {
        // Set synchronously, before any request, so filter image URLs have their base once
        // categories exist.
        this.baseImageUrl = this.environmentsInteractor.getEnvironment().getBaseAEMUrl();
        Disposable disposable = Singles.INSTANCE.zip(this.getUserInteractor().getBanUserName(), this.getLoginInteractor().isLoggedIn()).flatMap(new Function<Pair<String, Boolean>, SingleSource<? extends Pair<List<ShopCategoryItem>, List<ShopItem>>>>(){

            @Override
            public final SingleSource<? extends Pair<List<ShopCategoryItem>, List<ShopItem>>> apply(Pair<String, Boolean> pair) {
                Single configSingle = ShopLandingPresenter.this.aemConfigInteractor.getAEMConfig(LocaleUtil.getLanguageCountryCode());
                Single shopDevicesSingle = ShopLandingPresenter.this.shopDevicesInteractor.getShopDevicesContent(LocaleUtil.getLanguageCountryCode());
                Single upgradePageSingle = ShopLandingPresenter.this.upgradeComponentInteractor.getPriorityStatusComponent(LocaleUtil.getLanguageCountryCode()).onErrorReturn(EmptyUpgradePageFallback.f);
                Single accountTabSingle = ShopLandingPresenter.this.loadAccountTab();
                String banUserName = pair.getFirst();
                Boolean isLoggedIn = pair.getSecond();
                Single zipped = Single.zip(configSingle, shopDevicesSingle, upgradePageSingle, accountTabSingle, ShopLandingPresenter.this.loadPromotions(banUserName, isLoggedIn), new Function5(){

                    @Override
                    public final Object apply(Object t1, Object t2, Object t3, Object t4, Object t5) {
                        List promotions = (List) t5;
                        ActionItem item = (ActionItem) t4;
                        UpgradePage page = (UpgradePage) t3;
                        ShopDevicesContent content = (ShopDevicesContent) t2;
                        AEMConfig config = (AEMConfig) t1;
                        // These fields are stored before the categories reach the view, since the
                        // click handlers built from this result read them.
                        ShopLandingPresenter.this.aemConfig = config;
                        ShopLandingPresenter.this.shopDevicesContent = content;
                        ShopLandingPresenter.this.psComponentProperties = page.findPriorityStatusLabelsComponentProperties();
                        ShopLandingView view = ShopLandingPresenter.this.getView();
                        if (view != null) {
                            view.showDevicesHeader(content.getDevicesHeader());
                        }
                        ShopLandingPresenter.this.setAemActionItem(item);
                        Iterable<ShopGroup> shopGroups = content.getShopGroups();
                        List<ShopCategoryItem> categories = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(shopGroups, 10));
                        for (ShopGroup group : shopGroups) {
                            // Each category carries its group and a reference to showFilters, so a
                            // click shows that group's filters.
                            categories.add(new ShopCategoryItem(group.getTitle(), group.getKey().name(), new ValueAction<ShopGroup>(group, new ShowFiltersReference(ShopLandingPresenter.this))));
                        }
                        return TuplesKt.to(categories, promotions);
                    }
                });
                return zipped;
            }
        }).doOnSubscribe(new Consumer<Disposable>(){

            @Override
            public final void accept(Disposable c) {
                ShopLandingView shopLandingView = ShopLandingPresenter.this.getView();
                if (shopLandingView != null) {
                    shopLandingView.showProgressDialog("");
                }
            }
        }).doFinally(new Action(){

            @Override
            public final void run() {
                ShopLandingView shopLandingView = ShopLandingPresenter.this.getView();
                if (shopLandingView != null) {
                    shopLandingView.refreshContent();
                }
            }
        }).subscribe(new Consumer<Pair<List<ShopCategoryItem>, List<ShopItem>>>(){

            @Override
            public final void accept(Pair<List<ShopCategoryItem>, List<ShopItem>> promosShopGroups) {
                // Categories go to showOffers and the ordered promotion items go to
                // showMerchandising.
                ShopLandingView shopLandingView = ShopLandingPresenter.this.getView();
                if (shopLandingView != null) {
                    shopLandingView.showOffers(promosShopGroups.getFirst());
                }
                if ((shopLandingView = ShopLandingPresenter.this.getView()) != null) {
                    AEMStringDictionary dictionary = ShopLandingPresenter.this.aemStringDictionary;
                    String merchandiseHeader;
                    // The header comes from the dictionary cached by the promotions chain. When
                    // that chain did not run or the header is missing, an empty header is shown.
                    if (dictionary == null || (merchandiseHeader = dictionary.getMerchandiseHeader()) == null) {
                        merchandiseHeader = "";
                    }
                    shopLandingView.showMerchandising(merchandiseHeader, promosShopGroups.getSecond());
                }
            }
        }, new Consumer<Throwable>(){

            @Override
            public final void accept(Throwable e) {
                ShopLandingPresenter shopLandingPresenter = ShopLandingPresenter.this;
                BasePresenter.processGlobalError$default(shopLandingPresenter, ErrorMapper.toGlobalError(e), false, 2, null);
            }
        });
        this.addDisposable(disposable);
    }

    public final void setAemActionItem(ActionItem actionItem) {
        this.aemActionItem = actionItem;
    }

    /**
     * Stores the zip in the shared request parameters. It is sent with every later promotions
     * request, since buildRequestParameters does not overwrite it.
     */
    public final void setZip(String zip) {
        this.requestParameters.setZip(zip);
    }

    /**
     * Static bridges through which PriorityGroupSelectAction and ShowFiltersReference reach the
     * view and the private showFilters.
     */
    public static final ShopLandingView access$getView$p(ShopLandingPresenter presenter) {
        return presenter.getView();
    }

    public static final void access$showFilters(ShopLandingPresenter presenter, ShopGroup group) {
        presenter.showFilters(group);
    }

    /**
     * Screen contract the presenter drives. Every call goes through getView, whose null result,
     * when no view is attached, is checked before use.
     */
    public static interface ShopLandingView
    extends BaseNavigationPresenter.NavigationView {
        public void showDevicesHeader(String header);

        public void showOffers(List<? extends ListItem> items);

        public void showMerchandising(String header, List<? extends ListItem> items);

        public void showDeviceList(List<? extends ListItem> items);

        public void showCtaItem(CtaItem item);

        public void showShopGroup(ShopDeviceType deviceType);

        public void showLegalDialog(String title, String subtext, String legalText, String okButton);

        public void showDeviceTypeChoices(String title, String description, List<? extends ListItem> items);
    }
}
