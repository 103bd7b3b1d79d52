package com.evdaro.app.util

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import com.evdaro.app.analytics.AnalyticsTracker
import com.evdaro.app.analytics.CoreDataProvider
import com.evdaro.app.mvp.AccountView
import com.evdaro.app.mvp.BaseActivity
import com.evdaro.app.actions.RunnableAction
import com.evdaro.app.ui.base.list.ClickAction
import com.evdaro.app.ui.common.webview.AuthenticatedWebViewActivity
import com.evdaro.app.ui.common.webview.WebViewActivity
import com.evdaro.care.R
import com.evdaro.core.aem.entities.ActionItem

object NavigationUtils {
    @JvmStatic
    fun buildItem(
        actionType: ActionItem.ActionItemType,
        url: String?,
        authenticated: Boolean,
        title: String?,
        alternativeTitle: String?,
        view: AccountView?
    ): ClickAction {
        return buildItemWithFlag(
            actionType,
            url,
            authenticated,
            false,
            title,
            alternativeTitle,
            view
        )
    }

    @JvmStatic
    fun buildItemWithFlag(
        actionType: ActionItem.ActionItemType,
        url: String?,
        authenticated: Boolean,
        requireAuthorizedUser: Boolean,
        title: String?,
        alternativeTitle: String?,
        view: AccountView?
    ): ClickAction {
        return buildItemFull(
            actionType,
            url,
            authenticated,
            requireAuthorizedUser,
            title,
            alternativeTitle,
            null,
            null,
            view
        )
    }

    @JvmStatic
    fun buildItemFull(
        actionType: ActionItem.ActionItemType,
        url: String?,
        authenticated: Boolean,
        requireAuthorizedUser: Boolean,
        title: String?,
        alternativeTitle: String?,
        id: ActionItem.ActionItemId?,
        navTracker: AnalyticsTracker?,
        view: AccountView?
    ): ClickAction {
        val clickAction: ClickAction = when (actionType) {
            ActionItem.ActionItemType.webview ->
                RunnableAction {
                    val isHttpWithFullUrl = url?.startsWith("http") ?: false
                    val encodedUrl = CoreDataProvider.analyticsManager.encodeUrl(url ?: "")
                    val b = Bundle()
                    if (authenticated) {
                        if (!isHttpWithFullUrl) {
                            b.putString("destinationPathUrl", encodedUrl)
                        } else {
                            b.putString("destinationUrl", encodedUrl)
                        }
                        b.putString("toolbarTitle", alternativeTitle)
                        if (requireAuthorizedUser) {
                            b.putBoolean("REQUIRED_AUTHORIZED_USER", true)
                        }
                        view?.openActivity(AuthenticatedWebViewActivity::class.java, b)
                    } else {
                        if (!isHttpWithFullUrl) {
                            b.putString("destinationPathUrl", encodedUrl)
                        } else {
                            b.putString("destinationUrl", encodedUrl)
                        }
                        b.putString("toolbarTitle", alternativeTitle)
                        view?.openActivity(
                            WebViewActivity::class.java, b
                        )
                    }
                }
            ActionItem.ActionItemType.webview20 ->
                RunnableAction {
                    val isHttpWithFullUrl = url?.startsWith("http") ?: false
                    val encodedUrl = CoreDataProvider.analyticsManager.encodeUrl(url ?: "")
                    val b = Bundle()
                    if (authenticated) {
                        if (!isHttpWithFullUrl) {
                            b.putString("destinationPathUrl", encodedUrl)
                        } else {
                            b.putString("destinationUrl", encodedUrl)
                        }
                        b.putString("toolbarTitle", alternativeTitle)
                        if (requireAuthorizedUser) {
                            b.putBoolean("REQUIRED_AUTHORIZED_USER", true)
                        }
                        view?.openActivity(AuthenticatedWebViewActivity::class.java, b)
                    } else {
                        if (!isHttpWithFullUrl) {
                            b.putString("destinationPathUrl", encodedUrl)
                        } else {
                            b.putString("destinationUrl", encodedUrl)
                        }
                        b.putString("toolbarTitle", alternativeTitle)
                        view?.openActivity(
                            WebViewActivity::class.java, b
                        )
                    }
                }
            ActionItem.ActionItemType.external ->
                RunnableAction {
                    try {
                        trackTechExpert(id, navTracker, view)
                        view?.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                    } catch (e: ActivityNotFoundException) {
                        view?.setTitleResource(R.string.entry_error_title)
                        Log.e("NavigationUtils", "Could not launch external URL $url")
                        e.printStackTrace()
                    }
                }
            ActionItem.ActionItemType.call ->
                RunnableAction {
                    trackTechExpert(id, navTracker, view)
                    val uri = "tel:$url"
                    val intent = Intent(Intent.ACTION_CALL)
                    intent.data = Uri.parse(uri)
                    val baseActivity = view as BaseActivity
                    if (baseActivity.checkCallPermission()) {
                        baseActivity.startActivity(intent)
                    }
                }
            else -> RunnableAction { }
        }
        return clickAction
    }

    private fun trackTechExpert(
        id: ActionItem.ActionItemId?,
        navTracker: AnalyticsTracker?,
        view: AccountView?
    ) {
        if (id != null) {
            if (id == ActionItem.ActionItemId.TECH_EXPERT) {
                sendAnalyticsEvent(
                    "TEAC Link - Chat Link",
                    "Chat Link",
                    navTracker,
                    view
                )
            }
            if (id == ActionItem.ActionItemId.CALL_TECH_EXPERT) {
                sendAnalyticsEvent(
                    "Speak to a Tech Expert Link - Call Link",
                    "Call Link",
                    navTracker,
                    view
                )
            }
        }
    }

    private fun sendAnalyticsEvent(
        eventName: String,
        eventAction: String,
        navTracker: AnalyticsTracker?,
        view: AccountView?
    ) {
        if (navTracker != null) {
            val pageName = view?.getAnalyticsPageName() ?: ""
            val builder = AnalyticsTracker.AnalyticsParams()
            builder.put("app.siteSection", "ExampleMobile")
            val subsection = view?.getAnalyticsSiteSubsection() ?: ""
            builder.put("app.siteSubSection", subsection)
            val pageNameForOnClick = view?.getAnalyticsPageName() ?: ""
            builder.put("app.pageNameForOnClick", pageNameForOnClick)
            builder.put("app.widgetInteraction", "ExampleMobile : $eventAction")
            navTracker.track(eventName, pageName, builder.build())
        }
    }
}
