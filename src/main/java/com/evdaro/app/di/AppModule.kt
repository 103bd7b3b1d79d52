/*
 * Gives Dagger the objects the app's component hands out, almost all built from the one Context
 * held by the module. Providers marked ApplicationScope yield one shared instance per component,
 * while the rest build a new object on every injection. Providers feed each other through their
 * parameters. The ResourceHelper reaches the validators, the payment list, billing and the
 * presenters. The NotificationManager and Builder feed three notification managers. The
 * AnalyticsTracker, itself built on CoreDataProvider and SubscriberSelectionController, is handed
 * on to the deep link router and both presenters. Parameters this module does not provide, such as
 * the interactors, Moshi, EventBus and RequestHeaders, are resolved by Dagger from the rest of the
 * component.
 */
package com.evdaro.app.di

import android.app.Application
import android.app.KeyguardManager
import android.app.NotificationManager
import android.content.Context
import android.content.SharedPreferences
import android.content.pm.ApplicationInfo
import android.net.ConnectivityManager
import android.preference.PreferenceManager
import androidx.core.app.NotificationCompat
import androidx.core.hardware.fingerprint.FingerprintManagerCompat
import androidx.lifecycle.ViewModelProvider
import androidx.room.Room
import com.qualtrics.digital.Qualtrics
import com.squareup.moshi.Moshi
import com.evdaro.app.core.activity.SalesPlanHelper
import com.evdaro.app.billing.BillingSummaryBuilder
import com.evdaro.app.validation.FormValidator
import com.evdaro.app.validation.InputValidator
import com.evdaro.app.resources.PlatformHelper
import com.evdaro.app.resources.ResourceHelper
import com.evdaro.app.rating.RatingPrompter
import com.evdaro.app.service.notification.CareNotificationManager
import com.evdaro.app.service.notification.PriorityStatusNotificationManager
import com.evdaro.app.service.notification.WelcomeNotificationManager
import com.evdaro.app.settings.StartupChecks
import com.evdaro.app.analytics.AdobeConfigWrapper
import com.evdaro.app.tracking.AnalyticsListener
import com.evdaro.app.analytics.AnalyticsTracker
import com.evdaro.app.tracking.AnalyticsTrackerImpl
import com.evdaro.app.analytics.CoreDataProvider
import com.evdaro.app.ui.account.FeaturedServiceHelper
import com.evdaro.app.ui.account.VideoChoicePresenter
import com.evdaro.app.ui.deeplinking.DeepLinkRouter
import com.evdaro.app.ui.deeplinking.DeeplinkIntentBuilder
import com.evdaro.app.ui.login.BiometricAuthHelper
import com.evdaro.app.ui.login.LoginPresenter
import com.evdaro.app.ui.sales.cart.CartItemDetailsLoader
import com.evdaro.app.util.CarrierDeviceUtils
import com.evdaro.app.util.ClickThrottle
import com.evdaro.app.util.ForceUpdateChecker
import com.evdaro.app.util.PaymentMethodsList
import com.evdaro.app.util.SubscriberSelectionController
import com.evdaro.care.R
import com.evdaro.core.account.AccountRepository
import com.evdaro.core.account.usecases.AccountInteractor
import com.evdaro.core.account.usecases.GetAccountDigitalRightsInteractor
import com.evdaro.core.account.usecases.GetAccountSubscriptionsInteractor
import com.evdaro.core.aem.usecases.AEMPageContentInteractor
import com.evdaro.core.aem.usecases.BottomNavigationInteractor
import com.evdaro.core.aem.usecases.GetConfigInteractor
import com.evdaro.core.aem.usecases.GetDeviceDetailsInteractor
import com.evdaro.core.aem.usecases.GetDevicePaymentOptionsInteractor
import com.evdaro.core.aem.usecases.GetServiceDetailsInteractor
import com.evdaro.core.analytics.usecases.AddReportInteractor
import com.evdaro.core.authentication.usecases.LoginInteractor
import com.evdaro.core.authentication.usecases.UserInteractor
import com.evdaro.core.billing.usecases.FinancialStatusInteractor
import com.evdaro.core.chat.usecases.ChatEngagementInteractor
import com.evdaro.core.cta.usecases.CTAInteractor
import com.evdaro.core.environment.usecases.EnvironmentsInteractor
import com.evdaro.core.payments.usecases.PaymentMethodsInteractor
import com.evdaro.core.payments.usecases.PaymentsInteractor
import com.evdaro.core.rating.RatingInteractor
import com.evdaro.core.sales.usecases.CartInteractor
import com.evdaro.core.sales.usecases.LookupEligibilityInteractor
import com.evdaro.core.sales.usecases.LookupServicesInteractor
import com.evdaro.core.sales.usecases.SalesInteractor
import com.evdaro.core.userpermissions.usecases.PermissionPreferencesInteractor
import com.evdaro.core.util.IDeviceUtils
import com.evdaro.data.support.chat.ChatDatabase
import app.auth.TokenCipher
import app.datasource.AemIconLoader
import app.datasource.network.NetworkStatus
import app.events.bus.EventBus
import app.network.RequestHeaders
import dagger.Module
import dagger.Provides

/**
 * Provider methods are called only from Dagger's generated code, so the IDE would flag them as
 * unused.
 */
@Suppress("unused")
@Module
class AppModule(private val context: Context) {

	//Inject an app context
	@Provides
	fun getContext(): Context {
		// Any provider that asks for a Context parameter, such as provideDeviceUtils, gets this
		// same held object.
		return context
	}

	@Provides
	@ApplicationScope
	fun provideAppResources(): PlatformHelper {
		// Scoped, so every consumer shares one PlatformHelper over the held context.
		return PlatformHelper(context)
	}

	@Provides
	@ApplicationScope
	fun provideCoreDataProvider(adobeConfigWrapper: AdobeConfigWrapper): CoreDataProvider {
		// A build counts as release when the app is not debuggable, so CoreDataProvider
		// receives true as its third argument only for debuggable builds.
		val isRelease = (context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) == 0
		return CoreDataProvider(context, adobeConfigWrapper, !isRelease)
	}

	@Provides
	@ApplicationScope
	fun provideDeviceUtils(context: Context): IDeviceUtils {
		// Binds the IDeviceUtils interface to CarrierDeviceUtils; callers asking for the interface
		// get this one scoped instance.
		return CarrierDeviceUtils(context)
	}

	@Provides
	@ApplicationScope
	fun provideAccountDigitalRightsInteractor(accountRepository: AccountRepository): GetAccountDigitalRightsInteractor {
		// Scoped, and also fed into the VideoChoicePresenter provider below.
		return GetAccountDigitalRightsInteractor(accountRepository)
	}

	@Provides
	@ApplicationScope
	fun provideAccountNavigator(bottomNavigationInteractor: BottomNavigationInteractor, environmentsInteractor: EnvironmentsInteractor): FeaturedServiceHelper {
		// FeaturedServiceHelper is scoped, so all callers share the one built on the first
		// request.
		return FeaturedServiceHelper(bottomNavigationInteractor, environmentsInteractor)
	}

	@Provides
	fun provideFingerprintManager(): FingerprintManagerCompat = FingerprintManagerCompat.from(context)

	@Provides
	fun provideAemConfigRepository(getConfigInteractor: GetConfigInteractor): ForceUpdateChecker {
		// Unscoped: each injection site gets its own ForceUpdateChecker.
		return ForceUpdateChecker(context, getConfigInteractor)
	}

	@Provides
	fun provideResourceStringProvider(resourceStringManager: ResourceHelper): FormValidator {
		// Unscoped, unlike InputValidator, though both wrap the same scoped ResourceHelper.
		return FormValidator(resourceStringManager)
	}

	@Provides
	@ApplicationScope
	fun provideDeepLinkIntentHelper(): DeeplinkIntentBuilder {
		// Scoped so DeepLinkRouter and any direct consumer share one builder.
		return DeeplinkIntentBuilder()
	}

	@Provides
	fun provideKeyguardManager(): KeyguardManager {
		// The cast throws if the lookup returns null or another type, so injection fails rather
		// than handing out null.
		return context.getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager
	}

	@ApplicationScope
	@Provides
	fun providePermissionsManager(permissionPreferencesInteractor: PermissionPreferencesInteractor, userInteractor: UserInteractor,
	                              configInteractor: GetConfigInteractor): StartupChecks {
		// One StartupChecks for the component, built from permission preferences, user state and
		// remote config.
		return StartupChecks(permissionPreferencesInteractor, userInteractor, configInteractor)
	}

	@Provides
	fun provideSessionManager(): ClickThrottle {
		// Unscoped: each injection site gets its own ClickThrottle, so any state it holds is not
		// shared between sites.
		return ClickThrottle()
	}

	@Provides
	fun provideConnectivityMonitor(cm: ConnectivityManager): NetworkStatus {
		// The ConnectivityManager argument comes from provideConnectivityManager.
		return NetworkStatus(context, cm)
	}

	@Provides
	fun provideNotificationBuilder(): NotificationCompat.Builder = NotificationCompat.Builder(context)

	@Provides
	fun provideNotificationManager(): NotificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

	@Provides
	fun providePaymentMethodManager(userInteractor: UserInteractor,
	                                paymentMethodsInteractor: PaymentMethodsInteractor, resourceStringManager: ResourceHelper): PaymentMethodsList {
		return PaymentMethodsList(userInteractor, paymentMethodsInteractor, resourceStringManager)
	}

	@Provides
	fun providePriorityStatusNotificationManager(notificationManager: NotificationManager,
												 builder: NotificationCompat.Builder): PriorityStatusNotificationManager {
		// Unscoped: each injection builds a new manager with its own new builder.
		return PriorityStatusNotificationManager(context, notificationManager, builder)
	}

	@Provides
	@ApplicationScope
	fun provideQualtrics(): Qualtrics {
		// Qualtrics is set up with three ids read from string resources. Because the provider is
		// scoped, initialize runs once per component, on the first request, not at app start.
		Qualtrics.instance().initialize(
				context.getString(R.string.qualtrics_brand_id),
				context.getString(R.string.qualtrics_zone_id),
				context.getString(R.string.qualtrics_intercept_id),
				context)
		// Returns the library's singleton that the call above just initialized.
		return Qualtrics.instance()
	}

	@Provides
	fun provideRatingHelper(ratingInteractor: RatingInteractor): RatingPrompter {
		// Unscoped, so each injection site gets a new RatingPrompter over the shared
		// RatingInteractor.
		return RatingPrompter(context, ratingInteractor)
	}

	@Provides
	@ApplicationScope
	fun provideResourceStringManager(): ResourceHelper {
		// Shared by FormValidator, InputValidator, PaymentMethodsList, VideoChoicePresenter,
		// BillingSummaryBuilder and LoginPresenter, so all read strings through one object.
		return ResourceHelper(context)
	}

	@Provides
	@ApplicationScope
	fun provideChatDatabase(): ChatDatabase {
		// One ChatDatabase for the app: Room tells a query's observers only of writes made
		// through the same object, so the chat screen sees what the message poller stores. A
		// schema version change with no matching migration wipes and recreates the stored chat
		// data instead of failing at open.
		return Room.databaseBuilder(context, ChatDatabase::class.java, "Chatdb")
				.fallbackToDestructiveMigration()
				.build()
	}

	@Provides
	@ApplicationScope
	fun provideSalesRepository(salesInteractor: SalesInteractor,
	                           cartInteractor: CartInteractor,
	                           userInteractor: UserInteractor,
	                           lookupServicesInteractor: LookupServicesInteractor,
	                           lookupEligibilityInteractor: LookupEligibilityInteractor,
	                           ctaInteractor: CTAInteractor,
	                           environmentsInteractor: EnvironmentsInteractor,
	                           loadConfigInteractor: GetConfigInteractor,
	                           prefs: SharedPreferences): SalesPlanHelper {
		// Arguments go in the same order as the parameters; prefs comes from the unscoped
		// SharedPreferences provider.
		return SalesPlanHelper(salesInteractor, cartInteractor, userInteractor, lookupServicesInteractor,
				lookupEligibilityInteractor, ctaInteractor, environmentsInteractor, loadConfigInteractor, prefs)
	}

	@Provides
	@ApplicationScope
	fun provideSubscriptionManager(userInteractor: UserInteractor,
	                               accountInteractor: AccountInteractor,
	                               subscriptionsInteractor: GetAccountSubscriptionsInteractor)
			: SubscriberSelectionController {
		// The same scoped instance is injected into provideAnalytics, so the tracker and other
		// consumers work from one controller.
		return SubscriberSelectionController(userInteractor, accountInteractor, subscriptionsInteractor)
	}

	@Provides
	fun provideSharedPreferences(): SharedPreferences {
		// Unscoped, but the platform caches preferences per file, so every injection gets the same
		// default SharedPreferences object.
		return PreferenceManager.getDefaultSharedPreferences(context)
	}

	@Provides
	fun provideEventBus(): TokenCipher {
		// Builds a new TokenCipher from the held context on every injection.
		return TokenCipher(context)
	}

	@Provides
	@ApplicationScope
	fun provideDeepLinkHandler(intentHelper: DeeplinkIntentBuilder, analytics: AnalyticsTracker): DeepLinkRouter {
		// Built on the scoped DeeplinkIntentBuilder and AnalyticsTracker, so the router uses the
		// same instances as any other consumer.
		return DeepLinkRouter(intentHelper, analytics)
	}

	@Provides
	@ApplicationScope
	fun provideStringFormatter(resourceStringManager: ResourceHelper): InputValidator {
		// Scoped, so one InputValidator is shared app-wide.
		return InputValidator(resourceStringManager)
	}

	@Provides
	@ApplicationScope
	fun provideAccountPresenter(accountInteractor: AccountInteractor,
	                            userInteractor: UserInteractor,
	                            bottomNavigationInteractor: BottomNavigationInteractor,
	                            getDigitalRightsInteractor: GetAccountDigitalRightsInteractor,
	                            environmentsInteractor: EnvironmentsInteractor,
	                            res: ResourceHelper,
	                            aemPageContentInteractor: AEMPageContentInteractor,
	                            analytics: AnalyticsTracker): VideoChoicePresenter
	{
		// Scoped, so one presenter and any state it keeps outlive the screens that use it.
		return VideoChoicePresenter(
				accountInteractor,
				userInteractor,
				bottomNavigationInteractor,
				getDigitalRightsInteractor,
				environmentsInteractor,
				res,
				aemPageContentInteractor,
				analytics)
	}

	@Provides
	fun provideViewModelFactory(): ViewModelProvider.Factory {
		// Throws ClassCastException unless the module was created with the Application object as
		// its context.
		return ViewModelProvider.AndroidViewModelFactory(context as Application)
	}

	@Provides
	fun provideWelcomeNotificationManager(notificationManager: NotificationManager, builder:
	NotificationCompat.Builder): WelcomeNotificationManager {
		// Unscoped, like PriorityStatusNotificationManager: a new manager and builder each
		// injection.
		return WelcomeNotificationManager(context, notificationManager, builder)
	}

	@Provides
	@ApplicationScope
	fun provideConnectivityHelper(): AemIconLoader {
		// Scoped, so one AemIconLoader serves the whole component.
		return AemIconLoader(context)
	}

	@Provides
	@ApplicationScope
	fun provideAnalytics(prefs: SharedPreferences, addReportInteractor: AddReportInteractor, coreDataProvider: CoreDataProvider,
	 subManager: SubscriberSelectionController): AnalyticsTracker {
		// Built with the scoped SubscriberSelectionController and CoreDataProvider;
		// addReportInteractor is not handed to it.
		val analyticsTracker = AnalyticsTrackerImpl(prefs, context, coreDataProvider, subManager)
		// The listener is added before the tracker is returned, and the provider is scoped. Every
		// consumer therefore gets a tracker that already has this one listener, and it is added
		// only once.
		analyticsTracker.addListener(AnalyticsListener())

		return analyticsTracker
	}

	@Provides
	@ApplicationScope
	fun provideBillingRepository(resManager: ResourceHelper,
	                             userInteractor: UserInteractor,
	                             financialStatusInteractor: FinancialStatusInteractor,
	                             paymentsInteractor: PaymentsInteractor,
	                             paymentMethodsInteractor: PaymentMethodsInteractor,
	                             aemConfigInteractor: GetConfigInteractor
	): BillingSummaryBuilder {
		// Scoped; combines strings, user state, financial status, payments, payment methods and
		// remote config into one shared builder.
		return BillingSummaryBuilder(resManager, userInteractor, financialStatusInteractor,
				paymentsInteractor, paymentMethodsInteractor, aemConfigInteractor)
	}

	@Provides
	@ApplicationScope
	fun provideBiometricsHelper(fingerprintManager: FingerprintManagerCompat,
	                            keyguardManager:KeyguardManager): BiometricAuthHelper {
		// Scoped, so it holds the FingerprintManagerCompat and KeyguardManager from its first
		// build even though those providers are unscoped.
		return BiometricAuthHelper(fingerprintManager, keyguardManager)
	}

	@Provides
	@ApplicationScope
	fun provideCareNotificationManager(notificationManager: NotificationManager,
	                                   builder: NotificationCompat.Builder, prefs: SharedPreferences, moshi: Moshi): CareNotificationManager {
		// Scoped, so it keeps one builder, preferences object and Moshi for the component's life,
		// unlike the other two notification managers.
		return CareNotificationManager(context, notificationManager, builder, prefs, moshi)
	}

	@Provides
	@ApplicationScope
	fun provideCartPresenter(deviceDetailsInteractor: GetDeviceDetailsInteractor,
	                             serviceDetailsInteractor: GetServiceDetailsInteractor,
	                             paymentOptionsInteractor: GetDevicePaymentOptionsInteractor): CartItemDetailsLoader {
		// Scoped; one loader combines device details, service details and payment options for
		// every cart screen.
		return CartItemDetailsLoader(deviceDetailsInteractor, serviceDetailsInteractor, paymentOptionsInteractor)
	}

	@Provides
	fun provideConnectivityManager(): ConnectivityManager {
		// Same cast rule as the other system-service providers; it also feeds NetworkStatus.
		return context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
	}

	@Provides
	@ApplicationScope
	fun provideLoginPresenter(loginInteractor: LoginInteractor,
							  userInteractor: UserInteractor,
	                          accountInteractor: AccountInteractor,
	                          biometricsHelper: BiometricAuthHelper,
	                          sharedPreferences: SharedPreferences,
	                          eventBus: EventBus,
	                          chatEngagementInteractor: ChatEngagementInteractor,
	                          getConfigInteractor: GetConfigInteractor,
	                          commonHeaders: RequestHeaders,
	                          cartInteractor: CartInteractor,
	                          resourceStringManager: ResourceHelper,
	                          analytics: AnalyticsTracker): LoginPresenter
	{
		// The constructor order differs from this method's parameter order. resourceStringManager
		// and analytics come before eventBus, and chatEngagementInteractor comes after
		// commonHeaders. A change to either list must keep the call matched to LoginPresenter's
		// constructor.
		return LoginPresenter(loginInteractor, userInteractor, accountInteractor, biometricsHelper,
				sharedPreferences, resourceStringManager, analytics, eventBus, commonHeaders, chatEngagementInteractor,
				cartInteractor, getConfigInteractor)
	}
}
