/*
 * Assembles a PriorityStatusPresenter from twenty-three injected Providers. Five are resolved in
 * order and passed to its constructor through provideReviewPresenter; the rest go in one by one
 * through PresenterInjector setters on the new instance. The setter run is the same sequence, with
 * the same argument types and the same field-to-setter pairing, as in IconicPresenterFactory. Only
 * the constructor phase differs. The factory holds nothing but its final Provider fields and
 * invokes them only inside get().
 */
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
import javax.inject.Provider;

/**
 * Builds a new PriorityStatusPresenter on every get(). Five dependencies go to its constructor and
 * eighteen through PresenterInjector setters afterwards. Each Provider is read at that call and nothing
 * is cached.
 */
public final class ReviewPresenterFactory implements Provider {
    /**
     * Resolved first and given to the constructor. configInteractor2 has the same type but feeds
     * setConfigInteractor, and the two are read independently.
     */
    private final Provider<GetConfigInteractor> configInteractor;
    private final Provider<GetDeviceDetailsInteractor> deviceDetailsInteractor;
    private final Provider<GetShopDevicesContentInteractor> shopDevicesContentInteractor;
    private final Provider<EnvironmentsInteractor> environmentsInteractor;
    /**
     * The last of the five constructor Providers. The constructor order here is configInteractor,
     * deviceDetailsInteractor, shopDevicesContentInteractor, environmentsInteractor,
     * upgradeComponentInteractor.
     */
    private final Provider<UpgradeComponentInteractor> upgradeComponentInteractor;
    /**
     * From here on each Provider feeds one setter. This PlatformHelper goes to setDeviceNotifier,
     * so follow the wiring through get(), not through names.
     */
    private final Provider<PlatformHelper> productHelper;
    /**
     * The AnalyticsTracker held here is passed to setConfigProvider.
     */
    private final Provider<AnalyticsTracker> analyticsTracker;
    private final Provider<LoginInteractor> loginInteractor;
    private final Provider<UserInteractor> userInteractor;
    private final Provider<CartInteractor> cartInteractor;
    private final Provider<LookupDevicesInteractor> lookupDevicesInteractor;
    private final Provider<ResourceHelper> deviceSelectionHelper;
    /**
     * The EventBus held here is passed to setSessionStore.
     */
    private final Provider<EventBus> tagManager;
    /**
     * The RequestHeaders held here is what setAnalyticsTracker receives.
     */
    private final Provider<RequestHeaders> resourceProvider;
    private final Provider<AccountInteractor> accountInteractor;
    private final Provider<SupportEligibilityInteractor> supportEligibilityInteractor;
    private final Provider<BottomNavigationInteractor> bottomNavigationInteractor;
    private final Provider<LoginPresenter> loginRouter;
    private final Provider<SubscriberSelectionController> priceFormatter;
    private final Provider<ChatEngagementInteractor> chatEngagementInteractor;
    private final Provider<Datapass2IEInteractor> datapass2IEInteractor;
    /**
     * The only GetAccountSubscriptionsInteractor source in this factory, and it feeds a setter,
     * not the constructor.
     */
    private final Provider<GetAccountSubscriptionsInteractor> accountSubscriptionsInteractor;
    /**
     * Same type as configInteractor. This one feeds setConfigInteractor after construction.
     */
    private final Provider<GetConfigInteractor> configInteractor2;

    /**
     * Stores Providers only, with no calls or checks. Its two GetConfigInteractor parameters,
     * first and last, are interchangeable to the compiler, so a swapped call site would compile
     * and silently exchange them.
     */
    public ReviewPresenterFactory(Provider<GetConfigInteractor> configInteractor,
                                  Provider<GetDeviceDetailsInteractor> deviceDetailsInteractor, Provider<GetShopDevicesContentInteractor> shopDevicesContentInteractor,
                                  Provider<EnvironmentsInteractor> environmentsInteractor, Provider<UpgradeComponentInteractor> upgradeComponentInteractor,
                                  Provider<PlatformHelper> productHelper,
                                  Provider<AnalyticsTracker> analyticsTracker,
                                  Provider<LoginInteractor> loginInteractor,
                                  Provider<UserInteractor> userInteractor,
                                  Provider<CartInteractor> cartInteractor,
                                  Provider<LookupDevicesInteractor> lookupDevicesInteractor,
                                  Provider<ResourceHelper> deviceSelectionHelper,
                                  Provider<EventBus> tagManager,
                                  Provider<RequestHeaders> resourceProvider,
                                  Provider<AccountInteractor> accountInteractor,
                                  Provider<SupportEligibilityInteractor> supportEligibilityInteractor,
                                  Provider<BottomNavigationInteractor> bottomNavigationInteractor,
                                  Provider<LoginPresenter> loginRouter,
                                  Provider<SubscriberSelectionController> priceFormatter,
                                  Provider<ChatEngagementInteractor> chatEngagementInteractor,
                                  Provider<Datapass2IEInteractor> datapass2IEInteractor,
                                  Provider<GetAccountSubscriptionsInteractor> accountSubscriptionsInteractor,
                                  Provider<GetConfigInteractor> configInteractor2) {
        // A null Provider is accepted here and fails only when get() dereferences it.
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
     * Static equivalent of the constructor with the identical parameter order. Every Provider is
     * forwarded unchanged, so the two signatures must change together.
     */
    public static ReviewPresenterFactory create(
            Provider<GetConfigInteractor> configInteractor,
            Provider<GetDeviceDetailsInteractor> deviceDetailsInteractor,
            Provider<GetShopDevicesContentInteractor> shopDevicesContentInteractor,
            Provider<EnvironmentsInteractor> environmentsInteractor,
            Provider<UpgradeComponentInteractor> upgradeComponentInteractor,
            Provider<PlatformHelper> productHelper, Provider<AnalyticsTracker> analyticsTracker,
            Provider<LoginInteractor> loginInteractor,
            Provider<UserInteractor> userInteractor,
            Provider<CartInteractor> cartInteractor,
            Provider<LookupDevicesInteractor> lookupDevicesInteractor,
            Provider<ResourceHelper> deviceSelectionHelper,
            Provider<EventBus> tagManager,
            Provider<RequestHeaders> resourceProvider,
            Provider<AccountInteractor> accountInteractor,
            Provider<SupportEligibilityInteractor> supportEligibilityInteractor,
            Provider<BottomNavigationInteractor> bottomNavigationInteractor,
            Provider<LoginPresenter> loginRouter,
            Provider<SubscriberSelectionController> priceFormatter,
            Provider<ChatEngagementInteractor> chatEngagementInteractor,
            Provider<Datapass2IEInteractor> datapass2IEInteractor,
            Provider<GetAccountSubscriptionsInteractor> accountSubscriptionsInteractor,
            Provider<GetConfigInteractor> configInteractor2) {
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
     * Builds the presenter from five resolved instances and nothing else. A caller using this
     * method directly gets a presenter with no setter dependencies applied.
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

    /**
     * Narrows the raw Provider's get() to PriorityStatusPresenter.
     */
    @Override
    public PriorityStatusPresenter get() {
        // The five get() calls are evaluated left to right before construction. A throw from any
        // of them stops the build, no presenter is created, and the Providers after it are not
        // read.
        PriorityStatusPresenter presenter = provideReviewPresenter(
                configInteractor.get(),
                deviceDetailsInteractor.get(),
                shopDevicesContentInteractor.get(),
                environmentsInteractor.get(),
                upgradeComponentInteractor.get());
        // The setter phase needs the constructed instance, so it must follow construction. Setters
        // run in this fixed order, and each reads its Provider only when reached.
        PresenterInjector.setDeviceNotifier(presenter, productHelper.get());
        PresenterInjector.setConfigProvider(presenter, analyticsTracker.get());
        PresenterInjector.setLoginInteractor(presenter, loginInteractor.get());
        PresenterInjector.setUserInteractor(presenter, userInteractor.get());
        PresenterInjector.setCartInteractor(presenter, cartInteractor.get());
        PresenterInjector.setLookupDevicesInteractor(presenter, lookupDevicesInteractor.get());
        PresenterInjector.setPresentationHelper(presenter, deviceSelectionHelper.get());
        PresenterInjector.setSessionStore(presenter, tagManager.get());
        // setAnalyticsTracker receives RequestHeaders from resourceProvider. The AnalyticsTracker
        // was already passed to setConfigProvider above.
        PresenterInjector.setAnalyticsTracker(presenter, resourceProvider.get());
        PresenterInjector.setAccountInteractor(presenter, accountInteractor.get());
        PresenterInjector.setSupportEligibilityInteractor(presenter, supportEligibilityInteractor.get());
        PresenterInjector.setBottomNavigationInteractor(presenter, bottomNavigationInteractor.get());
        PresenterInjector.setLoginCallbacks(presenter, loginRouter.get());
        PresenterInjector.setNavigator(presenter, priceFormatter.get());
        PresenterInjector.setChatEngagementInteractor(presenter, chatEngagementInteractor.get());
        PresenterInjector.setDatapassInteractor(presenter, datapass2IEInteractor.get());
        // Read here for the first time. In this factory no GetAccountSubscriptionsInteractor went
        // to the constructor.
        PresenterInjector.setAccountSubscriptionsInteractor(presenter, accountSubscriptionsInteractor.get());
        // Reads configInteractor2, separately from the configInteractor already used for
        // construction. Whether both are the same object depends on what the Providers return.
        PresenterInjector.setConfigInteractor(presenter, configInteractor2.get());

        // The factory keeps no reference, so the caller owns the presenter. A failure in any
        // setter-phase get() above leaves the partly wired instance unreturned.
        return presenter;
    }
}
