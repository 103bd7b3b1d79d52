/*
 * Turns an incoming deep-link Intent into the launch of a matching in-app screen. routeIntent
 * reads the Intent's data Uri. An "external" notification action type sends the Uri straight to
 * the system viewer. Otherwise buildIntent records launch analytics, asks resolveTarget for a
 * DestinationInfo and passes it to DeeplinkIntentBuilder, which falls back to
 * AccountDashboardActivity when nothing matched. resolveTarget turns the Uri segments into a
 * lowercase route, checks it against the per-section route lists, collects the query parameters
 * that route needs, and then picks the activity, the login, 2FA and role needs, and the extras.
 * Web-view routes go through buildWebViewTarget, which opens an embedded page only for hosts in
 * the trusted host list.
 */
package com.evdaro.app.ui.deeplinking

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import com.evdaro.app.analytics.AnalyticsTracker
import com.evdaro.app.analytics.CoreDataProvider
import com.evdaro.app.ui.account.AccountDashboardActivity
import com.evdaro.app.ui.account.plans.ViewCurrentPlanActivity
import com.evdaro.app.ui.account.profile.AccountPreferenceActivity
import com.evdaro.app.ui.billing.BillingActivity
import com.evdaro.app.ui.billing.ExpressBillingActivity
import com.evdaro.app.ui.billing.autopay.AutopayManageActivity
import com.evdaro.app.ui.billing.ebill.EbillActivity
import com.evdaro.app.ui.billing.editpayments.SchedulePaymentActivity
import com.evdaro.app.ui.billing.paymentmethods.AddPaymentMethodActivity
import com.evdaro.app.ui.billing.paymentmethods.PaymentHistoryActivity
import com.evdaro.app.ui.common.webview.AuthenticatedWebViewActivity
import com.evdaro.app.ui.common.webview.WebViewActivity
import com.evdaro.app.ui.login.LoginActivity
import com.evdaro.app.ui.sales.evaluation.OrderTmoSimActivity
import com.evdaro.app.ui.sales.evaluation.ShoppingIntentActivity
import com.evdaro.app.ui.sales.iconic.ManageReservationsActivity
import com.evdaro.app.ui.sales.iconic.PriorityStatusSplashActivity
import com.evdaro.app.ui.sales.shop.ShopActivity
import com.evdaro.app.ui.settings.SettingsActivity
import com.evdaro.app.ui.store.ImoFindAStoreActivity
import com.evdaro.app.ui.support.SupportActivity
import com.evdaro.app.ui.support.reportissue.ReportIssueActivity
import com.evdaro.app.ui.usage.UsageActivity
import com.evdaro.app.util.AppLogger
import com.evdaro.core.aem.entities.AEMConfig
import com.evdaro.core.authentication.entities.User

/**
 * Holds no mutable state. Each call works only from the Uri, the AEMConfig passed in and the two
 * injected collaborators: the intent builder that wraps a DestinationInfo into an Intent, and the
 * tracker that receives the launch event.
 */
class DeepLinkRouter(
        private val intentHelper: DeeplinkIntentBuilder,
        private val analytics: AnalyticsTracker) {

    /**
     * These lists are the allow lists for three-segment links. When a route is built from the
     * first three segments, it is kept only if it appears in its section's list; otherwise it
     * falls back to the two-segment section route such as "app/billing".
     */
    companion object {

        private val supportRoutes = listOf(
                "app/support/pinpointexperience",
                "app/support/findstore",
                "findstore",
                "app/support/webview",
                "app/support/login",
                "app/support/preferences"
        )

        private val billingRoutes = listOf(
                "app/billing/addpayment",
                "app/billing/paybill",
                "app/billing/pa",
                "app/billing/autopay",
                "app/billing/payments",
                "app/billing/ebill",
                "app/billing/webview",
                "app/billing/login",
                "app/billing/preferences"
        )

        private val usageRoutes = listOf(
                "app/usage/previoususage",
                "app/usage/webview",
                "app/usage/login",
                "app/usage/preferences"
        )

        private val accountRoutes = listOf(
                "app/account/plans",
                "app/account/profile",
                "app/account/webview",
                "app/account/devicewall",
                "app/account/pdp",
                "app/account/shopintent",
                "app/account/login",
                "app/account/preferences",
                "app/account/pssplash",
                "app/account/psreservations",
                "app/account/shopaccessory"
        )

        private val trustedHosts = listOf(
                "carrier-us.example",
                "zone.carrier.example",
                "s.carrier.example",
                "carrier.r.delivery.example",
                "app.carrier.example",
                "carrier.example",
                "carrierdigital.example",
                "partner.example",
                "my.partner.example"
        )

        private val shopRoutes = listOf(
                "app/shop/devicewall",
                "app/shop/pdp",
                "app/shop/shopintent",
                "app/shop/webview",
                "app/shop/login",
                "app/shop/preferences",
                "app/shop/pssplash",
                "app/shop/psreservations"
        )


    }

    /**
     * Log tag passed to AppLogger for the null-Uri error and for failed external launches.
     */
    private val tag = "UriIntentMapper"

    /**
     * Builds the destination for an "…/webview" route. When the "url" parameter's host is trusted,
     * the target becomes an embedded web view: the authenticated one if auth asked for login or
     * 2FA, the plain one otherwise. The decorated URL, title and parent class name go into the
     * extras. When the host is untrusted, the target is the section activity passed in. The auth
     * flags and roles from the parameters still apply in both cases.
     */
    private fun buildWebViewTarget(
            activityClass: Class<out Any>,
            invalidRoleActivityClass: Class<out Any>,
            params: Map<String, String>
    ): DestinationInfo {
        val (requiresLogin, requires2FA, requiredRoles) = parseAuthParams(params)
        // A missing "url" becomes an empty string, which has no host. extractHost then yields "",
        // so the untrusted branch is taken.
        val rawUrl = params["url"] ?: ""

        var destinationClass: Class<out Any>
        // Created before the host check, so an untrusted link still carries this Bundle, left with
        // no entries.
        var extraBundle: Bundle? = Bundle()
        if (isTrustedHost(extractHost(rawUrl))) {
            // resolveUrl repeats the host check and passes trusted URLs through
            // CoreDataProvider.decorateUrl, so the stored URL is the decorated one.
            val url = resolveUrl(rawUrl)
            if (requiresLogin) {
                destinationClass = AuthenticatedWebViewActivity::class.java
                // URLs that begin with "http" in any case are stored under destinationUrl.
                // Anything else, such as a custom scheme on a trusted host, is stored as
                // destinationPathUrl.
                if (url.startsWith("http", true)) {
                    extraBundle?.putString("destinationUrl", url)
                } else {
                    extraBundle?.putString("destinationPathUrl", url)
                }
                extraBundle?.putString("toolbarTitle", params["title"] ?: "")
                // Only the authenticated web view gets the 2FA flag. For auth=tfa it is true; for
                // auth=login it is false.
                extraBundle?.putBoolean("REQUIRED_AUTHORIZED_USER", requires2FA)
            } else {
                destinationClass = WebViewActivity::class.java
                if (rawUrl.startsWith("http", true)) {
                    extraBundle?.putString("destinationUrl", url)
                } else {
                    extraBundle?.putString("destinationPathUrl", url)
                }
                extraBundle?.putString("toolbarTitle", params["title"] ?: "")
            }
            // Records which section activity the web view was opened for, by fully qualified class
            // name.
            extraBundle?.putString("flow_parent", activityClass.name)
        } else {
            // Untrusted or empty URL: the link simply opens the section screen instead of loading
            // the page.
            destinationClass = activityClass
        }
        // The analytics subsection and page name are always null for web-view targets.
        return DestinationInfo(
                destinationClass,
                requiresLogin,
                requires2FA,
                requiredRoles,
                invalidRoleActivityClass,
                null, null, extraBundle)
    }

    /**
     * Reads the "auth" and "role" parameters without regard to case. auth=tfa gives (login true,
     * 2FA true); auth=login gives (true, false); anything else gives (false, false). role=ao maps
     * to ACCOUNT_OWNER and role=du to DEVICE_USER, each as a one-item list. Any other role, or
     * none, gives null, meaning no role limit.
     */
    private fun parseAuthParams(params: Map<String, String>): Triple<Boolean, Boolean, List<String>?> {
        val authValue = params["auth"]
        val is2FA = authValue?.equals("tfa", true) == true
        val requiresLogin = authValue?.equals("login", true) == true || is2FA
        val requiredRoles = when {
            params["role"]?.equals("ao", true) == true -> listOf(User.Role.ACCOUNT_OWNER.name)
            params["role"]?.equals("du", true) == true -> listOf(User.Role.DEVICE_USER.name)
            else -> null
        }
        return Triple(requiresLogin, is2FA, requiredRoles)
    }

    /**
     * A null URL is treated as empty. Only trusted hosts are decorated; other URLs come back
     * unchanged.
     */
    private fun resolveUrl(url: String?): String = (url ?: "").let {
        if (isTrustedHost(extractHost(it))) CoreDataProvider.decorateUrl(it) else it
    }

    private fun extractHost(url: String): String = Uri.parse(url).host
            ?.let { if (it.startsWith("www.")) it.substring(4) else it } ?: ""

    private fun isTrustedHost(host: String) = trustedHosts.contains(host)

    /**
     * Finds the first query parameter name that equals the key ignoring case, then reads the value
     * under that exact name. A link with ECID set is therefore found by "ecid". If no name
     * matches, the result is null.
     */
    private fun Uri.getQueryParamIgnoreCase(key: String) = queryParameterNames.find {
        key.equals(it, true)
    }?.let { getQueryParameter(it) }

    /**
     * Hands the Uri to whatever app handles ACTION_VIEW. Any launch failure, such as no handler
     * being installed, is logged at debug level and swallowed, so routing never throws from here.
     */
    private fun openExternalUrl(uri: Uri, context: Context) {
        runCatching {
            Intent(Intent.ACTION_VIEW, uri).let { context.startActivity(it) }
        }.onFailure {
            AppLogger.logDebug(tag, "Cannot launch external site. URL=$uri; error=$it")
        }
    }

    /**
     * Sends the launch analytics event first, then resolves the route. A null resolution still
     * yields an Intent, aimed at the account dashboard with no login, 2FA or role needs.
     */
    private fun buildIntent(uri: Uri, context: Context, aemConfig: AEMConfig): Intent? {
        val ecid = uri.getQueryParamIgnoreCase("ecid")
        val intcid = uri.getQueryParamIgnoreCase("intcid")
        // The event is sent only when at least one campaign id, ecid or intcid, is present. Each
        // id is added only when it is non-empty.
        if (!ecid.isNullOrEmpty() || !intcid.isNullOrBlank()) {
            AnalyticsTracker.AnalyticsParams()
                    .apply {
                        this.put("app.siteSection", "MyCarrierApp")
                        this.put("app.siteSubSection", "Launch")
                        if (!ecid.isNullOrEmpty()) {
                            this.put("app.ecid", ecid)
                        }
                        if (!intcid.isNullOrEmpty()) {
                            this.put("app.INTCID", intcid)
                        }
                    }.also {
                        // Built and sent under the fixed event name "Launch", with the site
                        // section and subsection set just above.
                        analytics.trackEvent("Launch", it.build())
                    }
        }

        val info = resolveTarget(uri, aemConfig)

        // Every field of DestinationInfo is forwarded in order. When info is null, the class
        // defaults to AccountDashboardActivity and both flags default to false.
        return intentHelper.createDeeplinkIntent(
                context,
                info?.destinationClass ?: AccountDashboardActivity::class.java,
                info?.requiresLogin ?: false,
                info?.requires2FA ?: false,
                info?.requiredRoles,
                info?.invalidRoleActivityClass,
                info?.analyticsSubsection,
                info?.analyticsPageName,
                info?.extraBundle)
    }

    /**
     * Maps a deep-link Uri to a destination, or returns null when no route matches. It first
     * builds a segment list from the Uri. For "app" links it narrows the segments to a known
     * lowercase route, checks required query parameters and feature flags, and otherwise degrades
     * to the section or shop landing route. Finally one large when picks the activity and its
     * requirements. Web-view routes and "app/billing/pa" return early with their own
     * DestinationInfo.
     */
    fun resolveTarget(uri: Uri, aemConfig: AEMConfig): DestinationInfo? {
        var flow: String?
        var devicetype: String?
        var filter: String?
        var itemid: String?
        var subscriber: String?
        var url: String?
        var title: String?
        var auth: String?
        var role: String?

        val segments: MutableList<String> = mutableListOf()

        // Two Uri shapes are accepted. With the mycarrier scheme, the host is the first segment,
        // so host app with path account/plans gives [app, account, plans]. On any host ending in
        // carrier.example, ignoring case, only the path segments count. Every other Uri leaves the
        // list empty, so the route is "" and the result is null.
        when {
            uri.scheme == "mycarrier" -> {
                uri.host?.let { segments.add(it) }
                uri.pathSegments?.let { segments.addAll(uri.pathSegments) }
            }
            uri.host?.endsWith("carrier.example", true) == true -> {
                uri.pathSegments?.let { segments.addAll(uri.pathSegments) }
            }
        }
        val segmentSize = segments.size

        var route = if (segments.isNotEmpty()) segments[0] else ""
        val params = mutableMapOf<String, String>()

        if (route == "app") {
            when (segmentSize) {
                // A bare "app" link survives only with a "url" query parameter, read here with
                // case-sensitive lookup and stored for the "app" branch below. Without one the
                // route becomes "", which resolves to null.
                1 -> {
                    route = uri.getQueryParameter("url")?.let {
                        params["url"] = it
                        route.lowercase()
                    } ?: ""
                }
                // Two segments such as app and Billing become the route "app/billing".
                2 -> {
                    route = segments[0] + "/" + segments[1]
                    route = route.lowercase()
                }
                else -> {
                    // Narrow the link to a known sub-route of its section and collect its query parameters
                    route = (segments[0] + "/" + segments[1] + "/" + segments[2]).lowercase()
                    // urlPath keeps the original case of the segments, while route is lowercased.
                    // For example, app/shop/unknown is not in shopRoutes and becomes "app/shop". A
                    // section segment in mixed case matches no branch, and the route becomes "".
                    val urlPath = segments[0] + "/" + segments[1]
                    route = when (urlPath) {
                        "account", "app/account" -> if (route in accountRoutes) route else urlPath
                        "app/support" -> if (route in supportRoutes) route else urlPath
                        "billing", "app/billing" -> if (route in billingRoutes) route else urlPath
                        "app/usage" -> if (route in usageRoutes) route else urlPath
                        "app/shop" -> if (route in shopRoutes) route else urlPath
                        else -> ""
                    }

                    flow = uri.getQueryParamIgnoreCase("flow")
                    // String?.equals is null-safe here: an absent flow stays null, and "upg" in
                    // any case is widened to "UPGRADE".
                    if (flow.equals("UPG", true)) {
                        flow = "UPGRADE"
                    }
                    devicetype = uri.getQueryParamIgnoreCase("devicetype")
                    filter = uri.getQueryParamIgnoreCase("filter")
                    itemid = uri.getQueryParamIgnoreCase("itemid")
                    subscriber = uri.getQueryParamIgnoreCase("subscriber")
                    url = uri.getQueryParamIgnoreCase("url")
                    title = uri.getQueryParamIgnoreCase("title")
                    auth = uri.getQueryParamIgnoreCase("auth")
                    role = uri.getQueryParamIgnoreCase("role")

                    // Checks each narrowed route's required parameters and copies them into params
                    // for the extras built later. When something is missing, the route drops to a
                    // landing route; shop-style routes drop to "app/shop" even when the link came
                    // under account.
                    when (route) {
                        "app/shop/shopintent", "app/account/shopintent" -> {
                            if (devicetype.isNullOrBlank() || filter.isNullOrBlank()) {
                                route = "app/shop"
                            } else {
                                params.put("devicetype", devicetype)
                                params.put("filter", filter)
                            }
                        }
                        "app/account/pdp", "app/shop/pdp" -> {
                            // A product page needs all four of flow, devicetype, filter and
                            // itemid. Blank values count as missing.
                            if (flow.isNullOrBlank() || devicetype.isNullOrBlank() || filter.isNullOrBlank() || itemid.isNullOrBlank()) {
                                route = "app/shop"
                            } else {
                                params.put("flow", flow)
                                params.put("devicetype", devicetype)
                                params.put("filter", filter)
                                params.put("itemid", itemid)

                                // subscriber is optional and is copied whenever it is present,
                                // even if blank.
                                if (null != subscriber) params.put("subscriber", subscriber)
                            }
                        }
                        "app/account/psreservations" -> {
                            // Reservation and priority-status screens depend on AEMConfig flags.
                            // When the flag is off, the link lands on the section root instead.
                            if (!aemConfig.isIconicActive) route = "app/account"
                        }
                        "app/account/pssplash" -> {
                            if(!aemConfig.isPriorityStatusLive) route = "app/account"
                        }
                        "app/shop/pssplash" -> {
                            if(!aemConfig.isPriorityStatusLive) route = "app/shop"
                        }
                        "app/shop/devicewall", "app/account/devicewall" -> {
                            if (flow.isNullOrBlank() || devicetype.isNullOrBlank() || filter.isNullOrBlank()) {
                                route = "app/shop"
                            } else {
                                params.put("flow", flow)
                                params.put("devicetype", devicetype)
                                params.put("filter", filter)

                                if (null != subscriber) params.put("subscriber", subscriber)
                            }
                        }
                        "app/shop/psreservations" -> {
                            if (!aemConfig.isIconicActive) route = "app/shop"
                        }
                        else -> {
                            when {
                                // Any "…/webview" route needs a non-blank url, or it falls back to
                                // its section path. title, role and auth are copied only when
                                // present, for buildWebViewTarget to read.
                                route.endsWith("/webview") -> {
                                    if (url.isNullOrBlank()) {
                                        route = urlPath
                                    } else {
                                        params["url"] = url

                                        if (null != title) params["title"] = title
                                        if (null != role) params["role"] = role
                                        if (null != auth) params["auth"] = auth
                                    }
                                }
                            }
                        }
                    }
                }
            }
        } else if (segments.isNotEmpty()) {
            // Links whose first segment is not "app" use that first segment alone. For example, a
            // mycarrier link with host billing and any path becomes "billing".
            route = segments[0]
        }
        // Defaults for routes that set only the activity: no login, no 2FA, no role limit, no
        // alternate activity and no extras.
        var intent: Class<out Any>?
        var requiresLogin = false
        var requires2FA = false
        var requiredRoles: List<String>? = null
        var altDestinationActivity: Class<out Any>? = null
        var analyticsSubsection: String? = null
        var analyticsPageName: String? = null
        var extraBundleData: Bundle? = null
        // Lowercased again because the single-segment route from the branch above keeps the Uri's
        // case.
        when (route.lowercase()) {
            "roi", "app/support/pinpointexperience" -> intent = ReportIssueActivity::class.java
            "findstore" , "app/support/findstore" -> intent = ImoFindAStoreActivity::class.java
            "appupgrade", "upg_android","app/shop" -> intent = ShopActivity::class.java
            "app/support/login", "app/account/login", "app/usage/login", "login", "app/login","app/shop/login", "app/billing/login" -> intent = LoginActivity::class.java
            "support", "app/support" -> intent = SupportActivity::class.java
            "app/shop/preferences", "app/support/preferences", "app/account/preferences", "app/preferences", "app/usage/preferences", "app/billing/preferences", "preferences" -> intent = SettingsActivity::class.java
            "app/shop/pdp", "app/account/pdp" -> {
                requiresLogin = true
                requires2FA = true
                intent = ShoppingIntentActivity::class.java
                altDestinationActivity = ShopActivity::class.java
                extraBundleData = Bundle()
                extraBundleData.putString("flow_action", "deeplink_pdp")
                extraBundleData.putString("extra_flow_type", params["flow"])
                extraBundleData.putString("extra_device_type", params["devicetype"])
                extraBundleData.putString("extra_device_filter", params["filter"])
                extraBundleData.putString("extra_device_itemid", params["itemid"])
                // The subscription id extra is added only when the link carried a subscriber.
                params["subscriber"]?.run {
                    extraBundleData?.putString("extra_subscription_id", this)
                }
            }
            "app/shop/shopintent", "app/account/shopintent" -> {
                requiresLogin = true
                requires2FA = true
                intent = ShoppingIntentActivity::class.java
                altDestinationActivity = ShopActivity::class.java
                extraBundleData = Bundle()
                extraBundleData.putString("flow_action", "deeplink_shop_intent")
                extraBundleData.putString("extra_device_type", params["devicetype"])
                extraBundleData.putString("extra_device_filter", params["filter"])
            }
            "app/shop/devicewall", "app/account/devicewall" -> {
                requiresLogin = true
                requires2FA = true
                intent = ShoppingIntentActivity::class.java
                altDestinationActivity = ShopActivity::class.java
                extraBundleData = Bundle()
                extraBundleData.putString("flow_action", "deeplink_device_wall")
                extraBundleData.putString("extra_flow_type", params["flow"])
                extraBundleData.putString("extra_device_type", params["devicetype"])
                extraBundleData.putString("extra_device_filter", params["filter"])
                params["subscriber"]?.run {
                    extraBundleData?.putString("extra_subscription_id", this)
                }
            }
            "account", "app/account" -> intent = AccountDashboardActivity::class.java
            "app/shop/webview" -> {
                intent = ShopActivity::class.java
                altDestinationActivity = ShopActivity::class.java
                return buildWebViewTarget(intent, altDestinationActivity, params)
            }
            "app/account/webview" -> {
                intent = AccountDashboardActivity::class.java
                altDestinationActivity = AccountDashboardActivity::class.java
                return buildWebViewTarget(intent, altDestinationActivity, params)
            }
            "app/usage/webview" -> {
                intent = UsageActivity::class.java
                altDestinationActivity = UsageActivity::class.java
                return buildWebViewTarget(intent, altDestinationActivity, params)
            }
            "usage", "app/usage" -> intent = UsageActivity::class.java
            "previoususage", "app/usage/previoususage" -> intent = UsageActivity::class.java
            "app/account/profile", "profile" -> {
                requiresLogin = true
                requires2FA = true
                intent = AccountPreferenceActivity::class.java
                altDestinationActivity = AccountDashboardActivity::class.java
                // Profile is the only route here that sets analytics subsection and page name.
                analyticsSubsection = "Profile"
                analyticsPageName = "Account Profile"
            }
            "app/support/webview" -> {
                intent = SupportActivity::class.java
                altDestinationActivity = SupportActivity::class.java
                return buildWebViewTarget(intent, altDestinationActivity, params)
            }
            "app/account/plans", "plans" -> {
                intent = ViewCurrentPlanActivity::class.java
                altDestinationActivity = AccountDashboardActivity::class.java
                // Plans and the billing routes below limit access to account owners and authorized
                // account users, each with a fallback activity.
                requiredRoles = listOf(User.Role.ACCOUNT_OWNER.name, User.Role.ACCOUNT_AUTHORIZED.name)
            }
            "autopay", "app/billing/autopay" -> {
                intent = AutopayManageActivity::class.java
                requiredRoles = listOf(User.Role.ACCOUNT_OWNER.name, User.Role.ACCOUNT_AUTHORIZED.name)
                altDestinationActivity = ExpressBillingActivity::class.java
            }
            "paybill", "app/billing/paybill" -> {
                intent = SchedulePaymentActivity::class.java
                requiredRoles = listOf(User.Role.ACCOUNT_OWNER.name, User.Role.ACCOUNT_AUTHORIZED.name)
                altDestinationActivity = ExpressBillingActivity::class.java
            }
            "app/billing/pa" -> {
                // Returns at once with extra_force_pa set, no login or 2FA flags, the owner and
                // authorized roles, and ExpressBillingActivity as the alternate.
                val tfaPaEditFlow = SchedulePaymentActivity::class.java
                val extras = Bundle().also {
                    it.putBoolean("extra_force_pa", true)
                }
                return DestinationInfo(
                    tfaPaEditFlow, false,
                    false,
                    listOf(User.Role.ACCOUNT_OWNER.name, User.Role.ACCOUNT_AUTHORIZED.name),
                    ExpressBillingActivity::class.java, null, null,
                    extras)
            }
            "app/billing/payments", "payments" -> {
                intent = PaymentHistoryActivity::class.java
                requiredRoles = listOf(User.Role.ACCOUNT_OWNER.name, User.Role.ACCOUNT_AUTHORIZED.name)
                altDestinationActivity = AccountDashboardActivity::class.java
            }
            "app/billing/webview" -> {
                intent = BillingActivity::class.java
                altDestinationActivity = ExpressBillingActivity::class.java
                return buildWebViewTarget(intent, altDestinationActivity, params)
            }
            "app/billing/addpayment", "addpayment" -> {
                intent = AddPaymentMethodActivity::class.java
                requiredRoles = listOf(User.Role.ACCOUNT_OWNER.name, User.Role.ACCOUNT_AUTHORIZED.name)
                altDestinationActivity = ExpressBillingActivity::class.java
            }
            "app/billing/ebill", "ebill" -> {
                intent = EbillActivity::class.java
                requiredRoles = listOf(User.Role.ACCOUNT_OWNER.name, User.Role.ACCOUNT_AUTHORIZED.name)
                altDestinationActivity = ExpressBillingActivity::class.java
            }
            "billing", "app/billing" -> {
                intent = BillingActivity::class.java
                requiredRoles = listOf(User.Role.ACCOUNT_OWNER.name, User.Role.ACCOUNT_AUTHORIZED.name)
                altDestinationActivity = ExpressBillingActivity::class.java
            }
            "app/account/shopaccessory" -> {
                intent = OrderTmoSimActivity::class.java
                requiresLogin = true
                requires2FA = true
                altDestinationActivity = AccountDashboardActivity::class.java

                extraBundleData = Bundle().also {
                    // "quantity" is read ignoring case and parsed as an Int. A value of 2 becomes
                    // extra_quantity=2; a non-numeric or absent value leaves the Bundle empty.
                    uri.getQueryParamIgnoreCase("quantity")?.toIntOrNull()?.let { qty -> it.putInt("extra_quantity", qty) }
                }
            }
            "app/account/pssplash", "app/shop/pssplash" -> {
                intent = PriorityStatusSplashActivity::class.java
                requiresLogin = true
                requires2FA = true
                // The alternate follows the section the link came from: shop links go to
                // ShopActivity, account links to the dashboard.
                altDestinationActivity = if(route == "app/shop/pssplash") {
                    ShopActivity::class.java
                } else {
                    AccountDashboardActivity::class.java
                }
            }
            "app/account/psreservations", "app/shop/psreservations" -> {
                intent = ManageReservationsActivity::class.java
                requiresLogin = true
                requires2FA = true
                altDestinationActivity = if(route == "app/shop/psreservations") {
                    ShopActivity::class.java
                } else {
                    AccountDashboardActivity::class.java
                }
            }
            "app" -> {
                // Reached only from the bare "app" link, which stored "url". A trusted URL is
                // decorated and passed to the dashboard under deeplink.external.url. An untrusted
                // one opens the dashboard with no extras.
                if (isTrustedHost(extractHost(params["url"] ?: ""))) {
                    intent = AccountDashboardActivity::class.java
                    extraBundleData = Bundle().also {
                        it.putString("deeplink.external.url", resolveUrl(params["url"]))
                    }
                } else {
                    intent = AccountDashboardActivity::class.java
                }
            }
            else -> intent = null
        }

        return if (null != intent) {
            DestinationInfo(
                    intent,
                    requiresLogin,
                    requires2FA,
                    requiredRoles,
                    altDestinationActivity,
                    analyticsSubsection,
                    analyticsPageName,
                    extraBundleData)
        } else null
    }

    /**
     * Public entry point. It does nothing but log when the Intent has no data Uri.
     */
    fun routeIntent(context: Context, intent: Intent, aemConfig: AEMConfig) {
        val uri = intent.data
        if (uri == null) {
            AppLogger.logError(tag, "URI is null...cannot route to another activity.")
            return
        }

        val actionType = intent.getStringExtra("com.evdaro.extra.notification.actiontype") ?: ""
        // "external" notification actions bypass analytics and route resolution entirely and open
        // the Uri outside the app.
        if (actionType.isNotEmpty() && "external" == actionType) {
            openExternalUrl(uri, context)
        } else {
            // Nothing is started when the builder returns null.
            buildIntent(uri, context, aemConfig)?.also {
                context.startActivity(it)
            }
        }
    }
}
