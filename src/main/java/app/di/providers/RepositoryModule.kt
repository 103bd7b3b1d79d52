/*
 * Declares the Dagger bindings that turn a fixed table of backend environments into Retrofit-style
 * service interfaces and the repository implementations built on them. The list of environments
 * feeds EnvironmentRepositoryImpl, which every service factory here receives together with Moshi.
 * Each factory's createService call yields an API interface, and a repository implementation wraps
 * that interface behind a core interface. OauthRepository sits in the middle of the graph: the
 * authenticated factories, the file downloader and the chat client need it, while it depends only
 * on services from factories that do not. While building the OAuth repository, the module also
 * registers a session refresher on the data source factory.
 */
package app.di.providers

import android.content.Context
import android.content.SharedPreferences
import android.net.ConnectivityManager
import android.telephony.TelephonyManager
import app.account.api.AccountApi
import app.account.api.AccountRepositoryImpl
import app.aem.api.AEMRepositoryImpl
import app.aem.api.AemContentApi
import app.analytics.AbTestCtaRepository
import app.analytics.BmwReportRepository
import app.analytics.BmwService
import app.auth.AuthService
import app.auth.EapTokenService
import app.auth.EnvironmentIds
import app.auth.MagNetworkService
import app.auth.OauthRepositoryImpl
import app.auth.SessionRepository
import app.auth.SimAuthService
import app.auth.TokenCipher
import app.auth.UserApi
import app.auth.UserHelpRepositoryImpl
import app.auth.UserHelpService
import app.auth.UserRepositoryImpl
import app.billing.BillingRepositoryImpl
import app.billing.BillingService
import app.callback.CallBackRepositoryImpl
import app.callback.CallBackService
import app.cta.CTARepositoryImpl
import app.cta.CTAService
import app.datasource.AemIconLoader
import app.datasource.DataSourceFactory
import app.rx.download.OkHttpFileDownloader
import app.datasource.network.NetworkStatus
import app.telephony.TelephonyFeaturesImpl
import app.environment.repository.EnvironmentRepositoryImpl
import app.events.bus.EventBus
import app.selsanor.repository.SelsaNorApi
import app.selsanor.repository.SelsaNorRepositoryImpl
import app.network.AemServiceFactory
import app.network.AnalyticsServiceFactory
import app.network.AppInfoApiClient
import app.network.ConsumerServiceFactory
import app.network.DatapassApiClient
import app.network.ImoApiClient
import app.network.OauthServiceFactory
import app.network.RequestHeaders
import app.network.TokenizerApiClient
import app.network.TouchCommerceApiClient
import app.payment.api.FutureDatedPaymentApi
import app.payment.api.FutureDatedPaymentRepositoryImpl
import app.payment.api.PaymentArrangementApi
import app.payment.api.PaymentArrangementRepositoryImpl
import app.payment.api.PaymentRepositoryImpl
import app.payment.api.PaymentService
import app.payment.api.TokenizerService
import app.permissions.PermissionPreferencesRepositoryImpl
import app.permissions.PermissionService
import app.rating.data.RatingRepositoryImpl
import app.data.order.CachedLookupRepository
import app.data.order.CartApi
import app.data.order.CartRepositoryImpl
import app.data.order.IconicApi
import app.data.order.IconicRepositoryImpl
import app.data.order.LookupApi
import app.data.order.OrderApi
import app.data.order.OrderRepositoryImpl
import app.data.order.SalesRepositoryImpl
import app.sales.pickup.PickupInStoreRepositoryImpl
import app.sales.pickup.PickupInStoreService
import app.promotions.network.PromotionsRepositoryImpl
import app.promotions.network.PromotionsService
import app.data.impl.support.SupportRepositoryImpl
import app.data.impl.support.SupportService
import app.findstore.StoreRepositoryImpl
import app.findstore.StoreSearchMarker
import app.findstore.StoreService
import app.data.impl.testdata.TestDataRepositoryImpl
import app.usage.UsageRepositoryImpl
import app.usage.UsageService
import com.evdaro.core.account.AccountRepository
import com.evdaro.core.aem.AEMRepository
import com.evdaro.core.aem.usecases.GetConfigInteractor
import com.evdaro.core.analytics.ABTestRepository
import com.evdaro.core.analytics.BmwRepository
import com.evdaro.core.authentication.OauthRepository
import com.evdaro.core.authentication.UserHelpRepository
import com.evdaro.core.authentication.UserRepository
import com.evdaro.core.billing.BillingRepository
import com.evdaro.core.callback.CallBackRepository
import com.evdaro.core.chat.ChatEngagementRepository
import com.evdaro.core.chat.Datapass2IERepository
import com.evdaro.core.chat.TouchCommerceRepository
import com.evdaro.core.cta.CTARepository
import com.evdaro.core.environment.entities.Environment
import com.evdaro.core.findAStore.ImoFindAStoreRepository
import com.evdaro.core.selsanor.SelsaNorRepository
import com.evdaro.core.payments.FutureDatedPaymentRepository
import com.evdaro.core.payments.PaymentArrangementRepository
import com.evdaro.core.payments.PaymentRepository
import com.evdaro.core.rating.RatingRepository
import com.evdaro.core.sales.CartRepository
import com.evdaro.core.sales.IconicRepository
import com.evdaro.core.sales.LookupRepository
import com.evdaro.core.sales.OrderRepository
import com.evdaro.core.sales.PickupInStoreRepository
import com.evdaro.core.sales.PromotionsRepository
import com.evdaro.core.sales.SalesRepository
import com.evdaro.core.settings.SettingsRepository
import com.evdaro.core.support.SupportRepository
import com.evdaro.core.usage.UsageRepository
import com.evdaro.core.userpermissions.PermissionPreferencesRepository
import com.evdaro.core.util.IDeviceUtils
import com.evdaro.core.util.files.FileDownloadRepository
import com.evdaro.core.util.telephony.TelephonyFeaturesInteractor
import com.evdaro.data.datastore.DataStoreAccessor
import com.evdaro.data.support.chat.ChatEngagementRepositoryImpl
import com.evdaro.data.support.chat.ChatService
import com.evdaro.data.support.chat.Datapass2IERepositoryImpl
import com.evdaro.data.support.chat.Datapass2IEService
import com.evdaro.data.support.chat.TouchCommerceRepositoryImpl
import com.evdaro.data.support.chat.TouchCommerceService
import com.squareup.moshi.Moshi
import dagger.Module
import dagger.Provides
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.net.URI

@Module
open class RepositoryModule (cacheDir: File, private val context: Context){

    /**
     * Builds the selectable environments as eleven fixed entries plus whatever localEnvironments
     * returns, which is appended last. Each Environment.create call takes an id, a display label
     * and fourteen more strings by position, so a value moved to another slot silently points that
     * role at the wrong host. PROD and QA_PROD differ only in id and label; their fourteen values
     * are identical.
     */
    @Provides
    fun provideEnvironments(): List<Environment> = listOf(
        Environment.create(
            "PROD", "PROD",
            "https://www.carrier.example/api/digital/",
            "https://www.carrier.example",
            "https://es.carrier.example",
            ".carrier.example",
            "https://udhl.carrier.example/",
            "https://m.carrier.example",
            "https://www.carrier.example/",
            "http://magauth.carrier.example/xpmagauth/api/auth/v1/userdiscovery",
            "https://magauth.carrier.example/simauth/devicediscovery",
            "https://chat-api.carrier.example/engagementAPI/v2/customer/",
            "https://www.carrier.example/",
            "https://www.carrier.example",
            "https://www.carrier.example/api/tokenizer/",
            "http://magauth.carrier.example/xpmagauth/api/auth/v1/userdiscovery"
        ),
        Environment.create(
            "QA_PROD", "QA-PROD",
            "https://www.carrier.example/api/digital/",
            "https://www.carrier.example",
            "https://es.carrier.example",
            ".carrier.example",
            "https://udhl.carrier.example/",
            "https://m.carrier.example",
            "https://www.carrier.example/",
            "http://magauth.carrier.example/xpmagauth/api/auth/v1/userdiscovery",
            "https://magauth.carrier.example/simauth/devicediscovery",
            "https://chat-api.carrier.example/engagementAPI/v2/customer/",
            "https://www.carrier.example/",
            "https://www.carrier.example",
            "https://www.carrier.example/api/tokenizer/",
            "http://magauth.carrier.example/xpmagauth/api/auth/v1/userdiscovery"
        ),
        Environment.create(
            "QA_PROD_1", "STAGE",
            "https://stage-www.test.carrier.example/api/digital/",
            "https://stage-www.test.carrier.example",
            "https://es.carrier.example",
            "stage-www.test.carrier.example",
            "https://udhl.carrier.example/",
            "https://m.carrier.example",
            "https://cms-stage-65i.carrier.example/",
            "https://magauth.carrier.example/MagAuth/userdiscoverywrapper",
            "https://magauth.carrier.example/simauth/devicediscovery",
            "https://chat-api.carrier.example/engagementAPI/v2/customer/",
            "https://www.carrier.example/",
            "https://stage-api-sen.test.carrier.example/",
            "https://stage-er-www.carrier.example/api/tokenizer/",
            "http://magauth.carrier.example/xpmagauth/api/auth/v1/userdiscovery"
        ),
        Environment.create(
            "ORT", "ORT",
            "https://stage-er-www.carrier.example/api/digital/",
            "https://stage-www.test.carrier-test.example",
            "https://es.carrier.example",
            "stage-www.test.carrier-test.example",
            "https://udhl.carrier.example/",
            "https://m.carrier.example",
            "https://stage-er-www.carrier.example/",
            "https://magauth.carrier.example/MagAuth/userdiscoverywrapper",
            "https://magauth.carrier.example/simauth/devicediscovery",
            "https://chat-api.carrier.example/engagementAPI/v2/customer/",
            "https://st2-apiservices.carrier.example/",
            "https://stage-api-sen.test.carrier.example/",
            "https://www.carrier.example/api/tokenizer",
            "http://magauth.carrier.example/xpmagauth/api/auth/v1/userdiscovery"
        ),
        Environment.create(
            "ST1", "ST1",
            "https://st1-apiservices.carrier.example/api/digital/",
            "https://st1-www.test.carrier.example",
            "https://es.carrier.example",
            "stage-www.test.carrier-test.example",
            "https://udhl-test.carrier.example/",
            "https://mobile-qa.test.carrier-test.example",
            "https://cms-qa1-65i.carrier.example/",
            "https://deviceesb-dev.carrier.example/MagAuth/userdiscoverywrapper/?environment=RTB1_DEV",
            "https://magauth.carrier.example/simauth/devicediscovery",
            "https://api-demo02.ndep.ode.ent.nuance.com/engagementAPI/v2/customer/",
            "https://st1-apiservices.carrier.example/",
            "https://st1-api.carrier.example/",
            "https://rtb1-www-test.carrier.example/api/tokenizer/",
            "https://deviceesb-dev.carrier.example/xpmagauth/api/auth/v1/userdiscovery?environment=RTB1_RTB"
        ),
        Environment.create(
            "ST2", "ST2",
            "https://st2-apiservices.carrier.example/api/digital/",
            "https://st2-www.test.carrier.example",
            "https://es.carrier.example",
            "stage-www.test.carrier-test.example",
            "https://udhl-test.carrier.example/",
            "https://mobile-qa.test.carrier-test.example",
            "https://cms-qa1-65i.carrier.example/",
            "https://deviceesb-dev.carrier.example/MagAuth/userdiscoverywrapper/?environment=RTB2_DEV",
            "https://magauth.carrier.example/simauth/devicediscovery",
            "https://api-demo02.ndep.ode.ent.nuance.com/engagementAPI/v2/customer/",
            "https://st2-apiservices.carrier.example/",
            "https://st2-api.carrier.example/",
            "https://rtb2-www-test.carrier.example/api/tokenizer/",
            "https://deviceesb-dev.carrier.example/xpmagauth/api/auth/v1/userdiscovery?environment=RTB2_RTB"
        ),
        Environment.create(
            "DEV1", "Dev1",
            "https://dev1-apiservices.carrier.example/api/digital/",
            "https://dev1-www.dev.carrier.example",
            "https://es.carrier.example",
            "stage-www.test.carrier-test.example",
            "https://udhl-test.carrier.example/",
            "https://mobile-qa.test.carrier-test.example",
            "https://cms-dev1-65-inplace.carrier.example/",
            "https://deviceesb-dev.carrier.example/MagAuth/userdiscoverywrapper/?environment=RTB1_DEV",
            "https://devauth-systest.carrier.example/simauth/devicediscovery/?environment=RTB1_DEV",
            "https://chat-api.carrier.example/engagementAPI/v2/customer/",
            "https://st2-apiservices.carrier.example/",
            "https://dev1-api.carrier.example/",
            "https://rtb1-www-test.carrier.example/api/tokenizer/",
            "https://deviceesb-dev.carrier.example/xpmagauth/api/auth/v1/userdiscovery?environment=RTB1_RTB"
        ),
        Environment.create(
            "DEV2", "Dev2",
            "https://dev2-apiservices.carrier.example/api/digital/",
            "https://dev2-www.dev.carrier.example",
            "https://es.carrier.example",
            "stage-www.test.carrier-test.example",
            "https://udhl-test.carrier.example/",
            "https://mobile-qa.test.carrier-test.example",
            "https://cms-dev1-65-inplace.carrier.example/",
            "https://deviceesb-dev.carrier.example/MagAuth/userdiscoverywrapper/?environment=RTB2_DEV",
            "https://devauth-systest.carrier.example/simauth/devicediscovery/?environment=RTB2_DEV",
            "https://chat-api.carrier.example/engagementAPI/v2/customer/",
            "https://st2-apiservices.carrier.example/",
            "https://dev2-api.carrier.example/",
            "https://rtb2-www-test.carrier.example/api/tokenizer/",
            "https://deviceesb-dev.carrier.example/xpmagauth/api/auth/v1/userdiscovery?environment=RTB2_RTB"
        ),
        Environment.create(
            "RTB1", "RTB1",
            "https://rtb1-apiservices.carrier.example/api/digital/",
            "https://st1-www.test.carrier.example",
            "https://es.carrier.example",
            "stage-www.test.carrier-test.example",
            "https://udhl-test.carrier.example/",
            "https://mobile-qa.test.carrier-test.example",
            "https://cms-rtb-65i.carrier.example/",
            "https://deviceesb-dev.carrier.example/MagAuth/userdiscoverywrapper/?environment=RTB1_RTB",
            "https://devauth-systest.carrier.example/simauth/devicediscovery/?environment=RTB1_RTB",
            "https://api-demo02.ndep.ode.ent.nuance.com/engagementAPI/v2/customer/",
            "https://rtb1-apiservices.carrier.example/",
            "https://rtb1-api.carrier.example/",
            "https://rtb1-www-test.carrier.example/api/tokenizer/",
            "https://deviceesb-dev.carrier.example/xpmagauth/api/auth/v1/userdiscovery?environment=RTB1_RTB"
        ),
        Environment.create(
            "RTB2", "RTB2",
            "https://rtb2-apiservices.carrier.example/api/digital/",
            "https://rtb2-www.test.carrier.example",
            "https://es.carrier.example",
            "stage-www.test.carrier-test.example",
            "https://udhl-test.carrier.example/",
            "https://mobile-qa.test.carrier-test.example",
            "https://cms-rtb-65i.carrier.example/",
            "https://deviceesb-dev.carrier.example/MagAuth/userdiscoverywrapper/?environment=RTB2_RTB",
            "https://devauth-systest.carrier.example/simauth/devicediscovery/?environment=RTB2_RTB",
            "https://api-demo02.ndep.ode.ent.nuance.com/engagementAPI/v2/customer/",
            "https://rtb2-apiservices.carrier.example/",
            "https://rtb2-api.carrier.example/",
            "https://rtb2-www-test.carrier.example/api/tokenizer/",
            "https://deviceesb-dev.carrier.example/xpmagauth/api/auth/v1/userdiscovery?environment=RTB2_RTB"
        ),
        Environment.create(
            "ITE3", "ITE3",
            "https://ite3-apiservices.carrier.example/api/digital/",
            "https://ite3-www.test.carrier.example",
            "https://ite3-es.test.carrier.example",
            "ite3-www.test.carrier.example",
            "https://udhl.carrier.example/",
            "https://m.carrier.example",
            "https://cms-rtb-65i.carrier.example/",
            "https://deviceesb-dev.carrier.example/MagAuth/userdiscoverywrapper/?environment=ITE3_RTB",
            "https://devauth-systest.carrier.example/simauth/devicediscovery/?environment=ITE3_RTB",
            "https://api-demo02.ndep.ode.ent.nuance.com/engagementAPI/v2/customer/",
            "https://ite3-apiservices.carrier.example/",
            "https://rtb3-api.carrier.example/",
            "https://ite3-www-test.carrier.example/api/tokenizer/",
            "https://deviceesb-dev.carrier.example/xpmagauth/api/auth/v1/userdiscovery?environment=ITE3_RTB"
        )
    ) + localEnvironments()

    /**
     * The LOCAL entry points every URL at the backend stand-in whose root the system property
     * care.backend.url names (e.g. http://127.0.0.1:8080/). Without the property there is none.
     */
    private fun localEnvironments(): List<Environment> {
        // Reads the system property on every call, so the LOCAL entry appears only when the
        // property is set at the time the environment list is provided; a missing property gives
        // an empty list and the fixed entries stand alone.
        val url = System.getProperty("care.backend.url") ?: return emptyList()
        // Normalizes to exactly one trailing slash, so a value X or X/ both give root X/ and the
        // joined paths below never double or drop the separator.
        val root = if (url.endsWith("/")) url else "$url/"
        // The slash-free form is needed for the slots that the fixed entries fill without a
        // trailing slash; for value X/ it is X, and the Spanish site becomes X/es.
        val site = root.removeSuffix("/")
        // Used twice, in the same two slots that the fixed entries fill with the userdiscovery
        // endpoint, so both roles hit the same local path.
        val magUrl = "${root}xpmagauth/api/auth/v1/userdiscovery"
        // Fills the fourteen positional slots in the same order as the fixed entries. The
        // cookie-domain slot takes the host of root; URI throws URISyntaxException on a malformed
        // value, and a URI with no host falls back to the empty string.
        return listOf(
            Environment.create(
                "LOCAL", "Local", "${root}api/digital/", site, "${site}/es", URI(root).host ?: "",
                root, site, root, magUrl, "${root}simauth/devicediscovery",
                "${root}engagementAPI/v2/customer/", root, root, "${root}api/tokenizer/", magUrl
            )
        )
    }

    /**
     * UserHelpService goes through the authenticated OauthServiceFactory, and
     * UserHelpRepositoryImpl near the end of the module wraps it.
     */
    @Provides
    fun provideUserHelpService(serviceFactory: OauthServiceFactory) =
        serviceFactory.createService(UserHelpService::class.java)

    /**
     * EventBus is built on the DataSourceFactory that Dagger supplies, and this bus is passed into
     * the user, OAuth and session code.
     */
    @Provides
    fun provideEventBus(rxUtil: DataSourceFactory) = EventBus(rxUtil)

    /**
     * Combines the UserApi service, the event bus and the data store into the core UserRepository.
     */
    @Provides
    fun provideUserRepository(service: UserApi, eventBus: EventBus, dataStore: DataStoreAccessor): UserRepository = UserRepositoryImpl(service, eventBus, dataStore)

    /**
     * Downloads go through OkHttpFileDownloader instead of a createService interface, so it
     * receives the OAuth repository and common headers directly rather than a service factory.
     */
    @Provides
    fun provideFileDownloadRepository(
        oauthRepository: OauthRepository,
        commonHeaders: RequestHeaders
    ): FileDownloadRepository {
        // Returned as the FileDownloadRepository interface, so callers depend only on the core
        // contract.
        return OkHttpFileDownloader(oauthRepository, commonHeaders)
    }

    /**
     * UserApi is the service that provideUserRepository consumes; it is created by the
     * authenticated factory.
     */
    @Provides
    fun provideUserService(serviceFactory: OauthServiceFactory): UserApi =
        serviceFactory.createService(UserApi::class.java)

    /**
     * Open so a subclass can replace the store-search binding; the default creates
     * StoreSearchMarker from the authenticated factory.
     */
    @Provides
    open fun provideStoreLocatorService(serviceFactory: OauthServiceFactory): StoreSearchMarker =
        serviceFactory.createService(StoreSearchMarker::class.java)

    /**
     * Supplies the FutureDatedPaymentApi that the next provider wraps.
     */
    @Provides
    fun provideFutureDatedPaymentService(serviceFactory: OauthServiceFactory) =
        serviceFactory.createService(FutureDatedPaymentApi::class.java)

    /**
     * Thin wrapper: the repository depends only on the future-dated payment API, with no data
     * store.
     */
    @Provides
    fun provideFutureDatedPaymentRepository(futureDatedPaymentService: FutureDatedPaymentApi): FutureDatedPaymentRepository =
        FutureDatedPaymentRepositoryImpl(futureDatedPaymentService)

    /**
     * Creates the service factory that the services will use for configurations.
     *
     * @see provideServiceFactory
     * @see provideHeaderServiceFactory
     */
    @Provides
    protected fun provideAuthServiceFactory(
        environmentRepository: EnvironmentRepositoryImpl,
        moshi: Moshi,
        oauthRepository: OauthRepository,
        commonHeaders: RequestHeaders
    ): DatapassApiClient = DatapassApiClient(
        environmentRepository, moshi, oauthRepository, commonHeaders
    )

    /**
     * Creates the service factory that the services will use for configurations.
     *
     * @see provideServiceFactory
     * @see provideAuthServiceFactory
     */
    @Provides
    protected fun provideHeaderServiceFactory(
        environmentRepository: EnvironmentRepositoryImpl,
        moshi: Moshi,
        commonHeaders: RequestHeaders
    ): ImoApiClient =
        ImoApiClient(
            environmentRepository, moshi, commonHeaders
        )

    /**
     * IconicRepositoryImpl needs only the API from the next provider.
     */
    @Provides
    fun provideIconicRepository(service: IconicApi): IconicRepository =
        IconicRepositoryImpl(service)

    /**
     * The API is created by OauthServiceFactory, so its requests get the OAuth repository and
     * common headers that factory holds.
     */
    @Provides
    fun provideIconicService(
        serviceFactory: OauthServiceFactory,
        aemContentUtils: AemIconLoader,
        moshi: Moshi
    ) =
        serviceFactory.createService(IconicApi::class.java)

    /**
     * Store search for ImoFindAStoreRepository is backed by StoreService, which the next provider
     * builds.
     */
    @Provides
    fun provideImoFindAStoreRepository(service: StoreService): ImoFindAStoreRepository =
        StoreRepositoryImpl(service)


    /**
     * StoreService is built by ImoApiClient, which holds common headers but no OAuth repository,
     * unlike the default service factory.
     */
    @Provides
    fun provideImoFindAStoreService(serviceFactory: ImoApiClient) =
        serviceFactory.createService(StoreService::class.java)

    /**
     * Wraps SelsaNorApi in the core SelsaNorRepository.
     */
    @Provides
    fun provideSelsaNorRepository(service: SelsaNorApi): SelsaNorRepository =
        SelsaNorRepositoryImpl(service)

    /**
     * SelsaNorApi is created by the authenticated factory.
     */
    @Provides
    fun provideSelsaNorService(serviceFactory: OauthServiceFactory) =
        serviceFactory.createService(SelsaNorApi::class.java)

    /**
     * The permission-preference repository combines the remote PermissionService with the local
     * data store.
     */
    @Provides
    fun providePermissionPreferencesRepository(service: PermissionService,dataStore: DataStoreAccessor)
            : PermissionPreferencesRepository = PermissionPreferencesRepositoryImpl(service,dataStore)

    /**
     * PermissionService comes from the authenticated factory.
     */
    @Provides
    fun providePermissionPreferencesService(serviceFactory: OauthServiceFactory) =
        serviceFactory.createService(PermissionService::class.java)

    /**
     * Lookups are bound to CachedLookupRepository, which gets the data store next to the API.
     */
    @Provides
    fun provideLookupRepository(service: LookupApi,dataStore: DataStoreAccessor): LookupRepository {
        // Returned as the LookupRepository interface, so injection sites see only the core
        // contract.
        return CachedLookupRepository(service,dataStore)
    }

    /**
     * LookupApi is created by the authenticated factory.
     */
    @Provides
    fun provideLookupService(serviceFactory: OauthServiceFactory): LookupApi {
        return serviceFactory.createService(LookupApi::class.java)
    }

    /**
     * MagNetworkService needs the ConnectivityManager, the environment repository and device
     * utilities; OauthRepositoryImpl is its consumer in this module.
     */
    @Provides
    fun provideMagNetworkService(
        connectivityManager: ConnectivityManager,
        environmentRepository: EnvironmentRepositoryImpl,
        deviceUtils: IDeviceUtils
    ): MagNetworkService {
        // A new instance is built each time this unscoped binding is requested.
        return MagNetworkService(connectivityManager, environmentRepository, deviceUtils)
    }

    /**
     * Moshi is configured by MoshiConfig.buildMoshi; every factory, the data store and several
     * repositories receive a Moshi from this binding.
     */
    @Provides
    fun provideMoshi(): Moshi = MoshiConfig.buildMoshi(Moshi.Builder())

    /**
     * A fresh EnvironmentIds with its default construction is passed to the OAuth repository as
     * its credentials argument.
     */
    @Provides
    fun provideOauthCredentials(): EnvironmentIds = EnvironmentIds()

    /**
     * The auth and SIM auth services come from ConsumerServiceFactory and AppInfoApiClient,
     * neither of which needs OauthRepository; taking them from OauthServiceFactory would create a
     * cycle, which Dagger rejects. Open so a subclass can substitute its own OAuth repository.
     */
    @Provides
    open fun provideOauthRepository(
            oauthService: AuthService,
            simAuthService: SimAuthService,
            oauthCredentials: EnvironmentIds,
            magNetworkService: MagNetworkService,
            EAPService: EapTokenService,
            rxUtil: DataSourceFactory,
            moshi: Moshi,
            dataStore: DataStoreAccessor,
            environmentRepository: EnvironmentRepositoryImpl,
            eventBus: EventBus,
            sharedPreferences: SharedPreferences,
            tokenCipher: TokenCipher,
            getConfigInteractor: GetConfigInteractor,
            deviceUtils: IDeviceUtils
    ): OauthRepository {
        // Built from twelve of the injected arguments; rxUtil and getConfigInteractor are not
        // passed in, they are used only for the session refresher.
        val oauthRepositoryImpl = OauthRepositoryImpl(oauthService, simAuthService,
                oauthCredentials, magNetworkService, EAPService, moshi, dataStore, environmentRepository,
                eventBus, sharedPreferences, tokenCipher, deviceUtils)
        // Registers the session handler with the rx utility before handing out the repository.
        rxUtil.setSessionRefresher(provideOauthInteractor(
            oauthRepositoryImpl, eventBus, getConfigInteractor
        ))
        // The refresher is already registered on the injected DataSourceFactory before any
        // consumer receives this repository.
        return oauthRepositoryImpl
    }

    /**
     * Authentication calls use ConsumerServiceFactory, which has headers and context but no OAuth
     * repository, so the OAuth repository can depend on this service.
     */
    @Provides
    fun provideOauthService(serviceFactory: ConsumerServiceFactory): AuthService {
        return serviceFactory.createService(AuthService::class.java)
    }

    /**
     * OrderRepositoryImpl combines the order API with the data store.
     */
    @Provides
    fun provideOrderRepository(service: OrderApi,dataStore: DataStoreAccessor): OrderRepository =
        OrderRepositoryImpl(service,dataStore)

    /**
     * Open so a subclass can replace the order service; the default uses the authenticated
     * factory.
     */
    @Provides
    open fun provideOrderService(
            serviceFactory: OauthServiceFactory,
            aemContentUtils: AemIconLoader,
            moshi: Moshi
    ) = serviceFactory.createService(OrderApi::class.java)

    /**
     * Wraps the payment-arrangement API with no other dependencies.
     */
    @Provides
    fun providePaymentArrangementRepository(paymentArrangementService: PaymentArrangementApi): PaymentArrangementRepository =
        PaymentArrangementRepositoryImpl(paymentArrangementService)

    /**
     * The A/B test repository depends only on Moshi, with no service or data store.
     */
    @Provides
    fun provideAbTestRepository(moshi: Moshi): ABTestRepository = AbTestCtaRepository(moshi)

    /**
     * PaymentArrangementApi comes from the authenticated factory.
     */
    @Provides
    fun providePaymentArrangementService(serviceFactory: OauthServiceFactory) =
        serviceFactory.createService(PaymentArrangementApi::class.java)

    /**
     * The AEM repository combines the AEM content API, the icon loader and the data store.
     */
    @Provides
    fun provideAemRepository(
        service: AemContentApi,
        aemContentUtils: AemIconLoader,
        dataStore: DataStoreAccessor): AEMRepository =
        AEMRepositoryImpl(service, aemContentUtils, dataStore)

    /**
     * Card payments use two services from different factories: PaymentService from the
     * authenticated factory and TokenizerService from TokenizerApiClient.
     */
    @Provides
    fun providePaymentRepository(
        paymentService: PaymentService,
        dataStore: DataStoreAccessor,
        tokenizerService: TokenizerService
    ): PaymentRepository =
        PaymentRepositoryImpl(paymentService, dataStore, tokenizerService)

    /**
     * AEM content uses AemServiceFactory, which holds only the environment repository and Moshi,
     * so these calls carry neither OAuth state nor common headers.
     */
    @Provides
    open fun provideAemService(serviceFactory: AemServiceFactory) =
        serviceFactory.createService(AemContentApi::class.java)

    /**
     * Open so a subclass can replace the payment service; the default uses the authenticated
     * factory.
     */
    @Provides
    open fun providePaymentService(serviceFactory: OauthServiceFactory) =
        serviceFactory.createService(PaymentService::class.java)

    /**
     * Creates the service factory that the services will use for configurations.
     *
     * @see provideAuthServiceFactory
     */
    @Provides
    protected fun provideBaseServiceFactory(
        environmentRepository: EnvironmentRepositoryImpl,
        moshi: Moshi
    ): AemServiceFactory =
        AemServiceFactory(environmentRepository, moshi)

    /**
     * The service is created inline, so PickupInStoreService itself is not a binding that other
     * code can inject from this module.
     */
    @Provides
    fun providePickupInStoreRepository(apiServiceFactory: OauthServiceFactory)
            : PickupInStoreRepository {
        // The authenticated factory creates the service that the repository wraps.
        return PickupInStoreRepositoryImpl(
            apiServiceFactory.createService(PickupInStoreService::class.java)
        )

    }

    /**
     * The account repository combines AccountApi with the data store.
     */
    @Provides
    fun provideAccountRepository(service: AccountApi, dataStore: DataStoreAccessor): AccountRepository =
        AccountRepositoryImpl(service, dataStore)

    /**
     * Wraps PromotionsService with no other dependencies.
     */
    @Provides
    fun providePromotionsRepository(promotionsService: PromotionsService): PromotionsRepository =
        PromotionsRepositoryImpl(promotionsService)

    /**
     * Open so a subclass can replace the account API; the default uses the authenticated factory.
     */
    @Provides
    open fun provideAccountService(serviceFactory: OauthServiceFactory): AccountApi =
        serviceFactory.createService(AccountApi::class.java)

    /**
     * Open so a subclass can replace the promotions service; the default uses the authenticated
     * factory.
     */
    @Provides
    open fun providePromotionsService(serviceFactory: OauthServiceFactory): PromotionsService =
        serviceFactory.createService(PromotionsService::class.java)

    /**
     * Creates the service factory that the services will use for configurations.
     *
     * @see provideHeaderServiceFactory
     * @see provideAuthServiceFactory
     */
    @Provides
    protected fun provideServiceFactory(
            environmentRepository: EnvironmentRepositoryImpl,
            moshi: Moshi,
            oauthRepository: OauthRepository,
            commonHeaders: RequestHeaders
    ): OauthServiceFactory = OauthServiceFactory(environmentRepository, moshi, oauthRepository, commonHeaders, context)

    /**
     * The rating repository is purely local and depends only on the data store.
     */
    @Provides
    fun provideRatingRepository(dataStore: DataStoreAccessor): RatingRepository = RatingRepositoryImpl(dataStore)

    /**
     * Creates the service factory that the services will use for configurations.
     *
     * @see provideServiceFactory
     * @see provideHeaderServiceFactory
     */
    @Provides
    protected fun provideContextServiceFactory(
        environmentRepository: EnvironmentRepositoryImpl,
        moshi: Moshi,
        commonHeaders: RequestHeaders
    ): ConsumerServiceFactory = ConsumerServiceFactory(
        environmentRepository,
        moshi,
        commonHeaders,
        context
    )

    /**
     * The data source factory is built from the network status and the data store;
     * provideOauthRepository registers the session refresher on it, and the event bus is built
     * from it.
     */
    @Provides
    fun provideRxUtil(networkUtil: NetworkStatus,
            dataStore: DataStoreAccessor): DataSourceFactory {
        // Background work runs on the RxJava io scheduler and results are delivered on the Android
        // main thread.
        return DataSourceFactory.create(Schedulers.io(), AndroidSchedulers.mainThread(), networkUtil,dataStore)
    }

    /**
     * The billing repository combines BillingService with the data store.
     */
    @Provides
    fun provideBillingRepository(billingService: BillingService, dataStore: DataStoreAccessor):
            BillingRepository = BillingRepositoryImpl(billingService, dataStore)

    /**
     * SalesRepositoryImpl is built with no dependencies.
     */
    @Provides
    fun provideSalesRepository(): SalesRepository = SalesRepositoryImpl()

    /**
     * Open so a subclass can replace the billing service; the default uses the authenticated
     * factory.
     */
    @Provides
    open fun provideBillingService(serviceFactory: OauthServiceFactory): BillingService =
        serviceFactory.createService(BillingService::class.java)

    fun provideOauthInteractor(
            oauthRepository: OauthRepository, eventBus: EventBus, getConfigInteractor: GetConfigInteractor
    ): SessionRepository = SessionRepository(oauthRepository, eventBus, getConfigInteractor)

    /**
     * The reporting repository pairs the data store with BmwService from the analytics factory.
     */
    @Provides
    fun provideBmwRepository(
            dataStore: DataStoreAccessor,
            bmwService: BmwService
    ): BmwRepository = BmwReportRepository(dataStore, bmwService)

    @Provides
    fun provideSettingsRepository(dataStore: DataStoreAccessor): SettingsRepository {
        return TestDataRepositoryImpl(dataStore)
    }

    /**
     * BmwService is created by AnalyticsServiceFactory, which holds only the environment
     * repository and Moshi.
     */
    @Provides
    fun provideBmwService(serviceFactory: AnalyticsServiceFactory): BmwService {
        return serviceFactory.createService(BmwService::class.java)
    }

    /**
     * The EAP token service is built from the module's constructor context, not from an injected
     * Context.
     */
    @Provides
    fun provideEapService(): EapTokenService = EapTokenService(context)

    /**
     * Creates the service factory that the services will use for configuration.
     *
     * @see provideAuthServiceFactory
     * @see provideHeaderServiceFactory
     * @see provideServiceFactory
     */
    @Provides
    protected fun provideEnvironmentServiceFactory(environmentRepository: EnvironmentRepositoryImpl, moshi: Moshi): AnalyticsServiceFactory =
            AnalyticsServiceFactory(environmentRepository, moshi)

    /**
     * SIM authentication uses AppInfoApiClient, which has no OAuth repository, so
     * OauthRepositoryImpl can depend on it.
     */
    @Provides
    fun provideSimAuthService(serviceFactory: AppInfoApiClient): SimAuthService {
        return serviceFactory.createService(SimAuthService::class.java)
    }

    /**
     * The CTA repository combines CTAService with the data store.
     */
    @Provides
    fun provideCtaRepository(
        service: CTAService,
        dataStore: DataStoreAccessor
    ): CTARepository = CTARepositoryImpl(service, dataStore)

    /**
     * Creates the service factory that the services will use for configurations.
     *
     * @see provideServiceFactory
     * @see provideAuthServiceFactory
     */
    @Provides
    protected fun provideHeaderContextServiceFactory(
            environmentRepository: EnvironmentRepositoryImpl, moshi: Moshi,
            commonHeaders: RequestHeaders
    ): AppInfoApiClient = AppInfoApiClient(environmentRepository, moshi, commonHeaders, context)

    /**
     * CTAService comes from the authenticated factory.
     */
    @Provides
    fun provideCtaService(serviceFactory: OauthServiceFactory): CTAService = serviceFactory.createService(CTAService::class.java)

    /**
     * Besides the injected service, data store and Moshi, the support repository gets the module's
     * constructor context.
     */
    @Provides
    fun provideSupportRepository(
            supportService: SupportService,
            dataStore: DataStoreAccessor,
            moshi: Moshi,
    ): SupportRepository = SupportRepositoryImpl(supportService, dataStore, context, moshi)

    /**
     * Wraps CallBackService with no other dependencies.
     */
    @Provides
    fun provideCallBackRepository(service: CallBackService): CallBackRepository =
        CallBackRepositoryImpl(service)

    /**
     * Open so a subclass can replace the support service; the default uses the authenticated
     * factory.
     */
    @Provides
    open fun provideSupportService(serviceFactory: OauthServiceFactory): SupportService =
        serviceFactory.createService(SupportService::class.java)

    /**
     * CallBackService comes from the authenticated factory.
     */
    @Provides
    fun provideCallBackService(serviceFactory: OauthServiceFactory): CallBackService =
        serviceFactory.createService(CallBackService::class.java)

    /**
     * Telephony features are read through the TelephonyManager from the binding below.
     */
    @Provides
    fun provideTelephonyFeaturesInteractor(telephonyManager: TelephonyManager): TelephonyFeaturesInteractor =
        TelephonyFeaturesImpl(telephonyManager)

    /**
     * The cart repository combines CartApi with the data store.
     */
    @Provides
    fun provideCartRepository(service: CartApi,dataStore: DataStoreAccessor): CartRepository = CartRepositoryImpl(service,dataStore)

    /**
     * Uses the Context from the graph, not the constructor field; if getSystemService returns
     * null, the non-null cast throws instead of returning.
     */
    @Provides
    fun provideTelephonyManager(context: Context): TelephonyManager =
            context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager

    /**
     * Open so a subclass can replace the cart service; the default uses the authenticated factory.
     */
    @Provides
    open fun provideCartService(
            serviceFactory: OauthServiceFactory,
            aemContentUtils: AemIconLoader,
            moshi: Moshi
    ) = serviceFactory.createService(CartApi::class.java)

    /**
     * Tokenization uses TokenizerApiClient, which holds only the environment repository and Moshi.
     */
    @Provides
    fun provideTokenizerService(serviceFactory: TokenizerApiClient): TokenizerService {
        return serviceFactory.createService(TokenizerService::class.java)
    }

    /**
     * ChatService comes from the authenticated factory, so building the chat engagement
     * repository, and with it TouchCommerceApiClient, needs the OAuth repository.
     */
    @Provides
    fun provideChatEngagementService(serviceFactory: OauthServiceFactory): ChatService =
            serviceFactory.createService(ChatService::class.java)

    /**
     * The return type is inferred as TokenizerApiClient, and that type is the key
     * provideTokenizerService injects by.
     */
    @Provides
    protected fun provideTokenizerServiceFactory(
            environmentRepository: EnvironmentRepositoryImpl,
            moshi: Moshi
    ) = TokenizerApiClient(environmentRepository, moshi)

    /**
     * The chat engagement repository combines ChatService, the data store and the token cipher;
     * TouchCommerceApiClient depends on it.
     */
    @Provides
    fun provideChatEngagementRepository(touchCommerceService: ChatService, dataStore: DataStoreAccessor,
                                        tokenCipher: TokenCipher): ChatEngagementRepository =
            ChatEngagementRepositoryImpl(touchCommerceService, dataStore, tokenCipher)

    /**
     * Wraps TouchCommerceService, which comes from the chat factory below.
     */
    @Provides
    fun provideTouchCommerceRepository(touchCommerceService: TouchCommerceService): TouchCommerceRepository =
            TouchCommerceRepositoryImpl(touchCommerceService)

    /**
     * Common headers are built from SharedPreferences and passed to the header-aware factories and
     * to the file downloader.
     */
    @Provides
    fun provideCommonHeaders(preferences: SharedPreferences): RequestHeaders =
        RequestHeaders(preferences)

    /**
     * TouchCommerceService is built by TouchCommerceApiClient.
     */
    @Provides
    fun provideTouchCommerceService(serviceFactory: TouchCommerceApiClient): TouchCommerceService =
            serviceFactory.createService(TouchCommerceService::class.java)


    /**
     * The data store is built from the constructor context and Moshi; most repositories and the
     * environment repository depend on it.
     */
    @Provides
    fun provideDataStore(
        moshi: Moshi
    ): DataStoreAccessor =
        DataStoreAccessor(context, moshi)

    /**
     * The chat client is the only factory here given a ChatEngagementRepository; it also takes the
     * OAuth repository but no common headers.
     */
    @Provides
    protected fun provideChatServiceFactory(
            environmentRepository: EnvironmentRepositoryImpl,
            moshi: Moshi,
            oauthRepository: OauthRepository,
            chatEngagementRepository: ChatEngagementRepository
    ): TouchCommerceApiClient = TouchCommerceApiClient(environmentRepository, moshi, oauthRepository,
        chatEngagementRepository)

    /**
     * Wraps Datapass2IEService with no other dependencies.
     */
    @Provides
    fun provideDatapass2IERepository(touchCommerceService: Datapass2IEService): Datapass2IERepository =
            Datapass2IERepositoryImpl(touchCommerceService)

    /**
     * Wraps UsageService with no other dependencies.
     */
    @Provides
    fun provideUsageRepository(service: UsageService): UsageRepository =
        UsageRepositoryImpl(service)

    /**
     * Datapass2IEService comes from DatapassApiClient, which holds the OAuth repository and common
     * headers but no context.
     */
    @Provides
    fun provideDatapass2IEService(serviceFactory: DatapassApiClient): Datapass2IEService =
            serviceFactory.createService(Datapass2IEService::class.java)

    /**
     * UsageService comes from the authenticated factory.
     */
    @Provides
    fun provideUsageService(serviceFactory: OauthServiceFactory): UsageService =
        serviceFactory.createService(UsageService::class.java)

    /**
     * Every service factory in this module takes this concrete type rather than an interface. Note
     * that the constructor takes the data store first and the environments second, unlike this
     * method's parameter order.
     */
    @Provides
    fun provideEnvironmentRepository(environments: List<Environment>,
                                     dataStore: DataStoreAccessor)
            : EnvironmentRepositoryImpl = EnvironmentRepositoryImpl(dataStore, environments, context)

    /**
     * Wraps UserHelpService, which is created near the top of the module by the authenticated
     * factory.
     */
    @Provides
    fun provideUserHelpRepository(service: UserHelpService): UserHelpRepository =
        UserHelpRepositoryImpl(service)
}
