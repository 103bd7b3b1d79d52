/*
 * Assembles a ManageIconicPresenter from twenty-eight injected Providers in two phases. First, ten
 * Providers are resolved and handed to the constructor through provideIconicPresenter. Then the
 * finished instance goes through a fixed run of PresenterInjector setters, one per remaining
 * Provider. The factory keeps no state beyond its final Provider fields and calls none of them
 * outside get(). Each field is paired with exactly one constructor slot or setter by its position
 * in get(), not by its name.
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
import com.evdaro.core.aem.usecases.AEMContentInteractor;
import com.evdaro.core.aem.usecases.BottomNavigationInteractor;
import com.evdaro.core.aem.usecases.GetConfigInteractor;
import com.evdaro.core.aem.usecases.GetDeviceDetailsInteractor;
import com.evdaro.core.aem.usecases.GetShopDevicesContentInteractor;
import com.evdaro.core.aem.usecases.UpgradeComponentInteractor;
import com.evdaro.core.authentication.usecases.LoginInteractor;
import com.evdaro.core.authentication.usecases.UserInteractor;
import com.evdaro.core.chat.usecases.ChatEngagementInteractor;
import com.evdaro.core.chat.usecases.Datapass2IEInteractor;
import com.evdaro.core.cta.usecases.CTAInteractor;
import com.evdaro.core.environment.usecases.EnvironmentsInteractor;
import com.evdaro.core.sales.usecases.CartInteractor;
import com.evdaro.core.sales.usecases.IconicInteractor;
import com.evdaro.core.sales.usecases.LookupDevicesInteractor;
import com.evdaro.core.sales.usecases.SalesInteractor;
import com.evdaro.core.support.usecases.SupportEligibilityInteractor;
import app.events.bus.EventBus;
import app.network.RequestHeaders;
import javax.inject.Provider;

/**
 * Builds a new ManageIconicPresenter on every get(). Ten dependencies go through its constructor,
 * and eighteen more are added afterwards through PresenterInjector setters. Every Provider held here is
 * read with get() at that moment and nothing is cached, so each presenter receives whatever each
 * Provider yields during that call.
 */
public final class IconicPresenterFactory implements Provider {
    /**
     * This Provider and the nine declared after it feed the presenter constructor, and they are
     * resolved in this declaration order.
     */
    private final Provider<IconicInteractor> iconicInteractor;
    private final Provider<GetDeviceDetailsInteractor> deviceDetailsInteractor;
    private final Provider<UpgradeComponentInteractor> upgradeComponentInteractor;
    /**
     * Shares its type with getAccountSubscriptionsInteractor. This one feeds the constructor and
     * the other feeds setAccountSubscriptionsInteractor. Each is read on its own, so whether the
     * presenter ends up holding one object or two depends on what the two Providers return.
     */
    private final Provider<GetAccountSubscriptionsInteractor> accountSubscriptionsInteractor;
    private final Provider<GetShopDevicesContentInteractor> shopDevicesContentInteractor;
    private final Provider<SalesInteractor> salesInteractor;
    private final Provider<EnvironmentsInteractor> environmentsInteractor;
    /**
     * Shares its type with getConfigInteractor. This one goes to the constructor and that one to
     * setConfigInteractor, each read separately.
     */
    private final Provider<GetConfigInteractor> configInteractor;
    private final Provider<AEMContentInteractor> aemContentInteractor;
    private final Provider<CTAInteractor> ctaInteractor;
    /**
     * From here on each Provider feeds one setter, and field names do not track setter names. This
     * PlatformHelper goes to setDeviceNotifier, so trace any change through get().
     */
    private final Provider<PlatformHelper> productHelper;
    /**
     * The AnalyticsTracker held here is passed to setConfigProvider, not to setAnalyticsTracker.
     */
    private final Provider<AnalyticsTracker> analyticsTracker;
    private final Provider<LoginInteractor> loginInteractor;
    private final Provider<UserInteractor> userInteractor;
    private final Provider<CartInteractor> cartInteractor;
    private final Provider<LookupDevicesInteractor> lookupDevicesInteractor;
    /**
     * The ResourceHelper held here is passed to setPresentationHelper.
     */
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
    /**
     * The LoginPresenter held here is passed to setLoginCallbacks.
     */
    private final Provider<LoginPresenter> loginRouter;
    /**
     * The SubscriberSelectionController held here is passed to setNavigator.
     */
    private final Provider<SubscriberSelectionController> priceFormatter;
    private final Provider<ChatEngagementInteractor> chatEngagementInteractor;
    private final Provider<Datapass2IEInteractor> datapass2IEInteractor;
    private final Provider<GetAccountSubscriptionsInteractor> getAccountSubscriptionsInteractor;
    private final Provider<GetConfigInteractor> getConfigInteractor;

    /**
     * Only stores the Providers and invokes none of them, so building the factory creates no
     * dependencies. All resolution waits until get().
     */
    public IconicPresenterFactory(Provider<IconicInteractor> iconicInteractor,
                                  Provider<GetDeviceDetailsInteractor> deviceDetailsInteractor,
                                  Provider<UpgradeComponentInteractor> upgradeComponentInteractor,
                                  Provider<GetAccountSubscriptionsInteractor>
                                          accountSubscriptionsInteractor,
                                  Provider<GetShopDevicesContentInteractor> shopDevicesContentInteractor,
                                  Provider<SalesInteractor> salesInteractor,
                                  Provider<EnvironmentsInteractor> environmentsInteractor,
                                  Provider<GetConfigInteractor> configInteractor,
                                  Provider<AEMContentInteractor> aemContentInteractor,
                                  Provider<CTAInteractor> ctaInteractor,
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
                                  Provider<GetAccountSubscriptionsInteractor> getAccountSubscriptionsInteractor,
                                  Provider<GetConfigInteractor> getConfigInteractor) {
        // No null checks are made. A null Provider surfaces only later, as a NullPointerException
        // when get() dereferences that field.
        this.iconicInteractor = iconicInteractor;
        this.deviceDetailsInteractor = deviceDetailsInteractor;
        this.upgradeComponentInteractor = upgradeComponentInteractor;
        this.accountSubscriptionsInteractor = accountSubscriptionsInteractor;
        this.shopDevicesContentInteractor = shopDevicesContentInteractor;
        this.salesInteractor = salesInteractor;
        this.environmentsInteractor = environmentsInteractor;
        this.configInteractor = configInteractor;
        this.aemContentInteractor = aemContentInteractor;
        this.ctaInteractor = ctaInteractor;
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
        this.getAccountSubscriptionsInteractor = getAccountSubscriptionsInteractor;
        this.getConfigInteractor = getConfigInteractor;
    }

    /**
     * Static equivalent of the constructor. It forwards every Provider unchanged and in the same
     * order, so both entry points must stay in step whenever a dependency is added or moved.
     */
    public static IconicPresenterFactory create(
            Provider<IconicInteractor> iconicInteractor,
            Provider<GetDeviceDetailsInteractor> deviceDetailsInteractor,
            Provider<UpgradeComponentInteractor> upgradeComponentInteractor,
            Provider<GetAccountSubscriptionsInteractor> accountSubscriptionsInteractor,
            Provider<GetShopDevicesContentInteractor> shopDevicesContentInteractor,
            Provider<SalesInteractor> salesInteractor,
            Provider<EnvironmentsInteractor> environmentsInteractor,
            Provider<GetConfigInteractor> configInteractor,
            Provider<AEMContentInteractor> aemContentInteractor,
            Provider<CTAInteractor> ctaInteractor,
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
            Provider<GetAccountSubscriptionsInteractor> getAccountSubscriptionsInteractor,
            Provider<GetConfigInteractor> getConfigInteractor) {
        // Arguments are matched by position only. Swapping configInteractor (eighth) and
        // getConfigInteractor (last) would still compile but would send each Provider to the
        // other's destination.
        return new IconicPresenterFactory(
                iconicInteractor,
                deviceDetailsInteractor,
                upgradeComponentInteractor,
                accountSubscriptionsInteractor,
                shopDevicesContentInteractor,
                salesInteractor,
                environmentsInteractor,
                configInteractor,
                aemContentInteractor,
                ctaInteractor,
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
                datapass2IEInteractor,
                getAccountSubscriptionsInteractor,
                getConfigInteractor);
    }

    /**
     * Builds the presenter from already-resolved instances and applies no setters. A presenter
     * obtained only through this method therefore lacks every setter-supplied dependency, and
     * get() is what completes it.
     */
    public static ManageIconicPresenter provideIconicPresenter(
            IconicInteractor iconicInteractor,
            GetDeviceDetailsInteractor deviceDetailsInteractor,
            UpgradeComponentInteractor upgradeComponentInteractor,
            GetAccountSubscriptionsInteractor accountSubscriptionsInteractor,
            GetShopDevicesContentInteractor shopDevicesContentInteractor,
            SalesInteractor salesInteractor,
            EnvironmentsInteractor environmentsInteractor,
            GetConfigInteractor configInteractor,
            AEMContentInteractor aemContentInteractor,
            CTAInteractor ctaInteractor) {
        // Arguments pass straight through in parameter order, with no checks or transformation.
        return new ManageIconicPresenter(
                iconicInteractor,
                deviceDetailsInteractor,
                upgradeComponentInteractor,
                accountSubscriptionsInteractor,
                shopDevicesContentInteractor,
                salesInteractor,
                environmentsInteractor,
                configInteractor,
                aemContentInteractor,
                ctaInteractor
        );
    }

    /**
     * The return type narrows the raw Provider's get() to ManageIconicPresenter.
     */
    @Override
    public ManageIconicPresenter get() {
        // Java evaluates these get() calls left to right, so the ten Providers run in this order
        // before the presenter exists. If any one throws, nothing is constructed and none of the
        // later Providers run.
        final ManageIconicPresenter presenter = provideIconicPresenter(
                iconicInteractor.get(),
                deviceDetailsInteractor.get(),
                upgradeComponentInteractor.get(),
                accountSubscriptionsInteractor.get(),
                shopDevicesContentInteractor.get(),
                salesInteractor.get(),
                environmentsInteractor.get(),
                configInteractor.get(),
                aemContentInteractor.get(),
                ctaInteractor.get());
        // Setters can only run after construction because each needs the presenter instance. They
        // execute top to bottom, and each reads its Provider at that moment. An exception here,
        // for example from cartInteractor.get(), skips every setter below and drops the
        // already-built presenter.
        PresenterInjector.setDeviceNotifier(presenter, productHelper.get());
        // Positional pairing again: an AnalyticsTracker goes into setConfigProvider, while
        // setAnalyticsTracker further down receives RequestHeaders.
        PresenterInjector.setConfigProvider(presenter, analyticsTracker.get());
        PresenterInjector.setLoginInteractor(presenter, loginInteractor.get());
        PresenterInjector.setUserInteractor(presenter, userInteractor.get());
        PresenterInjector.setCartInteractor(presenter, cartInteractor.get());
        PresenterInjector.setLookupDevicesInteractor(presenter, lookupDevicesInteractor.get());
        PresenterInjector.setPresentationHelper(presenter, deviceSelectionHelper.get());
        // The EventBus from tagManager is what setSessionStore receives.
        PresenterInjector.setSessionStore(presenter, tagManager.get());
        PresenterInjector.setAnalyticsTracker(presenter, resourceProvider.get());
        PresenterInjector.setAccountInteractor(presenter, accountInteractor.get());
        PresenterInjector.setSupportEligibilityInteractor(presenter, supportEligibilityInteractor.get());
        PresenterInjector.setBottomNavigationInteractor(presenter, bottomNavigationInteractor.get());
        // The LoginPresenter instance is supplied as the presenter's login callbacks.
        PresenterInjector.setLoginCallbacks(presenter, loginRouter.get());
        // The SubscriberSelectionController from priceFormatter is supplied as the navigator.
        PresenterInjector.setNavigator(presenter, priceFormatter.get());
        PresenterInjector.setChatEngagementInteractor(presenter, chatEngagementInteractor.get());
        PresenterInjector.setDatapassInteractor(presenter, datapass2IEInteractor.get());
        // This is the second GetAccountSubscriptionsInteractor source, read independently of the
        // one passed to the constructor above.
        PresenterInjector.setAccountSubscriptionsInteractor(
                presenter, getAccountSubscriptionsInteractor.get());
        // This is the second GetConfigInteractor source. Like the line above, it may or may not
        // yield the same object the constructor received.
        PresenterInjector.setConfigInteractor(presenter, getConfigInteractor.get());

        // No reference is kept here, so the caller owns the presenter and any later get() works
        // from freshly read Providers.
        return presenter;
    }
}
