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

import io.reactivex.Single as w

/**
 * Content is looked up by path, and each result is wrapped in w.
 */
interface AEMRepository {

    fun resetRepository()
    fun getConfig(path: String): w<AEMConfig>
    /**
     * Calls without a path parameter take their location from the implementation alone.
     */
    fun getATSTPermissions(): w<List<ATSTPermission>>
    fun getUpgradeComponents(path: String): w<UpgradePage>

    fun getServiceDetails(path: String): w<ServiceDetailsResponse>
    /**
     * deviceId is passed together with path, so the same path can return details for different
     * devices.
     */
    fun getDeviceDetails(deviceId: String, path: String?): w<DeviceDetailsResponse>
    fun getAccessoryDetails(path: String): w<AccessoryDetailsResponse>
    fun getPlanServiceDetails(path: String): w<PlanServiceDetailsResponse>
    fun getShopDevicesContent(path: String): w<ShopDevicesContent>

    fun getDevicePaymentOptions(): w<List<DevicePaymentOption>>
    fun getPriorityStatusComponent(path: String): w<UpgradePage>
    fun getTradeInOptions(): w<TradeInData>
    fun getCurrentDeviceOptions(): w<List<CurrentDeviceOption>>
    fun getShippingOptions(): w<List<AEMShipping>>

    /**
     * As with device details, deviceId and path together select the result.
     */
    fun getProtectionDetails(deviceId: String, path: String): w<ProtectDeviceResponse>

    fun getAEMStringDictionary(path: String): w<AEMStringDictionary>
    /**
     * The image is nullable inside w, so a successful result can carry no drawable and callers
     * must handle null.
     */
    fun getAEMImage(path: String): w<Drawable>
    fun getAEMSalesContent(path: String): w<AEMSalesContent>
    /**
     * tabId and contentName pick content within what path points to, and the same path can serve
     * several tabs.
     */
    fun getAEMContentForTab(tabId: ApplicationTabContent.TabId, path: String, contentName: String): w<ContentItems>
    fun getMerchandisingContent(path: String): w<MerchandisingContent>
    /**
     * This uses the same tabId, path and contentName selection as getAEMContentForTab, but returns
     * the tab's action sections.
     */
    fun getBottomNavigationForTab(tabId: ApplicationTabContent.TabId, path: String, contentName: String): w<List<ActionSection>>

    fun getCampaignContent(path: String): w<CampaignComponentProperties>

    //Report Issue AEM Calls
    fun getExperienceTitle(path: String): w<AllReportIssues>
    /**
     * issueType narrows the confirmation text fetched from path.
     */
    fun getIssueConfirmation(issueType: String, path: String): w<IssueConfirmationMessage>
    fun getIssueTypes(path: String): w<List<IssueType>>
    //Report Issue AEM Calls

    //Chat AEM Calls
    fun getChatReasonCodes(path: String): w<ChatReasons>
    //Chat AEM Calls

    //Support AEM Calls
    fun getHelpCategories(path: String): w<List<SupportHelpCategory>>
    fun getCallbackReasonTypes(path: String): w<List<CallbackReason>>
    //Support AEM Calls

    //Care AEM Calls
    fun getCarePageComponents(path: String): w<AEMCareContent>
    //Care AEM Calls
}
