package com.evdaro.app.ui.sales.iconic;

import com.evdaro.app.analytics.AnalyticsTracker;
import com.evdaro.app.mvp.PresenterInjector;
import com.evdaro.app.resources.PlatformHelper;
import com.evdaro.app.resources.ResourceHelper;
import com.evdaro.app.ui.login.LoginPresenter;
import com.evdaro.app.util.SubscriberSelectionController;
import com.evdaro.core.account.usecases.AccountInteractor;
import com.evdaro.core.account.usecases.GetAccountSubscriptionsInteractor;
import com.evdaro.core.aem.usecases.BottomNavigationInteractor;
import com.evdaro.core.aem.usecases.GetConfigInteractor;
import com.evdaro.core.aem.usecases.GetDeviceDetailsInteractor;
import com.evdaro.core.aem.usecases.GetShopDevicesContentInteractor;
import com.evdaro.core.aem.usecases.UpgradeComponentInteractor;
import com.evdaro.core.authentication.usecases.LoginInteractor;
import com.evdaro.core.authentication.usecases.UserInteractor;
import com.evdaro.core.chat.usecases.ChatEngagementInteractor;
import com.evdaro.core.chat.usecases.Datapass2IEInteractor;
import com.evdaro.core.environment.usecases.EnvironmentsInteractor;
import com.evdaro.core.sales.usecases.CartInteractor;
import com.evdaro.core.sales.usecases.LookupDevicesInteractor;
import com.evdaro.core.support.usecases.SupportEligibilityInteractor;
import app.events.bus.EventBus;
import app.network.RequestHeaders;
import e.a.a_2;

/**
 * Builds a new PriorityStatusPresenter on every get(). Five dependencies go to its constructor and
 * eighteen through PresenterInjector setters afterwards. Each a_2 is read at that call and nothing
 * is cached.
 */
public final class ReviewPresenterFactory implements a_2 {
    /**
     * This field and configInteractor2 have the same type but are separate sources. This one goes
     * to the constructor, and configInteractor2 goes to setConfigInteractor. Exchanging them still
     * compiles.
     */
    private final a_2<GetConfigInteractor> configInteractor;
    private final a_2<GetDeviceDetailsInteractor> deviceDetailsInteractor;
    private final a_2<GetShopDevicesContentInteractor> shopDevicesContentInteractor;
    private final a_2<EnvironmentsInteractor> environmentsInteractor;
    private final a_2<UpgradeComponentInteractor> upgradeComponentInteractor;
    /**
     * Field names do not follow the setter they feed, and get() pairs them by type. For example,
     * analyticsTracker goes to setConfigProvider and priceFormatter to setNavigator.
     */
    private final a_2<PlatformHelper> productHelper;
    private final a_2<AnalyticsTracker> analyticsTracker;
    private final a_2<LoginInteractor> loginInteractor;
    private final a_2<UserInteractor> userInteractor;
    private final a_2<CartInteractor> cartInteractor;
    private final a_2<LookupDevicesInteractor> lookupDevicesInteractor;
    private final a_2<ResourceHelper> deviceSelectionHelper;
    private final a_2<EventBus> tagManager;
    private final a_2<RequestHeaders> resourceProvider;
    private final a_2<AccountInteractor> accountInteractor;
    private final a_2<SupportEligibilityInteractor> supportEligibilityInteractor;
    private final a_2<BottomNavigationInteractor> bottomNavigationInteractor;
    private final a_2<LoginPresenter> loginRouter;
    private final a_2<SubscriberSelectionController> priceFormatter;
    private final a_2<ChatEngagementInteractor> chatEngagementInteractor;
    private final a_2<Datapass2IEInteractor> datapass2IEInteractor;
    private final a_2<GetAccountSubscriptionsInteractor> accountSubscriptionsInteractor;
    private final a_2<GetConfigInteractor> configInteractor2;

    /**
     * The parameter order differs from IconicPresenterFactory, with the config source first.
     * Values are stored as given with no null check, so a null only fails when get() reads it.
     */
    public ReviewPresenterFactory(a_2<GetConfigInteractor> configInteractor,
                                  a_2<GetDeviceDetailsInteractor> deviceDetailsInteractor, a_2<GetShopDevicesContentInteractor> shopDevicesContentInteractor,
                                  a_2<EnvironmentsInteractor> environmentsInteractor, a_2<UpgradeComponentInteractor> upgradeComponentInteractor,
                                  a_2<PlatformHelper> productHelper,
                                  a_2<AnalyticsTracker> analyticsTracker,
                                  a_2<LoginInteractor> loginInteractor,
                                  a_2<UserInteractor> userInteractor,
                                  a_2<CartInteractor> cartInteractor,
                                  a_2<LookupDevicesInteractor> lookupDevicesInteractor,
                                  a_2<ResourceHelper> deviceSelectionHelper,
                                  a_2<EventBus> tagManager,
                                  a_2<RequestHeaders> resourceProvider,
                                  a_2<AccountInteractor> accountInteractor,
                                  a_2<SupportEligibilityInteractor> supportEligibilityInteractor,
                                  a_2<BottomNavigationInteractor> bottomNavigationInteractor,
                                  a_2<LoginPresenter> loginRouter,
                                  a_2<SubscriberSelectionController> priceFormatter,
                                  a_2<ChatEngagementInteractor> chatEngagementInteractor,
                                  a_2<Datapass2IEInteractor> datapass2IEInteractor,
                                  a_2<GetAccountSubscriptionsInteractor> accountSubscriptionsInteractor,
                                  a_2<GetConfigInteractor> configInteractor2) {
        this.configInteractor = configInteractor;
        this.deviceDetailsInteractor = deviceDetailsInteractor;
        this.shopDevicesContentInteractor = shopDevicesContentInteractor;
        this.environmentsInteractor = environmentsInteractor;
        this.upgradeComponentInteractor = upgradeComponentInteractor;
        this.productHelper = productHelper;
        this.analyticsTracker = analyticsTracker;
        this.loginInteractor = loginInteractor;
        this.userInteractor = userInteractor;
        this.cartInteractor = cartInteractor;
        this.lookupDevicesInteractor = lookupDevicesInteractor;
        this.deviceSelectionHelper = deviceSelectionHelper;
        this.tagManager = tagManager;
        this.resourceProvider = resourceProvider;
        this.accountInteractor = accountInteractor;
        this.supportEligibilityInteractor = supportEligibilityInteractor;
        this.bottomNavigationInteractor = bottomNavigationInteractor;
        this.loginRouter = loginRouter;
        this.priceFormatter = priceFormatter;
        this.chatEngagementInteractor = chatEngagementInteractor;
        this.datapass2IEInteractor = datapass2IEInteractor;
        this.accountSubscriptionsInteractor = accountSubscriptionsInteractor;
        this.configInteractor2 = configInteractor2;
    }

    /**
     * Static counterpart of the constructor with the same parameter order. Because
     * configInteractor and configInteractor2 share a type, reordering arguments here compiles but
     * routes the wrong source.
     */
    public static ReviewPresenterFactory create(
            a_2<GetConfigInteractor> configInteractor,
            a_2<GetDeviceDetailsInteractor> deviceDetailsInteractor,
            a_2<GetShopDevicesContentInteractor> shopDevicesContentInteractor,
            a_2<EnvironmentsInteractor> environmentsInteractor,
            a_2<UpgradeComponentInteractor> upgradeComponentInteractor,
            a_2<PlatformHelper> productHelper, a_2<AnalyticsTracker> analyticsTracker,
            a_2<LoginInteractor> loginInteractor,
            a_2<UserInteractor> userInteractor,
            a_2<CartInteractor> cartInteractor,
            a_2<LookupDevicesInteractor> lookupDevicesInteractor,
            a_2<ResourceHelper> deviceSelectionHelper,
            a_2<EventBus> tagManager,
            a_2<RequestHeaders> resourceProvider,
            a_2<AccountInteractor> accountInteractor,
            a_2<SupportEligibilityInteractor> supportEligibilityInteractor,
            a_2<BottomNavigationInteractor> bottomNavigationInteractor,
            a_2<LoginPresenter> loginRouter,
            a_2<SubscriberSelectionController> priceFormatter,
            a_2<ChatEngagementInteractor> chatEngagementInteractor,
            a_2<Datapass2IEInteractor> datapass2IEInteractor,
            a_2<GetAccountSubscriptionsInteractor> accountSubscriptionsInteractor,
            a_2<GetConfigInteractor> configInteractor2) {
        return new ReviewPresenterFactory(
                configInteractor,
                deviceDetailsInteractor,
                shopDevicesContentInteractor,
                environmentsInteractor,
                upgradeComponentInteractor,
                productHelper,
                analyticsTracker,
                loginInteractor,
                userInteractor,
                cartInteractor,
                lookupDevicesInteractor,
                deviceSelectionHelper,
                tagManager,
                resourceProvider,
                accountInteractor,
                supportEligibilityInteractor,
                bottomNavigationInteractor,
                loginRouter,
                priceFormatter,
                chatEngagementInteractor,
                datapass2IEInteractor, accountSubscriptionsInteractor, configInteractor2);
    }

    /**
     * Takes only the five constructor dependencies, already resolved. The presenter it returns has
     * none of the setter-supplied dependencies.
     */
    public static PriorityStatusPresenter provideReviewPresenter(GetConfigInteractor configInteractor,
                                                       GetDeviceDetailsInteractor deviceDetailsInteractor,
                                                       GetShopDevicesContentInteractor shopDevicesContentInteractor,
                                                       EnvironmentsInteractor environmentsInteractor,
                                                       UpgradeComponentInteractor upgradeComponentInteractor) {
        return new PriorityStatusPresenter(
                configInteractor,
                deviceDetailsInteractor,
                shopDevicesContentInteractor,
                environmentsInteractor,
                upgradeComponentInteractor
        );
    }

    @Override
    public PriorityStatusPresenter get() {
        // Construction comes first, so the PriorityStatusPresenter constructor runs before any
        // setter and cannot use those dependencies.
        PriorityStatusPresenter presenter = provideReviewPresenter(
                configInteractor.get(),
                deviceDetailsInteractor.get(),
                shopDevicesContentInteractor.get(),
                environmentsInteractor.get(),
                upgradeComponentInteractor.get());
        // If any get() or setter throws, the exception propagates and no partly injected presenter
        // is returned.
        PresenterInjector.setDeviceNotifier(presenter, productHelper.get());
        PresenterInjector.setConfigProvider(presenter, analyticsTracker.get());
        PresenterInjector.setLoginInteractor(presenter, loginInteractor.get());
        PresenterInjector.setUserInteractor(presenter, userInteractor.get());
        PresenterInjector.setCartInteractor(presenter, cartInteractor.get());
        PresenterInjector.setLookupDevicesInteractor(presenter, lookupDevicesInteractor.get());
        PresenterInjector.setPresentationHelper(presenter, deviceSelectionHelper.get());
        PresenterInjector.setSessionStore(presenter, tagManager.get());
        PresenterInjector.setAnalyticsTracker(presenter, resourceProvider.get());
        PresenterInjector.setAccountInteractor(presenter, accountInteractor.get());
        PresenterInjector.setSupportEligibilityInteractor(presenter, supportEligibilityInteractor.get());
        PresenterInjector.setBottomNavigationInteractor(presenter, bottomNavigationInteractor.get());
        PresenterInjector.setLoginCallbacks(presenter, loginRouter.get());
        PresenterInjector.setNavigator(presenter, priceFormatter.get());
        PresenterInjector.setChatEngagementInteractor(presenter, chatEngagementInteractor.get());
        PresenterInjector.setDatapassInteractor(presenter, datapass2IEInteractor.get());
        // Unlike the Iconic factory, the only subscriptions source here goes to this setter, not
        // the constructor.
        PresenterInjector.setAccountSubscriptionsInteractor(presenter, accountSubscriptionsInteractor.get());
        PresenterInjector.setConfigInteractor(presenter, configInteractor2.get());

        return presenter;
    }
}
