/*
 * Declares the content lookups made against AEM: configuration, permissions, upgrade and shop
 * pages, device, accessory, plan, service and protection details, string dictionaries, images, tab
 * content, and report-issue, chat, support and care content. Most lookups take a content path. The
 * ATST-permission, device-payment, trade-in, current-device and shipping lookups take no
 * arguments. resetRepository is the only member that returns nothing instead of a Single.
 */
package com.evdaro.core.aem

import android.graphics.drawable.Drawable

import com.evdaro.core.aem.entities.AEMCareContent
import com.evdaro.core.aem.entities.AEMConfig
import com.evdaro.core.aem.entities.AEMShipping
import com.evdaro.core.aem.entities.AEMStringDictionary
import com.evdaro.core.aem.entities.ATSTPermission
import com.evdaro.core.aem.entities.AccessoryDetailsResponse
import com.evdaro.core.aem.entities.ActionSection
import com.evdaro.core.aem.entities.ApplicationTabContent
import com.evdaro.core.aem.entities.CampaignComponentProperties
import com.evdaro.core.aem.entities.ContentItems
import com.evdaro.core.aem.entities.CurrentDeviceOption
import com.evdaro.core.aem.entities.DeviceDetailsResponse
import com.evdaro.core.aem.entities.DevicePaymentOption
import com.evdaro.core.aem.entities.MerchandisingContent
import com.evdaro.core.aem.entities.PlanServiceDetailsResponse
import com.evdaro.core.aem.entities.ProtectDeviceResponse
import com.evdaro.core.aem.entities.ServiceDetailsResponse
import com.evdaro.core.aem.entities.ShopDevicesContent
import com.evdaro.core.aem.entities.TradeInData
import com.evdaro.core.aem.entities.UpgradePage
import com.evdaro.core.aem.entities.salescontent.AEMSalesContent
import com.evdaro.core.chat.entities.ChatReasons
import com.evdaro.core.reportissue.entities.AllReportIssues
import com.evdaro.core.reportissue.entities.IssueConfirmationMessage
import com.evdaro.core.reportissue.entities.IssueType
import com.evdaro.core.support.entities.CallbackReason
import com.evdaro.core.support.entities.SupportHelpCategory

import io.reactivex.Single

/**
 * Content is looked up by path, and each result is wrapped in a Single.
 */
interface AEMRepository {

    fun resetRepository()
    fun getConfig(path: String): Single<AEMConfig>
    fun getATSTPermissions(): Single<List<ATSTPermission>>
    /**
     * Returns the same UpgradePage type as getPriorityStatusComponent, so one parser type serves
     * both pages.
     */
    fun getUpgradeComponents(path: String): Single<UpgradePage>

    fun getServiceDetails(path: String): Single<ServiceDetailsResponse>
    /**
     * This is the only lookup whose path may be null. Callers can therefore ask for device details
     * with a deviceId alone.
     */
    fun getDeviceDetails(deviceId: String, path: String?): Single<DeviceDetailsResponse>
    fun getAccessoryDetails(path: String): Single<AccessoryDetailsResponse>
    fun getPlanServiceDetails(path: String): Single<PlanServiceDetailsResponse>
    fun getShopDevicesContent(path: String): Single<ShopDevicesContent>

    fun getDevicePaymentOptions(): Single<List<DevicePaymentOption>>
    fun getPriorityStatusComponent(path: String): Single<UpgradePage>
    fun getTradeInOptions(): Single<TradeInData>
    fun getCurrentDeviceOptions(): Single<List<CurrentDeviceOption>>
    fun getShippingOptions(): Single<List<AEMShipping>>

    /**
     * Needs both a deviceId and a non-null path, unlike getDeviceDetails.
     */
    fun getProtectionDetails(deviceId: String, path: String): Single<ProtectDeviceResponse>

    fun getAEMStringDictionary(path: String): Single<AEMStringDictionary>
    /**
     * The image is nullable inside the Single, so a successful result can carry no drawable and callers
     * must handle null.
     */
    fun getAEMImage(path: String): Single<Drawable>
    fun getAEMSalesContent(path: String): Single<AEMSalesContent>
    /**
     * Takes the same tabId, path and contentName triple as getBottomNavigationForTab, but returns
     * ContentItems instead of a list of ActionSection.
     */
    fun getAEMContentForTab(tabId: ApplicationTabContent.TabId, path: String, contentName: String): Single<ContentItems>
    fun getMerchandisingContent(path: String): Single<MerchandisingContent>
    /**
     * Returns the navigation actions for one tab, keyed by the same tabId, path and contentName
     * used by getAEMContentForTab.
     */
    fun getBottomNavigationForTab(tabId: ApplicationTabContent.TabId, path: String, contentName: String): Single<List<ActionSection>>

    fun getCampaignContent(path: String): Single<CampaignComponentProperties>

    //Report Issue AEM Calls
    fun getExperienceTitle(path: String): Single<AllReportIssues>
    /**
     * issueType is a plain String here rather than an IssueType, alongside the content path.
     */
    fun getIssueConfirmation(issueType: String, path: String): Single<IssueConfirmationMessage>
    fun getIssueTypes(path: String): Single<List<IssueType>>
    //Report Issue AEM Calls

    //Chat AEM Calls
    fun getChatReasonCodes(path: String): Single<ChatReasons>
    //Chat AEM Calls

    //Support AEM Calls
    fun getHelpCategories(path: String): Single<List<SupportHelpCategory>>
    /**
     * Support lookups take only a path and return lists, so an empty list is a valid successful
     * result.
     */
    fun getCallbackReasonTypes(path: String): Single<List<CallbackReason>>
    //Support AEM Calls

    //Care AEM Calls
    fun getCarePageComponents(path: String): Single<AEMCareContent>
    //Care AEM Calls
}
